// Stand-in for Firebase's ExecutorsRegistrar, not the real library.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.LazyValue;

/**
 * Stand-in for Firebase's ExecutorsRegistrar: the shared executors of the process, each made on
 * first use: a background (a, one thread per core), lite (b, two threads) and blocking (c, four
 * threads).
 */
public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(2));
    public static final LazyValue c = new LazyValue(() -> Executors.newScheduledThreadPool(4));
}
