/*
 * Lists mod entries from SplashActivity.configItems through ModsAdapter, with an ad placeholder
 * after each pair. onCreateView creates the AdSettings and AdController that every later step
 * uses, preloads an interstitial and builds the list. Tapping an item hands a DetailActivity
 * intent to the ad controller. Tapping a locked item opens a reward dialog whose Watch button
 * starts the ad load. The listener set on the controller then unlocks that position in AdSettings
 * when the ad completes and rebuilds the list.
 */
package fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelia.us.mod.Activities.DetailActivity;
import com.sybelia.us.mod.Activities.SplashActivity;
import com.sybelia.us.mod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.ModsAdapter;
import app.ads.AdController;
import app.share.AdSettings;
import events.AdEventListener;
import listeners.ItemClickListener;
import models.AppListItem;

public class ModsFragment extends Fragment {

    /**
     * Created in onCreateView; it is null before then, or if construction threw, which is why the
     * dialog code checks it before use.
     */
    public AdController adManager;
    /**
     * Receives unlockItem(pos) when a reward ad completes.
     */
    public AdSettings adSettings;


    /**
     * Swaps the Watch row for the loading row and makes it unclickable so it cannot be tapped
     * again. With no adManager the dialog simply closes.
     */
    private void onWatchClicked(LinearLayout watchLayout, LinearLayout loadingLayout, AlertDialog dialog, View view) {
        watchLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        watchLayout.setClickable(false);

        if (adManager != null) {
            adManager.initAds();
        } else {
            if (!requireActivity().isFinishing())
                dialog.dismiss();
        }
    }


    private void onCloseClicked(AlertDialog dialog, View view) {
        try {
            if (!requireActivity().isFinishing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    public final void showRewardDialog(View view, final int pos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.popAlert);
        @SuppressLint("InflateParams") View dialog_body = getLayoutInflater().inflate(R.layout.dialog_rewardvideo, null);
        builder.setView(dialog_body).setCancelable(false);
        AlertDialog dialog = builder.create();

        if (!requireActivity().isFinishing()) {
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        ImageView rotate = dialog_body.findViewById(R.id.rotate);
        LinearLayout watchLayout = dialog_body.findViewById(R.id.lnr_watch);
        LinearLayout loadingLayout = dialog_body.findViewById(R.id.lnr_loading);

        watchLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        watchLayout.setClickable(true);

        startRotation(rotate);
        watchLayout.setOnClickListener(v -> onWatchClicked(watchLayout, loadingLayout, dialog, v));
        if (adManager != null) {
            adManager.setListener(new AdEventListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed(String msg) {
                    // On failure the dialog returns to the Watch state so the user can retry.
                    Toast.makeText(requireContext(), "Failed to load reward video, try again !", Toast.LENGTH_SHORT).show();
                    watchLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    watchLayout.setClickable(true);
                }

                @Override
                public void onAdCompleted() {
                    // Unlocks pos, then rebuilds the list with a new adapter, because the existing
                    // adapter is not told of the change.
                    adSettings.unlockItem(pos);
                    setupRecycler(view);
                    if (!requireActivity().isFinishing())
                        dialog.dismiss();


                }

                @Override
                public void onAdClosed() {
                    // Closing the reward ad leads straight into an interstitial.
                    adManager.showInterstitialAd();

                }
            });
        }


        dialog_body.findViewById(R.id.close).setOnClickListener(v -> onCloseClicked(dialog, v));

    }


    /**
     * Copies configItems into a new list and inserts an AppListItem(true) placeholder before every
     * third item. For example, 5 items A to E give A, B, ad, C, D, ad, E, which is 7 entries with
     * no trailing placeholder. Once a placeholder is inserted, list positions no longer match
     * configItems indices. An empty or failing source yields an empty list.
     */
    public final List<AppListItem> buildItems() {
        List<AppListItem> items = new ArrayList<>();
        try {
            if (SplashActivity.configItems.size() > 0) {
                int itemsSinceAd = 0;
                for (int i = 0; i < SplashActivity.configItems.size(); i++) {
                    // an ad placeholder goes after every two items
                    if (itemsSinceAd == 2) {
                        itemsSinceAd = 0;
                        items.add(new AppListItem(true));
                    }
                    items.add(SplashActivity.configItems.get(i));
                    itemsSinceAd++;
                }
            }
        } catch (Exception ignored) {
        }
        return items;
    }


    /**
     * Creates a new adapter and click listener on every call, so a second call, as from
     * onAdCompleted, rebuilds the list from scratch.
     */
    public final void setupRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        ModsAdapter mAdapter = new ModsAdapter(getActivity(), buildItems(), SplashActivity.configImageUrls, adManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(String title, String description, String filePack, int position) {
                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra(DetailActivity.titleExtraKey, title);
                i.putExtra(DetailActivity.descriptionExtraKey, description);
                i.putExtra(DetailActivity.filePackExtraKey, filePack);
                i.putExtra(DetailActivity.positionExtraKey, position);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The launch is handed to adManager instead of calling startActivity directly.
                adManager.showAdFromIntent(i, false);
            }

            @Override
            public void onLockedClick(int position) {
                if (!requireActivity().isFinishing())
                    showRewardDialog(view, position);
            }
        });
    }


    /**
     * One full turn every 8 seconds around the view's centre, repeated forever at constant speed.
     */
    public final void startRotation(final ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(8000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotate);
    }


    @SuppressLint({"StaticFieldLeak", "InflateParams"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: adSettings and adManager must exist before setupRecycler, since the adapter
        // and reward callbacks use them. A failure leaves the view partly set up.
        View view = inflater.inflate(R.layout.fragment_mods, null);

        try {

            adSettings = new AdSettings(requireContext());

            adManager = new AdController(requireActivity());
            // Requested up front so that a later showInterstitialAd or showAdFromIntent can use
            // it.
            adManager.loadInterstitial();

            setupRecycler(view);

        } catch (Exception ignored) {
        }

        return view;
    }

}
