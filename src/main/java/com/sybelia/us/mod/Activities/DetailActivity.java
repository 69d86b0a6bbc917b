/*
 * onCreate reads the extras, binds views, starts the slideshow and calls updateButtons.
 * updateButtons shows either the download button or the open/delete row, depending on whether the
 * pack file exists in the app's external files directory. getPackFile derives that file from the
 * last segment of packUrl, and deleteMods, openInMinecraft and updateButtons all call it. A
 * download swaps the button for a progress panel and reports through a listener; after the timed
 * status messages it calls updateButtons again. filePath is shared state: a completed download
 * sets it, and openInMinecraft sets it when the file is already on disk.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.sybelia.us.mod.R;
import com.safedk.android.utils.Logger;

import adapters.ImagePagerAdapter;

import app.ads.AdController;
import listeners.DownloadListener;
import app.share.AppLinks;
import app.share.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Detail screen for one pack: an auto-advancing image slideshow, a download with staged status
 * messages, and opening or deleting the downloaded file. The extras below carry the title, the
 * description, an index into SplashActivity.configImageUrls and the pack URL.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * The caller must use these same static strings. A missing position defaults to 0, and a
     * missing pack URL leaves packUrl null.
     */
    public static String positionExtraKey = "EXTRA_POSITION_MODE";
    public static String titleExtraKey = "EXTRA_TITLE_MODE";
    public static String descriptionExtraKey = "EXTRA_DESCRIPTION_MODE";
    public static String filePackExtraKey = "EXTRA_FILE_PACK_MODE";



    public CircleIndicator indicator;
    public ViewPager viewPager;
    /**
     * The handler is created while the activity is constructed on the main thread, so Runnables
     * posted to it run there. The Timer thread uses it to reach the views.
     */
    public final Handler handler = new Handler();
    /**
     * This timer drives the slideshow. onDestroy cancels it, and a cancelled Timer cannot be
     * scheduled again.
     */
    public final Timer timer = new Timer();
    /**
     * Index of the next page to show; nextSlide wraps it back to 0.
     */
    public int slidePosition = 0;

    public Runnable slideRunnable;
    public CardView downloadButton;
    public LinearLayout downloadProgress;
    public LinearLayout deleteLayout;
    public int position;
    public AdController adManager;
    public ProgressBar progressBar;
    public TextView progressCounter, progressTask;
    /**
     * filePath is the file to open. It stays null until a download completes or openInMinecraft
     * finds the pack file on disk.
     */
    public String filePath, packUrl;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        adManager = new AdController(this);
        adManager.loadInterstitial();

        String title = getIntent().getStringExtra(titleExtraKey);
        String description = getIntent().getStringExtra(descriptionExtraKey);
        position = getIntent().getIntExtra(positionExtraKey, 0);
        packUrl = getIntent().getStringExtra(filePackExtraKey);


        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        ImageView back = findViewById(R.id.back);
        ImageView guide = findViewById(R.id.guide);
        TextView titleView = findViewById(R.id.title);
        TextView name = findViewById(R.id.download_name);
        TextView desc = findViewById(R.id.description);
        downloadButton = findViewById(R.id.download_button);
        downloadProgress = findViewById(R.id.download_progress);
        deleteLayout = findViewById(R.id.download_delete);
        progressBar = findViewById(R.id.progress_download);
        progressCounter = findViewById(R.id.progressCounter);
        progressTask = findViewById(R.id.progressTask);
        CardView installFile = findViewById(R.id.install_button);
        CardView delete = findViewById(R.id.delete_button);


        titleView.setText(title);
        desc.setText(description);
        // Shows the last path segment, so "a/b/pack.zip" gives "pack.zip". With no slash,
        // lastIndexOf returns -1, so +1 gives 0 and the whole string is shown.
        name.setText((packUrl != null ? packUrl.substring(packUrl.lastIndexOf("/") + 1) : getString(R.string.app_name)));

        setupSlideshow();


        // Runs after the views are bound. packUrl must be non-null here because getPackFile reads
        // it.
        updateButtons();

        downloadButton.setOnClickListener(this::onDownloadClicked);
        installFile.setOnClickListener(view -> onInstallClicked(installFile, view));
        delete.setOnClickListener(view -> onDeleteClicked(delete, view));
        guide.setOnClickListener(view -> onGuideClicked(guide, view));
        back.setOnClickListener(this::onBackClicked);

    }

    /**
    Close the detail activity {@link DetailActivity}
     */
    private void onBackClicked(View view){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new slide posts, and removing callbacks drops any posts
        // already queued, so nextSlide does not run after the activity is gone.
        timer.cancel();
        handler.removeCallbacks(slideRunnable);
        if(adManager != null){
            adManager.onResume();
            adManager.onDestroy();
            adManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adManager != null){
            adManager.loadRewarded();
            adManager.loadBanner();
        }

    }


    public final void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.popAlert);
        View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        // Not cancelable, so the dialog closes only through its delete or cancel button.
        builder.setView(view).setCancelable(false);
        AlertDialog dialog = builder.create();
        // The dialog is shown only while the activity is alive. getWindow is non-null once it is
        // shown, and the transparent background lets the layout's own shape show.
        if(!isFinishing()){
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Listeners are attached even when the dialog was not shown, so each handler checks
        // isFinishing again before it acts.
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            onDeleteConfirmed(dialog, v);
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            onDeleteCancelled(dialog, v);
        });
    }

    private void onDeleteConfirmed(AlertDialog dialog, View v){
        if (!isFinishing()) {
            // Deletes the file first, then closes the dialog, then calls the ad controller with no
            // intent.
            deleteMods();
            dialog.cancel();
            adManager.showAdFromIntent(null, false);
        }
    }
    private void onDeleteCancelled(AlertDialog dialog, View v){
        if (!isFinishing()) {
            dialog.cancel();
        }

    }

    public final void showDownloadFailedDialog(){
        AlertDialog.Builder failBuilder = new AlertDialog.Builder(this, R.style.popAlert);
        View viewFailed = getLayoutInflater().inflate(R.layout.dialog_download_failed, null);
        failBuilder.setView(viewFailed).setCancelable(false);
        AlertDialog dialogFailed = failBuilder.create();
        if(!isFinishing()){
            dialogFailed.show();
            Objects.requireNonNull(dialogFailed.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        viewFailed.findViewById(R.id.retry_again).setOnClickListener(view -> {
            onRetryDownload(dialogFailed, view);
        });

        viewFailed.findViewById(R.id.exit).setOnClickListener(view -> {
            onDownloadFailedExit(dialogFailed, view);
        });
    }
    private void onRetryDownload(AlertDialog dialogFailed, View v){
        if (!isFinishing()) {
            // Starts a new download while the progress panel stays visible from the first attempt.
            downloadMods();
            dialogFailed.cancel();
        }
    }
    private void onDownloadFailedExit(AlertDialog dialogFailed, View v){
        if (!isFinishing()) {
            dialogFailed.cancel();
            downloadProgress.setVisibility(View.GONE);
            // updateButtons chooses between the download button and the open/delete row from
            // whether the pack file exists.
            updateButtons();
        }
    }


    public final void showInstallDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.popAlert);
        View views = getLayoutInflater().inflate(R.layout.dialog_minecraft_install, null);
        dialogBuilder.setView(views).setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();

        if(!isFinishing()){
            alertDialog.show();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        views.findViewById(R.id.install_minecraft).setOnClickListener(view -> {
            onInstallMinecraft(alertDialog, view);
        });
        views.findViewById(R.id.exit).setOnClickListener(view -> {
            onInstallExit(alertDialog, view);
        });
    }
    private void onInstallMinecraft(AlertDialog alertDialog, View view){
        if (!isFinishing()) {
            alertDialog.cancel();
            // Opens the store listing for the package named here; this dialog appears when the
            // pack could not be opened.
            AppLinks.openAppInStore(getApplicationContext(), "com.mojang.minecraftpe");
        }
    }
    private void onInstallExit(AlertDialog alertDialog, View view){
        if (!isFinishing()) {
            alertDialog.cancel();
        }
    }


    public final void deleteMods(){
        // Each call builds a fresh File from packUrl. The success toast and the button refresh
        // follow whenever the file existed beforehand.
        if(getPackFile().exists()){
            getPackFile().delete();
            AppLinks.showToast(getApplicationContext(), getString(R.string.mods_delete_done));
            updateButtons();
        } else{
            AppLinks.showToast(getApplicationContext(), getString(R.string.mods_delete_failed));
        }

    }

    public final void setupSlideshow(){
        // If anything throws, for example a position outside configImageUrls, the pager stays
        // empty and no timer is scheduled, because schedule comes after the adapter is built.
        try{
            ImagePagerAdapter adapter = new ImagePagerAdapter(getApplicationContext(), getImageUrls(position));
            viewPager.setAdapter(adapter);


            indicator.setViewPager(viewPager);

            slideRunnable = this::nextSlide;

            // The first tick comes after 500 ms and then every 2500 ms. The tick runs on the timer
            // thread, so it only posts nextSlide to the main-thread handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(slideRunnable);
                }
            }, 500, 2500);

         }catch (Exception ignored){}
    }
    private void nextSlide(){
        // With three URLs, the first three ticks show pages 0, 1 and 2 and leave slidePosition at
        // 3. The fourth tick resets it to 0 and shows page 0 again.
        if (slidePosition == getImageUrls(position).size())
            slidePosition = 0;
        viewPager.setCurrentItem(slidePosition++, true);
    }
    /**
     * Each configImageUrls entry is a comma-separated URL list, so "a,b,c" gives three items. It is
     * split again on every slide tick.
     */
    public final ArrayList<String> getImageUrls(int position){
        // Throws IndexOutOfBoundsException when position is outside the list.
        String urlString = SplashActivity.configImageUrls.get(position);
        return new ArrayList<>(Arrays.asList(urlString.split(",")));
    }

    private void onDownloadClicked(View view){
        // The button is hidden before the download starts, so a second tap cannot start another
        // download.
        animateClick(downloadButton);
        downloadProgress.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        downloadMods();
        adManager.showAdFromIntent(null, false);
    }
    private void onInstallClicked(CardView cardView, View view){
        animateClick(cardView);
        openInMinecraft();
    }
    private void onDeleteClicked(CardView cardView, View view){
        animateClick(cardView);
        showDeleteDialog();
    }
    private void onGuideClicked(ImageView guide, View view){
        animateClick(guide);
        Intent instruction = new Intent(getApplicationContext(), InstructionActivity.class);
        startActivitySafely(this, instruction);
    }

    public final void animateClick(View view){
        view.setScaleX(0.95f);
        view.setScaleY(0.95f);
        // The scale returns to 1.0 after 80 ms, through a handler created on the calling (main)
        // thread.
        new Handler().postDelayed(() -> resetScale(view), 80);
    }

    public static void resetScale(View cardView){
        cardView.setScaleX(1.0f);
        cardView.setScaleY(1.0f);
    }


    public final void openInMinecraft(){
        // A file already on disk takes precedence. Otherwise filePath keeps the path from the last
        // completed download, or stays null.
        if(getPackFile().exists()){
            filePath = getPackFile().getAbsolutePath();
        }
        Intent intentPack = null;
        try{
            // Below Q, the path goes into a custom-scheme import URI. From Q on, a FileProvider
            // content URI is sent as the intent data, and read permission is granted for it.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                intentPack = new Intent(Intent.ACTION_VIEW, Uri.parse("minecraft://?import=" + getFileUri(filePath)));
                intentPack.setPackage("com.mojang.minecraftpe");
            }
            else {
                intentPack = new Intent(Intent.ACTION_VIEW);
                intentPack.setDataAndType(getFileUri(filePath), "file/*");
                intentPack.setPackage("com.mojang.minecraftpe");
            }
            intentPack.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivitySafely(this, intentPack);

        } catch (Exception e) {
            // Any failure lands here and shows the install prompt. That covers a null filePath, a
            // FileProvider that cannot map the file, and no activity to handle the intent
            // (ActivityNotFoundException from startActivity).
            showInstallDialog();
        }

    }

    public final void downloadMods(){
        new FileDownloader(this, packUrl).download(new DownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete(String status, String path) {
                // The path reported by the downloader becomes the file that openInMinecraft will
                // open.
                filePath = path;
                // Message i is shown 500 * i ms after completion. The last one resets the UI.
                for (int i = 0; i < AppLinks.downloadStatusMessages.length; i++) {
                    final int finalI = i; //This value is needed for use in the Handler below
                    new Handler().postDelayed(() -> showStatus(finalI), 500 * (i));
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(String progressStr, int progressInt) {
                if(progressStr != null && (progressInt != 1)){
                    progressBar.setProgress(progressInt);
                    progressCounter.setText(progressStr);
                    // For progressInt 42, the task line reads the download_mods string followed by
                    // "(42%)".
                    progressTask.setText(getString(R.string.download_mods) + "("+progressInt+"%)");
                }
            }

            @Override
            public void onError(String error) {
                try {
                    // If the dialog cannot be built or shown, the buttons are refreshed and the
                    // error text appears in a toast instead.
                    showDownloadFailedDialog();
                } catch (Exception ignored) {
                    updateButtons();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows download task message identified by index {@param i}
     * @param i index of the message to be shown
     */
    private void showStatus(int i) {
        progressTask.setText(AppLinks.downloadStatusMessages[i]);
        // Only the final message triggers the reset. With four messages, index 3 runs at 1500 ms:
        // it hides the panel, zeroes the bar and lets updateButtons show the open/delete row if
        // the file now exists.
        if(i == (AppLinks.downloadStatusMessages.length - 1)){
            downloadProgress.setVisibility(View.GONE);
            progressBar.setProgress(0);
            progressCounter.setText("O MB");
            progressTask.setText(getString(R.string.download_mods));
            updateButtons();

        }
    }

    public final void updateButtons(){
        if(getPackFile().exists()){
            downloadButton.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }else{
            downloadButton.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
        }

    }


    public final Uri getFileUri(String path){
        // Below Q, the URI is just the absolute path with no scheme. From Q on, the authority is
        // the package name plus ".FileProvider", which must match a provider declared for this
        // app, or getUriForFile throws.
        File file = new File(path);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            return Uri.parse(file.getAbsolutePath());
        }
        return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".FileProvider", file);
    }

    public final File getPackFile() {
        // packUrl must be non-null. For "a/b/pack.zip" the result is pack.zip inside the
        // app-specific external files directory, which matches the name shown in onCreate.
        String fileName = packUrl.substring(packUrl.lastIndexOf("/") + 1);
        File path = getExternalFilesDir(null);
        return new File(path, fileName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            // Removes queued slide posts only. The Timer keeps firing until onDestroy cancels it.
            handler.removeCallbacks(slideRunnable);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs the call and ignores a null intent; otherwise it starts the intent directly, so
     * exceptions such as a missing handler reach the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
