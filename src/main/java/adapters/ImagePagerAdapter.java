/*
 * Supplies a ViewPager with one page per image URL. instantiateItem inflates a page, has Glide
 * load the URL at that position into its ImageView, and adds the page to the container.
 * destroyItem removes that same view. Because the page view is itself the key object,
 * isViewFromObject compares by identity.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybelia.us.mod.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {


    public final Context context;
    public final ArrayList<String> imageUrls;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Reads the list live, so after changing imageUrls the pager only sees the change once
        // notifyDataSetChanged is called.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given here; the view gets its layout params from the container when addView
        // attaches it below.
        View view = inflater.inflate(R.layout.item_pager, null);

        ImageView imageView = view.findViewById(R.id.item_pager);

        Glide.with(context).load(imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
        imageView.setOnClickListener(view1 -> {

        });

        container.addView(view, 0);

        return view;
    }
}
