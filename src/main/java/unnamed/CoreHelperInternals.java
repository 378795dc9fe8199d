// Library-internal members moved out of CoreHelper: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

/**
 * Members of the merged CoreHelper that belong to library internals (emoji EditText helper,
 * RecyclerView view-info store, activity-result and saved-state registries, file-storage backends,
 * Play services continuation, flow collection, Murmur3 hashing, the constraint solver). They are
 * kept here verbatim; CoreHelper no longer declares TaskContinuation and FlowSource, whose only
 * methods (resolve, collect) are here.
 */
final class CoreHelperInternals {
// The members keep their first-commit form, so they sit in a nested class named CoreHelper.
static class CoreHelper {
	// From CoreHelper line 228: setActive (emoji EditText helper: GateState, SharedRegistry).
	public void setActive(boolean active) {
	    // Reads the gate state kept in the helper's ComponentHolder, whose delegate is the
	    // ResponseHolder the kind 4 constructor builds; setting the same value again returns at
	    // once and leaves the registry untouched.
	    GateState gateState = (GateState) ((ResponseHolder) ((ComponentHolder) this.second).delegate).payload;
	    if (gateState.active == active) {
	        return;
	    }
	    // When a listener is set, it is taken out of the shared registry's listener set under the
	    // registry's write lock, so readers holding the read lock never see the set change
	    // mid-iteration; this happens whether the gate is switched on or off.
	    if (gateState.listener != null) {
	        SharedRegistry sharedRegistry = SharedRegistry.getDefault();
			EditTextRunnable editTextRunnable = gateState.listener;
			CommonUtils.requireNonNull(editTextRunnable, "initCallback cannot be null");
			final ReentrantReadWriteLock readWriteLock = sharedRegistry.lock;
			readWriteLock.writeLock().lock();
			try {
				sharedRegistry.listeners.remove(editTextRunnable);
			} finally {
				readWriteLock.writeLock().unlock();
			}
	    }
	    // The flag is stored before attaching, and only a switch to active attaches the state to a
	    // fresh snapshot of the shared registry.
	    gateState.active = active;
	    if (active) {
	        GateState.attach(gateState.state, SharedRegistry.getDefault().snapshot());
	    }
	}

	// From CoreHelper line 255: kind 2 constructor (activity-result registry: ResultRegistry).
	public CoreHelper(ResultRegistry registry, String key, AllCapsDelegate delegate) {
	    // The kind byte picks the branch that get, loadFromAttributes and toString take; for kind
	    // 2, first holds the registry and second the request key that dropPendingResult reads.
	    this.kind = (byte) 2;
	    
	    this.first = registry;
	    this.second = key;
	}

	// From CoreHelper line 345: kind 21 constructor (RecyclerView view-info store: CallbackMap, IdentityList).
	public CoreHelper() {
	    // Kind 21 is the view-info store: first maps each key to a pooled entry, and second keeps
	    // the keys in a list that removeEntry marks rather than shifts.
	    this.kind = (byte) 21;
	    
	    this.first = new CallbackMap(0);
	    this.second = new IdentityList();
	}

	// From CoreHelper line 353: wrapKeyListener (emoji key listener: SafeKeyListener).
	public KeyListener wrapKeyListener(KeyListener keyListener1) {
	    // Number listeners and already wrapped listeners are used as they are.
	    if (keyListener1 instanceof NumberKeyListener) {
	      // Returning the listener unchanged here keeps a listener from being wrapped twice when
	      // the method is called again on its own result.
	      return keyListener1;
	    }
	    if (keyListener1 instanceof SafeKeyListener) {
	      return keyListener1;
	    }
		if (keyListener1 == null) {
			return null;
		}
	    return keyListener1 instanceof NumberKeyListener ? keyListener1 : new SafeKeyListener(keyListener1);
	}

	// From CoreHelper line 443: kind 28 constructor (file-storage backends: Backend).
	public CoreHelper(ArrayList list) {
		// Kind 28 keeps the backends by name in first; second is a list that ends up holding the
		// contents of the empty list.
		this.kind = 28;
		List<?> emptyList = Collections.emptyList();

		this.first = new HashMap();
		new HashMap();
		this.second = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Backend backend = (Backend) it.next();
			// A backend with an empty or null name is logged and skipped, not an error, so the
			// rest of the list is still registered.
			if (TextUtils.isEmpty(backend.getName())) {
				Log.w("MobStore.FileStorage", "Cannot register backend, name empty");
			} else {
				// put returns the backend already stored under that name, so a duplicate name
				// throws after the map already holds the newer one; the builder's extra 30
				// characters are the 24 of the first text plus the 6 of the second.
				Backend previous = (Backend) ((HashMap) this.first).put(backend.getName(), backend);
				if (previous != null) {
					String strValueOf = String.valueOf(previous.getClass().getCanonicalName());
					String strValueOf2 = String.valueOf(backend.getClass().getCanonicalName());
					StringBuilder sb = new StringBuilder(strValueOf2.length() + strValueOf.length() + 30);
					sb.append("Cannot override Backend ");
					sb.append(strValueOf);
					sb.append(" with ");
					sb.append(strValueOf2);
					throw new IllegalArgumentException(sb.toString());
				}
			}
		}
		Iterator<?> it2 = emptyList.iterator();
		if (it2.hasNext()) {
			it2.next().getClass();
			Logger2.logUnexpected();
			throw null;
		}
		((ArrayList) this.second).addAll(emptyList);
	}

	// From CoreHelper line 506: setPostCallback (view-info store: CallbackMap).
	public void setPostCallback(CallbackKey key, PostCallback postCallback) {
	    // A missing key gets an entry from the pool, so later calls for that key find and update
	    // the same entry.
	    PooledEntry entry = (PooledEntry) ((CallbackMap) this.first).get(key);
	    if (entry == null) {
	        entry = PooledEntry.obtain();
	        ((CallbackMap) this.first).put(key, entry);
	    }
	    entry.postInfo = postCallback;
	    // Bit 8 records that a post callback is set; popInfo with flag 8 reads postInfo and clears
	    // the bit.
	    entry.flags |= 8;
	}

	// From CoreHelper line 518: popInfo (view-info store: CallbackMap).
	public PostCallback popInfo(CallbackKey key, int flag) {
	    // Only flag 4, which reads preInfo, or flag 8, which reads postInfo, is accepted; a key
	    // that is missing or whose entry lacks the asked bit gives null without changing anything.
	    CallbackMap map = (CallbackMap) this.first;
	    int index = map.indexOfKey(key);
	    if (index >= 0) {
	        PooledEntry entry = (PooledEntry) map.valueAt(index);
	        if (entry != null) {
	            int flags = entry.flags;
	            if ((flags & flag) != 0) {
	                // The asked bit is cleared first, so a second pop for the same flag returns
	                // null.
	                int remaining = entry.flags = flags & ~flag;
	                PostCallback info;
	                if (flag == 4) {
	                    info = entry.preInfo;
	                } else {
	                    if (flag != 8) {
	                        Logger2.throwIllegalArgument("Must provide flag PRE or POST");
	                        return null;
	                    }
	                    info = entry.postInfo;
	                }
	                // Recycle the entry once neither the pre nor the post flag is left.
	                if ((remaining & 0xc) == 0) {
	                    // Example: flags 12, pop 4 leaves 8 and the entry stays; pop 8 then leaves
	                    // 0, so the entry is removed, emptied and returned to the pool. A leftover
	                    // bit 1 is outside the 0xc mask and does not keep the entry alive.
	                    map.removeAt(index);
	                    entry.flags = 0;
	                    entry.preInfo = null;
	                    entry.postInfo = null;
	                    PooledEntry.POOL.release(entry);
	                }
	                return info;
	            }
	        }
	    }
	    return null;
	}

	// From CoreHelper line 558: clearDisappearedFlag (view-info store: CallbackMap).
	public void clearDisappearedFlag(CallbackKey key) {
	    // Clears only bit 1 and leaves the pre and post bits, so the entry stays in the map even
	    // when all its bits are now zero.
	    PooledEntry entry = (PooledEntry) ((CallbackMap) this.first).get(key);
	    if (entry == null) {
	        return;
	    }
	    entry.flags &= ~1;
	}

	// From CoreHelper line 600: removeEntry (view-info store: IdentityList, CallbackMap).
	public void removeEntry(CallbackKey key) {
		// Scans from the end and stops at the first identical key, so only the last occurrence is
		// marked; the slot is overwritten with the REMOVED marker and the list flagged dirty
		// instead of shifting the other elements.
		final IdentityList collection = (IdentityList) this.second;
		for (int i = collection.size() - 1; i >= 0; i--) {
			if (key == collection.valueAt(i)) {
				Object[] objArr = collection.elements;
				if (objArr[i] != Navigator.REMOVED) {
					objArr[i] = Navigator.REMOVED;
					collection.dirty = true;
				}
				break;
			}
		}
		// The map entry is reset before it goes back to the pool, so a later obtain does not carry
		// stale callbacks or flags.
		PooledEntry removed = (PooledEntry) ((CallbackMap) this.first).remove(key);
		if (removed != null) {
			removed.flags = 0;
			removed.preInfo = null;
			removed.postInfo = null;
			PooledEntry.POOL.release(removed);
		}
	}

	public Object get() {
	    switch(this.kind) {
	// From CoreHelper line 718: get() case 25 (Murmur3 key hash: HashHolder, Murmur3Hasher).
		case 25: {
		    // First holds the encoder holder and second the key; the key is hashed as its bytes in
		    // the platform's default charset.
		    HashHolder hashHolder = (HashHolder) this.first;
		    String str = (String) this.second;
		    // Streaming 128-bit Murmur3 over the key, a zero separator and an empty suffix.
		    Murmur3Hasher hasher = new Murmur3Hasher().putBytes(str.getBytes());
		    ByteBuffer buffer = hasher.buffer;
		    // A zero byte follows the key's bytes; when fewer than 8 bytes are left free in the
		    // buffer, process is called before more bytes are added.
		    buffer.put((byte) 0);
		    if (buffer.remaining() < 8) {
		        hasher.process();
		    }
		    Murmur3Hasher hasher1 = hasher.putBytes("".getBytes());
		    hasher1.process();
		    // After the last process call, the buffer is flipped so that only the unconsumed tail,
		    // at most 15 bytes, is read below.
		    ByteBuffer tail = hasher1.buffer;
		    tail.flip();
		    if (tail.remaining() > 0) {
		        // The tail's byte count is added to the total length before the tail bytes are
		        // mixed in, since the length also enters the final mix.
		        hasher1.length = tail.remaining() + hasher1.length;
		        int remaining = tail.remaining();
		        long k1 = 0L;
		        long k2 = 0L;
		        // The cases fall through: bytes 0 to 6 build k1 and bytes 8 to 14 build k2, while
		        // case 8 reads bytes 0 to 7 at once as k1 with getLong. Example: 10 tail bytes set
		        // k2 from bytes 9 and 8, then k1 from the first eight.
		        switch (remaining) {
		            case 7:
		                k1 ^= (long) (tail.get(6) & 0xff) << 48;
		            case 6:
		                k1 ^= (long) (tail.get(5) & 0xff) << 40;
		            case 5:
		                k1 ^= (long) (tail.get(4) & 0xff) << 32;
		            case 4:
		                k1 ^= (long) (tail.get(3) & 0xff) << 24;
		            case 3:
		                k1 ^= (long) (tail.get(2) & 0xff) << 16;
		            case 2:
		                k1 ^= (long) (tail.get(1) & 0xff) << 8;
		            case 1:
		                k1 ^= tail.get(0) & 0xff;
		                break;
		            case 15:
		                k2 = (long) (tail.get(14) & 0xff) << 48;
		            case 14:
		                k2 ^= (long) (tail.get(13) & 0xff) << 40;
		            case 13:
		                k2 ^= (long) (tail.get(12) & 0xff) << 32;
		            case 12:
		                k2 ^= (long) (tail.get(11) & 0xff) << 24;
		            case 11:
		                k2 ^= (long) (tail.get(10) & 0xff) << 16;
		            case 10:
		                k2 ^= (long) (tail.get(9) & 0xff) << 8;
		            case 9:
		                k2 ^= (long) (tail.get(8) & 0xff);
		            case 8:
		                k1 = tail.getLong();
		                break;
		            default:
		                throw new AssertionError("Should never get here.");
		        }
		        hasher1.h1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ hasher1.h1;
		        hasher1.h2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
		        tail.position(tail.limit());
		    }
		    long h1 = hasher1.h1;
		    long length = hasher1.length;
		    // Final mix: the length goes into both halves, each half is added to the other, each
		    // is scrambled by shift-xor-multiply rounds, and they are added to each other once
		    // more.
		    long h2 = length ^ hasher1.h2;
		    long mixed1 = (h1 ^ length) + h2;
		    long mixed2 = h2 + mixed1;
		    long f1 = (mixed1 ^ mixed1 >>> 33) * -49064778989728563L;
		    long g1 = (f1 ^ f1 >>> 33) * -4265267296055464877L;
		    long f2 = (mixed2 ^ mixed2 >>> 33) * -49064778989728563L;
		    long g2 = (f2 ^ f2 >>> 33) * -4265267296055464877L;
		    long final2 = g2 ^ g2 >>> 33;
		    hasher1.h2 = final2 + (hasher1.h1 = (g1 ^ g1 >>> 33) + final2);
		    // The two 64-bit halves are written little-endian into 16 bytes, and a copy of that
		    // array goes to the holder's encoder for the returned string.
		    byte[] bArr = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(hasher1.h1).putLong(hasher1.h2).array();
		    return ((Base64Encoder) hashHolder.encoder).encode((byte[]) bArr.clone());
		}
	    }
	}

	// From CoreHelper line 849: kind 19 constructor (saved-state registry: SavedStateOwner).
	public CoreHelper(SavedStateOwner owner) {
	    this.kind = (byte)19;
	    
	    // Kind 19 keeps the owner in first and a ResponseHolder around it in second; saveState,
	    // restoreState and initRegistry all use first.
	    this.first = owner;
	    this.second = new ResponseHolder(owner);
	}

	// From CoreHelper line 908: dropPendingResult (activity-result registry: ResultRegistry, ResultRegistryApi34, LaunchResult).
	public void dropPendingResult() {
	    ResultRegistry resultRegistry = (ResultRegistry) this.first;
	    final String str = (String) this.second;
	    Bundle bundle = resultRegistry.pendingBundle;
	    LinkedHashMap linkedHashMap = resultRegistry.pendingResults;
	    // The key's request code is freed only while the key is not in registeredKeys; the code
	    // and its reverse entry are removed together so the two maps stay in step.
	    if (!resultRegistry.registeredKeys.contains(str)) {
	        Integer numRemove = (Integer) resultRegistry.keyToCode.remove(str);
	        if (numRemove != null) {
	            resultRegistry.codeToKey.remove(numRemove);
	        }
	    }
	    resultRegistry.contracts.remove(str);
	    if (linkedHashMap.containsKey(str)) {
	        Object obj = linkedHashMap.get(str);
	        Log.w("ActivityResultRegistry", "Dropping pending result for request " + str + ": " + obj);
	        linkedHashMap.remove(str);
	    }
	    // A result stored in the bundle is read only to log it: on API 34 and above through
	    // ResultRegistryApi34, before that with getParcelable and a type check that turns any
	    // other type into null.
	    if (bundle.containsKey(str)) {
	        Object obj2;
	        if (Build.VERSION.SDK_INT >= 34) {
	            obj2 = ResultRegistryApi34.getParcelableResult(str, bundle);
	        } else {
	            Parcelable parcelable = bundle.getParcelable(str);
	            obj2 = LaunchResult.class.isInstance(parcelable) ? (LaunchResult) parcelable : null;
	        }
	        Log.w("ActivityResultRegistry", "Dropping pending result for request " + str + ": " + obj2);
	        bundle.remove(str);
	    }
	    if (resultRegistry.callbacks.get(str) != null) {
	        Logger2.logUnexpected();
	        return;
	    }
	}

	// From CoreHelper line 979: kind 4 constructor (emoji EditText helper).
	public CoreHelper(EditText editText) {
	    // Kind 4 keeps the EditText in first and, in second, a ComponentHolder whose delegate is a
	    // ResponseHolder of the same EditText, which setActive and wrapInputConnection read.
	    this.kind = (byte)4;
	    
	    this.first = editText;
	    ComponentHolder holder = new ComponentHolder();
	    holder.delegate = new ResponseHolder(editText);
	    this.second = holder;
	}

	// From CoreHelper line 988: resolve (Play services availability continuation: PendingTask, ConnectionException, ResultSource, FailureHandler, ConnectionState).
	@Override
	public Object resolve(PendingTask task) {
	    // A task that finished without an exception is returned as it is.
	    final Exception exception = task.getException();
	    if (exception != null) {
	        int index = 0;
	        ResultSource source;
	        FailureHandler handler;
	        while (true) {
	            // The loop finds the first candidate class that the exception is an instance of;
	            // index 3 means no match, which ends at return task.
	            final Object[] candidates = new Object[] { ConnectionException.class, StatusException.class, StatusException.class };
	            for (; index < 3; index++) {
	                Object candidate = candidates[index];
	                if (candidate instanceof Class ? ((Class) candidate).isInstance(exception) : candidate.equals(exception)) {
	                    break;
	                }
	            }
	            source = (ResultSource) this.second;
	            handler = (FailureHandler) this.first;
	            if (index == 0) {
	                break;
	            }
	            // For a StatusException, index 1 checks code 29514 and, if it is not that,
	            // restarts the search at index 2, which matches StatusException again; code 17
	            // with connection code 26 goes to the handler, code 17 with any other connection
	            // returns the task, and any other code moves to index 3 and returns the task.
	            if (index != 1) {
	                if (index != 2) {
	                    return task;
	                }
	                Status status = ((StatusException) exception).status;
	                if (status.k != 17) {
	                    index = 3;
	                    continue;
	                }
	                ConnectionState connection = status.n;
	                if (connection != null && connection.code == 26) {
	                    return handler.handle(source.getResult());
	                }
	                return task;
	            }
	            if (((StatusException) exception).status.k == 29514) {
	                return handler.handle(source.getResult());
	            }
	            index = 2;
	        }
	        // Reached only through index 0, a ConnectionException, which always goes to the
	        // handler with the source's result.
	        return handler.handle(source.getResult());
	    }
	    return task;
	}

	// From CoreHelper line 1042: initRegistry (saved-state registry: SavedStateOwner).
	public void initRegistry() {
		((SavedStateOwner) this.first).attach();
	}

	public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
	    switch (this.kind) {
	// From CoreHelper line 1089: loadFromAttributes default case, kind 4 (emoji EditText enabled attribute: Styleables.editText, setActive).
	        default: {
	            // Attribute index 14 of the EditText styleable decides whether the helper starts
	            // active; it is true when the attribute is absent. The array is recycled in
	            // finally, so it is released even if reading it throws.
	            TypedArray array = ((EditText) this.first).getContext().obtainStyledAttributes(set, Styleables.editText, defStyleAttr, 0);
	            boolean enabled;
	            try {
	                enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
	            } finally {
	                array.recycle();
	            }
	            setActive(enabled);
	            return;
	        }
	    }
	}

	// From CoreHelper line 1103: wrapInputConnection (emoji EditText helper: WrappedInputConnection).
	public WrappedInputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
	    ComponentHolder holder = (ComponentHolder) this.second;
	    InputConnection result;
	    // A null connection stays null, and an already wrapped connection is returned as it is;
	    // any other connection is wrapped with the EditText held by the ComponentHolder's
	    // delegate.
	    if (connection == null) {
	        result = null;
	    } else {
	        ResponseHolder delegate = (ResponseHolder) holder.delegate;
	        result = !(connection instanceof WrappedInputConnection) ? new WrappedInputConnection(info, connection, (EditText) delegate.value) : connection;
	    }
	    return (WrappedInputConnection) result;
	}

	// From CoreHelper line 1123: collect (flow collector: StepCollector over ResponseHolder.collect, CoroutineState, UnitValue).
	@Override
	public Object collect(Collector collector, ContinuationHandle continuation) {
	    // The ValueRef is handed to the StepCollector that wraps the caller's collector and the
	    // FlowAction kept in second.
	    ValueRef ref = new ValueRef();
	    Object result = ((ResponseHolder) this.first).collect(new StepCollector(ref, collector, (FlowAction) this.second), continuation);
	    // The suspended marker is passed up unchanged so the caller suspends too; otherwise
	    // collection has finished and Unit is returned.
	    if (result == CoroutineState.COROUTINE_SUSPENDED) {
	        return result;
	    }
	    return UnitValue.INSTANCE;
	}

	// From CoreHelper line 1135: saveState (saved-state registry: SavedStateOwner, KeyValue, StateProvider).
	public void saveState(Bundle bundle) {
	    SavedStateOwner owner = (SavedStateOwner) this.first;
	    // Restored state that no provider has claimed is copied first, so it survives another
	    // save; a provider's bundle then replaces any restored entry under the same key.
	    Bundle myState = ComponentBase.createBundle(new KeyValue[0]);
	    Bundle restoredState = owner.restoredState;
	    if (restoredState != null) {
	        myState.putAll(restoredState);
	    }
	    // Providers are read under the owner's lock, the same lock that guards the providers map,
	    // so the map cannot change during the loop.
	    synchronized (owner.lock) {
	        for (Map.Entry entry : (Set<Map.Entry>) owner.providers.entrySet()) {
	            String key = (String) entry.getKey();
	            StateProvider value = (StateProvider) entry.getValue();
	            Bundle providerState = value.saveState();
	            myState.putBundle(key, providerState);
	        }
	    }
	    // An empty bundle is not written, so a save with nothing to keep adds no key to the
	    // outgoing bundle.
	    if (!myState.isEmpty()) {
	        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", myState);
	    }
	}

	// From CoreHelper line 1158: restoreState (saved-state registry: SavedStateOwner, Dispatcher, CommonUtils2.getSavedStateBundle).
	public void restoreState(Bundle savedState) {
	    SavedStateOwner owner = (SavedStateOwner) this.first;
	    Dispatcher lifecycle = owner.lifecycle;
	    // The owner is attached if needed and must not yet be STARTED; a second call throws, so
	    // restoring happens once per owner.
	    if (!owner.attached) {
	        owner.attach();
	    }
	    if (lifecycle.getRegistry().state.compareTo(LifecycleState.STARTED) >= 0) {
	        throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getRegistry().state);
	    }
	    if (owner.restored) {
	        CallbackDispatcher.throwIllegalState("SavedStateRegistry was already restored.");
	        return;
	    }
	    // restoredState becomes null when there is no saved bundle or it lacks the registry key,
	    // which saveState later treats as nothing to carry over.
	    owner.restoredState = (savedState == null || !savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : CommonUtils2.getSavedStateBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
	    owner.restored = true;
	}

	public String toString() {
	    switch(this.kind) {
	// From CoreHelper line 1207: toString() case 17 (constraint solver goal variable: GoalVariable).
	    case 17:
	        // Prints the nine strengths between brackets, then the variable, e.g. "[ 1.0 0.0 0.0
	        // 0.0 0.0 0.0 0.0 0.0 0.0 ] x"; with a null variable it prints "[ ] null".
	        GoalVariable variable = (GoalVariable) this.first;
	        String strBuilder0 = "[ ";
	        if (variable != null) {
	          for (int i = 0; i < 9; i++) {
	            strBuilder0 = strBuilder0 + ((GoalVariable) this.first).strengths[i] + " ";
	          }
	        }
	        return strBuilder0 + "] " + variable;
	    }
	    return super.toString();
	}
	// From CoreHelper line 584: the constructor for a constraint-solver goal row (GoalRow).
	public CoreHelper(GoalRow row) {
	    // Kind 17 keeps the row in second and sets no first.
	    this.kind = (byte)17;
	    
	    this.second = row;
	}
}
}
