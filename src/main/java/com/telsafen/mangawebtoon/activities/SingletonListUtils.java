package com.telsafen.mangawebtoon.activities;

import compat.ListCompat;

import java.util.List;

/**
 * Holds static helpers only. Being abstract keeps it from being instantiated directly.
 */
public abstract class SingletonListUtils {
    // Wraps a single value in a list
    public static List singletonList(Object item) {
        // Returns a raw List, so callers cast elements themselves.
        return ListCompat.of(new Object[]{item});
    }
}
