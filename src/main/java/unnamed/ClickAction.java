package unnamed;

import android.view.View;

/**
 * A tap's action, by {@link #kind}: 3 switches the tab shell to {@link #tab}; 4 (the error
 * screen's Retry) starts over at the entry screen; 5 (its Exit) closes the activity.
 */
public final class ClickAction implements Runnable, View.OnClickListener {
    public final byte kind;
    public final ScaffoldTabFragment fragment;
    public final int tab;

    public ClickAction(byte kind) {
        this.kind = kind;
        this.fragment = null;
        this.tab = 0;
    }

    public ClickAction(ScaffoldTabFragment fragment, int tab, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                this.fragment.switchTab(this.tab);
                return;
            case 4:
                Navigator.setRoot(new EntryFragment());
                return;
            default:
                if (Navigator.currentActivity != null) {
                    Navigator.currentActivity.finish();
                }
        }
    }
}
