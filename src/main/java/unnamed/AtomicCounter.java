/*
 * Holds one AtomicInteger that starts at zero; both switch branches build the same zero-valued
 * counter, so the mode does not affect behavior.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger counter;
    
    public AtomicCounter(byte mode) {
        switch (mode) {
            case 1:
                counter = new AtomicInteger();
                break;
            default:
                counter = new AtomicInteger(0);
                break;
        }
    }   
}
