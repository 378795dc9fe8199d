package unnamed;

/** Told once: run() is called when what it waits for (the emoji data) is ready. */
public abstract class ReadyCallback implements Runnable {
    @Override
    public abstract void run();
}
