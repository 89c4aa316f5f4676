/*
 * Holds one block's layout settings as Gson maps them from JSON, with nearly every value kept as a
 * raw string. The color getters parse with Color.parseColor and return a caller-given fallback
 * when the field is empty or fails to parse. The size getters take their fallback from the first
 * vararg, defaulting to 0, pass the field and fallback to CommonUtils.parseIntOrDefault, then
 * convert the result with dipToPx against the application instance. The copy constructor clones
 * another config field by field.
 */
package com.telsafen.mangawebtoon.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.enums.LayoutFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

public class ConfigLayout implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("format")
    public LayoutFormat format;
    /**
     * Counts, sizes and timers all arrive as strings; only the padding, margin, spacing and radius
     * values are parsed in this class.
     */
    @SerializedName("ipad_number_on_line")
    public String ipadNumberOnLine;
    @SerializedName("number_on_line")
    public String numberOnLine;
    @SerializedName("image_height")
    public String image_height;
    @SerializedName("image_width")
    public String image_width;
    @SerializedName("countdown_timer")
    public String countdown_timer;
    @SerializedName("action")
    public String action;
    @SerializedName("number_record")
    public String number_record;
    /**
     * Typed as Object because the JSON may hold a string, a boolean or a number; showNoData
     * handles each.
     */
    @SerializedName("show_no_record")
    public Object show_no_record;
    @SerializedName("style_view")
    public String style_view;
    @SerializedName("border_radius")
    public String border_radius;
    /**
     * The color fields are private and are read only through the getters, which parse them with
     * Color.parseColor.
     */
    @SerializedName("color_item")
    private String color_item;
    @SerializedName("color_title")
    private String color_title;
    /**
     * May hold one color or a comma-separated list; see getColorBlock.
     */
    @SerializedName("color_block")
    private String color_block;
    /**
     * The JSON key is element, not item_style.
     */
    @SerializedName("element")
    public String item_style;
    /**
     * Private like the colors; it is read through getPadding_top_block.
     */
    @SerializedName("padding_top_block")
    private String padding_top_block;
    @SerializedName("padding_bottom_block")
    public String padding_bottom_block;
    @SerializedName("padding_left_right_block")
    public String padding_left_right_block;
    @SerializedName("margin_top_block")
    public String margin_top_block;
    @SerializedName("margin_bottom_block")
    public String margin_bottom_block;
    @SerializedName("margin_left_right_block")
    public String margin_left_right_block;
    @SerializedName("gridview_padding_top")
    public String gridview_padding_top;
    @SerializedName("item_line_spacing")
    public String item_line_spacing;
    @SerializedName("margin_left_right_item")
    public String margin_left_right_item;

    /**
     * Gson instantiates through a no-argument constructor when one exists.
     */
    public ConfigLayout() {

    }

    /**
     * Copies every field by reference, including show_no_record; a null source leaves all fields
     * null.
     */
    public ConfigLayout(ConfigLayout config) {
        if (config != null) {
            this.ipadNumberOnLine = config.ipadNumberOnLine;
            this.format = config.format;
            this.numberOnLine = config.numberOnLine;
            this.title = config.title;
            this.image_height = config.image_height;
            this.image_width = config.image_width;
            this.countdown_timer = config.countdown_timer;
            this.action = config.action;
            this.number_record = config.number_record;
            this.show_no_record = config.show_no_record;
            this.style_view = config.style_view;
            this.border_radius = config.border_radius;
            this.color_item = config.color_item;
            this.color_title = config.color_title;
            this.color_block = config.color_block;
            this.item_style = config.item_style;
            this.padding_top_block = config.padding_top_block;
            this.padding_bottom_block = config.padding_bottom_block;
            this.padding_left_right_block = config.padding_left_right_block;
            this.margin_top_block = config.margin_top_block;
            this.margin_bottom_block = config.margin_bottom_block;
            this.margin_left_right_block = config.margin_left_right_block;
            this.gridview_padding_top = config.gridview_padding_top;
            this.item_line_spacing = config.item_line_spacing;
            this.margin_left_right_item = config.margin_left_right_item;
        }
    }

    public int getBorder_radius(int... defaultRadius) {
        // The fallback is the first vararg, or 0 when none is passed; extra values are ignored.
        int radius = defaultRadius == null || defaultRadius.length == 0 ? 0 : defaultRadius[0];
        // For example, a border_radius of "8" goes to parseIntOrDefault as 8, and the result is
        // converted by dipToPx against the application instance.
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(border_radius, radius), ApplicationEx.getInstance());
    }

    /**
     * Returns the parsed color_item, or defaultColor when it is empty or Color.parseColor rejects
     * it; for example, "#80FF0000" gives an ARGB int, while "red5" falls back.
     */
    public int getColorItem(int defaultColor) {
        try {
            if (!TextUtils.isEmpty(color_item)) {
                defaultColor = Color.parseColor(color_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Same as the int overload, with the transparent color resource as the fallback.
     */
    public int getColorItem(Context context) {
        int defaultColor = context.getResources().getColor(R.color.transparent);
        try {
            if (!TextUtils.isEmpty(color_item)) {
                defaultColor = Color.parseColor(color_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Same fallback rules as getColorItem, applied to color_title.
     */
    public int getColorTitle(int defaultColor) {
        try {
            if (!TextUtils.isEmpty(color_title)) {
                defaultColor = Color.parseColor(color_title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * The return type varies, so callers must check it. A comma-separated list with at least two
     * valid colors gives a top-to-bottom GradientDrawable, a single valid value gives an Integer
     * color, and an empty or failing value gives the default.
     */
    public Object getColorBlock(int defaultColor) {
        try {
            if (!TextUtils.isEmpty(color_block)) {
                // Splits on commas, trims each part and drops any part that fails to parse.
                if (color_block.contains(",")) {
                    String[] color = color_block.split(",");
                    List<Integer> colors = new ArrayList<>();
                    for (String c : color) {
                        try {
                            colors.add(Color.parseColor(c.trim()));
                        } catch (Exception ignored) {
                        }
                    }
                    // Failed parts are dropped before counting, so "#FF0000, oops" leaves one
                    // color and returns the red int rather than a gradient.
                    if (colors.size() < 2) return colors.isEmpty() ? defaultColor : colors.get(0);
                    int[] colorArr = new int[colors.size()];
                    for (int i = 0; i < colors.size(); i++) {
                        colorArr[i] = colors.get(i);
                    }
                    // Colors run in list order from top to bottom, so "#FF0000,#0000FF" fades from
                    // red into blue.
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, colorArr);
                    // Square corners; callers that need rounding must set it themselves.
                    gd.setCornerRadius(0f);
                    return gd;
                } else {
                    // Without a comma, an invalid value throws and the catch below returns the
                    // default.
                    return Color.parseColor(color_block.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Same parsing as the int overload, but every fallback is the transparent color resource,
     * returned as an Integer.
     */
    public Object getColorBlock(Context context) {
        try {
            if (!TextUtils.isEmpty(color_block)) {
                if (color_block.contains(",")) {
                    String[] color = color_block.split(",");
                    List<Integer> colors = new ArrayList<>();
                    for (String c : color) {
                        try {
                            colors.add(Color.parseColor(c.trim()));
                        } catch (Exception ignored) {
                        }
                    }
                    // These two checks together match the int overload's single check for fewer
                    // than two colors.
                    if (colors.size() == 1) return colors.get(0);
                    if (colors.isEmpty()) return context.getResources().getColor(R.color.transparent);
                    int[] colorArr = new int[colors.size()];
                    for (int i = 0; i < colors.size(); i++) {
                        colorArr[i] = colors.get(i);
                    }
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, colorArr);
                    gd.setCornerRadius(0f);
                    return gd;
                } else {
                    return Color.parseColor(color_block.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return context.getResources().getColor(R.color.transparent);
    }

    /**
     * The margin and padding getters below follow getBorder_radius: the first vararg or 0 as the
     * fallback, then parseIntOrDefault and dipToPx.
     */
    public int getMargin_bottom_block(int... margin_bottom) {
        int defaultMargin = margin_bottom == null || margin_bottom.length == 0 ? 0 : margin_bottom[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(margin_bottom_block, defaultMargin), ApplicationEx.getInstance());
    }

    public int getMargin_left_right_block(int... margin_left_right) {
        int defaultMargin = margin_left_right == null || margin_left_right.length == 0 ? 0 : margin_left_right[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(margin_left_right_block, defaultMargin), ApplicationEx.getInstance());
    }

    public int getMargin_top_block(int... margin_top) {
        int defaultMargin = margin_top == null || margin_top.length == 0 ? 0 : margin_top[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(margin_top_block, defaultMargin), ApplicationEx.getInstance());
    }

    public int getPadding_bottom_block(int... padding_bottom) {
        int defaultPadding = padding_bottom == null || padding_bottom.length == 0 ? 0 : padding_bottom[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(padding_bottom_block, defaultPadding), ApplicationEx.getInstance());
    }

    public int getPadding_left_right_block(int... padding_left_right) {
        int defaultPadding = padding_left_right == null || padding_left_right.length == 0 ? 0 : padding_left_right[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(padding_left_right_block, defaultPadding), ApplicationEx.getInstance());
    }

    public int getPadding_top_block(int... padding_top) {
        int defaultPadding = padding_top == null || padding_top.length == 0 ? 0 : padding_top[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(padding_top_block, defaultPadding), ApplicationEx.getInstance());
    }

    /**
     * Same pattern for the grid's top padding, the line spacing and the item side margins.
     */
    public int getGridview_padding_top(int... defaultPadding) {
        int padding = defaultPadding == null || defaultPadding.length == 0 ? 0 : defaultPadding[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(gridview_padding_top, padding), ApplicationEx.getInstance());
    }

    public int getItem_line_spacing(int... defaultPadding) {
        int padding = defaultPadding == null || defaultPadding.length == 0 ? 0 : defaultPadding[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(item_line_spacing, padding), ApplicationEx.getInstance());
    }

    public int getMargin_left_right_item(int... defaultPadding) {
        int padding = defaultPadding == null || defaultPadding.length == 0 ? 0 : defaultPadding[0];
        return CommonUtils.dipToPx(CommonUtils.parseIntOrDefault(margin_left_right_item, padding), ApplicationEx.getInstance());
    }

    /**
     * Reads show_no_record by its runtime type, since Gson fills an Object field with a String,
     * Boolean or Double for JSON strings, booleans and numbers. A non-empty string is true only
     * for exactly "1" or "true". A boolean is used as it is. A number is true when its intValue is
     * 1, so 1.0 and 1.5 give true and 2 gives false. Anything else, including null or an empty
     * string, returns the first vararg, or false if none is passed.
     */
    public boolean showNoData(boolean... defaultValue) {
        // The match is case-sensitive: "TRUE" and "yes" give false.
        if (show_no_record instanceof String && !TextUtils.isEmpty((String) show_no_record))
            return "1".equals(show_no_record) || "true".equals(show_no_record);
        else
            if (show_no_record != null && show_no_record instanceof Boolean)
                return (boolean) show_no_record;
            else
                if (show_no_record != null && show_no_record instanceof Number)
                    return ((Number) show_no_record).intValue() == 1;
                else
                    return defaultValue == null || defaultValue.length == 0 ? false : defaultValue[0];
    }
}
