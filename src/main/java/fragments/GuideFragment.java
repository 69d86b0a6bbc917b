/*
 * Only inflates the static guide layout and returns it; it has no state or behaviour of its own.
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

import com.sybelia.us.mod.R;

public class GuideFragment extends Fragment {

    @SuppressLint("StaticFieldLeak")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the container does not supply layout params at inflation time.
        return inflater.inflate(R.layout.fragment_guide, null);
    }
}
