/*
 * Bundles a lock, an atomic counter read by getCount and a tagged scope holder into one shared
 * object. withMutex holds the lock for the whole suspending action and releases it in finally.
 * withTryLock never waits: it tells the action whether it got the lock and unlocks only if it did.
 */
package unnamed

class SharedCounter(v8Locale: String) {
    @JvmField
    val mutex: ExecutionContext = ExecutionContext()

    @JvmField
    val counter = AtomicCounter(0)

    @JvmField
    val scope = TaggedHolder(ScopeState(2, null), 24)

    fun getCount(): Int {
        return counter.value.get()
    }

    suspend fun withMutex(action: suspend () -> Any?): Any? {
        mutex.lock()
        return try {
            action()
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun withTryLock(action: suspend (Boolean) -> Any?): Any? {
        val acquired = mutex.tryLock()
        return try {
            action(acquired)
        } finally {
            if (acquired) {
                mutex.unlock(null)
            }
        }
    }
}
