package io.realm;

/** Stand-in for Realm's generated proxy accessor interface of UuidEntry (names as the model uses them). */
public interface e1_2 {
    long b();

    String n();

    String w();
}
