/*
 * Creates the home fragments for a ViewPager: position 0 gives Mods, 1 gives Apps and any other
 * position gives Guide, with getCount fixed at 3. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
 * the visible page in the resumed state.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragments.AppsFragment;
import fragments.GuideFragment;
import fragments.ModsFragment;

/**
 * The home pages in the order of activity_main's tabs: Mods, Apps, Guide.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ModsFragment();
            case 1:
                return new AppsFragment();
            // Position 2 lands here. A new page needs a new case here and a matching change to
            // getCount.
            default:
                return new GuideFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
