/*
 * Wraps Arrays.asList: a fixed-size list backed by the given array.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }
}
