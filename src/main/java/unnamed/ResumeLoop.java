package unnamed;

/**
 * One thread's loop of continuations resumed without dispatch. useCount counts users: an
 * unconfined user adds 2^32, any other user 1; while an unconfined user is active, further
 * resumes queue up instead of nesting.
 */
public final class ResumeLoop {
    public long useCount;
    public ResumeQueue queue;

    public static long delta(boolean unconfined) {
        return unconfined ? 4294967296L : 1L;
    }

    public void incrementUse(boolean unconfined) {
        useCount += delta(unconfined);
    }

    public void decrementUse(boolean unconfined) {
        useCount -= delta(unconfined);
    }

    /** Runs one queued continuation; false when none was waiting. */
    public boolean processUnconfined() {
        ResumeQueue pending = queue;
        if (pending == null) {
            return false;
        }
        Object next = pending.removeFirstOrNull();
        if (next == null) {
            return false;
        }
        ((Runnable) next).run();
        return true;
    }
}
