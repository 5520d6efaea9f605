/*
 * Shows one category's wallpapers full screen in a swipeable pager and lets the user favorite,
 * save, share or set the current one as wallpaper, or open more of the same category. onCreate
 * reads the category and start position from the intent, and reading them starts an asynchronous
 * API fetch. When the fetch succeeds, prepareView puts the URL list into the pager, and a
 * page-change callback keeps the heart icon and the "More from" label in step with the visible
 * page. mWallpaperList is the shared state every button reads, indexed by the pager's current
 * item. After the ads SDK finishes initializing, a rewarded interstitial is loaded for the ads
 * icon and an interstitial is loaded alongside it.
 */
package com.talriza.hdwallfullbg4k.activities;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.adapters.WallpaperPagerAdapterFull;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.common.NetworkConnectivity;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.talriza.hdwallfullbg4k.database.RoomDb;
import com.talriza.hdwallfullbg4k.dialog.ComingSoonBottomSheet;
import com.talriza.hdwallfullbg4k.dialog.DownloadOptionBottomSheet;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;
import com.talriza.hdwallfullbg4k.retrofit.ApiInterface;
import com.talriza.hdwallfullbg4k.retrofit.WallPaperListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the one click listener for the header icons and menu buttons, and as the reward
 * listener passed to the rewarded ad's show call.
 */
public class FullWallPaperActivity extends BaseActivity implements View.OnClickListener, OnUserEarnedRewardListener {

    private static final String TAG = FullWallPaperActivity.class.getSimpleName();
    private ViewPager2 viewpager2;
    private ImageView ivBack, ivAdsPopup, ivFav;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabShare, fabSetAsWall, fabMore, fabSave;
    /**
     * Holds image URLs and starts empty; a successful response replaces the whole list rather than
     * appending to it.
     */
    private ArrayList<String> mWallpaperList = new ArrayList<>();
    /**
     * Start page taken from the "POS" extra, defaulting to 0; it is used only for the first page
     * shown, its label and its heart icon.
     */
    private int pos;
    private boolean clicked = false;
    private final static int PERMISSION_REQUEST_CODE = 123;
    /**
     * Room handle, set in initViews and assigned again on every setFavIcon call.
     */
    RoomDb database;
    /**
     * Non-null only while a loaded ad that has not yet been shown is held; the ads icon click
     * checks this to choose between showing an ad and loading one.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Set when an interstitial loads and cleared once it is shown or fails to load.
     */
    private InterstitialAd mInterstitialAd;
    LinearLayout llBanner;
    String catName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_wall_paper);

        // The fetch it starts is enqueued, and Retrofit delivers the callback later on the main
        // thread, after onCreate returns, so the views bound in initViews exist by then.
        getIntentData();
        initViews();
        initBanner();

        // Both ad loads wait for SDK initialization, so neither starts before this callback runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                loadAd();
                createPersonalizedAd();
            }
        });
    }

    /**
     * Builds a default request with no extra targeting and hands it to the interstitial load.
     */
    private void createPersonalizedAd() {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(
                this,
                MyPreference.getInterstitialMain(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Reloads only when the page index is a multiple of 3: dismissing
                                // on page 0, 3 or 6 starts a new load, while dismissing on page 4
                                // leaves mInterstitialAd null.
                                if (viewpager2.getCurrentItem() % 3 == 0) {
                                    createPersonalizedAd();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial object can be shown once, so the reference is
                                // dropped as soon as it is displayed.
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
                }
        );
    }

    /**
     * Loads the rewarded interstitial behind the ads icon. Success swaps the icon to its loaded
     * image, and showing, dismissing or failing to show switches it back to the plain image.
     */
    public void loadAd() {
        RewardedInterstitialAd.load(this, MyPreference.getRewardedInterstitial(),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {

                        // This load callback captures ad, which the dismissal handler below
                        // compares against the field.
                        ivAdsPopup.setImageResource(R.drawable.ic_ads_loaded);
                        Log.d(TAG, "Ad was loaded.");
                        rewardedInterstitialAd = ad;

                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                        ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        Log.d(TAG, "Ad was clicked.");

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // The rewarded ad is single-use, so it is cleared here,
                                        // unless the reward's new load has already replaced it;
                                        // the next tap on ivAdsPopup then loads a new one instead
                                        // of showing this one again.
                                        if (rewardedInterstitialAd == ad) {
                                            rewardedInterstitialAd = null;
                                            ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d(TAG, "Ad failed to load " + adError.getMessage());
                                        // A failed show drops the ad, so the next tap on the icon
                                        // starts a fresh load.
                                        rewardedInterstitialAd = null;
                                        ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        // The icon is left unchanged on a failed load; the next tap on it retries
                        // through onClick.
                        rewardedInterstitialAd = null;
                    }
                });
    }

    /**
     * Requests page 1 with a page size of 500 for the lowercased category, so at most that many
     * wallpapers reach the pager. Without a connection it opens the retry dialog instead.
     */
    private void getWallpaperDataByCategory() {
        if (NetworkConnectivity.isConnected()) {
            showProgress();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<WallPaperListResponse> call = apiService.getAllWallpapersByCat(catName.toLowerCase(), 1, 500);
            call.enqueue(new Callback<WallPaperListResponse>() {
                @Override
                public void onResponse(Call<WallPaperListResponse> call, Response<WallPaperListResponse> response) {
                    hideProgress();
                    // A non-successful response only hides the progress, so the pager stays
                    // without an adapter and the list stays empty.
                    if (response.isSuccessful()) {
                        mWallpaperList = response.body().getWallpaperList();
                        prepareView(mWallpaperList);
                    }
                }

                @Override
                public void onFailure(Call<WallPaperListResponse> call, Throwable t) {
                    hideProgress();
                    Log.e(TAG, t.toString());
                }
            });
        } else {
            internetError();
        }
    }

    private void initBanner() {
        Utils.ShowBanner(llBanner, this);
    }

    /**
     * Without extras, no fetch is started and the pager stays empty.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            catName = getIntent().getStringExtra("catName");
            pos = getIntent().getIntExtra("POS", 0);

            Log.d(TAG, "getIntentData: category name is ---------------> " + catName);
            Log.d(TAG, "getIntentData:  position is  is ---------------> " + pos);
            getWallpaperDataByCategory();
        }
    }


    /**
     * The start page's label and heart are set directly here. After that, onPageSelected keeps
     * them current as the user swipes.
     */
    private void prepareView(final ArrayList<String> wallpaperList) {
        dataSetAfterApiCallSuccess();
        Log.d(TAG, "prepareView: array Size is " + " " + wallpaperList.size());
        // The adapter receives the same list object that mWallpaperList now references, so pager
        // positions and list indexes line up.
        viewpager2.setAdapter(new WallpaperPagerAdapterFull(wallpaperList, this, viewpager2));
        viewpager2.setCurrentItem(pos);
        // With padding and child clipping turned off, pages can draw into the pager's padding
        // area.
        viewpager2.setClipToPadding(false);
        viewpager2.setClipChildren(false);
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Any scroll movement closes an open menu, so its actions never stay open over a
                // page the user is leaving.
                if (fabMenu.isOpened()) {
                    fabMenu.close(true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setFavIcon(position);
                // The label is rebuilt from the newly selected page's URL, so it follows the
                // category of each wallpaper rather than the intent's catName.
                fabMore.setLabelText("More from " + getCategoryName(wallpaperList.get(viewpager2.getCurrentItem())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Looks up the page's image name in the favorites table synchronously and shows the filled
     * heart when a row exists, or the outline heart when none does.
     */
    private void setFavIcon(int position) {
        database = RoomDb.getInstance(FullWallPaperActivity.this);
        // The lookup key is the URL with the small-image prefix removed, the same key the ivFav
        // click inserts under.
        String currentImageName = getCurrentImageName(mWallpaperList.get(position));
        Log.e("Selected_Page", String.valueOf(position) + "   " + currentImageName);
        FavWallPaper favWallPaper = database.favWallDao().findFavWallByName(currentImageName);
        if (favWallPaper != null) {
            Log.d(TAG, "getImageName: " + favWallPaper.getImageName());
            Log.d(TAG, "getFavStatus: " + favWallPaper.getFavStatus());
            Log.d(TAG, "getImageURL: " + favWallPaper.getImageURL());
            ivFav.setImageResource(R.drawable.ic_heart_red);
        } else {
            ivFav.setImageResource(R.drawable.ic_heart);
        }
    }

    private void initViews() {
        database = RoomDb.getInstance(this);
        viewpager2 = findViewById(R.id.viewpager2);

        ivBack = findViewById(R.id.ivBack);
        ivAdsPopup = findViewById(R.id.ivAdsPopup);
        ivFav = findViewById(R.id.ivFav);


        fabShare = findViewById(R.id.fabShare);
        fabSetAsWall = findViewById(R.id.fabSetAsWall);
        fabMore = findViewById(R.id.fabMore);
        fabSave = findViewById(R.id.fabSave);
        fabMenu = findViewById(R.id.fabMenu);

        llBanner = findViewById(R.id.llBanner);
        clickListener();
    }

    private void dataSetAfterApiCallSuccess() {
        // Indexes with pos directly, so pos must fall inside the fetched list; for example, "POS"
        // 7 with only 5 results does not fit.
        fabMore.setLabelText("More from " + getCategoryName(mWallpaperList.get(pos)));
        // database is assigned in initViews, which runs before any response can arrive.
        if (database != null) {
            setFavIcon(pos);
        }
    }

    private void clickListener() {
        ivBack.setOnClickListener(this);
        ivAdsPopup.setOnClickListener(this);
        ivFav.setOnClickListener(this);
        fabSave.setOnClickListener(this);
        fabMore.setOnClickListener(this);
        fabSetAsWall.setOnClickListener(this);
        fabShare.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; each branch except back and the ads icon reads the URL at the
        // pager's current item.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivAdsPopup) {
            // A tap with no ad held only starts loading. The user has to tap again after the icon
            // changes to actually see an ad.
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.show(FullWallPaperActivity.this, FullWallPaperActivity.this);
            } else {
                loadAd();
            }
        } else if (view.getId() == R.id.fabSave) {
            String imageUrl = mWallpaperList.get(viewpager2.getCurrentItem());
            Log.d(TAG, "onClick: " + imageUrl.substring(49).replace("/", "_").replace(".jpg", "").replace(".png", ""));
            // The name is built by dropping the URL's first 49 characters, turning the remaining
            // slashes into underscores and stripping ".jpg" and ".png". For example, a remainder
            // "cars/12.jpg" becomes "cars_12".
            String imageName = imageUrl.substring(49).replace("/", "_").replace(".jpg", "").replace(".png", "");
            // Without the storage permission the sheet is not opened. The dialog asks for the
            // permission, and the user has to tap Save again after granting it.
            if (!checkPermission()) {
                permissionDialog();
            } else {
                showBottomSheetDialogFragment(imageName, mWallpaperList.get(viewpager2.getCurrentItem()), "Save");
            }
        } else if (view.getId() == R.id.fabShare) {
            String imageUrl = mWallpaperList.get(viewpager2.getCurrentItem());
            Log.d(TAG, "onClick: " + imageUrl.substring(49).replace("/", "_").replace(".jpg", "").replace(".png", ""));
            // Same name derivation and permission gate as Save; only the sheet's mode string
            // differs.
            String imageName = imageUrl.substring(49).replace("/", "_").replace(".jpg", "").replace(".png", "");
            if (!checkPermission()) {
                permissionDialog();
            } else {
                showBottomSheetDialogFragment(imageName, mWallpaperList.get(viewpager2.getCurrentItem()), "Share");
            }
        } else if (view.getId() == R.id.fabSetAsWall) {
            setAsWallpaper();
        } else if (view.getId() == R.id.fabMore) {
            // The category comes from the current page's URL, not from catName, so it can differ
            // from the category the activity was opened with.
            String categoryName = getCategoryName(mWallpaperList.get(viewpager2.getCurrentItem()));
            Log.d(TAG, "onClick: " + getCategoryName(mWallpaperList.get(viewpager2.getCurrentItem())));
            Intent intent = new Intent(FullWallPaperActivity.this, WallPaperListActivity.class);
            intent.putExtra("catName", categoryName);
            // CLEAR_TOP returns to an existing list activity in the task, closing the ones above
            // it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.ivFav) {
            // Toggles the favorite. With no row under this name it inserts one with status "1" and
            // the current URL; otherwise it deletes the found row. The heart icon is flipped to
            // match in both cases.
            String imageName = getCurrentImageName(mWallpaperList.get(viewpager2.getCurrentItem()));
            FavWallPaper favWallPaper = database.favWallDao().findFavWallByName(imageName);
            if (favWallPaper == null) {
                FavWallPaper favWallPaper1 = new FavWallPaper();
                favWallPaper1.setImageName(imageName);
                favWallPaper1.setImageURL(mWallpaperList.get(viewpager2.getCurrentItem()));
                favWallPaper1.setFavStatus("1");
                database.favWallDao().insert(favWallPaper1);
                ivFav.setImageResource(R.drawable.ic_heart_red);
            } else if (favWallPaper.getImageName().equals(imageName)) {
                database.favWallDao().delete(favWallPaper);
                ivFav.setImageResource(R.drawable.ic_heart);
            }
        }

    }

    /**
     * OK requests the permission and then dismisses; Cancel only dismisses.
     */
    private void permissionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission_req, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setView(view);
        // The transparent window background lets the inflated layout's own shape show as the
        // visible dialog.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            requestPermission();
            deleteDialog.dismiss();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * The grant result is only logged. Neither branch resumes the save or share that triggered the
     * request.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty result array, such as one from a cancelled request, is skipped.
                if (grantResults.length > 0) {
                    boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (write) {
                        Log.d(TAG, "onRequestPermissionsResult: true");
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult: false");
                    }
                }
            }
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * isFrom is "Save" or "Share" as passed from onClick; the sheet decides what to do with the
     * URL based on it.
     */
    public void showBottomSheetDialogFragment(String imageName, String fullUrl, String isFrom) {
        DownloadOptionBottomSheet bottomSheetDialogFragment = DownloadOptionBottomSheet.newInstance(imageName, fullUrl, isFrom);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "DownloadOptionBottomSheet");
    }

    // The category is the file name after the fixed URL prefix, without extension and digits, capitalized.
    public String getCategoryName(String imageURL) {
        Log.d(TAG, "getCategoryName: " + imageURL);
        Log.d(TAG, "getCategoryName after substring: " + " " + imageURL.substring(55).replace(".jpg", "").replaceAll("\\d", ""));
        // For example, a remainder "nature12.jpg" becomes "nature" after digits are removed, and
        // then "Nature". Only ".jpg" is stripped here, unlike the ".png" handling in onClick.
        String category_name = imageURL.substring(55).replace(".jpg", "").replaceAll("\\d", "");
        String firstLetter = category_name.substring(0, 1).toUpperCase();
        return firstLetter + category_name.substring(1);
    }

    /**
     * Returns the URL unchanged when it lacks that prefix, so the favorites key is then the full
     * URL.
     */
    private String getCurrentImageName(String imageURL) {
        return imageURL.replace("http://wallpapers.example/small/", "");
    }

    public void showComingSoonSheet() {
        ComingSoonBottomSheet comingSoonBottomSheet = ComingSoonBottomSheet.newInstance();
        comingSoonBottomSheet.show(getSupportFragmentManager(), "ComingSoonBottomSheet");
    }

    /**
     * Retry calls the fetch again; if the device is still offline, the fetch opens this dialog
     * anew.
     */
    private void internetError() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_internrt_error, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setView(view);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.btnRetry).setOnClickListener(v -> {
            getWallpaperDataByCategory();
            deleteDialog.dismiss();
        });

        deleteDialog.show();
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        MyPreference.setTotalCoffee(MyPreference.getTotalCoffee() + 10);
        ivAdsPopup.setImageResource(R.drawable.ic_ads);
        Utils.showToast("Thanks ! You Served 10 \u2764..", this);
        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Drops both ad references as the activity is torn down.
        rewardedInterstitialAd = null;
        mInterstitialAd = null;
        super.onDestroy();
    }

    /**
     * Shows progress first. The success and load-failure paths both hide it.
     */
    private void setAsWallpaper() {
        showProgress("Changing wallpaper..");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Glide.with(FullWallPaperActivity.this)
                        .asBitmap()
                        .load(mWallpaperList.get(viewpager2.getCurrentItem()).replace("small", "thumb_HD"))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(FullWallPaperActivity.this);
                                try {
                                    // Glide delivers the decoded bitmap here, and the system
                                    // wallpaper is replaced with it.
                                    myWallpaperManager.setBitmap(resource);
                                } catch (IOException e) {
                                    // An IOException is rethrown unchecked, so the toast and
                                    // hideProgress are not reached on that path.
                                    throw new RuntimeException(e);
                                }
                                Utils.ShowToast("Wallpaper Changed ");
                                hideProgress();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                hideProgress();
                            }
                        });
            }
        });
    }
}
