/*
 * The app's main screen: a side drawer swaps a home or favourites fragment into one holder and
 * opens sharing, the privacy page, the store listing, an update check and a "coming soon" sheet.
 * onCreate binds views and listeners, shows a banner, and, when online, stores the device's
 * ANDROID_ID as the user id, then registers it with the server once an FCM token arrives. A
 * force-update flag and a server version, both read from MyPreference, decide whether the update
 * dialog opens at start. The notification switch and MyPreference are both set from the server's
 * reply. Back presses open an exit dialog with a native ad instead of leaving.
 */
package com.talriza.hdwallfullbg4k.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.common.NativeTemplateStyle;
import com.talriza.hdwallfullbg4k.common.NetworkConnectivity;
import com.talriza.hdwallfullbg4k.common.TemplateView;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.talriza.hdwallfullbg4k.dialog.ComingSoonBottomSheet;
import com.talriza.hdwallfullbg4k.fragments.FavouriteFragment;
import com.talriza.hdwallfullbg4k.fragments.HomeFragment;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;
import com.talriza.hdwallfullbg4k.retrofit.ApiInterface;
import com.talriza.hdwallfullbg4k.retrofit.NotificationStatusResponse;
import com.talriza.hdwallfullbg4k.retrofit.RegisterUserResponse;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.smb.glowbutton.GlowButton;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles every clickable view registered in clickListener and picks its action by
 * view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ImageView ivDrawer, ivRefresh;
    private DrawerLayout drawer_layout;
    /**
     * Drawer rows. llHome and llFavourite also switch between the selected and deselected
     * backgrounds in handleDrawerSelection.
     */
    private LinearLayout llHome, llFavourite, llNotification, llShareApp, llAdsRemove, llPrivacyPolicy, llRateApp, llCheckUpdate;
    LinearLayout llBanner;
    private SwitchCompat switchNotification;
    private TextView tvAppNameShort;
    /**
     * Shows the stored heart count, refreshed in onResume. It blinks each time the drawer icon is
     * tapped, and tapping it opens the hearts dialog.
     */
    GlowButton myGlowButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews must run first, because initBanner and the update dialog use views it finds,
        // including llBanner.
        initViews();
        initBanner();
        getFcmTokenAndHardwareId();

        Utils.isTestingModeOn(false);
        // Both conditions must hold: the force flag must be the string "1", and the stored server
        // version must be greater than the installed one parsed as a float. For example, stored
        // 2.1 against current "2.0" opens the dialog, while 2.0 against "2.0" does not.
        // getCurrentAppVersion must return a string that Float.parseFloat accepts.
        if (MyPreference.getForceUpdate().equals("1") && MyPreference.getAppVersion() > Float.parseFloat(Utils.getCurrentAppVersion())) {
            checkForUpdateDialog();
        }
        Log.d(TAG, "onCreate: getCurrentAppVersion " + Utils.getCurrentAppVersion());
        loadOpenAd();
    }

    private void loadOpenAd() {
        // The ad unit id comes from MyPreference. The ad is shown as soon as it loads, so it
        // appears over whatever screen state exists then. A failed load is ignored and nothing
        // else happens.
        AppOpenAd.load(this, MyPreference.getOpenAd(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }
                });
                appOpenAd.show(MainActivity.this);
            }
        });
    }

    private void initBanner() {
        // Needs llBanner, which initViews assigns, so it must be called after initViews.
        Utils.ShowBanner(llBanner, this);
    }

    private void initViews() {
        drawer_layout = findViewById(R.id.drawer_layout);
        ivDrawer = findViewById(R.id.ivDrawer);
        ivRefresh = findViewById(R.id.ivRefresh);
        tvAppNameShort = findViewById(R.id.tvAppNameShort);
        myGlowButton = findViewById(R.id.myGlowButton);
        switchNotification = findViewById(R.id.switchNotification);
        llHome = findViewById(R.id.llHome);
        llFavourite = findViewById(R.id.llFavourite);
        llNotification = findViewById(R.id.llNotification);
        llAdsRemove = findViewById(R.id.llAdsRemove);
        llShareApp = findViewById(R.id.llShareApp);
        llPrivacyPolicy = findViewById(R.id.llPrivacyPolicy);
        llBanner = findViewById(R.id.llBanner);
        llRateApp = findViewById(R.id.llRateApp);
        llCheckUpdate = findViewById(R.id.llCheckUpdate);
        // Listeners are attached only after every findViewById above has run, because
        // clickListener uses those fields.
        clickListener();
        // Home is the starting fragment, and its drawer row is highlighted to match.
        makeFragmentVisible(new HomeFragment());
        handleDrawerSelection(getString(R.string.home));


        // The gradient runs from the top-left corner to a point as wide as the measured short name
        // and as tall as the text size. Because the positions array is null, the five colours are
        // spaced evenly along that line. CLAMP repeats the edge colours past the ends.
        float width = tvAppNameShort.getPaint().measureText(getString(R.string.app_name_short));
        Shader textShader = new LinearGradient(0, 0, width, tvAppNameShort.getTextSize(),
                new int[]{
                        Color.parseColor("#FF80D8FF"),
                        Color.parseColor("#FF88D1FF"),
                        Color.parseColor("#FF9FBEFE"),

                        Color.parseColor("#FFC4A0FD"),
                        Color.parseColor("#FFEA80FC"),
                }, null, Shader.TileMode.CLAMP);
        tvAppNameShort.getPaint().setShader(textShader);
    }

    private void performAnimation() {
        // Loaded from resources on every tap, so each drawer toggle restarts the blink.
        Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        myGlowButton.startAnimation(blinkAnimation);
    }

    private void handleDrawerSelection(String title) {
        // Titles are compared case-insensitively with the string resources. Any other title leaves
        // both row backgrounds unchanged.
        if (title.equalsIgnoreCase(getString(R.string.home))) {
            llHome.setBackground(getResources().getDrawable(R.drawable.bg_drawer_select));
            llFavourite.setBackground(getResources().getDrawable(R.drawable.bg_drawer_deselect));
        } else if (title.equalsIgnoreCase(getString(R.string.favourite))) {
            llHome.setBackground(getResources().getDrawable(R.drawable.bg_drawer_deselect));
            llFavourite.setBackground(getResources().getDrawable(R.drawable.bg_drawer_select));
        }
    }

    public void showComingSoonSheet() {
        // A new sheet is made on each call and shown under a fixed fragment tag.
        ComingSoonBottomSheet comingSoonBottomSheet = ComingSoonBottomSheet.newInstance();
        comingSoonBottomSheet.show(getSupportFragmentManager(), "ComingSoonBottomSheet");

    }

    private void clickListener() {
        ivDrawer.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llFavourite.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llAdsRemove.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llShareApp.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llCheckUpdate.setOnClickListener(this);
        llRateApp.setOnClickListener(this);
        myGlowButton.setOnClickListener(this);
        // The switch starts from the stored "1"/"0" value. It is set before the listener is
        // attached, so this initial setChecked does not call the server.
        switchNotification.setChecked(MyPreference.getNotificationStatus().equals("1"));
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle calls the server. Only the user id is sent, and the final
                // switch state is taken from the server's reply.
                updateNotificationStatus();
            }
        });
    }

    private void closeDrawer() {
        // Closes the drawer on the start side, the side that performDrawerClick opens.
        drawer_layout.closeDrawer(Gravity.START);
    }

    @Override
    public void onClick(View v) {
        // Views without a branch here, such as llNotification, do nothing.
        if (v.getId() == R.id.ivDrawer) {
            // The drawer icon toggles the drawer; it does not only open it.
            performDrawerClick();
        } else if (v.getId() == R.id.llHome) {
            closeDrawer();
            makeFragmentVisible(new HomeFragment());
            handleDrawerSelection(getString(R.string.home));
        } else if (v.getId() == R.id.llFavourite) {
            closeDrawer();
            makeFragmentVisible(new FavouriteFragment());
            handleDrawerSelection(getString(R.string.favourite));
        } else if (v.getId() == R.id.ivRefresh) {
            closeDrawer();
            // Refresh replaces the holder with a HomeFragment built with true. The drawer
            // highlight is left as it was.
            makeFragmentVisible(new HomeFragment(true));
        } else if (v.getId() == R.id.llAdsRemove) {
            closeDrawer();
            showComingSoonSheet();
        } else if (v.getId() == R.id.llShareApp) {
            closeDrawer();
            shareApp();
        } else if (v.getId() == R.id.llPrivacyPolicy) {
            closeDrawer();
            openPrivacyPolicy();
        } else if (v.getId() == R.id.llRateApp) {
            closeDrawer();
            // false makes rateApp open this app's own listing, not the force-update target.
            rateApp(false);
        } else if (v.getId() == R.id.llCheckUpdate) {
            closeDrawer();
            // A manual check always opens the dialog. The dialog itself tells the user whether an
            // update exists.
            checkForUpdateDialog();
        } else if (v.getId() == R.id.myGlowButton) {
            earnedPointDialog();
        }
    }

    private void earnedPointDialog() {
        // Reuses the internet-error dialog layout and changes its texts and icon. The window
        // background is made transparent so only the inflated layout's own shape shows.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_internrt_error, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog deleteDialog = builder.create();
        deleteDialog.setView(view);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle, tvText;
        Button btnRetry;
        ImageView ivWarning;
        tvTitle = view.findViewById(R.id.tvTitle);
        ivWarning = view.findViewById(R.id.ivWarning);
        tvText = view.findViewById(R.id.tvText);
        btnRetry = view.findViewById(R.id.btnRetry);

        btnRetry.setText("Alright !");
        ivWarning.setImageResource(R.drawable.ic_ads);
        // The number comes from the stored heart count, the same value the glow button shows.
        tvTitle.setText("Great ! You served " + MyPreference.getTotalCoffee() + " ❤  So far!");
        tvText.setText("Tips: Watch rewarded video ad and earn more ❤");

        btnRetry.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });

        deleteDialog.show();
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("http://app-maker.example/OfflineKnowledgeAppPrivacyPocliy.html");
        intent.setData(data);
        startActivity(intent);
    }

    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Get Daily Beautiful Wallpaper Background for your mobile with " +
                "Multiple Categories Like Abstract, Nature, Animal , Bikes , Crystal, Architecture , Fire and Many more \n Download app from here: \n https://bit.ly/3aHf4Nd");
        // createChooser shows the app picker on every share, not just when no default app is set.
        startActivity(Intent.createChooser(share, "Share by"));
    }

    private void performDrawerClick() {
        // The blink runs on every tap, whether the drawer is opening or closing.
        performAnimation();

        try {
            // Any exception from the drawer calls is only printed, and the drawer state stays as
            // it was.
            if (!drawer_layout.isDrawerOpen(Gravity.START)) {
                drawer_layout.openDrawer(Gravity.START);
            } else {
                drawer_layout.closeDrawer(Gravity.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void makeFragmentVisible(Fragment fragment) {
        try {
            // replace removes whatever fragment is in the holder. The transaction is not added to
            // the back stack, so back never returns to an earlier fragment. A commit that throws
            // is only printed, and the old fragment stays on screen.
            getSupportFragmentManager().
                    beginTransaction().replace(R.id.fragment_holder, fragment).commit();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateNotificationStatus() {
        // When offline, a toast is shown and no request is made. The switch keeps the user's
        // toggle, and the preference is not updated.
        if (NetworkConnectivity.isConnected()) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<NotificationStatusResponse> call = apiInterface.updateNotificationStatus(MyPreference.getUserId());
            call.enqueue(new Callback<NotificationStatusResponse>() {
                @Override
                public void onResponse(Call<NotificationStatusResponse> call, Response<NotificationStatusResponse> response) {
                    if (response.isSuccessful()) {
                        NotificationStatusResponse notificationResponse = response.body();

                        // data is turned back into JSON with Gson and read with JSONObject,
                        // whatever type data has. For example, {"NotificationStatus":1} checks the
                        // switch and stores "1"; any other number unchecks it and stores "0". If
                        // the key is missing, getInt throws, the exception is only printed, and
                        // both the switch and the preference stay as they were.
                        if (notificationResponse.data != null) {

                            Gson gson = new Gson();
                            String notificationStatus = gson.toJson(notificationResponse.data);
                            try {
                                JSONObject jsonObject = new JSONObject(notificationStatus);
                                if (jsonObject.getInt("NotificationStatus") == 1) {
                                    switchNotification.setChecked(true);
                                    // Stored as the strings "1" and "0", matching the equals("1")
                                    // check in clickListener.
                                    MyPreference.setNotificationStatus("1");
                                } else {
                                    switchNotification.setChecked(false);
                                    MyPreference.setNotificationStatus("0");
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationStatusResponse> call, Throwable t) {
                    // On network failure the error is only logged, and the switch keeps the user's
                    // toggle.
                    Log.e(TAG, t.toString());
                }
            });
        } else {
            Utils.ShowToast("Please Check Internet connection");
        }
    }

    private void checkForUpdateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_check_for_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The custom view is set after create(), and the transparent window background lets the
        // layout's own shape show.
        AlertDialog deleteDialog = builder.create();
        deleteDialog.setView(view);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvVersionName, tvUpdateText;
        Button btnCancel, btnUpdate;

        tvVersionName = view.findViewById(R.id.tvVersionName);
        tvUpdateText = view.findViewById(R.id.tvUpdateText);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnUpdate = view.findViewById(R.id.btnUpdate);

        tvVersionName.setText("Current Version : " + Utils.getCurrentAppVersion().toString());

        // The same float comparison as in onCreate. If the stored version is greater, the dialog
        // offers an update. Otherwise it shows a single "Ok" button and hides the update button.
        if (MyPreference.getAppVersion() > Float.parseFloat(Utils.getCurrentAppVersion())) {
            tvUpdateText.setText("Congratulations ! New Version available please download for better experience");
        } else {
            btnCancel.setText("Ok");
            btnUpdate.setVisibility(View.GONE);
            tvUpdateText.setText("Congratulations ! Your App is up to date");
        }

        btnCancel.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });

        btnUpdate.setOnClickListener(v -> {
            // With the force flag "1", the store page opens for the id from getNewAppLink;
            // otherwise it opens for this app. The dialog stays open after the tap.
            rateApp(MyPreference.getForceUpdate().equals("1"));
        });

        if (MyPreference.getForceUpdate().equals("1")) {
            // When forced, back and outside taps cannot close the dialog, and the cancel button is
            // hidden, so the dialog has no close button.
            deleteDialog.setCancelable(false);
            if (btnCancel != null) {
                btnCancel.setVisibility(View.GONE);
            }
        }
        deleteDialog.show();
    }

    /**
     * Tries the market URI scheme first. If no activity handles it, it falls back to the Play web
     * page for the same id. isFromForce chooses between this package's name and the stored new app
     * id.
     */
    public void rateApp(boolean isFromForce) {

        if (!isFromForce) {
            String url = "market://details?id=" + getPackageName();
            String url_for_website = "https://play.google.com/store/apps/details?id=" + getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_for_website)));
            }
        } else {
            String url = "market://details?id=" + MyPreference.getNewAppLink();
            String url_for_website = "https://play.google.com/store/apps/details?id=" + MyPreference.getNewAppLink();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_for_website)));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity directly. Only the dialog's
        // cancel button finishes it.
        closeAppDialog();
    }

    private void closeAppDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_close_popup, null);
        // Uses the framework AlertDialog here, while the other dialogs use the AppCompat one.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        android.app.AlertDialog deleteDialog = builder.create();
        deleteDialog.setView(view);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TemplateView template = view.findViewById(R.id.myNativTemplate);
        // The dialog is shown right away (see the end of this method) while the native ad loads,
        // and the template fills in when the ad arrives.
        AdLoader.Builder builderAd = new AdLoader.Builder(this, MyPreference.getNative());
        builderAd.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d(TAG, "Native Ad Loaded");
                // If this callback occurs after the activity is destroyed, destroy the ad and return.
                if (isDestroyed()) {
                    nativeAd.destroy();
                    Log.d(TAG, "Native Ad Destroyed");
                    return;
                }
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                template.setStyles(styles);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
                // The loaded ad is destroyed when the dialog is dismissed. This listener is set
                // only once an ad has loaded.
                deleteDialog.setOnDismissListener(dialog -> nativeAd.destroy());
            }
        });
        AdLoader adLoader = builderAd.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Native Ad Failed To Load with " + adError.getMessage());
                // On a failed load the template is hidden, so the dialog shows only its text and
                // buttons.
                template.setVisibility(View.GONE);

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // This button exits. It finishes the activity, then dismisses the dialog, which also
            // destroys a loaded ad through the dismiss listener.
            MainActivity.this.finish();
            deleteDialog.dismiss();
        });
        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            deleteDialog.dismiss();
            // Opens the store page over http for this package. If no app can open it, a toast is
            // shown instead.
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket
                    = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
            }

        });
        deleteDialog.show();
    }

    private void getFcmTokenAndHardwareId() {
        // Offline, nothing happens: no user id is stored, no token is requested and no
        // registration is made.
        if (NetworkConnectivity.isConnected()) {
            Log.d(TAG, "getFcmTokenAndHardwareId: ");
            @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        MyPreference.setFcmToken(token);
                        // Registration starts only after the token is fetched and stored, so
                        // registerUser always sends the new token.
                        registerUser();

                    } else {
                        Log.d(TAG, "onFailed: FCM TOKEN ");
                    }
                }
            });
            // This runs right away, before the token callback fires, so the user id is already
            // stored by the time registerUser reads it.
            MyPreference.setUserId(deviceId);

            // Logged before the asynchronous token task completes, so this prints whatever token
            // was stored before.
            Log.d(TAG, "onComplete: FCM TOKEN " + MyPreference.getFcmToken());
            Log.d(TAG, "onComplete: Device ID " + MyPreference.getUserId());

        }
    }

    private void registerUser() {
        if (NetworkConnectivity.isConnected()) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Sends the stored ANDROID_ID and FCM token. If the network is lost by the time the
            // token arrives, a toast is shown instead.
            Call<RegisterUserResponse> call = apiInterface.registerUser(MyPreference.getUserId(), MyPreference.getFcmToken());
            call.enqueue(new Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {

                    // Handled only when the HTTP call succeeds and the body's flag is true.
                    // Otherwise nothing happens, and a failed call is only logged.
                    if (response.isSuccessful() && response.body().isFlag()) {
                        Gson gson = new Gson();
                        String user = gson.toJson(response.body().registerResponse);

                        try {
                            JSONObject jsonObject = new JSONObject(user);
                            String userId = jsonObject.optString("UserId");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                    Log.e(TAG, t.toString());
                }
            });
        } else {
            Utils.ShowToast("Please check Internet connection");
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a heart count changed elsewhere shows up here.
        updateCoffee();
        super.onResume();
    }

    public void updateCoffee() {
        // For example, a stored count of 5 gives "5 Hearts..".
        myGlowButton.setText(MyPreference.getTotalCoffee() + " Hearts..");
    }
}
