// Library-internal members moved out of ApiCallTask: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * The Play-services side of ApiCallTask (an ApiTask): kind 0 registers the listener of a PricingPair (super gets 3). kind 1 unregisters by ListenerKey
 * (super gets 4).
 */
final class ApiCallTaskInternals extends ApiTask {
    /**
     * Every switch below branches on kind: 0 treats target as a PricingPair to register, 1 treats
     * it as a ListenerKey to unregister.
     */
    public byte kind;
    public Object target;
    public final Dispatcher dispatcher;

    /**
     * The pair is the registration target, and 3 goes to ApiTask; this(...) must run first, so
     * kind and target are set after it.
     */
    public ApiCallTaskInternals(PricingPair pricingPair, Dispatcher dispatcher) {
        this(3, dispatcher);
        kind = 0;
        target = pricingPair;
    }

    public ApiCallTaskInternals(int i, Dispatcher dispatcher) {
        super(i);
        this.dispatcher = dispatcher;
    }

    /**
     * The key names a pair that the handler's listeners map may hold, and 4 goes to ApiTask.
     */
    public ApiCallTaskInternals(ListenerKey listenerKey, Dispatcher dispatcher) {
        this(4, dispatcher);
        kind = 1;
        target = listenerKey;
    }

    private final void notifyResponse(ResponseHolder responseHolder, boolean z) {
    }

    private final void notifyFailure(ResponseHolder responseHolder, boolean z) {
    }

    @Override // unnamed.ApiTask
    public final boolean isReady(BetHandler betHandler) {
        byte b = kind;
        Object obj = target;
        // Kind 0 reads the pair's rates.loaded directly. Kind 1 first looks the pair up by key,
        // and a key with no stored pair gives false.
        switch (b) {
            case 0:
                return ((PricingPair) obj).rates.loaded;
            default:
                PricingPair pricingPair = (PricingPair) betHandler.listeners.get((ListenerKey) obj);
                return pricingPair != null && pricingPair.rates.loaded;
        }
    }

    @Override // unnamed.ApiTask
    public final RequiredFeature[] getFeatures(BetHandler betHandler) {
        byte b = kind;
        Object obj = target;
        // For kind 1, a key missing from listeners yields null rather than an empty array.
        switch (b) {
            case 0:
                return (RequiredFeature[]) ((PricingPair) obj).rates.value;
            default:
                PricingPair pricingPair = (PricingPair) betHandler.listeners.get((ListenerKey) obj);
                if (pricingPair == null) {
                    return null;
                }
                return (RequiredFeature[]) pricingPair.rates.value;
        }
    }

    @Override // unnamed.ApiTask
    public final void failWithStatus(Status status) {
        this.dispatcher.setException(new ApiException(status));
    }

    @Override // unnamed.ApiTask
    public final void failWithException(Exception exc) {
        this.dispatcher.setException(exc);
    }

    @Override // unnamed.ApiTask
    public final void run(BetHandler betHandler) throws DeadObjectException {
        // A DeadObjectException fails the dispatcher and is then rethrown, so the caller also sees
        // the dead connection. Other RemoteExceptions only fail with their converted status.
        // Runtime errors reach the dispatcher unchanged.
        try {
            execute(betHandler);
        } catch (DeadObjectException e) {
            failWithStatus(ApiTask.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(ApiTask.toStatus(e2));
        } catch (RuntimeException e3) {
            this.dispatcher.setException(e3);
        }
    }

    @Override // unnamed.ApiTask
    public final void track(ResponseHolder responseHolder, boolean z) {
        byte b = kind;
    }

    public final void execute(BetHandler betHandler) {
        switch (kind) {
            case 0:
                // The registration action runs with the handler's client and dispatcher. The pair
                // is then stored under its slot's key. A null key leaves the pair unstored, so a
                // later kind 1 task cannot find it.
                PricingPair pricingPair = (PricingPair) target;
                ((RegistrationAction) ((OddsResult) pricingPair.rates.store).source).accept(betHandler.client, this.dispatcher);
                ListenerKey listenerKey = (ListenerKey) ((ListenerSlot) pricingPair.rates.key).key;
                if (listenerKey != null) {
                    betHandler.listeners.put(listenerKey, pricingPair);
                }
                return;
            default:
                // remove looks up the pair and drops it from listeners in one step. When a pair
                // was found, its unregistration action runs and then the slot's key and value are
                // cleared.
                PricingPair pricingPair2 = (PricingPair) betHandler.listeners.remove((ListenerKey) target);
                if (pricingPair2 != null) {
                    ((UnregistrationAction) ((OddsResult) pricingPair2.formatter.actions).lock).accept(betHandler.client, this.dispatcher);
                    ListenerSlot slot = (ListenerSlot) pricingPair2.rates.key;
                    slot.value = null;
                    slot.key = null;
                    return;
                }
                // With no pair stored for the key, the dispatcher gets FALSE as a result rather
                // than an exception.
                this.dispatcher.setResult(Boolean.FALSE);
                return;
        }
    }
}
