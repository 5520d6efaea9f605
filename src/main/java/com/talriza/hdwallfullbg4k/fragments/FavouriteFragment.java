/*
 * Shows the favourites stored in Room as a grid. onCreateView sets up the views once, and onResume
 * reads every row again and swaps in a new adapter. A tap opens the single-wallpaper screen with
 * that row's URL. At any time either the empty-list view or the grid is visible, never both.
 */
package com.talriza.hdwallfullbg4k.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.activities.SingleWallpaperActivity;
import com.talriza.hdwallfullbg4k.adapters.FavWallPaperAdapter;
import com.talriza.hdwallfullbg4k.adapters.FavWallpaperRecyclerClick;
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.talriza.hdwallfullbg4k.database.RoomDb;

import java.util.List;

/**
 * Grid of the saved favourites, or the empty-list view when there are none.
 */
public class FavouriteFragment extends Fragment implements FavWallpaperRecyclerClick {
    private RecyclerView rvFavList;
    private LinearLayout llEmptyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        rvFavList = view.findViewById(R.id.rvFavList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        TextView tvEmptyHeader = view.findViewById(R.id.tvEmptyHeader);
        TextView tvEmptyText = view.findViewById(R.id.tvEmptyText);
        tvEmptyHeader.setText(R.string.empty_list);
        tvEmptyText.setText(R.string.empty_list_text);
        // Three columns, like the home screen's wallpaper grid.
        rvFavList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return view;
    }

    /**
     * Reloads on every resume, so a heart toggled on another screen shows here on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on the main thread, which RoomDb allows. Rows come back in id order, so the oldest
        // favourite is first.
        List<FavWallPaper> favList = RoomDb.getInstance(requireContext()).favWallDao().getAllFavWallPapers();
        // A new adapter on each resume means removed favourites vanish with no change tracking.
        rvFavList.setAdapter(new FavWallPaperAdapter(favList, getContext(), this));
        // With zero rows only the empty message shows; with one or more only the grid shows.
        llEmptyList.setVisibility(favList.isEmpty() ? View.VISIBLE : View.GONE);
        rvFavList.setVisibility(favList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(List<FavWallPaper> favWallPaperList, int position) {
        Intent intent = new Intent(getContext(), SingleWallpaperActivity.class);
        // Only the URL is passed, under the same extra key HomeFragment uses for its wallpaper
        // taps.
        intent.putExtra("wallpaperUrl", favWallPaperList.get(position).getImageURL());
        startActivity(intent);
    }
}
