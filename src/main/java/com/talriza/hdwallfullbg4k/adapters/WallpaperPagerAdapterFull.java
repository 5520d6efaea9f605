/*
 * Supplies one page per wallpaper URL to a ViewPager2, each page being a single ImageView from
 * row_full_wallpaper_pager. Binding rewrites the URL and loads it with Glide, showing
 * ic_place_holder until it arrives. Pages have no click handling; the adapter only loads images.
 * ViewPager2 drives it like any RecyclerView adapter, inflating and binding pages as they come
 * near the screen.
 */
package com.talriza.hdwallfullbg4k.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talriza.hdwallfullbg4k.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WallpaperPagerAdapterFull extends RecyclerView.Adapter<WallpaperPagerAdapterFull.myWallpaperHolder> {
    private ArrayList<String> wallpaperList = new ArrayList<>();
    private Context mContext;
    private static final String TAG = "WallpaperPagerAdapterFull";
    private ViewPager2 viewPager2;

    /**
     * The list is kept by reference, so page count tracks the caller's list.
     */
    public WallpaperPagerAdapterFull(ArrayList<String> wallpaperList, Context mContext, ViewPager2 viewPager2) {
        this.wallpaperList = wallpaperList;
        this.mContext = mContext;
        this.viewPager2 = viewPager2;
    }

    @Override
    public myWallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_full_wallpaper_pager, parent, false);
        return new myWallpaperHolder(view);
    }

    @Override
    public void onBindViewHolder(final myWallpaperHolder holder, final int position) {
        // Logs the URL as stored, before the rewrite applied below.
        Log.d(TAG, "onBindViewHolder: " + wallpaperList.get(position));

        // String.replace swaps every "small" in the URL for "thumb_HD", e.g. ".../small/a.jpg"
        // becomes ".../thumb_HD/a.jpg"; a URL without "small" loads unchanged.
        Glide.with(mContext)
                .load(wallpaperList.get(position).replace("small", "thumb_HD"))
                .placeholder(R.drawable.ic_place_holder)
                .into(holder.ivFullImage);

    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    /**
     * Holds the page's single ImageView, looked up once per holder.
     */
    public class myWallpaperHolder extends RecyclerView.ViewHolder {

        private ImageView ivFullImage;

        public myWallpaperHolder(View itemView) {
            super(itemView);
            ivFullImage = itemView.findViewById(R.id.ivFullImage);
        }
    }
}
