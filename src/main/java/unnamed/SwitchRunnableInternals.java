// Library-internal members moved out of SwitchRunnable: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

/** Cases of SwitchRunnable.run() that belong to library internals, kept here verbatim. */
final class SwitchRunnableInternals {
    public final void run() {
        switch (this.kind) {
            // From SwitchRunnable line 46: a fragment view transition ending (ViewTransitionTask, ViewHolderOwner).
            case 0 -> {
                ViewGroup viewGroup = (ViewGroup) this.third;
                View view = (View) this.first;
                ViewTransitionTask task = (ViewTransitionTask) this.second;
                // The view transition is ended before the owner is told the task finished.
                viewGroup.endViewTransition(view);
                ((ViewHolderOwner) task.holder.owner).endTransition(task);
            }
            // From SwitchRunnable line 54: the emoji font loader (EmojiFontTask, AppConfig, FontResult, FontRequestWorker).
            case 1 -> {
                EmojiFontTask task2 = (EmojiFontTask) this.third;
                AppConfig appConfig = (AppConfig) this.first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.second;
                try {
                    FontResult loadFontSync = Navigator.fetch(task2.fontRequest);
                    if (loadFontSync == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestWorker fontRequestWorker = (FontRequestWorker) loadFontSync.value;
                    synchronized (fontRequestWorker.lock) {
                        // The executor is assigned under the worker's lock.
                        fontRequestWorker.executor = threadPoolExecutor;
                    }
                    loadFontSync.value.start(new ExecutorShutdownTask(appConfig, threadPoolExecutor));
                } catch (Throwable th) {
                    appConfig.reportError(th);
                    threadPoolExecutor.shutdown();
                }
            }
        }
    }
}
