/*
 * Consumer whose accept passes the value to b_2.a and then throws, never completing normally.
 */
package carbon.telsafen.widget;

import java.util.function.Consumer;

public final class ErrorConsumerA implements Consumer {
    @Override
    public final void accept(Object value) {
        android.support.v4.media.session.b_2.a(value);
        // Always ends in a NullPointerException.
        throw null;
    }
}
