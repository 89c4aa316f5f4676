/*
 * Wraps one object in a one-element array and returns what ListFactory.asList gives for it.
 */
package com.telsafen.mangawebtoon.features.main;

import collections.ListFactory;

import java.util.List;

public abstract class ObjectListUtils {
    public static List listOf(Object item) {
        return ListFactory.asList(new Object[]{item});
    }
}
