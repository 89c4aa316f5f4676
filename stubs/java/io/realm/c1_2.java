package io.realm;

/** Stand-in for Realm's generated proxy accessor interface of BaseModel (no fields). */
public interface c1_2 {
}
