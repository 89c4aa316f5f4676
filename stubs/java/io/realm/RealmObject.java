package io.realm;

/** Stand-in for Realm's RealmObject: base of the stored models; a stored object is the live one. */
public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.store().remove(this);
    }
}
