package com.telsafen.mangawebtoon.models;

import java.io.Serializable;

/**
 * Common type of the items a home block holds (products, banners, categories, article tabs).
 */
public abstract class HomeBlockBase implements Serializable {
}
