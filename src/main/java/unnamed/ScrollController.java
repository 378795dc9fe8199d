package unnamed;

/**
 * A view that flings under a velocity from a motion source.
 */
public interface ScrollController {
    /** False when nothing was started (zero velocity). */
    boolean startFling(float velocity);

    /** Pixels per unit of motion, negative for this view's direction. */
    float getScrollFactor();

    void stopFling();
}
