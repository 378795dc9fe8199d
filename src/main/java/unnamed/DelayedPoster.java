package unnamed;

import android.os.Handler;

public abstract class DelayedPoster {
  public final AppHost host;
  public final DispatchTask3 runnable;
  public volatile long scheduledAt;
  public static volatile MainThreadHandler mainHandler;

  public DelayedPoster(AppHost host) {
    AllCapsDelegate.checkNotNull(host);
    this.host = host;
    this.runnable = new DispatchTask3(this, host, (byte) 12);
  }

  public abstract void execute();

  /**
   * Always cancels first, so at most one run is queued. A negative delay only cancels.
   */
  public final void postDelayed2(long j) {
    cancel();
    if (j >= 0) {
      AppHost host = this.host;
      host.getClock().getClass();
      // scheduledAt stays 0 while nothing is scheduled; isScheduled relies on that.
      this.scheduledAt = System.currentTimeMillis();
      if (!getHandler().postDelayed(this.runnable, j)) {
        host.getLogger().errors.logWithValue(j, "Failed to schedule delayed post. time");
      }
    }
  }

  public final boolean isScheduled() {
    return this.scheduledAt != 0;
  }

  public final void cancel() {
    this.scheduledAt = 0L;
    getHandler().removeCallbacks(this.runnable);
  }

  /**
   * One main-thread handler is created lazily and shared by every instance. It is checked again
   * under the class lock.
   */
  public final Handler getHandler() {
    MainThreadHandler mainThreadHandler;
    if (mainHandler != null) {
      return mainHandler;
    }
    synchronized (DelayedPoster.class) {
      if (mainHandler == null) {
        mainHandler = new MainThreadHandler(this.host.getContext().getMainLooper(), (byte) 2);
      }
      mainThreadHandler = mainHandler;
    }
    return mainThreadHandler;
  }
}
