package unnamed;

import com.belnonix.ui.widget.PinPad;

/**
 * Steps of the PinPad's wrong-PIN shake, by {@link #kind}: 0 (after the slide right) swings the
 * boxes 14 px to the left, 1 brings them back to rest.
 */
public final class ResetAction implements Runnable {
    public final byte kind;
    public final PinPad pad;

    public ResetAction(PinPad pad, byte kind) {
        this.kind = kind;
        this.pad = pad;
    }

    @Override
    public void run() {
        if (kind == 0) {
            pad.boxes.animate().translationX(-14f).setDuration(90L)
                    .withEndAction(new ResetAction(pad, (byte) 1)).start();
        } else {
            pad.boxes.animate().translationX(0f).setDuration(45L).start();
        }
    }
}
