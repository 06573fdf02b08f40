/*
 * Holds a category name and supplies a fixed list of nine categories.
 */
package com.milatra.superhdwallpapers.model.wallpaper;

import java.util.ArrayList;

public class WallpaperCategory {

    String name;

    public WallpaperCategory(String n) {
        name = n;
    }

    // getters
    public String getName() {
        return name;
    }

    /**
     * Builds a new list on each call, in the array's order, so a caller may change its copy
     * without affecting others; e.g. index 0 is Fashion and index 8 is Music.
     */
    public static ArrayList<WallpaperCategory> getCategories() {

        ArrayList<WallpaperCategory> catgegories = new ArrayList<WallpaperCategory>();

        final String[] names = {"Fashion", "Nature", "Backgrounds", "Places", "Animals",
                "Food","Travel","Buildings","Music"
        };

        for (int i = 0; i < names.length; i++) {
            catgegories.add(new WallpaperCategory(names[i]));
        }

        return catgegories;
    }
}
