package com.drabemex.android.model;

/**
 * One entry of the drawer menu: a title and an icon, and for an entry that counts something, the
 * count shown beside it.
 */
public class DrawerItem {
    private final String title;
    private final int icon;
    private final boolean counterVisible;
    /**
     * The count is held as text because TextView.setText(int) would read a number as a resource
     * id.
     */
    private final String count;

    public DrawerItem(String title, int icon) {
        // A plain entry hides its counter; "0" keeps getCount from being null for such entries.
        this(title, icon, false, "0");
    }

    public DrawerItem(String title, int icon, boolean counterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCounterVisible() {
        return counterVisible;
    }

    public String getCount() {
        return count;
    }
}
