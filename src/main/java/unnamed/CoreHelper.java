package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.belnonix.App;
import com.belnonix.R;
import com.belnonix.ui.widget.Field;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The role of an instance is fixed by kind, which each constructor sets. Methods cast first and
 * second to the types that role's constructor stored, so calling a method meant for another kind
 * fails with a ClassCastException.
 */
public class CoreHelper implements ProcessCallback, TaskContinuation, ValueSupplier, FlowSource, CompletionListener {
	public final byte kind;
	public Object first;
	public Object second;
	
	/**
	 * Volatile because requestJson reads these fields without holding any lock.
	 */
	public static volatile CallbackDispatcher sessionListener;
	public static volatile CoreHelper instance;
	public static volatile CallbackDispatcher authGate;
	/**
	 * Order matters: loadFromAttributes reads index 0 as the indeterminate drawable and index 1 as
	 * the progress drawable.
	 */
	public static final int[] progressAttrs = new int[] {
		    android.R.attr.indeterminateDrawable,
		    android.R.attr.progressDrawable,
		  };

	public CoreHelper(BidSlipViews bidSlipViews, boolean groupMode, String amount, SlipCallback callback) {
        this.kind = (byte) 6;
	    
        LinearLayout root = (LinearLayout) bidSlipViews.panDigit;
        this.first = root;

	    AmountPanel amountPanel = new AmountPanel((BidSlipViews) bidSlipViews.amountContainer, 6);
	    this.second = amountPanel;

	    // A null amount shows as an empty field.
	    String amountStr = amount != null ? amount : "";
	    BidSlipViews binding = amountPanel.slipViews;
	    ((Field) binding.amountContainer).setText(amountStr);

	    DelayedAction delayedAction = new DelayedAction((byte) 0);
	    ((Field) binding.amountContainer).setOnDone(delayedAction);
	    amountPanel.onSubmit = new TaskRunner(this, callback, (byte) 2);

	    TextView label = (TextView) bidSlipViews.desc;
	    label.setText(groupMode ? "Tap a group to add every panna whose digits add up to that digit. Tap again to remove it." : "Enter points, then tap the numbers to bid on. Tap again to remove.");
	    ViewUtils.clearFocus(root);
	}

	public void bindHeader(BidResult category, String str) {
        // State 0 means taking bids. State 1 means close only, for a main market whose open
        // session is not active. State 2 means closed, when the category is inactive. A null
        // category counts as taking bids.
        int sessionState = 0;
        if (category != null) {
            if (!category.active) {
                sessionState = 2;
            } else if ("main".equals(category.marketType) && !category.openActive) {
                sessionState = 1;
            }
        }
    	// Valid only on the kind 13 instance built from bid_header_extra, where first is the
    	// binding and second the type title.
    	FilterFieldBinding filterFieldBinding = (FilterFieldBinding) this.first;
    	TextView displayText = filterFieldBinding.field1;
    	TextView displaySubtitle = filterFieldBinding.field2;
    	
        String description = AllCapsDelegate.describe(category, str);
        String[] parts = description.split(" \u00b7 ", -1);
        StringBuilder sb = new StringBuilder(description.length());
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) sb.append(" \u00b7 ");
            sb.append(parts[i].replace(' ', '\u00A0'));
        }
    	
        ViewUtils.setTextSafe(displayText, sb.toString());
        ViewUtils.setTextSafe(displaySubtitle, sessionState == 1 ? "Close only" : sessionState == 2 ? "Closed" : "Taking bids");
        int colorId = sessionState == 0 ? R.color.success : sessionState == 1 ? R.color.warning : R.color.ink_muted;
        displaySubtitle.setCompoundDrawableTintList(ColorStateList.valueOf(displaySubtitle.getContext().getColor(colorId)));
    	
        View root = filterFieldBinding.root;
        // The spoken description uses the text from describe as it is, without non-breaking
        // spaces.
        root.setContentDescription((String) this.second + ", " + AllCapsDelegate.describe(category, str) + ", " + (sessionState == 1 ? "Close only" : sessionState == 2 ? "Closed" : "Taking bids"));
	}

	public CoreHelper(LinearLayout panDigit, TextView field1, TextView field2) {
	    this.kind = (byte) 5;
	    
	    this.first = field1;
	    this.second = field2;
	}

	public CoreHelper(FrameLayout parent, LayoutInflater inflater, RouteInfo category) {
        View inflate = inflater.inflate(R.layout.bid_header_extra, parent, false);
    	parent.addView(inflate);

        // i always holds the ID being looked up, so the error names the first missing view.
        int i = R.id.market_line;
        TextView marketLine = (TextView) ViewFinder.findChildViewById(inflate, R.id.market_line);
        if (marketLine != null) {
          i = R.id.status;
          TextView status = (TextView) ViewFinder.findChildViewById(inflate, R.id.status);
          if (status != null) {
            i = R.id.type_icon;
            ImageView typeIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.type_icon);
            if (typeIcon != null) {
              i = R.id.type_label;
              TextView typeLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.type_label);
              if (typeLabel != null) {
                this.first = new FilterFieldBinding((LinearLayout) inflate, marketLine, status, typeIcon, typeLabel);
          		this.kind = 13;
              
                  this.second = category.title;
                  
                  int iconRes;
                  switch(category.name) {
                    case "left_digit": iconRes = R.drawable.ic_bt_left_digit; break;
                    case "right_digit": iconRes = R.drawable.ic_bt_right_digit; break;
                    case "digit_based_jodi": iconRes = R.drawable.ic_bt_digit_based_jodi; break;
                    case "group_jodi": iconRes = R.drawable.ic_bt_group_jodi; break;
                    case "jodi_digit": iconRes = R.drawable.ic_bt_jodi; break;
                    case "two_digit_panel": iconRes = R.drawable.ic_bt_two_digit_panel; break;
                    case "single_panna": iconRes = R.drawable.ic_bt_single_panna; break;
                    case "double_panna": iconRes = R.drawable.ic_bt_double_panna; break;
                    case "triple_panna": iconRes = R.drawable.ic_bt_triple_panna; break;
                    case "half_sangam": iconRes = R.drawable.ic_bt_half_sangam; break;
                    case "full_sangam": iconRes = R.drawable.ic_bt_full_sangam; break;
                    case "sp_dp_tp": iconRes = R.drawable.ic_bt_sp_dp_tp; break;
                    case "odd_even": iconRes = R.drawable.ic_bt_odd_even; break;
                    case "panel_group": iconRes = R.drawable.ic_bt_panel_group; break;
                    case "choice_panna": iconRes = R.drawable.ic_bt_choice_panna; break;
                    case "sp_motor": iconRes = R.drawable.ic_bt_sp_motor; break;
                    case "dp_motor": iconRes = R.drawable.ic_bt_dp_motor; break;
                    case "red_bracket": iconRes = R.drawable.ic_bt_red_bracket; break;
                    // Unknown names fall back to the single-digit icon.
                    default: iconRes = R.drawable.ic_bt_single_digit;
                  }
                  typeIcon.setImageResource(iconRes);
                  typeLabel.setText(category.title);
                return;
              }
            }
          }
        }
        // kind is final and unassigned on this path, so the constructor has to end by throwing.
        // throw null keeps that true whatever throwNullPointer does.
        Logger2.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        throw null;
	}

	public CoreHelper(Object first, Object second, byte kind) {
	    this.kind = kind;
	    
	    this.first = first;
	    this.second = second;
	}

	public void setActive(boolean active) {
	    GateState gateState = (GateState) ((ResponseHolder) ((ComponentHolder) this.second).delegate).payload;
	    // An unchanged state is a no-op, so the listener is neither removed nor attached again.
	    if (gateState.active == active) {
	        return;
	    }
	    // The listener is removed under the registry's write lock before the flag changes. Only
	    // activation attaches the state again with a fresh snapshot, so deactivating leaves it
	    // detached.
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
	    gateState.active = active;
	    if (active) {
	        GateState.attach(gateState.state, SharedRegistry.getDefault().snapshot());
	    }
	}

	public CoreHelper(ResultRegistry registry, String key, AllCapsDelegate delegate) {
	    this.kind = (byte) 2;
	    
	    this.first = registry;
	    this.second = key;
	}

	public CoreHelper(String key, Navigator navigator, RetryConfig config) {
	    this.kind = (byte) 3;
	    
	    this.second = key;
	    this.first = navigator;
	}

	public CoreHelper(Context context) {
	    this.kind = (byte) 20;
	    
	    AllCapsDelegate.requireNonNull(context);
	    Resources resources = context.getResources();
	    this.first = resources;
	    // The package name is read from one of the app's own resources, so getString looks names
	    // up in that package.
	    this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}

	/**
	   * Recursively re-creates every layer of a LayerDrawable and turns bitmap leaves into
	   * tiled, rounded shapes, clipped horizontally when {@code clip} is true.
	   *
	   * @param drawable the drawable to copy
	   * @param clip     true for the progress and secondary progress layers
	   */
	public Drawable roundCorners(Drawable drawable, boolean clip) {
	    if (drawable instanceof LayerDrawable) {
	        LayerDrawable layerDrawable = (LayerDrawable) drawable;
	        int n = layerDrawable.getNumberOfLayers();
	        Drawable[] array = new Drawable[n];

	        for (int i = 0; i < n; i++) {
	            int id = layerDrawable.getId(i);
	            // Nested layers choose clipping from their own IDs. The clip argument applies only
	            // to bitmap leaves.
	            array[i] = roundCorners(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
	        }
	        LayerDrawable newBg = new LayerDrawable(array);

	        // A new LayerDrawable starts with default layer settings, so IDs, gravity, size and
	        // insets are copied over layer by layer.
	        for (int i = 0; i < n; i++) {
	            newBg.setId(i, layerDrawable.getId(i));
	            newBg.setLayerGravity(i, layerDrawable.getLayerGravity(i));
	            newBg.setLayerWidth(i, layerDrawable.getLayerWidth(i));
	            newBg.setLayerHeight(i, layerDrawable.getLayerHeight(i));
	            newBg.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
	            newBg.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
	            newBg.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
	            newBg.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
	            newBg.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
	            newBg.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
	        }
	        return newBg;
	    }
	    if (drawable instanceof BitmapDrawable) {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        Bitmap bitmap = bitmapDrawable.getBitmap();
	        // Only the first bitmap met is kept in second; later bitmaps do not replace it.
	        if (((Bitmap) this.second) == null) {
	            this.second = bitmap;
	        }
	        // One 5 px radius for each of the eight values, x and y for every corner.
	        float r = 5.0f;
	        RoundRectShape roundRectShape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);

	        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);

	        // REPEAT along x tiles the bitmap along the bar. CLAMP along y repeats the edge rows
	        // if the bar is taller than the bitmap.
	        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
	        shapeDrawable.getPaint().setShader(bitmapShader);
	        shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

	        // A horizontal ClipDrawable anchored left shows a share of the width set by its level,
	        // from 0 to 10000. Progress layers therefore grow from the left.
	        return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
	    } else {
	        // Any other drawable is returned as the same instance, not copied.
	        return drawable;
	    }
	}

	public CoreHelper() {
	    this.kind = (byte) 21;
	    
	    this.first = new CallbackMap(0);
	    this.second = new IdentityList();
	}


	public KeyListener wrapKeyListener(KeyListener keyListener1) {
	    // Number listeners and already wrapped listeners are used as they are.
	    if (keyListener1 instanceof NumberKeyListener) {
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
	
	public CachedPreference refresh2() {
		// Blocks on network I/O, so it refuses to run on the main thread.
		boolean onMainThread;
		try {
			// A thread without a looper counts as off the main thread, and so does any failure of
			// the check itself.
			onMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
		} catch (Throwable e) {
			onMainThread = false;
		}
		if (onMainThread) {
			CallbackDispatcher.throwIllegalState("Gate.bootstrap()/refresh() block on network I/O; call them off the main thread");
			return null;
		}
		// bootstrap and refresh2 share this lock, so fetches on one gate never overlap and lastKey
		// is recorded in fetch order.
		ReentrantLock lock = (ReentrantLock) this.second;
		lock.lock();
		try {
			CachedPreference cachedPreference = ((BannerStyle) this.first).refresh(ViewFinder.currentToken());
			recordFetchTime(cachedPreference);
			return cachedPreference;
		} catch (RuntimeException e) {
			ViewUtils.reportCrash("refresh crashed", e);
			return new CachedPreference(false, null, null, Failure.ofCode(8));
		} finally {
			lock.unlock();
		}
	}

	public String getString(String name) {
	    String packageName = (String) this.second;
	    Resources resources = (Resources) this.first;
	    int identifier = resources.getIdentifier(name, "string", packageName);
	    // getIdentifier returns 0 when the package has no string with that name, which yields null
	    // here.
	    if (identifier == 0) {
	        return null;
	    }
	    return resources.getString(identifier);
	}

	/**
	 * Same as the (first, second, kind) constructor with the first two arguments swapped; flag is
	 * not used.
	 */
	public CoreHelper(Object second, Object first, byte kind, boolean flag) {
	    this.kind = kind;
	    
	    this.second = second;
	    this.first = first;
	}

	/** Returns the shared gate, creating it on first use. */
	public static CoreHelper getInstance(Context context) {
	    // Double-checked locking: the volatile read skips the monitor once the gate exists.
	    CoreHelper current = instance;
	    if (current != null) {
	        return current;
	    }
	    synchronized (CoreHelper.class) {
	        if (instance == null) {
	            // The application context is kept when there is one, so the shared gate does not
	            // hold on to a shorter-lived context that was passed in.
	            Context app = context.getApplicationContext();
	            if (app != null) {
	                context = app;
	            }
	            BannerStyle backend = new BannerStyle(new RetryConfig((byte) 17), new ResponseHolder(context, (byte)2), new NetworkChecker(context));
	            instance = new CoreHelper(backend);

	        }
	        return instance;
	    }
	}

	public CoreHelper(ArrayList list) {
		this.kind = 28;
		List<?> emptyList = Collections.emptyList();

		this.first = new HashMap();
		new HashMap();
		this.second = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Backend backend = (Backend) it.next();
			// Backends with an empty name are logged and skipped. A second backend under a name
			// already taken throws, naming both classes.
			if (TextUtils.isEmpty(backend.getName())) {
				Log.w("MobStore.FileStorage", "Cannot register backend, name empty");
			} else {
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

	/** Remembers the key of a successful fetch and when it was taken. */
	public static void recordFetchTime(final CachedPreference snapshot) {
        // Unloaded snapshots leave the previous key and time untouched.
        if (!snapshot.loaded) {
            return;
        }
        final String key = (String) snapshot.key;
        synchronized (ViewFinder.lock) {
            ViewFinder.lastKey = key;
            long fetchTime;
            if (key != null && !key.isEmpty()) {
                try {
                    fetchTime = SystemClock.elapsedRealtime();
                } catch (Throwable e) {
                    // The fallback is in milliseconds and at least 1, so a recorded fetch never
                    // looks like the 0 stored for a missing key.
                    fetchTime = Math.max(1L, System.nanoTime() / 1000000L);
                }
            } else {
                // 0 marks that no key was fetched; lastKey still takes the null or empty key.
                fetchTime = 0L;
            }
            ViewFinder.lastFetchTime = fetchTime;
        }
    }

	public void setPostCallback(CallbackKey key, PostCallback postCallback) {
	    PooledEntry entry = (PooledEntry) ((CallbackMap) this.first).get(key);
	    if (entry == null) {
	        // Entries come from a pool and go back to it in popInfo and removeEntry.
	        entry = PooledEntry.obtain();
	        ((CallbackMap) this.first).put(key, entry);
	    }
	    entry.postInfo = postCallback;
	    // Bit 8 marks the post info as present; popInfo(key, 8) reads it and clears the bit.
	    entry.flags |= 8;
	}

	public PostCallback popInfo(CallbackKey key, int flag) {
	    CallbackMap map = (CallbackMap) this.first;
	    int index = map.indexOfKey(key);
	    if (index >= 0) {
	        PooledEntry entry = (PooledEntry) map.valueAt(index);
	        if (entry != null) {
	            int flags = entry.flags;
	            if ((flags & flag) != 0) {
	                int remaining = entry.flags = flags & ~flag;
	                PostCallback info;
	                // Only flag 4 (pre) and flag 8 (post) are accepted. A bad flag is reported
	                // only when its bits are set in the entry; an unknown key, or a flag already
	                // cleared, returns null.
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
	                    // Example: flags 13 (8|4|1) popped with 8 leave 5, which still has bit 4,
	                    // so the entry stays. Popping 4 then leaves 1, and since 1 & 0xc is 0 the
	                    // entry is recycled even though bit 1 is still set.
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

	public void clearDisappearedFlag(CallbackKey key) {
	    PooledEntry entry = (PooledEntry) ((CallbackMap) this.first).get(key);
	    if (entry == null) {
	        return;
	    }
	    // Only bit 1 is cleared. A missing key is ignored and no entry is created.
	    entry.flags &= ~1;
	}

	public CoreHelper(BannerStyle backend) {
	    this.kind = (byte) 0;
	    
	    this.second = new ReentrantLock();
	    this.first = backend;
	}
	
	public CachedPreference bootstrap() {
		// Blocks on network I/O, so it refuses to run on the main thread.
		boolean onMainThread;
		try {
			onMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
		} catch (Throwable e) {
			onMainThread = false;
		}
		if (onMainThread) {
			CallbackDispatcher.throwIllegalState("Gate.bootstrap()/refresh() block on network I/O; call them off the main thread");
			return null;
		}
		ReentrantLock lock = (ReentrantLock) this.second;
		lock.lock();
		try {
			CachedPreference cachedPreference = ((BannerStyle) this.first).fetch();
			recordFetchTime(cachedPreference);
			return cachedPreference;
		} catch (RuntimeException e) {
			ViewUtils.reportCrash("bootstrap crashed", e);
			return new CachedPreference(false, null, null, Failure.ofCode(8));
		} finally {
			lock.unlock();
		}
	}

	public void removeEntry(CallbackKey key) {
		final IdentityList collection = (IdentityList) this.second;
		// Keys match by identity. The scan runs from the end, so only the last match is marked.
		for (int i = collection.size() - 1; i >= 0; i--) {
			if (key == collection.valueAt(i)) {
				Object[] objArr = collection.elements;
				// The slot gets the REMOVED marker and the list is flagged dirty instead of being
				// shifted.
				if (objArr[i] != Navigator.REMOVED) {
					objArr[i] = Navigator.REMOVED;
					collection.dirty = true;
				}
				break;
			}
		}
		PooledEntry removed = (PooledEntry) ((CallbackMap) this.first).remove(key);
		if (removed != null) {
			// Flags and both infos are cleared before release, so a pooled entry holds no
			// callback.
			removed.flags = 0;
			removed.preInfo = null;
			removed.postInfo = null;
			PooledEntry.POOL.release(removed);
		}
	}

	public ResponseHolder requestJson(String method, String endpoint) {
	    return requestJson(method, endpoint, AnalyticsUtil.buildJsonProbe(), 0);
	}

	public ResponseHolder requestJson(String method, String endpoint, JSONObject body, int timeoutMs) {
	  try {
	    if (CoreHelper.authGate != null) {
	      if (!AppState.ready) {
	        throw new UnavailableException();
	      }
	      // With an auth gate set, the call fails at once unless AppState.ready is already true.
	      // It fails again if ready is false once startup has been awaited.
	      AppState.startup.await();
	      if (!AppState.ready) {
	        throw new UnavailableException();
	      }
	    }
	    if (!((AppConfig2) second).getAsBoolean()) {
	      throw new CacheException("You're offline right now");
	    }
	    
	    final String raw;
	    try {
	    	// An empty body is replaced by the probe from AnalyticsUtil.buildJsonProbe, so it is
	    	// never sent as it is.
	    	raw = ((ApiClient) first).postJson(timeoutMs, Formats.buildRequest(method, endpoint, body.length() == 0 ? AnalyticsUtil.buildJsonProbe() : body));
	    } catch (ApiTimeoutException e) {
	      throw new RequestTimeoutException("The request took too long to answer");
	    } catch (HttpStatusException e) {
	      throw new RequestException("Server error (" + e.statusCode + "). Please try again", String.valueOf(e.statusCode));
	    } catch (IOException e) {
	      throw new NetworkFailure(e, "Couldn't reach the server. Check your connection and try again");
	    } 
	    
	    JSONObject json;
	    try {
	        json = new JSONObject(raw);
	    } catch (JSONException e) {
	      throw new NetworkFailure(e, "The server sent an unreadable answer. Please try again");
	    }
	    
	    // opt accepts any JSON type, so a numeric 505 and a string "505" both become "505" here.
	    // An absent code stays null.
	    final String errorCode = json.opt("iamprekey_code_iampostkey") != null ? String.valueOf(json.opt("iamprekey_code_iampostkey")) : null;
	    final String status = json.optString("iamprekey_status_iampostkey", "");
	    // The isNull check keeps an explicit JSON null message as null instead of the text "null".
	    final String message = !json.isNull("iamprekey_message_iampostkey") ? json.optString("iamprekey_message_iampostkey", null) : null;
	    // A DelayedAction is scheduled only when a session listener is registered. The
	    // AuthException text falls back to a default when the message is null or empty.
	    if (errorCode != null && errorCode.equals("505")) {
	      if (CoreHelper.sessionListener != null) {
	        Scheduler2.schedule(new DelayedAction((byte) 14));
	      }
	      throw new AuthException(message != null && !message.isEmpty() ? message : "Your session timed out. Please log in again");
	    }
	    if (!status.equals("success")) {
	      throw new RequestException(message, errorCode);
	    }
	    return new ResponseHolder(json.opt("iamprekey_data_iampostkey"), message);
	  } catch (Throwable t) {
	    throw sneakyThrow(t);
	  }
	}

	@Override
	public boolean applySpan(final CharSequence charSequence, final int start, final int end, final SpanConfig config) {
	    // Bit 4 skips styling this range but still reports true.
	    if ((config.flags & 0x4) > 0) {
	        return true;
	    }
	    // The spannable is created once, on the first span. It wraps the given Spannable, or a
	    // SpannableString copy of plain text, and later calls add to it whatever text they pass.
	    if ((EditableSpan)this.first == null) {
	        EditableSpan spannable = null;
	        if (charSequence instanceof Spannable) {
	            spannable = new EditableSpan((Spannable)charSequence);
	        }
	        else {
	            spannable = new EditableSpan(new SpannableString(charSequence));
	        }
	        this.first = spannable;
	    }
	    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
	    // the span.
	    ConfigSpan span = new ConfigSpan(config);
	    ((EditableSpan)this.first).setSpan(span, start, end, 33);
	    return true;
	}

	@Override
	public Object get() {
	    switch(this.kind) {
		case 25: {
		    HashHolder hashHolder = (HashHolder) this.first;
		    String str = (String) this.second;
		    // Streaming 128-bit Murmur3 over the key, a zero separator and an empty suffix.
		    Murmur3Hasher hasher = new Murmur3Hasher().putBytes(str.getBytes());
		    ByteBuffer buffer = hasher.buffer;
		    buffer.put((byte) 0);
		    if (buffer.remaining() < 8) {
		        hasher.process();
		    }
		    Murmur3Hasher hasher1 = hasher.putBytes("".getBytes());
		    hasher1.process();
		    ByteBuffer tail = hasher1.buffer;
		    tail.flip();
		    if (tail.remaining() > 0) {
		        // Tail bytes count toward the total length used in finalization.
		        hasher1.length = tail.remaining() + hasher1.length;
		        int remaining = tail.remaining();
		        long k1 = 0L;
		        long k2 = 0L;
		        // The cases fall through on purpose. Bytes 8 and up collect into k2, and for tails
		        // of 8 to 15 bytes the first eight come in through getLong. Example: a 3-byte tail
		        // fills only k1, so k2 stays 0 and h2 is not changed by the tail.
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
		    // Finalization xors the length into both halves and adds each half into the other. It
		    // then runs both through the 64-bit finalizer mix and adds them again.
		    long h2 = length ^ hasher1.h2;
		    long mixed1 = (h1 ^ length) + h2;
		    long mixed2 = h2 + mixed1;
		    long f1 = (mixed1 ^ mixed1 >>> 33) * -49064778989728563L;
		    long g1 = (f1 ^ f1 >>> 33) * -4265267296055464877L;
		    long f2 = (mixed2 ^ mixed2 >>> 33) * -49064778989728563L;
		    long g2 = (f2 ^ f2 >>> 33) * -4265267296055464877L;
		    long final2 = g2 ^ g2 >>> 33;
		    hasher1.h2 = final2 + (hasher1.h1 = (g1 ^ g1 >>> 33) + final2);
		    // The 16 output bytes are h1 followed by h2, both little-endian.
		    byte[] bArr = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(hasher1.h1).putLong(hasher1.h2).array();
		    return ((Base64Encoder) hashHolder.encoder).encode((byte[]) bArr.clone());
		}
	        default: {
	    	    Context context = (((FileContext) this.first)).context;
	    	    
	    	    File dir = context.getFilesDir();
	    	    if (dir == null) {
	    	      // Try once more after a short pause before giving up.
	    	      SystemClock.sleep(100L);
	    	      dir = context.getFilesDir();
	    	      if (dir == null) {
	    	        CallbackDispatcher.throwIllegalState("getFilesDir returned null twice.");
	    	        return null;
	    	      }
	    	    }
	    	      
	    	    // Builds <filesDir>/phenotype/shared/<second>.pb. The constants 9, 6 and 3 are the
	    	    // lengths of "phenotype", "shared" and ".pb", so the builder is sized ahead.
	    	    // Example: key "abc" under "/files" gives "/files/phenotype/shared/abc.pb".
	    	    return new StringBuilder(
	    	                String.valueOf(dir)
	    	                .length()
	    	            + String.valueOf(File.separator)
	    	                .length()
	    	            + 9
	    	            + String.valueOf(File.separator)
	    	                .length()
	    	            + 6
	    	            + String.valueOf(File.separator)
	    	                .length()
	    	            + String.valueOf((String) this.second)
	    	                .length()
	    	            + 3)
	    	            .append(dir)
	    	            .append(File.separator)
	    	            .append("phenotype")
	    	            .append(File.separator)
	    	            .append("shared")
	    	            .append(File.separator)
	    	            .append("")
	    	            .append((String) this.second)
	    	            .append(".pb")
	    	            .toString();
	        }
	    }
	}

	public CoreHelper(GoalRow row) {
	    this.kind = (byte)17;
	    
	    this.second = row;
	}

	public CoreHelper(SavedStateOwner owner) {
	    this.kind = (byte)19;
	    
	    this.first = owner;
	    this.second = new ResponseHolder(owner);
	}

	@Override
	public Object getSpannable() {
	    return (EditableSpan)this.first;
	}

	/**
	   * Creates {@code generatefid.lock} in the app's files directory and blocks until an
	   * exclusive lock on it is held.
	   *
	   * @param context the context whose files directory holds the lock file.
	   * @return the lock holder, or null if the lock couldn't be taken.
	   */
	public static CoreHelper createProcessLock(Context context) {
	    // Initialize the references so a failure during acquisition only cleans up what was opened.
	    FileChannel fileChannel = null;
	    FileLock fileLock = null;
	    try {
	    	File lockFile = new File(context.getFilesDir(), "generatefid.lock");
	    	RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
	    	fileChannel = randomAccessFile.getChannel();
	    	// lock blocks until no other process holds the file. OverlappingFileLockException
	    	// means this process already holds it through another channel.
	    	fileLock = fileChannel.lock();
	        return new CoreHelper(fileChannel, fileLock, (byte)8);
	    } catch (IOException | Error | OverlappingFileLockException e) {
	      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
	    }
	    // Every failure ends in null, after releasing and closing whatever was opened.
	    if (fileLock != null) {
	      try {
	        fileLock.release();
	      } catch (IOException ignored) {
	      }
	    }
	    if (fileChannel != null) {
	      try {
	        fileChannel.close();
	      } catch (IOException ignored) {
	      }
	    }
	    return null;
	}

	public void releaseLock() {
	    try {
	        ((FileLock) this.second).release();
	        ((FileChannel) this.first).close();
	    } catch (IOException e) {
	        Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
	    }
	}

	public void dropPendingResult() {
	    ResultRegistry resultRegistry = (ResultRegistry) this.first;
	    final String str = (String) this.second;
	    Bundle bundle = resultRegistry.pendingBundle;
	    LinkedHashMap linkedHashMap = resultRegistry.pendingResults;
	    // The request-code mapping is dropped only when the key is no longer registered.
	    if (!resultRegistry.registeredKeys.contains(str)) {
	        Integer numRemove = (Integer) resultRegistry.keyToCode.remove(str);
	        if (numRemove != null) {
	            resultRegistry.codeToKey.remove(numRemove);
	        }
	    }
	    resultRegistry.contracts.remove(str);
	    // Pending results are dropped both from memory and from the saved bundle, and each is
	    // logged.
	    if (linkedHashMap.containsKey(str)) {
	        Object obj = linkedHashMap.get(str);
	        Log.w("ActivityResultRegistry", "Dropping pending result for request " + str + ": " + obj);
	        linkedHashMap.remove(str);
	    }
	    if (bundle.containsKey(str)) {
	        Object obj2;
	        // From API 34 the typed lookup is used. Below that, a parcelable of any other class is
	        // logged as null.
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

	public CoreHelper(Animation animation) {
	    this.kind = (byte)12;
	    
	    // Kind 12 holds either a view Animation in first or, from the Animator constructor, an
	    // AnimatorSet in second; the other slot stays null.
	    this.first = animation;
	    this.second = null;
	}

	public CoreHelper(Animator animator) {
	    this.kind = (byte)12;
	    
	    this.first = null;
	    AnimatorSet set = new AnimatorSet();
	    this.second = set;
	    set.play(animator);
	}

	public CoreHelper(Object callback) {
	    this.kind = (byte)16;
	    
	    this.second = callback;
	    this.first = new ArrayList();
	}

	public CoreHelper(AbsSeekBar seekBar) {
	    // second stays null so that roundCorners can store the first bitmap it meets.
	    this.kind = (byte)1;
	    
	    this.first = seekBar;
	}

	public CoreHelper(EditText editText) {
	    this.kind = (byte)4;
	    
	    this.first = editText;
	    ComponentHolder holder = new ComponentHolder();
	    holder.delegate = new ResponseHolder(editText);
	    this.second = holder;
	}

	@Override
	public Object resolve(PendingTask task) {
	    final Exception exception = task.getException();
	    if (exception != null) {
	        // A ConnectionException always goes to the handler. A StatusException goes to it when
	        // status.k is 29514, or when k is 17 and the connection code is 26. The second
	        // StatusException entry lets the loop move from index 1 to index 2 for that check. Any
	        // other failure, and a task without an exception, returns the task unchanged.
	        int index = 0;
	        ResultSource source;
	        FailureHandler handler;
	        while (true) {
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
	        return handler.handle(source.getResult());
	    }
	    return task;
	}

	@Override
	public void onComplete(PendingTask task) {
	    ((Map) ((ResponseHolder) this.second).payload).remove(this.first);
	}

	public void initRegistry() {
		((SavedStateOwner) this.first).attach();
	}

	public void addEntry(Object value, String key) {
	    final int length5 = key.length();
	    final String value2 = String.valueOf(value);
	    final int length6 = value2.length();

	    // Example: value 5 with key "count" adds "count=5", and a null value adds "key=null".
	    // toString for kind 16 joins these as "Name{count=5, other=x}".
	    String entry = new StringBuilder(length5 + 1 + length6).append(key).append("=").append(value2).toString();
	    ((ArrayList) this.first).add(entry);
	}

	public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
	    switch (this.kind) {
	        case 1: {
	            AbsSeekBar seekBar = (AbsSeekBar) this.first;
	            BidSlipViews attrs = BidSlipViews.obtainStyledAttributes(seekBar.getContext(), set, progressAttrs, defStyleAttr);
	            Drawable drawable = attrs.getDrawableIfKnown(0);
	            if (drawable != null) {
	                if (drawable instanceof AnimationDrawable) {
	                    AnimationDrawable source = (AnimationDrawable) drawable;
	                    int numberOfFrames = source.getNumberOfFrames();
	                    AnimationDrawable copy = new AnimationDrawable();
	                    copy.setOneShot(source.isOneShot());
	                    for (int i = 0; i < numberOfFrames; i++) {
	                        Drawable frame = roundCorners(source.getFrame(i), true);
	                        // 10000 is the full level, so the clipped frames of the indeterminate
	                        // animation show their whole width.
	                        frame.setLevel(10000);
	                        copy.addFrame(frame, source.getDuration(i));
	                    }
	                    copy.setLevel(10000);
	                    drawable = copy;
	                }
	                seekBar.setIndeterminateDrawable(drawable);
	            }
	            Drawable progress = attrs.getDrawableIfKnown(1);
	            if (progress != null) {
	                seekBar.setProgressDrawable(roundCorners(progress, false));
	            }
	            attrs.recycle();
	            return;
	        }
	        default: {
	            TypedArray array = ((EditText) this.first).getContext().obtainStyledAttributes(set, Styleables.editText, defStyleAttr, 0);
	            boolean enabled;
	            try {
	                // Index 14 of Styleables.editText. When it is absent the field stays enabled.
	                enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
	            } finally {
	                array.recycle();
	            }
	            setActive(enabled);
	            return;
	        }
	    }
	}

	public WrappedInputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
	    ComponentHolder holder = (ComponentHolder) this.second;
	    InputConnection result;
	    if (connection == null) {
	        result = null;
	    } else {
	        ResponseHolder delegate = (ResponseHolder) holder.delegate;
	        // Null stays null, and a connection that is already wrapped is not wrapped again.
	        result = !(connection instanceof WrappedInputConnection) ? new WrappedInputConnection(info, connection, (EditText) delegate.value) : connection;
	    }
	    return (WrappedInputConnection) result;
	}

	public CoreHelper(final App app, final ApiClient apiClient) {
	    this.kind = 18;
	    final AppConfig2 sf = new AppConfig2(app);
	    this.first = apiClient;
	    this.second = sf;
	}

	@Override
	public Object collect(Collector collector, ContinuationHandle continuation) {
	    ValueRef ref = new ValueRef();
	    Object result = ((ResponseHolder) this.first).collect(new StepCollector(ref, collector, (FlowAction) this.second), continuation);
	    // The suspension marker is passed through so the caller suspends; any other result becomes
	    // Unit.
	    if (result == CoroutineState.COROUTINE_SUSPENDED) {
	        return result;
	    }
	    return UnitValue.INSTANCE;
	}
	
	public void saveState(Bundle bundle) {
	    SavedStateOwner owner = (SavedStateOwner) this.first;
	    Bundle myState = ComponentBase.createBundle(new KeyValue[0]);
	    Bundle restoredState = owner.restoredState;
	    // Restored state not yet consumed is carried forward. Each provider's fresh state replaces
	    // any entry under the same key.
	    if (restoredState != null) {
	        myState.putAll(restoredState);
	    }
	    synchronized (owner.lock) {
	        for (Map.Entry entry : (Set<Map.Entry>) owner.providers.entrySet()) {
	            String key = (String) entry.getKey();
	            StateProvider value = (StateProvider) entry.getValue();
	            Bundle providerState = value.saveState();
	            myState.putBundle(key, providerState);
	        }
	    }
	    // Nothing is written when there is no state, so the bundle gets no empty entry.
	    if (!myState.isEmpty()) {
	        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", myState);
	    }
	}

	public void restoreState(Bundle savedState) {
	    SavedStateOwner owner = (SavedStateOwner) this.first;
	    Dispatcher lifecycle = owner.lifecycle;
	    // Restoring attaches the owner first, and is allowed only before STARTED and only once.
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
	    owner.restoredState = (savedState == null || !savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : CommonUtils2.getSavedStateBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
	    owner.restored = true;
	}
	
	@Override
	public String toString() {
		String fallback = super.toString();
		
	    switch(this.kind) {
	    case 9:
	        String str = (String) this.second;
	        // A problem text takes precedence over the item.
	        if (str != null) {
	            return "EasyResult{problem=" + str + "}";
	        }
	        else {
	            final ResourceKey resourceKey = (ResourceKey) this.first;
	            return "EasyResult{item=" + resourceKey + "}";
	        }
	    case 7:	      
	        return "CellResult{rows=" + ((List) this.first).size() + ", hint=" + ((String) this.second) + "}";
	    case 16:
	        final StringBuilder sb = new StringBuilder(100);
	        sb.append(this.second.getClass().getSimpleName());
	        sb.append('{');
	        final int size = ((ArrayList) this.first).size();
	        for (int i = 0; i < size; ++i) {
	            sb.append((String) ((ArrayList) this.first).get(i));
	            if (i < size - 1) {
	                sb.append(", ");
	            }
	        }
	        sb.append('}');

	        return sb.toString();
	    case 17:
	        GoalVariable variable = (GoalVariable) this.first;
	        String strBuilder0 = "[ ";
	        if (variable != null) {
	          for (int i = 0; i < 9; i++) {
	            strBuilder0 = strBuilder0 + ((GoalVariable) this.first).strengths[i] + " ";
	          }
	        }
	        return strBuilder0 + "] " + variable;
	    }
	    return fallback;
	}
	
	/**
	 * The cast to T is unchecked, so any Throwable, checked or not, is thrown as it is. The method
	 * never returns; callers write throw sneakyThrow(t) only so the statement ends the flow.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
