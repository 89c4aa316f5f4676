/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package com.telsafen.mangawebtoon.activities;

public abstract class AbstractEmptyBase {
}
