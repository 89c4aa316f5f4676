/*
 * Declares an empty abstract class that has no members.
 */
package com.telsafen.mangawebtoon.features.main;

public abstract class MainFeatureStub {
}
