/*
 * Holds one inflated items_apps row for an app listing. It caches the card, icon, name, download
 * text, rating count, rating bar and install button so an adapter can fill them on each bind
 * without searching the view tree.
 */
package viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelia.us.mod.R;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public ImageView icon;
    public TextView appName;
    public TextView appDownload;
    public TextView ratingCount;
    public RatingBar ratingBar;
    public AppCompatButton installButton;

    public AppViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params, while attachToRoot stays false because RecyclerView
        // attaches the item view itself.
        super(inflater.inflate(R.layout.items_apps, parent, false));

        cardView = itemView.findViewById(R.id.cardView);
        icon = itemView.findViewById(R.id.icon_ad);
        appName = itemView.findViewById(R.id.app_name);
        appDownload = itemView.findViewById(R.id.app_download);
        ratingCount = itemView.findViewById(R.id.ratingCount_ad);
        ratingBar = itemView.findViewById(R.id.ratingBar);
        installButton = itemView.findViewById(R.id.install);
    }
}
