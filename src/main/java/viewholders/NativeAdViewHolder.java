/*
 * Holds one shimmer_native row used for ad slots. It exposes the native template view, the frame
 * for the ad and the shimmer placeholder layout for an adapter to fill.
 */
package viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelia.us.mod.AdManager.NativeTemplates.TemplateView;
import com.sybelia.us.mod.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public TemplateView nativeTemplate;
    public FrameLayout nativeAdLayout;
    public RelativeLayout shimmerLayout;

    public NativeAdViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        super(inflater.inflate(R.layout.shimmer_native, parent, false));
        this.nativeTemplate = itemView.findViewById(R.id.native_view);
        this.nativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
        this.shimmerLayout = itemView.findViewById(R.id.shimmerNative);
    }
}
