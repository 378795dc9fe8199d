/*
 * Captures one event's name, origin, start and end times, parameters and three flags so they can
 * be passed on later. Running it hands every captured value unchanged to the owner's dispatch in a
 * single call. The task keeps no state of its own beyond those fields.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
    public final String eventName;
    public final String origin;
    public final long startTime;
    public final long endTime;
    public final Bundle params;
    public final boolean retry;
    public final boolean logEvent;
    public final boolean intercept;
    public final EventDispatcher owner;

    public DeferredEventTask(EventDispatcher owner, String eventName, String origin,
                             long startTime, long endTime, Bundle params,
                             boolean retry, boolean logEvent, boolean intercept) {
        this.eventName = eventName;
        this.origin = origin;
        this.startTime = startTime;
        this.endTime = endTime;
        this.params = params;
        this.retry = retry;
        this.logEvent = logEvent;
        this.intercept = intercept;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dispatch(eventName, origin, startTime, endTime, params,
                retry, logEvent, intercept);
    }
}
