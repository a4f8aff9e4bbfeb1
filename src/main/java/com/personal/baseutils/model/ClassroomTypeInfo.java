package com.personal.baseutils.model;

/**
 * One entry of the classroom's type menu: an icon resource and its title.
 */
public class ClassroomTypeInfo {
    private int icon;
    private String title;

    public ClassroomTypeInfo(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
