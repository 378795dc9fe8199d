package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The app's Fragment: keeps the view it shows while that view exists. */
public abstract class HostFragment extends Fragment {
    /** Non-null from onViewCreated until onDestroyView. */
    public View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }
}
