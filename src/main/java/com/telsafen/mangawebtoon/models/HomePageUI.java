package com.telsafen.mangawebtoon.models;

import com.telsafen.mangawebtoon.enums.HomeBlockType;

import java.io.Serializable;

/**
 * One block of a home-like screen: its kind, layout settings and content.
 */
public class HomePageUI implements Serializable {
    public HomeBlockType type;
    public String blockCode;
    public ConfigLayout configLayout;
    public BlockData blockData;

    public HomePageUI(HomeBlockType type) {
        this.type = type;
    }

    public void setBlockData(BlockData blockData) {
        this.blockData = blockData;
    }
}
