package android.support.v4.media.session;

/**
 * Stands in for an R8-synthesised helper of the shipped app (not in any library; its body is not in
 * the tree). Its callers (carbon ErrorConsumer*) pass a value and then throw regardless; it does nothing.
 */
public final class b_2 {
    public static void a(Object value) {
    }
}
