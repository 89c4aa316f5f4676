/*
 * Views an object array as a fixed-size raw List backed by that array.
 */
package compat;

import java.util.Arrays;
import java.util.List;

public final class ListCompat {
    private ListCompat() {
    }

    public static List of(Object[] items) {
        return Arrays.asList(items);
    }
}
