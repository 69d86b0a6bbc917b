/*
 * Binds each ConfigGroup from the config's app list to an AppViewHolder row. The row shows the
 * icon loaded by Glide, the name, the download text and the rating, and install opens the group's
 * url through AppLinks. The adapter holds the list by reference, so the caller must call its
 * notify methods after changing the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.share.AppLinks;
import models.ConfigGroup;
import viewholders.AppViewHolder;

/**
 * The promoted apps; the install button opens the app's address.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppViewHolder> {

    public final Context context;
    public final List<ConfigGroup> groups;

    public AppsAdapter(Context context, List<ConfigGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        // The position maps straight onto groups: one row per group, with no ad rows.
        ConfigGroup group = groups.get(position);
        Glide.with(context).load(group.icon).into(holder.icon);
        holder.appName.setText(group.name);
        holder.appDownload.setText(group.downloads);
        // The float rating appears both as text through String.valueOf (4.5f gives "4.5") and as
        // stars.
        holder.ratingCount.setText(String.valueOf(group.rating));
        holder.ratingBar.setRating(group.rating);
        // The lambda captures this position's group, so a recycled holder gets a fresh listener on
        // every bind.
        holder.installButton.setOnClickListener(v -> AppLinks.openUrl(context, group.url));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
