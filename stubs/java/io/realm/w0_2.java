package io.realm;

/** Stand-in for Realm's generated proxy accessor interface of ReadHistory (names as the model uses them). */
public interface w0_2 {
    long a();

    long b();

    String c();

    int d();

    int e();

    int h();

    String l();

    String r();
}
