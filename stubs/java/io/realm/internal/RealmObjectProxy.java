package io.realm.internal;

/** Stand-in for Realm's RealmObjectProxy: the stand-in store keeps plain objects, so no model is ever a proxy. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
