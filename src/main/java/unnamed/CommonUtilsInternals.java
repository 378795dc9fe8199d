// Library-internal members moved out of CommonUtils: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

/**
 * Turns Java values and request entities into script values, ties saved-state handles to a view
 * model store and lifecycle, finds an activity's parent intent, and runs a suspending block to its
 * end on the calling thread. toJsValue and entityToJsValue call themselves on maps, lists and item
 * lists. createSavedStateHandle2 reads three keys from the creation extras and keeps each handle
 * by key in a holder that getSavedStateHandlesVM fetches for the store. It needs the
 * HandleProvider that enableSavedStateHandles2 registers, and reports an illegal state without
 * one. runBlocking parks the current thread between event-loop steps until the coroutine is no
 * longer incomplete.
 */
final class CommonUtilsInternals {
// The members keep their first-commit form, so they sit in a nested class named CommonUtils.
static abstract class CommonUtils {
	// From CommonUtils line 62: a CreationExtras key (Lock).
    public static final Lock VIEW_MODEL_STORE_OWNER_KEY = new Lock((byte) 13);

	// From CommonUtils line 127: toJsValue.
    public static JsValue toJsValue(Object value) {
        // Null maps to JsValue.NULL; any type not tested below, such as a Float or a Set, reaches
        // the logged error and returns null.
        if (value == null) {
            return JsValue.NULL;
        }
        if (value instanceof String) {
            String text = (String) value;
            // Strings go through Numbers.CONVERTER only while CONVERTER_ENABLED is set; otherwise
            // the text is kept as is.
            String converted = Numbers.CONVERTER_ENABLED ? (String) Numbers.CONVERTER.convert(text) : text;
            return new JsString(converted);
        }
        if (value instanceof Double) {
            Double number = (Double) value;
            return new JsNumber(number);
        }
        if (value instanceof Long) {
            // Long and Integer are widened to double, so 3L and 3 both become JsNumber 3.0; longs
            // above 2^53 lose precision.
            Double number = ((Long) value).doubleValue();
            return new JsNumber(number);
        }
        if (value instanceof Integer) {
            Double number = ((Integer) value).doubleValue();
            return new JsNumber(number);
        }
        if (value instanceof Boolean) {
            Boolean flag = (Boolean) value;
            return new BooleanValue(flag);
        }
        if (value instanceof Map) {
            ScriptObject2 object = new ScriptObject2();
            Map map = (Map) value;
            // Entries with a null key are dropped; other keys that are not Strings use toString,
            // so key 7 becomes property "7".
            for (Object key : map.keySet()) {
                JsValue entry = toJsValue(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    object.setProperty((String) key, entry);
                }
            }
            return object;
        }
        if (value instanceof List) {
            JsArray array = new JsArray();
            for (Object item : (List) value) {
                JsValue element = toJsValue(item);
                // Each element is put at the array's current length, so list order is kept.
                array.put(array.length(), element);
            }
            return array;
        }
        Logger2.logError("Invalid value type");
        return null;
    }

	// From CommonUtils line 127: entityToJsValue.
    public static JsValue entityToJsValue(RequestDetails entity) {
        if (entity == null) {
            return JsValue.UNDEFINED;
        }
        // getType is shifted down by one: a raw 2 is a string, 3 a number, 4 a boolean and 5 a
        // labelled list; any other raw value logs an error and returns null.
        int type = entity.getType() - 1;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        List items = entity.getItems();
                        ArrayList converted = new ArrayList<>();
                        for (RequestDetails item : (List<RequestDetails>) items) {
                            // Items are converted recursively, so nested entity lists keep their
                            // shape inside the JsObject.
                            converted.add(entityToJsValue(item));
                        }
                        String label = entity.getLabel();
                        return new JsObject(label, converted);
                    }
                    Logger2.logError("Unknown type found. Cannot convert entity");
                    return null;
                }
                // When hasDescription is false the result wraps a null Boolean rather than
                // isEnabled.
                if (entity.hasDescription()) {
                    Boolean enabled = entity.isEnabled();
                    return new BooleanValue(enabled);
                }
                return new BooleanValue((Boolean) null);
            }
            // When hasExtra is false the result wraps a null Double rather than getAmount.
            if (entity.hasExtra()) {
                Double amount = entity.getAmount();
                return new JsNumber(amount);
            }
            return new JsNumber((Double) null);
        }
        // Without a label the result is EMPTY_VALUE, not a JsString.
        if (entity.hasLabel()) {
            String description = entity.getDescription();
            String converted = Numbers.CONVERTER_ENABLED ? (String) Numbers.CONVERTER.convert(description) : description;
            return new JsString(converted);
        }
        return JsValue.EMPTY_VALUE;
    }

	// From CommonUtils line 127: attachHandleIfNeeded.
    public static final void attachHandleIfNeeded(ResourceHolder viewModel, ResponseHolder registry, ObserverRegistry lifecycle) {
        // These getClass calls only throw NullPointerException early when an argument is null.
        registry.getClass();
        lifecycle.getClass();
        KeyedStore store = viewModel.store;
        AutoCloseable closeable;
        synchronized (store.lock) {
            // The map is read under store.lock; the value under this tag, if any, is the
            // HandleController.
            closeable = (AutoCloseable) store.map.get("androidx.lifecycle.savedstate.vm.tag");
        }
        HandleController controller = (HandleController) closeable;
        // A missing or already attached controller makes this a no-op, so attaching happens at
        // most once.
        if (controller != null && !controller.attached) {
            controller.attachToLifecycle(registry, lifecycle);
            LifecycleState state = lifecycle.state;
            // Past INITIALIZED but before STARTED (for example CREATED), readiness waits for a
            // ReadyObserver; at INITIALIZED, or at STARTED and later (for example RESUMED),
            // onLifecycleReady runs at once.
            if (state != LifecycleState.INITIALIZED && state.compareTo(LifecycleState.STARTED) < 0) {
                lifecycle.addObserver(new ReadyObserver(lifecycle, registry, (byte) 1));
                return;
            }
            registry.onLifecycleReady();
        }
    }

	// From CommonUtils line 198: createSavedStateHandle2.
    public static final StateHandle createSavedStateHandle2(CreationExtras extras) {
        LinkedHashMap map = extras.map;
        // The registry owner, the store owner and the key under ComponentHolder.LOCK_KEY are
        // checked in that order; the first one missing is logged and null is returned.
        Request registryOwner = (Request) map.get(SAVED_STATE_REGISTRY_OWNER_KEY);
        Bundle savedState = null;
        if (registryOwner != null) {
            Pending storeOwner = (Pending) map.get(VIEW_MODEL_STORE_OWNER_KEY);
            if (storeOwner != null) {
                Bundle defaultArgs = (Bundle) map.get(DEFAULT_ARGS_KEY);
                String key = (String) map.get(ComponentHolder.LOCK_KEY);
                if (key != null) {
                    Account2 provider = registryOwner.getRegistry().getProvider();
                    HandleProvider handleProvider;
                    // Only a HandleProvider is usable, and enableSavedStateHandles2 is what
                    // registers one.
                    if (provider instanceof HandleProvider) {
                        handleProvider = (HandleProvider) provider;
                    } else {
                        handleProvider = null;
                    }
                    if (handleProvider != null) {
                        LinkedHashMap handles = getSavedStateHandlesVM(storeOwner).handles;
                        StateHandle handle = (StateHandle) handles.get(key);
                        // An existing handle for the key is returned as is, so calls with the same
                        // key share one handle.
                        if (handle == null) {
                            handleProvider.prepare();
                            Bundle restored = handleProvider.savedState;
                            // Restored state for the key is used once: it is removed after
                            // reading, and the whole restored bundle is dropped once its last key
                            // is taken. A key holding a null bundle gets an empty one instead.
                            if (restored != null && restored.containsKey(key)) {
                                savedState = restored.getBundle(key);
                                if (savedState == null) {
                                    savedState = BundleUtils.of(Arrays.copyOf(new KeyValue[0], 0));
                                }
                                restored.remove(key);
                                if (restored.isEmpty()) {
                                    handleProvider.savedState = null;
                                }
                            }
                            // savedState is still null here when nothing was restored for the key,
                            // leaving only defaultArgs.
                            StateHandle created = AppState.createFrom(savedState, defaultArgs);
                            handles.put(key, created);
                            return created;
                        }
                        return handle;
                    }
                    CallbackDispatcher.throwIllegalState("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
                    return null;
                }
                Logger2.logError("CreationExtras must have a value by `VIEW_MODEL_KEY`");
                return null;
            }
            Logger2.logError("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
            return null;
        }
        Logger2.logError("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        return null;
    }

	// From CommonUtils line 198: enableSavedStateHandles2.
    public static final void enableSavedStateHandles2(Request owner) {
        // Registering is allowed only while INITIALIZED or CREATED; later states log an error and
        // return.
        LifecycleState state = owner.getLifecycle().state;
        if (state != LifecycleState.INITIALIZED && state != LifecycleState.CREATED) {
            Logger2.logError("Failed requirement.");
            return;
        }
        // A provider is added only when the registry has none, so repeated calls do not register a
        // second one or a second observer.
        if (owner.getRegistry().getProvider() == null) {
            HandleProvider provider = new HandleProvider(owner.getRegistry(), (Pending) owner);
            owner.getRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
            owner.getLifecycle().addObserver(new DispatchTask2(provider, (byte) 4));
        }
    }

	// From CommonUtils line 198: getParentActivityIntent.
    public static Intent getParentActivityIntent(HostActivity activity) {
        // The activity's own parent intent wins; otherwise the name comes from
        // getParentActivityName.
        Intent parentIntent = activity.getParentActivityIntent();
        if (parentIntent != null) {
            return parentIntent;
        }
        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
            return null;
        }
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(activity, parentName);
        try {
            // A parent that has no parent of its own gets a main-activity intent; otherwise a
            // plain component intent. A failed lookup here logs under NavUtils and returns null.
            if (getParentActivityName(activity, target) == null) {
                return Intent.makeMainActivity(target);
            }
            return new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

	// From CommonUtils line 198: getParentActivityIntentFor.
    public static Intent getParentActivityIntentFor(HostActivity activity, ComponentName component) throws PackageManager.NameNotFoundException {
        // Resolves the same way for any component, but builds the target in the component's
        // package and lets a lookup failure reach the caller.
        String parentName = getParentActivityName(activity, component);
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(component.getPackageName(), parentName);
        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

	// From CommonUtils line 222: getSavedStateHandlesVM.
    public static final HandlesVM getSavedStateHandlesVM(Pending owner) {
        // The holder is fetched under a fixed key, so each store has one; the owner's factory is
        // used when it provides one, otherwise Factories.DEFAULT.
        HandleFactory handleFactory = new HandleFactory();
        Factory factory;
        if (owner instanceof FactoryOwner) {
            factory = ((FactoryOwner) owner).getFactory();
        } else {
            factory = Factories.DEFAULT;
        }
        factory.getClass();
        StoreHolder store = owner.getStore();
        store.getClass();
        return (HandlesVM) new BannerStyle(store, handleFactory, factory).get(ClassNames.of(HandlesVM.class), "androidx.lifecycle.internal.SavedStateHandlesVM");
    }

	// From CommonUtils line 396: runBlocking.
    public static Object runBlocking(Folder block) {
        try {
            Thread currentThread = Thread.currentThread();
            BackoffPolicy interceptorKey = BackoffPolicy.INTERCEPTOR_KEY;
            EventLoop eventLoop = ThreadLocalHolder.current();
            CoroutineContext context = ViewFinder.newContext(EmptyContext2.EMPTY, eventLoop, true);
            DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            // The default dispatcher is added only when the context is not that dispatcher and has
            // no interceptor.
            CoroutineContext combined = context != defaultDispatcher && context.get(interceptorKey) == null
                    ? context.plus(defaultDispatcher) : context;
            ThreadUnparker coroutine = new ThreadUnparker(combined, currentThread, eventLoop);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            EventLoop loop = coroutine.continuation;
            // The loop's use count is raised while this call drives it and lowered in the finally
            // block, even when the block fails.
            if (loop != null) {
                int flag = EventLoop.FLAG_DEFAULT;
                loop.incrementUseCount(false);
            }
            try {
                while (true) {
                    // With no loop the wait is Long.MAX_VALUE, so the thread parks until it is
                    // unparked; otherwise it waits until the next event is due.
                    long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                    if (!(coroutine.getState() instanceof IncompleteState)) {
                        break;
                    }
                    LockSupport.parkNanos(coroutine, parkNanos);
                    // An interrupt completes the coroutine exceptionally with
                    // InterruptedException, and the loop keeps going until the state is complete.
                    if (Thread.interrupted()) {
                        coroutine.completeExceptionally(new InterruptedException());
                    }
                }
            } finally {
                if (loop != null) {
                    int flag = EventLoop.FLAG_DEFAULT;
                    loop.decrementUseCount(false);
                }
            }
            // A failed result is rethrown, and sneakyThrow lets checked throwables pass without
            // being declared.
            Object result = Formats.unwrapResult(coroutine.getState());
            ExceptionalResult failure;
            if (result instanceof ExceptionalResult) {
                failure = (ExceptionalResult) result;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.exception;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

	// From CommonUtils line 550: getKeyAt.
    public ConfigFlag getKeyAt(int index) {
        // No index can be read, so every call throws.
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

	// From CommonUtils line 554: getValue.
    public Object getValue(ConfigFlag key) {
        // Every key reads as null.
        return null;
    }
}
}
