package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 0 opens latch on any outcome of a task: success, failure or cancellation (run).
 */
public final class LatchCallback implements SuccessListener, FailureListener, Runnable {
    public final byte kind;
    public final Object latch;

    public LatchCallback(byte kind) {
        this.kind = kind;
        this.latch = new CountDownLatch(1);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void run() {
        ((CountDownLatch) latch).countDown();
    }
}
