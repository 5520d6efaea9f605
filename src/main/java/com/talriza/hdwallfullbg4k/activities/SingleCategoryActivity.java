/*
 * Shows the wallpapers of one category, named by the "catName" extra, in a three-column grid. The
 * server's full wallpaper list is fetched asynchronously, and entries whose string contains the
 * lowercased category name are kept, shuffled and shown. The refresh icon shuffles them again, and
 * tapping a wallpaper opens FullWallPaperActivity with its position and the category name.
 */
package com.talriza.hdwallfullbg4k.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.adapters.WallpaperListAdapter;
import com.talriza.hdwallfullbg4k.adapters.WallpaperRecyclerClick;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.talriza.hdwallfullbg4k.retrofit.AllWallPaperResponse;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;
import com.talriza.hdwallfullbg4k.retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCategoryActivity extends AppCompatActivity implements View.OnClickListener, WallpaperRecyclerClick {
    private static final String TAG = SingleCategoryActivity.class.getSimpleName();
    /**
     * Holds the filtered wallpapers shown in the grid. It is created empty in the constructor and
     * filled once the server responds.
     */
    private ArrayList<String> selectedCatList;
    private TextView tvTitle;
    private RecyclerView rvSingleCatWallpaperList;
    private String catName;
    private ImageView ivBack, ivRefresh;
    private WallpaperListAdapter wallpaperListAdapter;
    LinearLayout llBanner;
    /**
     * The server's full list, added to once per successful fetch. The category entries are
     * filtered from it.
     */
    private ArrayList<String> allImageList = new ArrayList<>();

    public SingleCategoryActivity() {
        selectedCatList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_category);
        // The fetch starts before initView creates the adapter. Retrofit delivers the callback on
        // the main thread only after onCreate returns, so wallpaperListAdapter exists by then.
        getIntentData();
        initView();
        initBanner();
    }

    private void initBanner() {
        Utils.ShowBanner(llBanner, this);
    }

    /**
     * Without extras, catName stays null and selectedCatList stays empty; setText(null) then shows
     * an empty title. With them, the category's wallpapers are picked from the server's full list
     * once it arrives.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            catName = getIntent().getStringExtra("catName");
            getAllWallpapers();
        }
    }

    private void getAllWallpapers() {
        ApiClient.getClient().create(ApiInterface.class).getAllWallpapers().enqueue(new Callback<AllWallPaperResponse>() {
            @Override
            public void onResponse(Call<AllWallPaperResponse> call, Response<AllWallPaperResponse> response) {
                // Needs an HTTP success and a true flag. Otherwise the grid stays empty, and a
                // network failure is only logged.
                if (response.isSuccessful() && response.body().isFlag()) {
                    allImageList.addAll(response.body().getData().getRandomWallpaperList());
                    generateSelectedCategoryList(catName);
                    // Refreshes the adapter created in initView, which was given selectedCatList.
                    wallpaperListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AllWallPaperResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    private void generateSelectedCategoryList(String catName) {

        for (int i = 0; i < allImageList.size(); i++) {
            // A substring match of each entry against the lowercased name, with the entries
            // themselves compared case-sensitively. For example, "Nature" becomes "nature", so an
            // entry containing "nature" anywhere matches, but one containing only "Nature" does
            // not.
            if (allImageList.get(i).contains(catName.toLowerCase())) {
                selectedCatList.add(allImageList.get(i));
                // Shuffled after each add, so the finished list ends up in random order.
                Collections.shuffle(selectedCatList);
            }
        }

    }

    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivRefresh = findViewById(R.id.ivRefreshSingle);
        tvTitle = findViewById(R.id.tvTitle);
        llBanner = findViewById(R.id.llBanner);

        rvSingleCatWallpaperList = findViewById(R.id.rvSingleCatWallpaperList);
        rvSingleCatWallpaperList.setLayoutManager(new GridLayoutManager(this, 3));
        clickListener();
        // Shows the category name passed in. Without extras it is null, and the title is empty.
        tvTitle.setText(catName);
        setAdapter(selectedCatList, false);

    }

    private void clickListener() {
        // The refresh icon is made visible and both icons go to this activity's onClick.
        ivRefresh.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
    }

    private void setAdapter(ArrayList<String> wallpaperList, boolean isRefresh) {
        // A new adapter is built on each call, and the RecyclerView is given it in place of the
        // previous one.
        wallpaperListAdapter = new WallpaperListAdapter(wallpaperList, this, this);
        rvSingleCatWallpaperList.setAdapter(wallpaperListAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivRefreshSingle) {
            // Shuffles the list in place, then rebuilds the adapter, so the grid shows the new
            // order.
            Collections.shuffle(selectedCatList);
            setAdapter(selectedCatList, true);
        }
    }

    @Override
    public void onItemClick(ArrayList<String> wallpaperList, int position) {
        Intent intent = new Intent(this, FullWallPaperActivity.class);
        // Only the tapped position, which indexes the current shuffled order, and the category
        // name are passed. The wallpaperList argument is not put in the intent.
        intent.putExtra("POS", position);
        intent.putExtra("catName", catName);
        startActivity(intent);
    }
}
