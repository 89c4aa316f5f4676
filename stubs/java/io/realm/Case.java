package io.realm;

/** Stand-in for Realm's Case: how string comparisons in a query treat letter case. */
public enum Case {
    SENSITIVE, INSENSITIVE
}
