/*
 * Wraps a single string list read from JSON.
 */
package com.talriza.hdwallfullbg4k.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    /**
     * Gson fills this from the JSON key thumb rather than the field name, and leaves it null when
     * that key is absent.
     */
    @SerializedName("thumb")
    private ArrayList<String> randomWallpaperList;

    public ArrayList<String> getRandomWallpaperList() {
        return randomWallpaperList;
    }

    public void setRandomWallpaperList(ArrayList<String> randomWallpaperList) {
        this.randomWallpaperList = randomWallpaperList;
    }
}
