/*
 * Callback for a tapped category, given that category's display name.
 */
package com.talriza.hdwallfullbg4k.adapters;

public interface WallpaperCatClick {
    void onItemClick(String catName);
}
