package unnamed;

/**
 * The resume loop of each thread, made on first use.
 */
public final class LoopRegistry {
    public static final ThreadLocal<ResumeLoop> LOOPS = new ThreadLocal<ResumeLoop>();

    public static ResumeLoop current() {
        ResumeLoop loop = LOOPS.get();
        if (loop == null) {
            loop = new ResumeLoop();
            LOOPS.set(loop);
        }
        return loop;
    }
}
