/*
 * Shows favourite wallpapers as image rows in a RecyclerView and reports taps through
 * FavWallpaperRecyclerClick. Each bind loads the record's image URL with Glide, showing
 * ic_place_holder until the image arrives and then cross-fading it in. A tap passes the adapter's
 * whole list plus the tapped index, so the receiver gets every favourite and not only the tapped
 * one.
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
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class FavWallPaperAdapter extends RecyclerView.Adapter<FavWallPaperAdapter.WallPaperListHolder> {
    private List<FavWallPaper> wallpaperList = new ArrayList<>();
    private FavWallpaperRecyclerClick wallpaperRecyclerClick;
    private Context mContext;
    private static final String TAG = "FavWallPaperAdapter";

    /**
     * The list is stored by reference; rows reflect changes to it only after the adapter is
     * notified through RecyclerView's notify methods.
     */
    public FavWallPaperAdapter(List<FavWallPaper> wallpaperList, Context mContext, FavWallpaperRecyclerClick wallpaperRecyclerClick) {
        this.wallpaperList = wallpaperList;
        this.wallpaperRecyclerClick = wallpaperRecyclerClick;
        this.mContext = mContext;
        Log.d(TAG, "FavWallPaperAdapter: " + wallpaperList.size());
    }

    @Override
    public FavWallPaperAdapter.WallPaperListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wallpaper, parent, false);
        return new WallPaperListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WallPaperListHolder holder, final int position) {
        // Logs each bound position, which shows which rows RecyclerView is binding while
        // scrolling.
        Log.d(TAG, "onBindViewHolder: " + position);
        // The placeholder covers the recycled ImageView at once, so an old image isn't shown while
        // the new URL loads.
        Glide.with(mContext)
                .load(wallpaperList.get(position).getImageURL())
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivWallpaper);
        // The listener captures the position given to this bind call and is replaced each time the
        // holder is bound again.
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
     * Holds the image and its clickable container from row_wallpaper, found once when the holder
     * is created.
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
