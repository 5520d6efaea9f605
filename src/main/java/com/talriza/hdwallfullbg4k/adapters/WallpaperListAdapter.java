/*
 * Shows a list of wallpaper image URLs as row_wallpaper rows in a RecyclerView and reports taps
 * through WallpaperRecyclerClick. Each bind hands the URL string at that position straight to
 * Glide, with ic_place_holder shown until loading ends and a cross-fade when the image appears. A
 * tap sends the adapter's entire URL list together with the tapped index, so the receiver can open
 * the same list at that point.
 */
package com.talriza.hdwallfullbg4k.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class WallpaperListAdapter extends RecyclerView.Adapter<WallpaperListAdapter.WallPaperListHolder> {
    private ArrayList<String> wallpaperList = new ArrayList<>();
    private WallpaperRecyclerClick wallpaperRecyclerClick;
    private Context mContext;
    private static final String TAG = "WallpaperListAdapter";

    /**
     * The URL list is kept by reference, not copied; getItemCount and binding both read the
     * caller's list directly.
     */
    public WallpaperListAdapter(ArrayList<String> wallpaperList, Context mContext, WallpaperRecyclerClick wallpaperRecyclerClick) {
        this.wallpaperList = wallpaperList;
        this.wallpaperRecyclerClick = wallpaperRecyclerClick;
        this.mContext = mContext;
        Log.d(TAG, "WallpaperListAdapter: " + wallpaperList.size());
    }

    @Override
    public WallpaperListAdapter.WallPaperListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wallpaper, parent, false);
        return new WallPaperListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WallPaperListHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        // The URL is used as given, with no base prefix, so entries must already be full URLs.
        Glide.with(mContext)
                .load(wallpaperList.get(position))
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivWallpaper);
        // The anonymous listener captures this bind's position and the shared list and is swapped
        // out whenever the holder is rebound.
        holder.llWallpaperRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wallpaperRecyclerClick.onItemClick(wallpaperList, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    /**
     * Caches row_wallpaper's image and clickable row so binding does not repeat findViewById.
     */
    public class WallPaperListHolder extends RecyclerView.ViewHolder {
        ImageView ivWallpaper;
        LinearLayout llWallpaperRow;

        public WallPaperListHolder(View itemView) {
            super(itemView);
            ivWallpaper = itemView.findViewById(R.id.ivWallpaper);
            llWallpaperRow = itemView.findViewById(R.id.llWallpaperRow);
        }
    }

}
