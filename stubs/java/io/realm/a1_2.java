package io.realm;

/** Stand-in for Realm's generated proxy accessor interface of HomeProductCache (names as the model uses them). */
public interface a1_2 {
    long a();

    long b();

    String c();

    int d();

    String f();

    String g();

    boolean i();

    int k();

    String t();

    String u();

    String x();

    int C();

    int D();

    double E();

    String F();
}
