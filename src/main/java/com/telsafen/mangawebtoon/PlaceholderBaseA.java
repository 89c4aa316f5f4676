/*
 * An empty abstract class: it declares no fields, constructors or methods.
 */
package com.telsafen.mangawebtoon;

public abstract class PlaceholderBaseA {
}
