/*
 * Holds one page of wallpapers returned by getAllWallpapersByCat, along with a flag and the total
 * page count.
 */
package com.talriza.hdwallfullbg4k.retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WallPaperListResponse {

    private boolean flag;
    /**
     * Gson maps this from the key total_page by its field name, and it stays 0 when that key is
     * absent.
     */
    private int total_page;
    /**
     * This list is filled from the JSON key small and stays null when that key is missing.
     */
    @SerializedName("small")
    private ArrayList<String> wallpaperList;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ArrayList<String> getWallpaperList() {
        return wallpaperList;
    }

    public void setWallpaperList(ArrayList<String> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
