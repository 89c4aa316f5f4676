package io.realm;

/** Stand-in for Realm's RealmSchema: the stand-in store is schemaless, so it holds nothing. */
public class RealmSchema {
}
