/*
 * Shows one wallpaper full screen and lets the user set it as the device wallpaper, toggle it as a
 * favourite in the Room database, open more wallpapers from its category, or watch a rewarded
 * interstitial ad. onCreate reads the URL extra, binds the views, loads the HD image and sets the
 * heart icon from the database. Ad loading waits until MobileAds reports that initialization is
 * complete. The ivAdsPopup icon tracks whether rewardedInterstitialAd holds a loaded ad, and the
 * reward callback adds 10 to the stored coffee count and starts a new load. Every control's click
 * is handled in the single onClick.
 */
package com.talriza.hdwallfullbg4k.activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.talriza.hdwallfullbg4k.database.RoomDb;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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

public class SingleWallpaperActivity extends BaseActivity implements View.OnClickListener, OnUserEarnedRewardListener {
    private static final String TAG = "SingleWallpaperActivity";
    private ImageView ivBack;
    private ImageView ivFav;
    private ImageView ivAdsPopup;
    private FloatingActionButton fabMore, fabSetAsWall;
    private FloatingActionMenu fabMenu;
    ImageView ivFullImage;
    /**
     * Replaced in onCreate by the "wallpaperUrl" extra, which is null when the extra is absent;
     * the image load, category label and favourite lookup all call methods on it and would then
     * throw NullPointerException.
     */
    String wallpaperURL = "";
    LinearLayout llBanner;
    /**
     * Set when a rewarded ad finishes loading and cleared on dismissal or show failure; onClick
     * shows it when non-null and otherwise starts a new load.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Obtained in initViews and again in setFavIcon; the favourite lookup, insert and delete all
     * go through its favWallDao.
     */
    RoomDb database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_wallpaper);
        wallpaperURL = getIntent().getStringExtra("wallpaperUrl");
        initViews();
        // Must follow initViews, because it writes into ivFav and reads the favourite row for the
        // current image name.
        setFavIcon();
        Utils.ShowBanner(llBanner, this);
        // Both ad loads run only inside this callback, so no ad request is made before the SDK has
        // finished initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();
                createPersonalizedAd();
            }
        });
    }
    private void createPersonalizedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // A plain AdRequest with no extras; the ad unit id comes from MyPreference.
        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this, MyPreference.getInterstitialMain(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Kept until the ad is shown or a load fails, at which point it is set back to
                // null.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is displayed, so the same InterstitialAd
                        // object cannot be shown twice.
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
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call starts an independent load; a success overwrites rewardedInterstitialAd, so
        // calling it while an ad is on screen can put a fresh ad into the field before the old one
        // is dismissed.
        RewardedInterstitialAd.load(this, MyPreference.getRewardedInterstitial(), adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // Switches the icon to the loaded state, so the user can tell that tapping
                        // it will show an ad instead of starting another load.
                        ivAdsPopup.setImageResource(R.drawable.ic_ads_loaded);
                        Log.d(TAG, "Ad was loaded.");
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // A newer ad loaded after the reward stays.
                                        if (rewardedInterstitialAd == ad) {
                                            rewardedInterstitialAd = null;
                                            ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.d(TAG, "Ad failed to load " + adError.getMessage());
                                        // Unlike dismissal, a show failure clears the reference
                                        // without checking which ad it holds.
                                        rewardedInterstitialAd = null;
                                        ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The icon goes back to ic_ads once the ad is on screen,
                                        // although the reference is only cleared later, when the
                                        // ad is dismissed.
                                        ivAdsPopup.setImageResource(R.drawable.ic_ads);
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the idle icon in place, and the next tap on
                        // ivAdsPopup retries through loadAd.
                        ivAdsPopup.setImageResource(R.drawable.ic_ads);
                        Log.d(TAG, loadAdError.toString());
                        rewardedInterstitialAd = null;
                    }
                });
    }
    private void initViews() {
        database=RoomDb.getInstance(this);
        llBanner = findViewById(R.id.llBanner);
        ivBack = findViewById(R.id.ivBack);
        ivAdsPopup = findViewById(R.id.ivAdsPopup);
        ivFav = findViewById(R.id.ivFav);
        fabMore = findViewById(R.id.fabMore);
        fabMenu = findViewById(R.id.fabMenu);
        fabSetAsWall = findViewById(R.id.fabSetAsWall);
        ivFullImage = findViewById(R.id.ivFullImage);

        // Every occurrence of "small" in the URL is replaced with "thumb_HD" to get the larger
        // variant, which cross-fades in over the placeholder; setAsWallpaper derives the same URL.
        Glide.with(this)
                .load(wallpaperURL.replace("small","thumb_HD"))
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivFullImage);
        // The label is derived from the URL through getCategoryName, so a URL too short for its
        // substring makes initViews throw.
        fabMore.setLabelText("More from " + getCategoryName(wallpaperURL));
        fabMore.setOnClickListener(this);
        ivFav.setOnClickListener(this);
        ivAdsPopup.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fabSetAsWall.setOnClickListener(this);
    }

    /**
     * Drops the first 55 characters of the URL, removes ".jpg" and every digit, then upper-cases
     * the first letter; for example, a remainder of "nature12.jpg" becomes "nature12", then
     * "nature", then "Nature". A URL shorter than 55 characters, or a remainder that is empty
     * after stripping, makes substring throw StringIndexOutOfBoundsException.
     */
    public String getCategoryName(String imageURL){
        Log.d(TAG, "getCategoryName: "+imageURL);
        String imgFileName= imageURL.substring(55); // removing the base url.
        imgFileName= imgFileName.replace(".jpg","");
        imgFileName= imgFileName.replaceAll("\\d", "");
        Log.d(TAG, "getCategoryName after substring:  "+imgFileName);
        return imgFileName.substring(0, 1).toUpperCase() + imgFileName.substring(1);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fabMore) {
            String categoryName= getCategoryName(wallpaperURL);
            Intent intent = new Intent(SingleWallpaperActivity.this, WallPaperListActivity.class);
            intent.putExtra("catName", categoryName);
            // If a WallPaperListActivity already exists in the task, the activities above it,
            // including this one, are cleared rather than a second list being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.fabSetAsWall) {
            setAsWallpaper();
        }else if (view.getId() == R.id.ivAdsPopup) {
            // The activity itself is passed as the reward listener, so onUserEarnedReward runs
            // when the user finishes the ad.
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.show(SingleWallpaperActivity.this, SingleWallpaperActivity.this);
            } else {
                loadAd();
            }
        } else if (view.getId() == R.id.ivFav) {
            // Toggles the favourite: when no row exists for this image name, one is inserted with
            // status "1" and the heart turns red; otherwise the row is deleted and the plain heart
            // is shown.
            String imgName= getCurrentImageName(wallpaperURL);
            FavWallPaper favWall= database.favWallDao().findFavWallByName(imgName);
            if (favWall==null){
                //Means No fav Wall with Image name similar to given image name.
                favWall = new FavWallPaper();
                favWall.setImageName(imgName);
                favWall.setImageURL(wallpaperURL);
                favWall.setFavStatus("1");
                database.favWallDao().insert(favWall);
                ivFav.setImageResource(R.drawable.ic_heart_red);
            }else {
                //if Exists on DB then if conditon will be true..
                if (favWall.getImageName().equals(imgName)){
                    database.favWallDao().delete(favWall);
                    ivFav.setImageResource(R.drawable.ic_heart);
                }
            }
        }
    }

    /**
     * Strips the fixed small-image prefix to form the key used for favourites; a URL without that
     * prefix is returned unchanged and used whole as the key.
     */
    private String getCurrentImageName(String imageURL) {
        return imageURL.replace("http://4kwallpaper.example/small/",""); // removing the base url.
    }

    /**
     * Chooses the initial heart icon from whether a favourite row exists for the current image
     * name; the logged fields are read only for diagnostics.
     */
    private void setFavIcon() {
        database=RoomDb.getInstance(this);
        String imgName= getCurrentImageName(wallpaperURL);
        FavWallPaper favWall= database.favWallDao().findFavWallByName(imgName);
       if (favWall !=null){
           Log.d(TAG, "getImageName: "+favWall.getImageName());
           Log.d(TAG, "getFavStatus: "+favWall.getFavStatus());
           Log.d(TAG, "getImageURL: "+favWall.getImageURL());
           ivFav.setImageResource(R.drawable.ic_heart_red);
       }else {
           ivFav.setImageResource(R.drawable.ic_heart);
       }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Adds 10 to the persisted total each time a reward is earned.
        MyPreference.setTotalCoffee(MyPreference.getTotalCoffee() + 10);
        ivAdsPopup.setImageResource(R.drawable.ic_ads);
        Utils.showToast("Thanks ! You Served 10 \u2764..",SingleWallpaperActivity.this);
        // Runs while the rewarded ad is still on screen, so the new ad can replace the field
        // before dismissal; the identity check in onAdDismissedFullScreenContent stops that new ad
        // from being cleared.
        loadAd();
    }
    @Override
    protected void onDestroy() {
        // Drops both ad references before the activity is torn down.
        rewardedInterstitialAd=null;
        mInterstitialAd=null;

        super.onDestroy();
    }


    /**
     * Fetches the "thumb_HD" variant as a bitmap and applies it through WallpaperManager. The
     * progress shown here is hidden after setBitmap returns, or when the image fails to load.
     */
    private void setAsWallpaper() {
        // The progress is hidden only in onResourceReady after setBitmap, or in onLoadFailed.
        showProgress("Changing wallpaper..");

        // Load the image in a background thread
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Load the image using Glide
                Glide.with(SingleWallpaperActivity.this)
                        .asBitmap()
                        .load(wallpaperURL.replace("small","thumb_HD"))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Set the wallpaper
                                WallpaperManager wm = WallpaperManager.getInstance(SingleWallpaperActivity.this);
                                try {
                                    // WallpaperManager.setBitmap writes the bitmap as the system
                                    // wallpaper; on IOException the error is rethrown unchecked,
                                    // so the toast and hideProgress below are skipped.
                                    wm.setBitmap(resource);
                                } catch (IOException e) {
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
                                // A failed image load hides the progress without any toast.
                                hideProgress();
                            }
                        });
            }
        });
    }
}
