/*
 * Abstract base for Realm model classes; its constructor injects the Realm object context only
 * when the instance is a proxy.
 */
package app.data.local;

import io.realm.RealmObject;
import io.realm.c1_2;
import io.realm.internal.RealmObjectProxy;

public abstract class BaseModel extends RealmObject implements c1_2 {

    public BaseModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
