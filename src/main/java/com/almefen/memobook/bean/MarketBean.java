package com.almefen.memobook.bean;

/**
 * One installed app store offered by the rate row: its name, icon and package.
 */
public class MarketBean {

    private String name;
    private int iconResId;
    private String packageName;

    public MarketBean(String name, int iconResId, String packageName) {
        this.name = name;
        this.iconResId = iconResId;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPackageName() {
        return packageName;
    }
}
