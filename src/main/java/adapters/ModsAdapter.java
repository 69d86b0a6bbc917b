/*
 * Feeds the mods RecyclerView from the AppListItem list, where each item is either an ad
 * placeholder or a mod. Ad rows pass their holder's views to AdController.showNativeAd on every
 * bind. Mod rows load the first image, show the texts and work out the lock state from the item's
 * locked flag and the unlock record in AdSettings. Clicks go to the ItemClickListener, split into
 * a locked case and an open case, and are dropped while no listener is set.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.ads.AdController;
import app.share.AdSettings;
import listeners.ItemClickListener;
import models.AppListItem;
import viewholders.AddonViewHolder;
import viewholders.NativeAdViewHolder;

/**
 * The mods list: a mod row per config item and a native-ad row for each ad placeholder. imageUrls
 * holds each mod's comma-separated image addresses, read by the mod's config index.
 */
public class ModsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder maps TYPE_AD to
     * NativeAdViewHolder and any other code to AddonViewHolder.
     */
    public static final int TYPE_MOD = 0;
    public static final int TYPE_AD = 1;

    public final Activity activity;
    public final List<AppListItem> items;
    public final List<String> imageUrls;
    public final AdController adController;
    public final AdSettings adSettings;
    public ItemClickListener itemClickListener;

    public ModsAdapter(Activity activity, List<AppListItem> items, List<String> imageUrls, AdController adController) {
        this.activity = activity;
        this.items = items;
        this.imageUrls = imageUrls;
        this.adController = adController;
        this.adSettings = new AdSettings(activity.getApplicationContext());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isAd ? TYPE_AD : TYPE_MOD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_AD ? new NativeAdViewHolder(inflater, parent) : new AddonViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // A native ad is requested every time this row is bound, including when it scrolls
            // back into view.
            adController.showNativeAd(adHolder.nativeTemplate, adHolder.nativeAdLayout, adHolder.shimmerLayout);
            return;
        }
        AppListItem item = items.get(position);
        AddonViewHolder modHolder = (AddonViewHolder) holder;
        // item.index is the mod's position in the config, not the row position, since ad rows
        // shift the positions. Only the first comma-separated image is shown: "a.png,b.png" loads
        // a.png.
        Glide.with(activity).load(imageUrls.get(item.index).split(",")[0]).into(modHolder.preview);
        modHolder.title.setText(item.title);
        modHolder.description.setText(item.description);
        // A mod shows as locked only where the config locks it and no reward has unlocked its
        // index. For example, locked=true with unlocked_3 stored opens mod index 3 normally.
        boolean locked = item.locked && !adSettings.isUnlocked(item.index);
        modHolder.locked.setVisibility(locked ? View.VISIBLE : View.GONE);
        // locked is captured at bind time, so an unlock takes effect on the row's next bind.
        modHolder.cardView.setOnClickListener(v -> {
            if (itemClickListener == null) {
                return;
            }
            if (locked) {
                itemClickListener.onLockedClick(item.index);
            } else {
                itemClickListener.onItemSelected(item.title, item.description, item.filePack, item.index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
