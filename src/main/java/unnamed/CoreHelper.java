/*
 * Packs many unrelated helpers into one object: a byte tag recording which constructor built it,
 * and two untyped slots whose contents depend on that constructor. The helpers cover setting up a
 * bid slip and its header row, looking up string resources by name, rebuilding seek bar drawables
 * with rounded and clipped bitmap layers, serialized network bootstrap and refresh calls, JSON
 * requests that map server replies to typed exceptions, a cross-process file lock, span collection
 * and debug strings. Methods cast the slots to specific types, so each method only works on an
 * instance built by the constructor that stored those types.
 */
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
 * Implements three callback interfaces at once; which interface method is meaningful for a given
 * instance depends on what the constructor put in first and second.
 */
public class CoreHelper implements ProcessCallback, ValueSupplier, CompletionListener {
	/**
	 * Tag set once per constructor; get, loadFromAttributes and toString switch on it to decide
	 * how to read the slots.
	 */
	public final byte kind;
	/**
	 * Untyped slot; its type is fixed by the constructor (a layout, binding, Resources, backend,
	 * ApiClient, file channel, span holder or list).
	 */
	public Object first;
	/**
	 * Second untyped slot, read under the same constructor-specific contract as first.
	 */
	public Object second;
	
	/**
	 * When non-null, a server code of 505 in requestJson also schedules a follow-up action before
	 * the AuthException is thrown.
	 */
	public static volatile CallbackDispatcher sessionListener;
	/**
	 * Volatile so the unsynchronized fast path in getInstance sees a fully built object published
	 * by another thread.
	 */
	public static volatile CoreHelper instance;
	/**
	 * When non-null, every requestJson call first waits on the startup latch and fails if startup
	 * did not end ready.
	 */
	public static volatile CallbackDispatcher authGate;
	/**
	 * Attribute order matters: index 0 is read as the indeterminate drawable and index 1 as the
	 * progress drawable in loadFromAttributes.
	 */
	public static final int[] progressAttrs = new int[] {
		    android.R.attr.indeterminateDrawable,
		    android.R.attr.progressDrawable,
		  };

	/**
	 * Bid slip setup: first keeps the digit panel layout and second the AmountPanel, so later code
	 * can reach both.
	 */
	public CoreHelper(BidSlipViews bidSlipViews, boolean groupMode, String amount, SlipCallback callback) {
        this.kind = (byte) 6;
	    
        // The panel is cast to LinearLayout, so the binding must hold that view type.
        LinearLayout root = (LinearLayout) bidSlipViews.panDigit;
        this.first = root;

	    // The amount container is handed over as a BidSlipViews binding; the 6 passed along is
	    // forwarded unchanged.
	    AmountPanel amountPanel = new AmountPanel((BidSlipViews) bidSlipViews.amountContainer, 6);
	    this.second = amountPanel;

	    // A null amount becomes an empty field rather than the text "null".
	    String amountStr = amount != null ? amount : "";
	    BidSlipViews binding = amountPanel.slipViews;
	    ((Field) binding.amountContainer).setText(amountStr);

	    DelayedAction delayedAction = new DelayedAction((byte) 0);
	    ((Field) binding.amountContainer).setOnDone(delayedAction);
	    // Submitting the amount panel is routed through a task that holds this helper and the
	    // caller's callback.
	    amountPanel.onSubmit = new ShowDialogTask(this, callback, (byte) 2);

	    TextView label = (TextView) bidSlipViews.desc;
	    // Group mode swaps in the help text for adding whole groups; otherwise the per-number
	    // instructions are shown.
	    label.setText(groupMode ? "Tap a group to add every panna whose digits add up to that digit. Tap again to remove it." : "Enter points, then tap the numbers to bid on. Tap again to remove.");
	    // Clears focus so the amount field does not pull up the keyboard as soon as the slip
	    // appears.
	    ViewUtils.clearFocus(root);
	}

	/**
	 * Expects an instance built by the header-inflating constructor, with a FilterFieldBinding in
	 * first and the category title string in second.
	 */
	public void bindHeader(BidResult category, String str) {
        // Session state: 0 taking bids, 1 close only, 2 closed. A null category stays 0; an
        // inactive one is 2; an active "main" category whose open session is inactive is 1.
        int sessionState = 0;
        if (category != null) {
            if (!category.active) {
                sessionState = 2;
            } else if ("main".equals(category.type) && !category.openActive) {
                sessionState = 1;
            }
        }
    	FilterFieldBinding filterFieldBinding = (FilterFieldBinding) this.first;
    	TextView displayText = filterFieldBinding.field1;
    	TextView displaySubtitle = filterFieldBinding.field2;
    	
        // The description is built once for the visible text and again, unchanged, for the content
        // description below.
        String description = AllCapsDelegate.describe(category, str);
        // The limit of -1 keeps trailing empty pieces, so rebuilding the string loses no
        // separators.
        String[] parts = description.split(" \u00b7 ", -1);
        StringBuilder sb = new StringBuilder(description.length());
        // Joins the pieces back with the same dot separator, but non-breaking spaces inside each
        // piece make the line wrap only at separators. Example: "Day Open · 3:00 PM" keeps "Day
        // Open" and "3:00 PM" each on one line.
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) sb.append(" \u00b7 ");
            sb.append(parts[i].replace(' ', '\u00A0'));
        }
    	
        ViewUtils.setTextSafe(displayText, sb.toString());
        // The subtitle text follows the state: 1 gives "Close only", 2 gives "Closed", anything
        // else "Taking bids".
        ViewUtils.setTextSafe(displaySubtitle, sessionState == 1 ? "Close only" : sessionState == 2 ? "Closed" : "Taking bids");
        // Colour follows the same state: success for 0, warning for 1, muted ink for 2.
        int colorId = sessionState == 0 ? R.color.success : sessionState == 1 ? R.color.warning : R.color.ink_muted;
        // Tints the subtitle's compound drawable instead of its text, so only the status icon
        // changes colour.
        displaySubtitle.setCompoundDrawableTintList(ColorStateList.valueOf(displaySubtitle.getContext().getColor(colorId)));
    	
        View root = filterFieldBinding.root;
        // Screen readers get title, description and status in one string, matching what is shown
        // visually.
        root.setContentDescription((String) this.second + ", " + AllCapsDelegate.describe(category, str) + ", " + (sessionState == 1 ? "Close only" : sessionState == 2 ? "Closed" : "Taking bids"));
	}

	/**
	 * The panel argument is not stored; only the two text views are kept.
	 */
	public CoreHelper(LinearLayout panDigit, TextView field1, TextView field2) {
	    this.kind = (byte) 5;
	    
	    this.first = field1;
	    this.second = field2;
	}

	/**
	 * Inflates the header row, attaches it to parent, and stores a binding in first and the
	 * category title in second for bindHeader.
	 */
	public CoreHelper(FrameLayout parent, LayoutInflater inflater, RouteInfo category) {
        // Inflated with attachToRoot false and added by hand so the returned view is the row
        // itself, not the parent.
        View inflate = inflater.inflate(R.layout.bid_header_extra, parent, false);
    	parent.addView(inflate);

        // i always holds the id of the view currently being looked up, so the error after the
        // nested checks names the first one that was missing.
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
          		// kind is final and must be set on every path; it is set only once all four views
          		// are found.
          		this.kind = 13;
              
                  this.second = category.title;
                  
                  int iconRes;
                  // Maps the category's name to its icon; any name not listed, including a plain
                  // single digit type, falls back to the single digit icon.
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
                    default: iconRes = R.drawable.ic_bt_single_digit;
                  }
                  typeIcon.setImageResource(iconRes);
                  typeLabel.setText(category.title);
                return;
              }
            }
          }
        }
        // Reached only when a required child view is missing; the message includes the resource
        // name of that view's id.
        Logger2.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        // throw null makes the compiler treat this path as ending, so the final kind field needs
        // no assignment here.
        throw null;
	}

	/**
	 * Generic constructor for kinds that just pair two values, such as the process lock (channel
	 * and lock) and the toString formats.
	 */
	public CoreHelper(Object first, Object second, byte kind) {
	    this.kind = kind;
	    
	    this.first = first;
	    this.second = second;
	}

	/**
	 * The retry config is accepted but not stored; only the key and navigator are kept.
	 */
	public CoreHelper(String key, Navigator navigator, RetryConfig config) {
	    this.kind = (byte) 3;
	    
	    this.second = key;
	    this.first = navigator;
	}

	/**
	 * Resource lookup: first holds Resources and second the package that owns a known string
	 * resource, which getString then searches by name.
	 */
	public CoreHelper(Context context) {
	    this.kind = (byte) 20;
	    
	    AllCapsDelegate.checkNotNull(context);
	    Resources resources = context.getResources();
	    this.first = resources;
	    // The package is read from an existing resource id, so lookups use the package that really
	    // holds those resources rather than the app's own.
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
	    // Recurses into layers; for each layer the clip flag is recomputed from its id, so the
	    // caller's flag only counts for non-layer drawables.
	    if (drawable instanceof LayerDrawable) {
	        LayerDrawable layerDrawable = (LayerDrawable) drawable;
	        int n = layerDrawable.getNumberOfLayers();
	        Drawable[] array = new Drawable[n];

	        for (int i = 0; i < n; i++) {
	            int id = layerDrawable.getId(i);
	            // Only the progress and secondary progress layers are clipped; the background
	            // layer is rounded but always drawn in full.
	            array[i] = roundCorners(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
	        }
	        // The copy starts with just the drawables; ids, gravity, size and insets are restored
	        // in the next loop so the layout matches the source.
	        LayerDrawable newBg = new LayerDrawable(array);

	        // Without restoring ids, the seek bar could no longer find its progress layers by
	        // android.R.id.progress.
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
	    // Any drawable that is neither a layer list nor a bitmap is returned as it is, without
	    // rounding.
	    if (drawable instanceof BitmapDrawable) {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        Bitmap bitmap = bitmapDrawable.getBitmap();
	        // Keeps the first bitmap seen; later bitmaps do not replace it. The slot must be null
	        // or a Bitmap for this cast to pass.
	        if (((Bitmap) this.second) == null) {
	            this.second = bitmap;
	        }
	        // Corner radius of 5 pixels applied to all four corners (eight values, x and y per
	        // corner).
	        float r = 5.0f;
	        RoundRectShape roundRectShape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);

	        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);

	        // Repeats horizontally so the bitmap tiles along the bar's length, and clamps
	        // vertically so its edge pixels stretch to fill the height.
	        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
	        shapeDrawable.getPaint().setShader(bitmapShader);
	        shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

	        // A left-gravity horizontal ClipDrawable shows a share of its width equal to its level
	        // divided by 10000, which is how the progress fill grows.
	        return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
	    } else {
	        return drawable;
	    }
	}

	/**
	 * Same flow as bootstrap, but asks the backend to refresh with the current token instead of
	 * doing a first fetch.
	 */
	public CachedPreference refresh2() {
		// Blocks on network I/O, so it refuses to run on the main thread.
		boolean onMainThread;
		try {
			// Any failure reading the looper is taken to mean not on the main thread, so the call
			// goes ahead.
			onMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
		} catch (Throwable e) {
			onMainThread = false;
		}
		// The return after the throw helper only runs if the helper returns.
		if (onMainThread) {
			CallbackDispatcher.throwIllegalState("Gate.bootstrap()/refresh() block on network I/O; call them off the main thread");
			return null;
		}
		// The shared lock in second makes bootstrap and refresh run one at a time on the same
		// instance.
		ReentrantLock lock = (ReentrantLock) this.second;
		lock.lock();
		try {
			// A successful result is recorded before the lock is released, so the stored key and
			// time match the result being returned.
			CachedPreference cachedPreference = ((BannerStyle) this.first).refresh(ViewFinder.currentToken());
			recordFetchTime(cachedPreference);
			return cachedPreference;
		} catch (RuntimeException e) {
			ViewUtils.reportCrash("refresh crashed", e);
			// Runtime failures are reported and turned into a not-loaded result with failure code
			// 8, so callers always get a result object off the main thread.
			return new CachedPreference(false, null, null, Failure.ofCode(8));
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Needs the resource-lookup instance. Returns null when no string of that name exists in the
	 * stored package, instead of throwing.
	 */
	public String getString(String name) {
	    String packageName = (String) this.second;
	    Resources resources = (Resources) this.first;
	    int identifier = resources.getIdentifier(name, "string", packageName);
	    // getIdentifier returns 0 for an unknown name, which is never a valid resource id.
	    if (identifier == 0) {
	        return null;
	    }
	    return resources.getString(identifier);
	}

	/**
	 * The boolean only tells this overload apart from the three-argument one; it is not stored.
	 */
	public CoreHelper(Object second, Object first, byte kind, boolean flag) {
	    this.kind = kind;
	    
	    this.second = second;
	    this.first = first;
	}

	/** Returns the shared gate, creating it on first use. */
	public static CoreHelper getInstance(Context context) {
	    // Double-checked locking: the volatile read avoids locking once the instance exists, and
	    // the check inside the lock stops two threads from each creating one.
	    CoreHelper current = instance;
	    if (current != null) {
	        return current;
	    }
	    synchronized (CoreHelper.class) {
	        if (instance == null) {
	            // Prefers the application context so the singleton holds the long-lived context
	            // rather than the caller's, falling back to the given context if none is returned.
	            Context app = context.getApplicationContext();
	            if (app != null) {
	                context = app;
	            }
	            // The backend is wired from a retry config, a response holder and a network
	            // checker, all built on the same context.
	            BannerStyle backend = new BannerStyle(new RetryConfig((byte) 17), new ResponseHolder(context, (byte)2), new NetworkChecker(context));
	            instance = new CoreHelper(backend);

	        }
	        return instance;
	    }
	}

	/** Remembers the key of a successful fetch and when it was taken. */
	public static void recordFetchTime(final CachedPreference snapshot) {
        // Failed or not-loaded results change nothing, so the last good key and time survive a
        // failed refresh.
        if (!snapshot.loaded) {
            return;
        }
        final String key = (String) snapshot.key;
        synchronized (ViewFinder.lock) {
            ViewFinder.lastKey = key;
            long fetchTime;
            // A null or empty key clears the fetch time to 0; a real key gets a non-zero time.
            if (key != null && !key.isEmpty()) {
                try {
                    fetchTime = SystemClock.elapsedRealtime();
                } catch (Throwable e) {
                    // The fallback uses milliseconds from nanoTime, raised to at least 1 so a
                    // keyed fetch never records 0.
                    fetchTime = Math.max(1L, System.nanoTime() / 1000000L);
                }
            } else {
                // Zero here marks that the last loaded result had no key.
                fetchTime = 0L;
            }
            ViewFinder.lastFetchTime = fetchTime;
        }
    }

	/**
	 * Built only through getInstance in the shown code; the lock in second is created per
	 * instance.
	 */
	public CoreHelper(BannerStyle backend) {
	    this.kind = (byte) 0;
	    
	    // This lock is what bootstrap and refresh2 hold while calling the backend.
	    this.second = new ReentrantLock();
	    this.first = backend;
	}
	
	/**
	 * Initial fetch; same main-thread refusal, lock and error handling as refresh2.
	 */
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
			// Calls the backend with no token, unlike refresh2.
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

	/**
	 * Sends the probe object as the body with a timeout of 0, which is passed to the client as
	 * given.
	 */
	public ResponseHolder requestJson(String method, String endpoint) {
	    return requestJson(method, endpoint, AnalyticsUtil.buildJsonProbe(), 0);
	}

	/**
	 * Needs the kind 18 instance: an ApiClient in first and a ConnectivityCheck in second. Every
	 * failure reaches the caller unchecked through sneakyThrow.
	 */
	public ResponseHolder requestJson(String method, String endpoint, JSONObject body, int timeoutMs) {
	  try {
	    // The await blocks the calling thread until startup has finished.
	    if (CoreHelper.authGate != null) {
	      // With an auth gate set, the call waits for startup and fails if the gate did not pass.
	      AppState.startup.await();
	      if (!AppState.ready) {
	        throw new UnavailableException();
	      }
	    }
	    // Fails before any network work when offline, with a user-facing message.
	    if (!((ConnectivityCheck) second).getAsBoolean()) {
	      throw new CacheException("You're offline right now");
	    }
	    
	    final String raw;
	    try {
	    	// An empty JSON body (no keys) is replaced by the probe object, so the server never
	    	// receives an empty body.
	    	raw = ((ApiClient) first).postJson(timeoutMs, Formats.buildRequest(method, endpoint, body.length() == 0 ? AnalyticsUtil.buildJsonProbe() : body));
	    } catch (ApiTimeoutException e) {
	      // Transport failures are mapped to exceptions carrying user-facing text; an HTTP error
	      // keeps its status code as the error code.
	      throw new RequestTimeoutException("The request took too long to answer");
	    } catch (HttpStatusException e) {
	      throw new RequestException("Server error (" + e.statusCode + "). Please try again", String.valueOf(e.statusCode));
	    } catch (IOException e) {
	      throw new NetworkFailure(e, "Couldn't reach the server. Check your connection and try again");
	    } 
	    
	    JSONObject json;
	    try {
	        // A reply that is not a JSON object becomes a NetworkFailure, the same type as an
	        // unreachable server.
	        json = new JSONObject(raw);
	    } catch (JSONException e) {
	      throw new NetworkFailure(e, "The server sent an unreadable answer. Please try again");
	    }
	    
	    // The error code is kept as a string whatever JSON type the server sent, and is null when
	    // the field is missing.
	    final String errorCode = json.opt("iamprekey_code_iampostkey") != null ? String.valueOf(json.opt("iamprekey_code_iampostkey")) : null;
	    final String status = json.optString("iamprekey_status_iampostkey", "");
	    // A JSON null message is read as no message rather than the text "null".
	    final String message = !json.isNull("iamprekey_message_iampostkey") ? json.optString("iamprekey_message_iampostkey", null) : null;
	    // Code 505 is checked before the status field, so it ends the call even if the status says
	    // success.
	    if (errorCode != null && errorCode.equals("505")) {
	      // The follow-up action is scheduled on another thread only when a session listener is
	      // registered; the exception is thrown either way.
	      if (CoreHelper.sessionListener != null) {
	        AppThreads.schedule(new DelayedAction((byte) 14));
	      }
	      throw new AuthException(message != null && !message.isEmpty() ? message : "Your session timed out. Please log in again");
	    }
	    // Any status other than exactly "success", including a missing one, throws with the
	    // server's message and code.
	    if (!status.equals("success")) {
	      throw new RequestException(message, errorCode);
	    }
	    // The payload is returned without further checks and may be null if the data field is
	    // absent.
	    return new ResponseHolder(json.opt("iamprekey_data_iampostkey"), message);
	  } catch (Throwable t) {
	    // Lets checked exceptions such as InterruptedException from the await leave a method that
	    // declares none; exceptions already unchecked are rethrown unchanged.
	    throw sneakyThrow(t);
	  }
	}

	/**
	 * Collects spans: a config with bit 0x4 set is skipped, others get a ConfigSpan over the given
	 * range. It returns true in every case.
	 */
	@Override
	public boolean applySpan(final CharSequence charSequence, final int start, final int end, final SpanConfig config) {
	    if ((config.flags & 0x4) > 0) {
	        return true;
	    }
	    // The span holder is created on first use from the first text seen; later calls add spans
	    // to that same holder and ignore their own text.
	    if ((EditableSpan)this.first == null) {
	        EditableSpan spannable = null;
	        // Text that is already Spannable is wrapped directly; other text is first copied into
	        // a SpannableString so spans can be attached.
	        if (charSequence instanceof Spannable) {
	            spannable = new EditableSpan((Spannable)charSequence);
	        }
	        else {
	            spannable = new EditableSpan(new SpannableString(charSequence));
	        }
	        this.first = spannable;
	    }
	    ConfigSpan span = new ConfigSpan(config);
	    ((EditableSpan)this.first).setSpan(span, start, end, 33);
	    return true;
	}

	/**
	 * Builds a file path of the form files/phenotype/shared/<name>.pb from the stored context and
	 * the name in second.
	 */
	@Override
	public Object get() {
	    switch(this.kind) {
		// case 25 (a Murmur3 key hash) was moved to CoreHelperInternals.
	        default: {
	    	    Context context = (((FileContext) this.first)).context;
	    	    
	    	    File dir = context.getFilesDir();
	    	    // The files directory is read a second time after a 100 ms sleep before the call
	    	    // is given up.
	    	    if (dir == null) {
	    	      // Try once more after a short pause before giving up.
	    	      SystemClock.sleep(100L);
	    	      dir = context.getFilesDir();
	    	      if (dir == null) {
	    	        CallbackDispatcher.throwIllegalState("getFilesDir returned null twice.");
	    	        return null;
	    	      }
	    	    }
	    	      
	    	    // The capacity is the exact total length: the directory, three separators,
	    	    // "phenotype" (9), "shared" (6), the name and ".pb" (3). Example: "/f" plus name
	    	    // "ab" gives "/f/phenotype/shared/ab.pb", 25 characters.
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

	/**
	 * Returns the holder built by applySpan, or null if no span has been added yet.
	 */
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
	    // Both start as null so the cleanup below only touches what was actually opened.
	    FileLock fileLock = null;
	    try {
	    	// The lock file sits in the app's files directory, so every process of the same app
	    	// locks the same file.
	    	File lockFile = new File(context.getFilesDir(), "generatefid.lock");
	    	RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
	    	fileChannel = randomAccessFile.getChannel();
	    	// lock() blocks until this process holds the exclusive lock; a lock already held
	    	// through this JVM raises OverlappingFileLockException instead.
	    	fileLock = fileChannel.lock();
	        // The result keeps the channel in first and the lock in second, which is the order
	        // releaseLock reads them.
	        return new CoreHelper(fileChannel, fileLock, (byte)8);
	    } catch (IOException | Error | OverlappingFileLockException e) {
	      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
	    }
	    // Reached only after a caught failure; releases whatever was acquired before returning
	    // null.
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

	/**
	 * Releases the lock before closing the channel; errors are logged and not rethrown.
	 */
	public void releaseLock() {
	    try {
	        ((FileLock) this.second).release();
	        ((FileChannel) this.first).close();
	    } catch (IOException e) {
	        Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
	    }
	}

	/**
	 * Wraps a view Animation; second stays null to mark that no animator set is used.
	 */
	public CoreHelper(Animation animation) {
	    this.kind = (byte)12;
	    
	    this.first = animation;
	    this.second = null;
	}

	/**
	 * Wraps an Animator inside a new AnimatorSet held in second, with first left null.
	 */
	public CoreHelper(Animator animator) {
	    this.kind = (byte)12;
	    
	    this.first = null;
	    AnimatorSet set = new AnimatorSet();
	    this.second = set;
	    set.play(animator);
	}

	/**
	 * Starts a debug description: second holds the object whose class name heads the string, first
	 * collects "key=value" entries.
	 */
	public CoreHelper(Object callback) {
	    this.kind = (byte)16;
	    
	    this.second = callback;
	    this.first = new ArrayList();
	}

	/**
	 * Only the seek bar is stored; second stays null until roundCorners keeps the first bitmap it
	 * sees.
	 */
	public CoreHelper(AbsSeekBar seekBar) {
	    this.kind = (byte)1;
	    
	    this.first = seekBar;
	}

	/**
	 * Removes this helper's key (in first) from the map carried in second's payload once the task
	 * completes, whatever its outcome.
	 */
	@Override
	public void onComplete(TaskHolder task) {
	    ((Map) ((ResponseHolder) this.second).payload).remove(this.first);
	}

	/**
	 * Appends "key=value" to the entry list; the builder is sized exactly. Example: key "size"
	 * with value 3 gives "size=3", capacity 4 + 1 + 1 = 6.
	 */
	public void addEntry(Object value, String key) {
	    final int length5 = key.length();
	    final String value2 = String.valueOf(value);
	    final int length6 = value2.length();

	    // A null value is written as "null" by String.valueOf.
	    String entry = new StringBuilder(length5 + 1 + length6).append(key).append("=").append(value2).toString();
	    ((ArrayList) this.first).add(entry);
	}

	/**
	 * Only the seek bar kind does work here; any other kind returns without reading the
	 * attributes.
	 */
	public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
	    switch (this.kind) {
	        case 1: {
	            AbsSeekBar seekBar = (AbsSeekBar) this.first;
	            // Reads both drawables from styled attributes in the order given by progressAttrs.
	            BidSlipViews attrs = BidSlipViews.obtainStyledAttributes(seekBar.getContext(), set, progressAttrs, defStyleAttr);
	            Drawable drawable = attrs.getDrawableIfKnown(0);
	            if (drawable != null) {
	                // Animated indeterminate drawables are rebuilt frame by frame, so each frame
	                // gets rounded corners; other drawables are set unchanged.
	                if (drawable instanceof AnimationDrawable) {
	                    AnimationDrawable source = (AnimationDrawable) drawable;
	                    int numberOfFrames = source.getNumberOfFrames();
	                    AnimationDrawable copy = new AnimationDrawable();
	                    copy.setOneShot(source.isOneShot());
	                    for (int i = 0; i < numberOfFrames; i++) {
	                        Drawable frame = roundCorners(source.getFrame(i), true);
	                        // Each rounded frame is clipped, and a level of 10000 makes the clip
	                        // show the whole frame; without it the frames would be clipped away.
	                        frame.setLevel(10000);
	                        copy.addFrame(frame, source.getDuration(i));
	                    }
	                    // The copy keeps the source's one-shot setting and frame durations.
	                    copy.setLevel(10000);
	                    drawable = copy;
	                }
	                seekBar.setIndeterminateDrawable(drawable);
	            }
	            // The progress drawable is rebuilt with clip false; its progress layers still get
	            // clipped, chosen by layer id in roundCorners.
	            Drawable progress = attrs.getDrawableIfKnown(1);
	            if (progress != null) {
	                seekBar.setProgressDrawable(roundCorners(progress, false));
	            }
	            // Recycles the styled attributes once both drawables have been read.
	            attrs.recycle();
	            return;
	        }
	        default: {
	            // kind 4 (an EditText's enabled attribute) was moved to CoreHelperInternals.
	            return;
	        }
	    }
	}

	/**
	 * Request helper: first holds the ApiClient and second a connectivity check built from the
	 * app, both read by requestJson.
	 */
	public CoreHelper(final App app, final ApiClient apiClient) {
	    this.kind = 18;
	    final ConnectivityCheck sf = new ConnectivityCheck(app);
	    this.first = apiClient;
	    this.second = sf;
	}

	/**
	 * Formats kinds 9, 7 and 16 for debugging; any other kind falls back to Object.toString.
	 */
	@Override
	public String toString() {
		String fallback = super.toString();
		
	    switch(this.kind) {
	    // A non-null problem string takes priority; otherwise the stored item key is printed.
	    case 9:
	        String str = (String) this.second;
	        if (str != null) {
	            return "EasyResult{problem=" + str + "}";
	        }
	        else {
	            final ResourceKey resourceKey = (ResourceKey) this.first;
	            return "EasyResult{item=" + resourceKey + "}";
	        }
	    case 7:	      
	        return "CellResult{rows=" + ((List) this.first).size() + ", hint=" + ((String) this.second) + "}";
	    // Joins the collected entries with ", " after the class name of second. Example: entries
	    // "a=1" and "b=2" give "Name{a=1, b=2}".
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
	    // case 17 (a solver goal variable) was moved to CoreHelperInternals.
	    }
	    return fallback;
	}
	
	/**
	 * The unchecked cast to T lets the compiler accept any Throwable while the method declares
	 * only T; the throw always happens, so the RuntimeException return type is never returned.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
