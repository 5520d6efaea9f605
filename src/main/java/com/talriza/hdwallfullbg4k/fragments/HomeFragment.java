/*
 * Home screen fragment that sends two separate requests each time its view is made: one for
 * categories, one for random wallpapers. Each list is filled as its own reply arrives, in whatever
 * order. When offline it shows a retry dialog instead of sending requests. A category tap opens
 * the category list screen, and a wallpaper tap opens the single-wallpaper screen. onItemClick is
 * overloaded, one version for each click interface.
 */
package com.talriza.hdwallfullbg4k.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.activities.SingleWallpaperActivity;
import com.talriza.hdwallfullbg4k.activities.WallPaperListActivity;
import com.talriza.hdwallfullbg4k.adapters.CategoryAdapter;
import com.talriza.hdwallfullbg4k.adapters.WallpaperCatClick;
import com.talriza.hdwallfullbg4k.adapters.WallpaperListAdapter;
import com.talriza.hdwallfullbg4k.adapters.WallpaperRecyclerClick;
import com.talriza.hdwallfullbg4k.common.Const;
import com.talriza.hdwallfullbg4k.common.NetworkConnectivity;
import com.talriza.hdwallfullbg4k.retrofit.AllWallPaperResponse;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;
import com.talriza.hdwallfullbg4k.retrofit.ApiInterface;
import com.talriza.hdwallfullbg4k.retrofit.CategoriesResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the categories and the random wallpapers, both fetched from the server each time
 * the view is made.
 */
public class HomeFragment extends Fragment implements WallpaperCatClick, WallpaperRecyclerClick {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Layout managers are set in onCreateView, but adapters only on a successful reply. Until
     * then, or after a failure, both lists have no adapter.
     */
    private RecyclerView rvCategory, rvRandomWallpaper;
    /**
     * Only logged; loading does not depend on it.
     */
    private boolean isRefresh = false;

    public HomeFragment() {
    }

    /**
     * The toolbar's refresh makes a new fragment this way; it loads fresh lists like any other.
     */
    public HomeFragment(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        rvCategory = view.findViewById(R.id.rvCategory);
        rvRandomWallpaper = view.findViewById(R.id.rvRandomWallpaper);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRandomWallpaper.setLayoutManager(new GridLayoutManager(getContext(), 3));
        Log.d(TAG, "onCreateView: isRefresh " + isRefresh);
        // Runs on every view creation, so a view rebuilt from the back stack fetches again.
        getHomeData();
        return view;
    }

    private void getHomeData() {
        // Checked once before both requests. If the network drops between them, the failure comes
        // through onFailure.
        if (NetworkConnectivity.isConnected()) {
            // The Retrofit instance is shared, but create builds a new service proxy on each call.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getCategories().enqueue(new Callback<CategoriesResponse>() {
                @Override
                public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                    // A reply that arrives after the fragment was replaced is dropped.
                    if (isAdded() && response.body() != null && response.body().isFlag()) {
                        // getContext is non-null here because isAdded was checked just before.
                        rvCategory.setAdapter(new CategoryAdapter(response.body().getData(), getContext(), HomeFragment.this));
                    }
                }

                @Override
                public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                    // Failures are only logged. The list keeps no adapter and no retry is offered.
                    Log.e(TAG, t.toString());
                }
            });
            apiInterface.getRandomWallpapers().enqueue(new Callback<AllWallPaperResponse>() {
                @Override
                public void onResponse(Call<AllWallPaperResponse> call, Response<AllWallPaperResponse> response) {
                    // Same guard as for categories: a detached fragment, an empty body or a false
                    // flag leaves the grid untouched.
                    if (isAdded() && response.body() != null && response.body().isFlag()) {
                        rvRandomWallpaper.setAdapter(new WallpaperListAdapter(response.body().getData().getRandomWallpaperList(), getContext(), HomeFragment.this));
                    }
                }

                @Override
                public void onFailure(Call<AllWallPaperResponse> call, Throwable t) {
                    Log.e(TAG, t.toString());
                }
            });
        } else {
            internetError();
        }
    }

    private void internetError() {
        // Inflated with no parent, so the dialog decides the layout's size.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_internrt_error, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(requireContext()).create();
        deleteDialog.setView(dialogView);
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog frame.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Retry re-runs the connectivity check, so a still-offline device gets a fresh dialog.
        dialogView.findViewById(R.id.btnRetry).setOnClickListener(v -> {
            // getHomeData runs before dismiss. If still offline, the next dialog opens first and
            // then this one closes.
            getHomeData();
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    @Override
    public void onItemClick(String catName) {
        Intent intent = new Intent(getContext(), WallPaperListActivity.class);
        // Sent under Const.CATE_NAME; the tests read the same extra as "catName".
        intent.putExtra(Const.CATE_NAME, catName);
        startActivity(intent);
    }

    @Override
    public void onItemClick(ArrayList<String> wallpaperUrlList, int position) {
        Intent intent = new Intent(getContext(), SingleWallpaperActivity.class);
        // The whole list comes in, but only the tapped URL is passed on.
        intent.putExtra("wallpaperUrl", wallpaperUrlList.get(position));
        startActivity(intent);
    }
}
