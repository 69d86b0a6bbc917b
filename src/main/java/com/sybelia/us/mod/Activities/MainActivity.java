/*
 * Hosts the tabbed main screen: a ViewPager filled by MainPagerAdapter, a TabLayout kept in step
 * with it, and header icons for the privacy policy, rating and sharing. A back press does not
 * leave directly. It opens the rating dialog in exit mode, whose cancel button finishes the
 * activity. Banners are requested on each resume through the ad controller created in onCreate.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sybelia.us.mod.R;
import com.safedk.android.utils.Logger;

import adapters.MainPagerAdapter;

import app.ads.AdController;
import app.share.AppLinks;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public AdController adManager;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adManager = new AdController(this);

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ImageView policy = findViewById(R.id.policy);
        ImageView rate = findViewById(R.id.rate);
        ImageView share = findViewById(R.id.share);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);


        // Syncing runs both ways: page swipes select the matching tab, and the tab listener below
        // moves the pager. The tab order must therefore match the adapter's page order.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
        });
        policy.setOnClickListener(this::onPolicyClicked);

        rate.setOnClickListener(this::onRateClicked);

        share.setOnClickListener(this::onShareClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adManager != null){
            adManager.onResume();
            adManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.loadBanner();
        }else {
            findViewById(R.id.reserved_ad).setVisibility(View.GONE);
        }
    }

    private void onPolicyClicked(View view){
        startActivitySafely(this, new Intent(getApplicationContext(), ActivityPrivacyWeb.class));
    }
    private void onRateClicked(View view){
        showRateDialog(false);
    }
    private void onShareClicked(View view){
        AppLinks.shareApp(getApplicationContext());
    }



    public final void showRateDialog(boolean exit){
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(this, R.style.popAlert);
        View view = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        // With exit true, back or an outside tap dismisses the dialog without finishing the
        // activity; only the cancel button finishes it.
        alBuilder.setView(view).setCancelable(exit);
        AlertDialog dialog = alBuilder.create();
        if(!isFinishing()){
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        view.findViewById(R.id.rate_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    dialog.cancel();
                }
                // The rating action runs even when the activity is finishing; only the dialog
                // cancel is guarded.
                AppLinks.rateApp(getApplicationContext());
            }
        });

        TextView cancel = view.findViewById(R.id.rate_cancel);
        // In exit mode the cancel label comes from a different string resource.
        if(exit){
            cancel.setText(getResources().getString(R.string.rate_exit_2));
        } else {
            cancel.setText(getResources().getString(R.string.rate_exit));
        }
        cancel.setOnClickListener(view2 -> {
            if (!isFinishing()) {
                dialog.cancel();
            }
            // In exit mode, closing the dialog also ends the activity, completing the back press
            // that onBackPressed intercepted.
            if(exit){
                finish();
            }
        });

        ((RatingBar)view.findViewById(R.id.ratingBar))
                .setOnRatingBarChangeListener((ratingBar, value, fromUser) -> {
                    // Programmatic rating changes are ignored.
                    if(!fromUser){
                        return;
                    }
                    // A rating of 4 or more, such as 4.5, opens the rating flow and closes the
                    // dialog. Lower ratings leave the dialog open.
                    if(value >= 4){
                        AppLinks.rateApp(getApplicationContext());
                        if (!isFinishing()) {
                            dialog.cancel();
                        }
                    }
                });
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes this activity; the
        // exit-mode cancel button does.
        showRateDialog(true);
    }
}
