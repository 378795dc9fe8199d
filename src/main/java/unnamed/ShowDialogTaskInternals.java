// Library-internal members moved out of ShowDialogTask: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

/** Cases of ShowDialogTask.run() that belong to library internals, kept here verbatim. */
final class ShowDialogTaskInternals {
  public final void run() {
    switch (kind) {
      // From ShowDialogTask line 64: an event dispatcher queueing a listener task (Dispatcher, ListenerTask, Callback).
      case 3:
        ((Dispatcher) this.first).queue.enqueue(new ListenerTask(
                (Callback) this.second, (Dispatcher) this.first));
        return;
      // From ShowDialogTask line 68: a deferred component provider set once (DeferredProvider, ValueProvider, Errors.throwIllegalState).
      case 4:
        DeferredProvider deferredProvider = (DeferredProvider) this.first;
        ValueProvider valueProvider = (ValueProvider) this.second;
        // provide() succeeds only once; any later call throws.
        if (deferredProvider.state == DeferredProvider.UNSET) {
          Logger2 logger2 = null;
          synchronized (deferredProvider) {
            Logger2 logger22 = deferredProvider.pending;
            deferredProvider.pending = null;
            deferredProvider.state = valueProvider;
            logger2 = logger22;
          }
          logger2.getClass();
          return;
        }
        Errors.throwIllegalState("provide() can be called only once.");
        return;
      // From ShowDialogTask line 85: a lazy set of component providers (ValueCollector, ValueProvider).
      case 5:
        ValueCollector valueCollector = (ValueCollector) this.first;
        ValueProvider valueProvider2 = (ValueProvider) this.second;
        synchronized (valueCollector) {
          // Until values exists, providers are queued. After that, each one is read at once,
          // inside the lock.
          if (valueCollector.values == null) {
            valueCollector.pending.add(valueProvider2);
          } else {
            valueCollector.values.add(valueProvider2.get());
          }
        }
        return;
      // From ShowDialogTask line 98: a worker thread's priority and strict-mode policy (ThreadConfig).
      case 6:
        ThreadConfig threadConfig = (ThreadConfig) this.first;
        Runnable runnable2 = (Runnable) this.second;
        // Priority and policy apply to the thread running this task, and are set before the
        // runnable runs.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable2.run();
        return;
      // From ShowDialogTask line 110: a scheduled future task completing its result (TaskState, DelegatingScheduledTask).
      case 7:
        Callable<?> callable = (Callable<?>) this.first;
        TaggedHolder taggedHolder = (TaggedHolder) this.second;
        try {
          Object obj = callable.call();
          Object obj2 = taggedHolder.value;
          // A null result is stored as NULL_RESULT, because null in the slot means not yet
          // complete. The compare-and-set lets only the first completion finish the task.
          if (obj == null) {
            obj = TaskState.NULL_RESULT;
          }
          DelegatingScheduledTask delegatingScheduledTask = (DelegatingScheduledTask) obj2;
          if (TaskState.UPDATER.compareAndSet(delegatingScheduledTask, null, obj)) {
            TaskState.finish(delegatingScheduledTask);
          }
        } catch (Exception e) {
          taggedHolder.setError(e);
        }
        return;
      // From ShowDialogTask line 174: a font-loaded typeface callback (TypefaceTarget).
      case 12:
        ((TypefaceTarget) this.first).applyTypeface((Typeface) this.second);
        return;
    }
  }
}
