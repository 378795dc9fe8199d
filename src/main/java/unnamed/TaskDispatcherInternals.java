// Library-internal members moved out of TaskDispatcher: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

/** Cases of TaskDispatcher.run() that belong to library internals, kept here verbatim. */
final class TaskDispatcherInternals {
    /**
     * Runs the action chosen by kind against target, which each case casts to the type it needs; a
     * kind with no case here returns without doing anything.
     */
    public final void run() {
        // Side used at the later drawerLayout.d(i) call: it stays 5 when the peeking gravity is 3
        // and is set to 3 otherwise, so that call always asks for the side opposite the one being
        // peeked.
        int i = 5;
        boolean flag = true;
        int index = 0;
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // From TaskDispatcher line 60: an activity recreate through the main thread by reflection (RecreateHelper, RecreateWatcher, PostedAction).
            case 0:
                Activity activity = (Activity) obj;
                // A finishing activity is not recreated; the case just returns.
                if (!activity.isFinishing()) {
                    Handler handler = RecreateHelper.mainHandler;
                    Method relaunchMethod = RecreateHelper.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and later use the plain recreate with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the reflective path needs relaunchMethod; with sdk 27 and
                    // relaunchMethod null, control drops to the plain recreate below. Other levels
                    // below 28 go on to the next check.
                    if ((sdkInt != 26 && sdkInt != 27) || relaunchMethod != null) {
                        // At least one of performStopMethod and stopActivityMethod must have been
                        // found, else the plain recreate is used.
                        if (!(RecreateHelper.performStopMethod == null && RecreateHelper.stopActivityMethod == null)) {
                            try {
                                // A null token or null main thread ends the reflective attempt and
                                // falls back to the plain recreate.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered before the relaunch so it
                                        // receives the lifecycle callbacks that follow; the first
                                        // PostedAction, holding the token, is queued on the main
                                        // handler and runs after the current message.
                                        RecreateWatcher watcher = new RecreateWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        handler.post(new PostedAction(watcher, token, (byte) 1, false));
                                        try {
                                            // API 26 and 27 relaunch the activity through the main thread by reflection
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // Nine arguments in the order the reflected method
                                                // takes them; only the token comes from the
                                                // activity.
                                                relaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            // Runs whether the relaunch returned or threw, queuing
                                            // a second action with the application and the
                                            // watcher.
                                            handler.post(new PostedAction(application, watcher, (byte) 2, false));
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                            }
                        }
                    }
                    // Any Throwable from the reflective steps is swallowed and ends here, so the
                    // activity is still recreated the plain way.
                    activity.recreate();
                    return;
                }
                return;
            // From TaskDispatcher line 160: a ComponentDialog's own back press.
            case 4:
                ComponentDialog.callSuperOnBackPressed((ComponentDialog) obj);
                return;
            // From TaskDispatcher line 213: a runnable slot run once (RunnableSlot).
            case 3:
                RunnableSlot slot = (RunnableSlot) obj;
                // The runnable runs at most once: the slot is cleared only after run returns, so
                // if run throws, pending stays set and a later dispatch runs it again.
                Runnable runnable = slot.pending;
                if (runnable != null) {
                    runnable.run();
                    slot.pending = null;
                    return;
                }
                return;
            // From TaskDispatcher line 234: a drawer peeking from its edge (DrawerDragCallback, DragHelper, DrawerLayoutParams, DrawerLayout internals).
            case 7:
                DrawerDragCallback dragCallback = (DrawerDragCallback) obj;
                DrawerLayout drawerLayout = (DrawerLayout) dragCallback.drawerLayout;
                int edgeSize = ((DragHelper) dragCallback.dragHelper).edgeSize;
                byte gravity = dragCallback.gravity;
                View view = null;
                int width;
                int leftEdge = 0;
                // leftEdge is 1 for gravity 3 and 0 otherwise, and decides which edge the target x
                // is measured from.
                if (gravity == 3) {
                    leftEdge = 1;
                }
                if (leftEdge != 0) {
                    view = drawerLayout.d(3);
                    // For gravity 3 the target x is edgeSize minus the view width: width 300 and
                    // edgeSize 20 give -280, leaving 20 px in view.
                    width = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    view = drawerLayout.d(5);
                    // For the other side the target is the layout width minus edgeSize: 1080 and
                    // 20 give 1060.
                    width = drawerLayout.getWidth() - edgeSize;
                }
                if (view != null) {
                    // Slides only when the view has not yet reached the target (still left of it
                    // for gravity 3, still right of it otherwise) and drawerLayout.f(view) returns
                    // 0.
                    if (((leftEdge != 0 && view.getLeft() < width) || (leftEdge == 0 && view.getLeft() > width)) && drawerLayout.f(view) == 0) {
                        DrawerLayoutParams layoutParams = (DrawerLayoutParams) view.getLayoutParams();
                        ((DragHelper) dragCallback.dragHelper).slideViewTo(view, width, view.getTop());
                        layoutParams.peeking = true;
                        drawerLayout.invalidate();
                        if (gravity != 3) {
                            i = 3;
                        }
                        view = drawerLayout.d(i);
                        if (view != null) {
                            drawerLayout.b(view, true);
                        }
                        if (!drawerLayout.C) {
                            // One MotionEvent with action 3 (cancel) is built from the current
                            // uptime, sent to every child and then recycled; C is then set to
                            // true, so later runs skip this dispatch while it stays true.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            while (index < childCount) {
                                drawerLayout.getChildAt(index).dispatchTouchEvent(obtain);
                                index++;
                            }
                            obtain.recycle();
                            drawerLayout.C = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // From TaskDispatcher line 296: the emoji font loader (FontRequestWorker, FontEntry, TaskResult, TraceHelper, TypefaceFactory).
            case 9:
                FontRequestWorker worker = (FontRequestWorker) obj;
                Object lock = worker.lock;
                // The callback is checked under the worker's lock; when it is null the case
                // returns at once, with no fetch and no cleanUp.
                synchronized (lock) {
                    if (worker.callback == null) {
                        return;
                    }
                }
                try {
                    FontEntry entry = worker.fetchFont();
                    int status = entry.resultCode;
                    if (status == 2) {
                        Object lock2 = worker.lock;
                        synchronized (lock2) {
                        }
                    }
                    // Any status other than 0 throws, e.g. status 3 gives "fetchFonts result is
                    // not OK. (3)", and the catch below reports it through onFailed.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    TaskResult result;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = worker.context;
                        FontEntry[] entries = new FontEntry[1];
                        entries[0] = entry;
                        AllCapsDelegate factory = TypefaceFactory.impl;
                        TextChecks.beginTrace("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            // The typeface is built from a one-element array holding only the
                            // fetched entry.
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, entries, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = Formats.mapFile(worker.context, entry.uri);
                        // A failed file map or a null typeface throws, which sends control to the
                        // failure path.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The result pairs the typeface with the metadata read from the mapped
                            // buffer.
                            result = new TaskResult(typeface, AppState.readMetadata(buffer));
                        } finally {
                            Method metadataTraceMethod = TraceHelper.traceMethod;
                            Trace.endSection();
                        }
                    } finally {
                        Method outerTraceMethod = TraceHelper.traceMethod;
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, since it may have changed during
                    // the fetch; cleanUp runs after both the success and the failure report.
                    synchronized (worker.lock) {
                        AppState callback = worker.callback;
                        if (callback != null) {
                            callback.onLoaded(result);
                        }
                    }
                    worker.cleanUp();
                    return;
                } catch (Throwable th2) {
                    synchronized (worker.lock) {
                        AppState callback = worker.callback;
                        if (callback != null) {
                            callback.onFailed(th2);
                        }
                    }
                    worker.cleanUp();
                    return;
                }
            // From TaskDispatcher line 404: a listener host report (ListenerHost).
            case 12:
                // Only the first listener is looked at: Logger2.report runs at most once, and only
                // when the list is not empty.
                Iterator iterator = ((ListenerHost) obj).listeners.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    Logger2.report();
                }
                return;
            // From TaskDispatcher line 449: the process lifecycle's delayed pause and stop (AppLifecycleTracker).
            case 19:
                AppLifecycleTracker tracker = (AppLifecycleTracker) obj;
                LifecycleRegistry registry = tracker.registry;
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records it.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs no started activity and a pause already sent: resumedCount 0 with
                // startedCount 1 gives only ON_PAUSE, and resumedCount 1 with startedCount 0 gives
                // nothing unless pauseSent was already true.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
        }
    }
}
