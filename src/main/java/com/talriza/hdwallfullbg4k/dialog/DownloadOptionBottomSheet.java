/*
 * Shows a bottom sheet that offers one wallpaper in two sizes, Full HD and 4K, and acts on it in
 * one of three modes: save, share or "Set as". newInstance puts the image name, full URL and mode
 * into the arguments Bundle. onCreate reads them back and derives hdUrl and uHDUrl from the full
 * URL. A tap on a row checks connectivity, then either saves through DownloadManager, reuses a
 * JPEG already under /sdcard/HD4kWallpaperBG, or starts an AsyncTask that streams the image there
 * behind a progress dialog and shares it or opens the chooser when done. When offline, a retry
 * dialog taps the same row again, and each task reaches its progress dialog through a fragment
 * field.
 */
package com.talriza.hdwallfullbg4k.dialog;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.common.MyApplication;
import com.talriza.hdwallfullbg4k.common.NetworkConnectivity;
import com.talriza.hdwallfullbg4k.common.SingleMediaScanner;
import com.talriza.hdwallfullbg4k.common.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadOptionBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = DownloadOptionBottomSheet.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so the two must use the same three constants.
     */
    private static final String IMAGE_NAME = "imageName";
    private static final String FULL_URL = "fullUrl";
    private static final String IS_FROM = "isFrom";


    private String imageName;
    private String fullUrl;
    /**
     * Mode string that onClick compares case-insensitively with "Save", "Share" and "setAsWall";
     * any other value makes both rows do nothing on tap.
     */
    private String isFrom;
    /**
     * The 4K row: its taps use uHDUrl and the "UHD" file name, and its offline dialog is opened
     * with 0.
     */
    private LinearLayout ll4kImage;
    /**
     * The Full HD row: its taps use hdUrl and the "HD" file name, and its offline dialog is opened
     * with 1.
     */
    private LinearLayout llFullHDImage;
    private String folderPath;
    /**
     * Both are derived once in onCreate from fullUrl, and they are what DownloadManager and the
     * download tasks fetch.
     */
    private String hdUrl, uHDUrl;

    /**
     * Kept public and without arguments so the framework can rebuild the fragment by itself; every
     * input travels through the arguments Bundle, which survives that rebuild.
     */
    public DownloadOptionBottomSheet() {

    }

    /**
     * Stores the three values in the arguments Bundle rather than in fields, so onCreate can read
     * them again after the fragment is recreated, for example on rotation.
     */
    public static DownloadOptionBottomSheet newInstance(String imageName, String fullUrl, String isFrom) {
        DownloadOptionBottomSheet fragment = new DownloadOptionBottomSheet();
        Bundle args = new Bundle();
        args.putString(IMAGE_NAME, imageName);
        args.putString(FULL_URL, fullUrl);
        args.putString(IS_FROM, isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every string field stays null and neither URL is derived.
        if (getArguments() != null) {
            imageName = getArguments().getString(IMAGE_NAME);
            fullUrl = getArguments().getString(FULL_URL);
            isFrom = getArguments().getString(IS_FROM);

            Log.d(TAG, "onCreate: ImageName  " + imageName);
            Log.d(TAG, "onCreate: FullUrl  " + fullUrl);
            // String.replace swaps every occurrence of "small", not only the first: a fullUrl of
            // "img/small/a_small.jpg" gives hdUrl "img/Full_HD/a_Full_HD.jpg" and uHDUrl
            // "img/UHD/a_UHD.jpg".
            hdUrl = fullUrl.replace("small", "Full_HD");
            uHDUrl = fullUrl.replace("small", "UHD");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container itself.
        View view = inflater.inflate(R.layout.fragment_download_option, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs after inflation because the listeners set below need both rows looked up in this view.
     */
    private void initView(View view) {
        ll4kImage = view.findViewById(R.id.ll4kImage);
        llFullHDImage = view.findViewById(R.id.llFullHDImage);
        clickListener();
    }

    private void clickListener() {
        ll4kImage.setOnClickListener(this);
        llFullHDImage.setOnClickListener(this);
    }

    /**
     * Branches first on which row was tapped, then on isFrom. Every branch checks connectivity
     * before anything else, so even an image already stored locally goes to the offline dialog
     * when there is no connection.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llFullHDImage) {
            // Save passes the Full HD URL to the system DownloadManager; no local cache file or
            // progress dialog is involved.
            if (isFrom.equalsIgnoreCase("Save")) {
                if (NetworkConnectivity.isConnected()) {
                    downloadImage(hdUrl);
                } else {
                    internetError(1);
                }
            } else if (isFrom.equalsIgnoreCase("Share")) {
                if (NetworkConnectivity.isConnected()) {

                    // The cache path is built from imageName, not from the URL: "flower_small"
                    // becomes "/sdcard/HD4kWallpaperBG/flower_HD.jpg". DownloadTaskHDSocial and
                    // DownloadTaskHDWall write to this same path, so an earlier share or wallpaper
                    // download is reused.
                    File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
                    Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "HD"));
                    if (file.exists()) {
                        shareImage("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
                    } else {
                        // Writes the file to that path first; the task's onPostExecute then passes
                        // it to shareImage.
                        new DownloadTaskHDSocial().execute(hdUrl);
                    }
                } else {
                    internetError(1);
                }
            } else if (isFrom.equalsIgnoreCase("setAsWall")) {
                if (NetworkConnectivity.isConnected()) {
                    File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
                    Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "HD"));
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // ACTION_ATTACH_DATA with an image type lists apps that can use the
                        // picture, and createChooser makes the picker appear every time under the
                        // "Set as:" title.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg")), "image/*");
                        intent.putExtra("mimeType", "image/*");
                        startActivity(Intent.createChooser(intent, "Set as:"));
                    } else {
                        // Once the file is written, the task's onPostExecute opens the same "Set
                        // as:" chooser.
                        new DownloadTaskHDWall().execute(hdUrl);
                    }

                } else {
                    internetError(1);
                }
            }
        } else if (view.getId() == R.id.ll4kImage) {
            if (isFrom.equalsIgnoreCase("Save")) {
                if (NetworkConnectivity.isConnected()) {
                    // Save for 4K also goes straight to DownloadManager with no local copy.
                    downloadImage(uHDUrl);
                } else {
                    internetError(0);
                }
            } else if (isFrom.equalsIgnoreCase("Share")) {
                if (NetworkConnectivity.isConnected()) {
                    File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");
                    Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "UHD"));
                    if (file.exists()) {
                        shareImage("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");
                    } else {
                        // Downloads the 4K file into the path checked above, then
                        // DownloadTaskUHDSocial shares it.
                        new DownloadTaskUHDSocial().execute(uHDUrl);

                    }
                } else {
                    internetError(0);
                }
            } else if (isFrom.equalsIgnoreCase("setAsWall")) {
                if (NetworkConnectivity.isConnected()) {
                    File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");
                    Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "UHD"));
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg")), "image/*");
                        intent.putExtra("mimeType", "image/*");
                        startActivity(Intent.createChooser(intent, "Set as:"));
                    } else {
                        // DownloadTaskUHDWall writes the 4K file and then opens the chooser
                        // itself.
                        new DownloadTaskUHDWall().execute(uHDUrl);
                    }
                } else {
                    internetError(0);
                }
            }
        }
    }

    /**
     * from picks the row that Retry taps again: 1 means Full HD, any other value means 4K.
     * performClick runs onClick again with the same isFrom, so a retry checks connectivity again
     * and can open a new dialog.
     */
    private void internetError(final int from) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_internrt_error, null, false);
        final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();

        deleteDialog.setView(dialogView);
        // A transparent window background lets only the inflated layout's own background show.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from == 1) {
                    llFullHDImage.performClick();
                    deleteDialog.dismiss();
                } else {
                    ll4kImage.performClick();
                    deleteDialog.dismiss();
                }
            }
        });
        deleteDialog.show();
    }


    OutputStream outputStream;
    /**
     * Each task class has its own dialog field. onPreExecute sets it, and onProgressUpdate and
     * onPostExecute use it, all on the main thread.
     */
    ProgressDialog progressDialogUHd, progressDialogHd;
    ProgressDialog progressDialogUHdWall, progressDialogHdWall, progressDialogUHdSocial, progressDialogHdSocial;

    /**
     * Returns without sharing if the file cannot be decoded, for example when it is missing or is
     * not an image. Otherwise every call adds a new MediaStore image row titled "title" and shares
     * that content Uri rather than the file path, so the receiving app reads the image through the
     * content resolver.
     */
    public void shareImage(String filePath) {
        Bitmap icon = BitmapFactory.decodeFile(filePath);
        if (icon == null) {
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted Uri points at an empty entry until the re-encoded bitmap is written into it
        // below.
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // The file is decoded and re-encoded as JPEG at quality 100 into the new entry. Any
        // failure here is only printed. The chooser below is still started with the inserted Uri.
        try {
            OutputStream outstream;
            outstream = getActivity().getContentResolver().openOutputStream(uri);
            icon.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }

        // Caption sent alongside the image, ending with the store link that Utils builds from the
        // activity.
        share.putExtra(Intent.EXTRA_TEXT, "For more Hd and 4k Beautiful Background Download : \n" + Utils.generatedPlayStoreLink(getActivity()));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Share flow for Full HD. onPreExecute shows a horizontal progress dialog from 0 to 100,
     * doInBackground streams hdUrl into the HD cache file, and onPostExecute shares the file.
     * onClick starts it with hdUrl as its only parameter.
     */
    class DownloadTaskHDSocial extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before doInBackground starts, so onProgressUpdate always
            // has a dialog to update.
            progressDialogHdSocial = new ProgressDialog(getActivity());
            progressDialogHdSocial.setTitle("Download in progress ");
            progressDialogHdSocial.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogHdSocial.setMax(100);
            progressDialogHdSocial.setProgress(0);
            progressDialogHdSocial.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogHdSocial.dismiss();
            // Runs on the main thread after doInBackground. A failed download's partial file is
            // removed; a finished one is shared unless the sheet has been closed meanwhile.
            if (result == null) {
                new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg").delete();
            } else if (isAdded()) {
                shareImage("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
            }

        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            // progress[0] is the percentage that doInBackground passed to publishProgress.
            progressDialogHdSocial.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            // Only the first parameter is read.
            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                // connect sends the request so that getContentLength can return the size the
                // server reports, which is the divisor for progress.
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                // Creates the folder and any parent folders before the FileOutputStream below,
                // which needs the folder to exist.
                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }


                // Uses the same "HD" name that onClick checks, so this download becomes the copy
                // onClick finds on the next tap.
                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");

                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());
                // url.openStream opens a separate connection for the body; the earlier connection
                // only supplies the length. The buffer reads ahead up to 8192 bytes.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                // FileOutputStream truncates any existing file at this path before writing.
                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    // Running byte count for progress: after 512000 of 2048000 bytes, 512000 * 100
                    // / 2048000 = 25, so the dialog shows 25.
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();

                // Asks the media scanner to index the new JPEG so gallery apps list it. If
                // scanFile throws, a SingleMediaScanner is built with the same file instead and
                // the error is printed.
                try {
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                // MalformedURLException comes from an unparsable URL and IOException from
                // connecting, reading or writing; either one gives the null result.
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // A caught exception returns null instead, so onPostExecute can tell a failed
            // download from a finished one.
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "HD") + ".jpg");
            return "Download Complete";
        }

    }

    /**
     * Wallpaper flow for Full HD. It downloads exactly as DownloadTaskHDSocial does, but
     * onPostExecute opens the "Set as:" chooser instead of sharing.
     */
    class DownloadTaskHDWall extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogHdWall = new ProgressDialog(getActivity());
            progressDialogHdWall.setTitle("Download in progress ");
            progressDialogHdWall.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogHdWall.setMax(100);
            progressDialogHdWall.setProgress(0);
            progressDialogHdWall.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogHdWall.dismiss();
            // Rebuilds the path from imageName so it matches the file doInBackground wrote.
            File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
            Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "HD"));
            // A failed download's partial file is removed, so no chooser is shown for it; nor is
            // one shown once the sheet has been closed.
            if (result == null) {
                file.delete();
            } else if (file.exists() && isAdded()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.fromFile(new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg")), "image/*");
                intent.putExtra("mimeType", "image/*");
                // Starts the chooser through getActivity(); the isAdded check just above ensures
                // the fragment is still attached to an activity.
                getActivity().startActivity(Intent.createChooser(intent, "Set as:"));
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialogHdWall.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                // Same folder creation as the other tasks, so the HD file can be created below.
                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }


                // Same "HD" cache path that onClick checks before starting this task.
                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");

                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    // Same percentage as in the share task: bytes so far times 100, divided by the
                    // reported length.
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();

                try {
                    // Indexes the file for galleries, falling back to SingleMediaScanner if
                    // scanFile throws.
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "HD") + ".jpg");
            // A non-null result tells onPostExecute to keep the file and open the chooser.
            return "Download Complete";
        }

    }

    /**
     * Share flow for 4K: identical to DownloadTaskHDSocial except that it fetches uHDUrl and
     * writes and shares the "UHD" file.
     */
    class DownloadTaskUHDSocial extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUHdSocial = new ProgressDialog(getActivity());
            progressDialogUHdSocial.setTitle("Download in progress ");
            progressDialogUHdSocial.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogUHdSocial.setMax(100);
            progressDialogUHdSocial.setProgress(0);
            progressDialogUHdSocial.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogUHdSocial.dismiss();
            // A null result means doInBackground failed, so the partial 4K file is deleted and
            // nothing is shared.
            if (result == null) {
                new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg").delete();
            } else if (isAdded()) {
                shareImage("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");
            }

        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialogUHdSocial.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }


                // The "UHD" name matches the path onClick checks on the 4K row.
                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");

                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    // Progress is computed here as in the other tasks; for example, 300000 of
                    // 1200000 bytes shows 25.
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();

                try {
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "UHD") + ".jpg");
            return "Download Complete";
        }

    }

    /**
     * Wallpaper flow for 4K: the same steps as DownloadTaskHDWall, using uHDUrl and the "UHD"
     * file.
     */
    class DownloadTaskUHDWall extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUHdWall = new ProgressDialog(getActivity());
            progressDialogUHdWall.setTitle("Download in progress ");
            progressDialogUHdWall.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogUHdWall.setMax(100);
            progressDialogUHdWall.setProgress(0);
            progressDialogUHdWall.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogUHdWall.dismiss();
            File file = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");
            Log.d(TAG, "onClick: llFullHDImage " + imageName.replace("small", "UHD"));
            // On failure the partial 4K file is removed so the next tap downloads it again instead
            // of reusing a broken copy.
            if (result == null) {
                file.delete();
            } else if (file.exists() && isAdded()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.fromFile(new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg")), "image/*");
                intent.putExtra("mimeType", "image/*");
                getActivity().startActivity(Intent.createChooser(intent, "Set as:"));
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialogUHdWall.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }


                // Same "UHD" path that onClick checks before starting this task.
                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");

                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();

                try {
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "UHD") + ".jpg");
            return "Download Complete";
        }

    }

    class DownloadTaskUHD extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUHd = new ProgressDialog(getActivity());
            progressDialogUHd.setTitle("Download in progress ");
            progressDialogUHd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogUHd.setMax(100);
            progressDialogUHd.setProgress(0);
            progressDialogUHd.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogUHd.dismiss();
            if (result == null) {
                new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg").delete();
            }
            Utils.ShowToast(result != null ? result : "Download Failed");
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialogUHd.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }


                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "UHD") + ".jpg");

                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();

                try {
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "UHD") + ".jpg");
            return "Download Complete";
        }

    }

    class DownloadTaskHD extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogHd = new ProgressDialog(getActivity());
            progressDialogHd.setTitle("Download in progress ");
            progressDialogHd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogHd.setMax(100);
            progressDialogHd.setProgress(0);
            progressDialogHd.show();
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialogHd.dismiss();
            if (result == null) {
                new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg").delete();
            }
            Utils.ShowToast(result != null ? result : "Download Failed");
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialogHd.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... param) {

            String fileUrlLink = param[0];
            try {

                URL url = new URL(fileUrlLink);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();

                if (new File(Environment.getExternalStorageDirectory() + "/HD4kWallpaperBG").exists()) {
                } else {
                    new File("/sdcard/HD4kWallpaperBG/").mkdirs();
                }

                File mypath = new File("/sdcard/HD4kWallpaperBG/" + imageName.replace("small", "HD") + ".jpg");
                Log.d(TAG, "doInBackground: inputFile" + mypath.getAbsoluteFile().getPath());

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];

                int total = 0;

                int count;
                OutputStream output = new FileOutputStream(mypath);
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(total * 100 / lengthOfFile);
                }
                input.close();
                output.close();
                try {
                    MediaScannerConnection.scanFile(MyApplication.getAppContext(),
                            new String[]{mypath.getPath()},
                            new String[]{"image/jpeg"},
                            null);
                } catch (Exception e) {
                    new SingleMediaScanner(MyApplication.getAppContext(), mypath);
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(TAG, "doInBackground: image Downloaded at " + imageName.replace("small", "HD") + ".jpg");
            return "Download Complete";
        }

    }

    /**
     * Passes the URL to the system DownloadManager, which downloads it outside this fragment, so
     * no progress dialog or cache file is involved. No destination is set here, and the id
     * returned by enqueue is not kept.
     */
    private void downloadImage(String fileUrl) {
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

}
