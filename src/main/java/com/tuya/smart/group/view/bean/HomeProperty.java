package com.tuya.smart.group.view.bean;

/**
 * What the home page shows of the home itself: its name, and the style its item count calls for
 * (a list for a few items, a 2-column grid for more).
 */
public class HomeProperty {
    public static final int FEW_ITEMS_MAX = 4;

    private final String name;
    private final Style style;

    public HomeProperty(String name, int itemCount) {
        this.name = name;
        this.style = itemCount > FEW_ITEMS_MAX ? Style.TYPE_MULTI : Style.TYPE_FEW;
    }

    public String getName() {
        return name;
    }

    public Style getStyle() {
        return style;
    }
}
