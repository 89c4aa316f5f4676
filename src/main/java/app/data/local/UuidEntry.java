/*
 * Stores a value under a freshly generated random identifier, together with the time it was
 * created; generate fills all three fields in one call.
 */
package app.data.local;

import io.realm.RealmObject;
import io.realm.e1_2;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class UuidEntry extends RealmObject implements e1_2 {

    private String uuid;
    private String value;
    private long timestamp;

    public UuidEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through n(), so an override of n() decides the result.
     */
    public String getValue() {
        return n();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each call makes a new random version-4 UUID in its 36-character string form, so calling it
     * twice on one entry replaces the earlier id.
     */
    public void generate(String value) {
        setUuid(UUID.randomUUID().toString());
        setValue(value);
        setTimestamp(System.currentTimeMillis());
    }

    @Override
    public long b() {
        return this.timestamp;
    }

    @Override
    public String n() {
        return this.value;
    }

    @Override
    public String w() {
        return this.uuid;
    }
}
