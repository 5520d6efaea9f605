package com.talriza.hdwallfullbg4k.adapters;

import java.util.ArrayList;

public interface WallpaperRecyclerClick {

    /**
     * position is the tapped row's index in wallpaperUrlList.
     */
    void onItemClick(ArrayList<String> wallpaperUrlList, int position);
}
