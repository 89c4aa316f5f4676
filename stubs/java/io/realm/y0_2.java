package io.realm;

/** Stand-in for Realm's generated proxy accessor interface of ChapterDownload (names as the model uses them). */
public interface y0_2 {
    long a();

    int d();

    int e();

    String f();

    int m();

    boolean z();
}
