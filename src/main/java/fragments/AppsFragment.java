/*
 * Shows a vertical list of the entries in SplashActivity.configGroups, bound through AppsAdapter
 * with the application context.
 */
package fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppsAdapter;

import com.sybelia.us.mod.Activities.SplashActivity;
import com.sybelia.us.mod.R;

public class AppsFragment extends Fragment {

    @SuppressLint("StaticFieldLeak")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // here.
        View view = inflater.inflate(R.layout.fragment_apps, null);

        // Any failure while wiring the list is swallowed, which leaves the inflated layout shown
        // with no adapter.
        try {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // configGroups is read when the view is created, so it needs to be filled before this
            // fragment is shown.
            AppsAdapter appsAdapter = new AppsAdapter(requireActivity().getApplicationContext(), SplashActivity.configGroups);
            recyclerView.setAdapter(appsAdapter);
        } catch (Exception ignored) {
        }

        return view;
    }
}
