/*
 * Callback for a tapped favourite, given the full list and the tapped index.
 */
package com.talriza.hdwallfullbg4k.adapters;

import com.talriza.hdwallfullbg4k.database.FavWallPaper;

import java.util.List;

public interface FavWallpaperRecyclerClick {
    void onItemClick(List<FavWallPaper> favWallPaperList, int position);
}
