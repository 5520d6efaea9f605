/*
 * Shows a three-column grid of wallpapers for the category named by the "catName" extra and opens
 * FullWallPaperActivity for a tapped item, showing an interstitial ad first when one is loaded.
 * onCreate binds the views with an empty adapter, reads the category and fetches its list through
 * Retrofit, adds the banner, then initializes MobileAds and loads one interstitial. The tapped
 * position is kept in pos so the ad callbacks can navigate after the ad closes or fails to show.
 * With no network, a dialog offers to retry the fetch.
 */
package com.talriza.hdwallfullbg4k.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.adapters.WallpaperListAdapter;
import com.talriza.hdwallfullbg4k.adapters.WallpaperRecyclerClick;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.common.NetworkConnectivity;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;
import com.talriza.hdwallfullbg4k.retrofit.ApiInterface;
import com.talriza.hdwallfullbg4k.retrofit.WallPaperListResponse;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallPaperListActivity extends BaseActivity implements View.OnClickListener, WallpaperRecyclerClick {
    private static final String TAG = WallPaperListActivity.class.getSimpleName();
    private ImageView ivBack;
    private TextView tvTitle;
    LinearLayout llBanner;
    private RecyclerView rvWallpaperList;
    private WallpaperListAdapter wallpaperListAdapter;
    private String catName;
    /**
     * Empty list given to the first adapter, so the grid has an adapter before any data arrives.
     */
    private ArrayList<String> selectedCatList= new ArrayList<>();
    private ArrayList<String> allImageList= new ArrayList<>();
    /**
     * Last tapped grid position; the ad callbacks read it because they run after onItemClick has
     * returned.
     */
    private int pos = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper_list);

        // initViews must run first because getIntentData writes to tvTitle and the fetch replaces
        // the adapter on rvWallpaperList.
        initViews();
        getIntentData();
        initBanner();
        initializeInterstitial();
    }
    private void getWallpaperDataByCategory() {
        if(NetworkConnectivity.isConnected()){
            showProgress();
            // Sends the lowercased category together with the constants 1 and 500; a missing
            // "catName" extra makes toLowerCase throw NullPointerException.
            Call<WallPaperListResponse> call= ApiClient.getClient().create(ApiInterface.class).getAllWallpapersByCat(catName.toLowerCase(),1,500);
            call.enqueue(new Callback<WallPaperListResponse>() {
                @Override
                public void onResponse(Call<WallPaperListResponse> call, Response<WallPaperListResponse> response) {
                    // The progress is hidden before the success check, so an error response also
                    // clears it and leaves the previous grid in place.
                    hideProgress();
                    if (response.isSuccessful()) {
                        // A new adapter is built around the returned list instead of updating the
                        // existing one.
                        setAdapter(response.body().getWallpaperList());
                    }
                }

                @Override
                public void onFailure(Call<WallPaperListResponse> call, Throwable t) {
                    hideProgress();
                    Log.e(TAG, t.toString());
                }
            });
        }else {
            internetError();
        }
    }
    private void internetError() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_internrt_error, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog deleteDialog = builder.create();
        deleteDialog.setView(dialogView);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View btnRetry = dialogView.findViewById(R.id.btnRetry);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry calls the fetch again, which opens a new dialog if still offline, and
                // then dismisses this one.
                getWallpaperDataByCategory();
                deleteDialog.dismiss();

            }
        });
        deleteDialog.show();

    }
    private void initializeInterstitial() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The only place an interstitial is requested, so one ad is loaded per activity
                // instance.
                createPersonalizedAd();
            }
        });
    }
    private void createPersonalizedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this,MyPreference.getInterstitialMain(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Navigation that was deferred while the ad was on screen happens here,
                        // using the pos stored by onItemClick.
                        Intent intent = new Intent(WallPaperListActivity.this, FullWallPaperActivity.class);
                        intent.putExtra("POS", pos);
                        intent.putExtra("catName", catName);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        // The reference must be cleared before calling onItemClick, otherwise that
                        // call would try to show the same ad again instead of navigating.
                        mInterstitialAd = null;
                        onItemClick(null, pos);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // After the single ad has been shown, later taps find null and navigate
                        // directly.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    private void initBanner() {
        Utils.ShowBanner(llBanner, this);
    }

    private void getIntentData() {
        catName= getIntent().getStringExtra("catName");
        // Sets the title before the fetch that uses the same name.
        tvTitle.setText(catName);
        getWallpaperDataByCategory();

    }
    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        llBanner = findViewById(R.id.llBanner);
        rvWallpaperList= findViewById(R.id.rvWallpaperList);
        rvWallpaperList.setLayoutManager(new GridLayoutManager(this,3));
        setAdapter(selectedCatList);
        clickListener();
    }
    private void setAdapter(ArrayList<String> allWallpaperList) {
        wallpaperListAdapter= new WallpaperListAdapter(allWallpaperList,this,this);
        rvWallpaperList.setAdapter(wallpaperListAdapter);
    }
    private void clickListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
    /**
     * Reads a JSON array of strings saved under prefName in the default SharedPreferences; when
     * the key is absent the JSON is null and Gson returns null rather than an empty list.
     */
    public ArrayList<String> getWallpaperList(String prefName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WallPaperListActivity.this);
        Gson gson= new Gson();
        String json = prefs.getString(prefName, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onItemClick(ArrayList<String> wallpaperList, int position) {
        // Only the position and catName are passed on; the list argument is not read, which lets
        // the show-failure callback pass null.
        pos = position;

        // With an ad ready, navigation moves to onAdDismissedFullScreenContent, or to
        // onAdFailedToShowFullScreenContent; otherwise it happens immediately.
        if (mInterstitialAd != null) {
            // Navigation continues in onAdDismissedFullScreenContent, or in
            // onAdFailedToShowFullScreenContent if the ad cannot be shown.
            mInterstitialAd.show(WallPaperListActivity.this);
        } else {
            Intent intent = new Intent(WallPaperListActivity.this, FullWallPaperActivity.class);
            intent.putExtra("POS", pos);
            intent.putExtra("catName", catName);
            startActivity(intent);
        }
    }
}
