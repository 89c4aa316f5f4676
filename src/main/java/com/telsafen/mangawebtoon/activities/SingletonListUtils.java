package com.telsafen.mangawebtoon.activities;

import java.util.Collections;
import java.util.List;

/**
 * Holds static helpers only. Being abstract keeps it from being instantiated directly.
 */
public abstract class SingletonListUtils {
    // Wraps a single value in a list
    public static List singletonList(Object item) {
        // Returns a raw List, so callers cast elements themselves.
        return Collections.singletonList(item);
    }
}
