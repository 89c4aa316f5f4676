package resources;

import technology.master.mangawebtoon.R;

/** Layouts of the menu rows (ButtonViewHolder, IconViewHolder). */
public final class Layouts {
    public static final int buttonItem = R.layout.button_item;
    public static final int iconItem = R.layout.icon_item;

    private Layouts() {
    }
}
