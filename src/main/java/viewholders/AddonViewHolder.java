/*
 * Holds one inflated items_addon row. It looks up the card, preview, title, description and lock
 * icon once, so an adapter can bind rows without repeated findViewById calls.
 */
package viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelia.us.mod.R;

public class AddonViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public ImageView preview;
    public TextView title;
    public TextView description;
    public ImageView locked;

    public AddonViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        super(inflater.inflate(R.layout.items_addon, parent, false));
        cardView = itemView.findViewById(R.id.items);
        preview = itemView.findViewById(R.id.preview);
        title = itemView.findViewById(R.id.title);
        description =  itemView.findViewById(R.id.description);
        locked = itemView.findViewById(R.id.locked);
    }
}
