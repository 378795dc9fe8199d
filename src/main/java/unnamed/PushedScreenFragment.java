package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pushed screens: screen_base's toolbar (back, title, subtitle, a header slot) over
 * the screen's content. The screens override one of the content hooks (onCreateView(inflater,
 * container), createView, onCreateContentView, inflateContent, createContent) and one title hook
 * (getTitle, getScreenTitle); fetchData and its synonyms run once the view exists;
 * onScreenResume/onScreenPause follow onResume/onPause; onViewReleased and onReset run when the
 * view goes. The toolbar's back goes through handleBack, then the back stack (TaskDispatcher 15).
 */
public abstract class PushedScreenFragment extends BaseFragment {
    /** The frame's views, under the three names the screens use; null while there is no view. */
    public BaseBinding toolbar;
    public BaseBinding baseBinding;
    public BaseBinding viewHolder;
    /** Set by initList: the content is a scrolling list, so the toolbar stays flat above it. */
    public boolean listScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBinding binding = BaseBinding.inflate(inflater, container);
        this.toolbar = binding;
        this.baseBinding = binding;
        this.viewHolder = binding;
        Navigator.setOnClick(binding.backButton, new TaskDispatcher(this, (byte) 15));
        View content = onCreateView(inflater, binding.root);
        this.contentView = content;
        if (content != null) {
            binding.setContent(content);
        }
        binding.headerSlot.setVisibility(hasGame() ? View.VISIBLE : View.GONE);
        binding.bar.setElevation(this.listScreen ? 0f : Navigator.dp(inflater.getContext(), 2f));
        updateTitle();
        return binding.frame;
    }

    /** Shows getTitle and getSubtitle in the toolbar (again, after either changes). */
    public final void updateTitle() {
        BaseBinding binding = this.toolbar;
        if (binding == null) {
            return;
        }
        binding.label.setText(getTitle());
        String subtitle = getSubtitle();
        binding.subtitleView.setText(subtitle);
        binding.subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflateContent(inflater, container);
    }

    public View inflateContent(LayoutInflater inflater, ViewGroup container) {
        return createContent(inflater, container);
    }

    public View createContent(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public String getTitle() {
        return getScreenTitle();
    }

    public String getScreenTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    /** A game screen has a game; its header then shows in the slot under the toolbar. */
    public boolean hasGame() {
        return hasBidGame();
    }

    public boolean hasBidGame() {
        return false;
    }

    public final void initList() {
        this.listScreen = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();
    }

    /** Loads what the screen shows, once its view exists. */
    public void fetchData() {
        loadChartIfReady();
    }

    public void loadChartIfReady() {
        loadOnce();
    }

    public void loadOnce() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onScreenResume();
    }

    @Override
    public void onPause() {
        onScreenPause();
        super.onPause();
    }

    public void onScreenResume() {
    }

    public void onScreenPause() {
    }

    @Override
    public void onDestroyView() {
        onViewReleased();
        super.onDestroyView();
    }

    public void onViewReleased() {
        onReset();
    }

    /** Drops the frame's views. */
    public void onReset() {
        this.toolbar = null;
        this.baseBinding = null;
        this.viewHolder = null;
    }
}
