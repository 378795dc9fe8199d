/*
 * Adds loading, empty and error overlays on top of the content the layout holds, and showOnly
 * makes at most one of them visible. The constructor keeps the empty-state title, message and icon
 * from XML in final fields, because the overlay views only exist after onFinishInflate inflates
 * them. That method then binds the views, wires the retry button to retryAction and applies the
 * stored empty texts. The setters and show methods use those views, so they are meant to be called
 * after inflation has finished.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.AttrSets;

/**
 * The loading/empty/error overlay pattern in one class: loading shows a progress state,
 * empty shows an icon + title + message, error shows a message + Retry which runs the
 * given action. Exactly one overlay shows at a time.
 */
public final class StateLayout extends FrameLayout {

    public View loadingView;
    public View emptyView;
    public View errorView;
    public TextView emptyTitleView;
    public TextView emptyMessageView;
    public ImageView emptyIconView;
    public TextView errorMessageView;
    public Runnable retryAction;

    /**
     * These hold the XML values until onFinishInflate can apply them to the overlay views.
     */
    public final String emptyTitle;
    public final String emptyMessage;
    public final int emptyIconRes;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        String title = null;
        String message = null;
        int iconRes = 0;
        if (attrs != null) {
            // Index 0 of AttrSets.STATE_LAYOUT is the empty icon, 1 is the message and 2 is the
            // title; the icon defaults to 0, meaning none.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrSets.STATE_LAYOUT);
            title = a.getString(2);
            message = a.getString(1);
            iconRes = a.getResourceId(0, 0);
            a.recycle();
        }
        emptyTitle = title;
        emptyMessage = message;
        emptyIconRes = iconRes;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Inflating after the XML children have been added puts the overlays last, so the
        // FrameLayout draws them above the content.
        View.inflate(getContext(), R.layout.view_state_overlays, this);
        loadingView = findViewById(R.id.state_loading);
        emptyView = findViewById(R.id.state_empty);
        errorView = findViewById(R.id.state_error);
        emptyTitleView = findViewById(R.id.state_empty_title);
        emptyMessageView = findViewById(R.id.state_empty_message);
        emptyIconView = findViewById(R.id.state_empty_icon);
        errorMessageView = findViewById(R.id.state_error_message);
        // The listener reads retryAction at click time, so each showError can swap the action
        // without rewiring the button.
        findViewById(R.id.state_error_retry).setOnClickListener(v -> {
            if (retryAction != null) {
                retryAction.run();
            }
        });
        setEmptyText(emptyTitle, emptyMessage);
        // An icon of 0 leaves whatever image the overlay layout already declares.
        if (emptyIconRes != 0) {
            emptyIconView.setImageResource(emptyIconRes);
        }
    }

    public final void setEmptyText(String title, String message) {
        emptyTitleView.setText(title);
        emptyTitleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        emptyMessageView.setText(message);
        emptyMessageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
    }

    public void setEmptyIcon(int drawableRes) {
        emptyIconView.setImageResource(drawableRes);
    }

    /**
     * Shows the overlay that matches state and hides the other two; any other view, or null, hides
     * all three and leaves only the content visible.
     */
    public final void showOnly(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public final void showLoading() {
        showOnly(loadingView);
    }

    public final void showEmpty() {
        showOnly(emptyView);
    }

    public final void showError(Runnable retry, String message) {
        errorMessageView.setText(message);
        retryAction = retry;
        // The retry button is made visible on every call, whatever its earlier state.
        findViewById(R.id.state_error_retry).setVisibility(VISIBLE);
        showOnly(errorView);
    }
}
