/*
 * One class whose five constructors build five unrelated kinds of object, recorded in variant,
 * with the shared fields tag, target, extra, payload and active holding different things for each
 * kind. Variant 0 is a form result with items, problem text and a blockAdd flag. Variant 1 fetches
 * an install referrer once, caching it in the "gate_install_attribution" preferences, and
 * awaitReferrer waits for it. Variant 2 drives a two-step PIN entry row that refreshUi redraws
 * from the draft and the busy state. Variant 4 flattens package flags into a key/value map that
 * also holds three token entries. Each method casts the fields to the types set by its own
 * variant's constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.PinPad;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

public final class ConfigSnapshot {
    /**
     * Fixed per constructor: 0 form result, 1 referrer fetcher, 2 PIN row, 3 empty, 4 flag
     * snapshot; toString branches on it.
     */
    public final byte variant;
    /**
     * Problem text for 0, a private lock object for 1, the busy message for 2, the snapshot token
     * for 4.
     */
    public Object tag;
    /**
     * Items list for 0, the Context for 1, the PinRowBinding for 2, the config name for 4.
     */
    public Object target;
    /**
     * Note for 0, the ReferrerClient for 1 once a fetch starts, the PinDraft for 2, the flag
     * context for 4.
     */
    public Object extra;
    /**
     * Detail for 0, the CountDownLatch for 1, the PIN listener for 2, the flattened flag map for
     * 4.
     */
    public Object payload;
    /**
     * blockAdd for 0, "fetch already started" for 1, busy for 2; for 4 it is true when built from
     * a bundle and false when built from a bare snapshot.
     */
    public boolean active;

    /**
     * The PIN row starts not busy, with an empty message and a fresh draft; the pad's completion
     * and the reset button both call back into this object.
     */
    public ConfigSnapshot(PinRowBinding pinRowBinding, PinEntryListener pinListener) {
        this.variant = 2;
        this.extra = new PinDraft();
        this.tag = "";
        this.target = pinRowBinding;
        this.payload = pinListener;
        ViewFinder.setAutoSize(pinRowBinding.title, 1, 9.0F, 14.5F);
        ((PinPad) pinRowBinding.pinPad).setOnComplete(new MultiCallback(this, (byte) 7));
        Navigator.setOnClick((TextView) pinRowBinding.resetButton, new TaskDispatcher(this, (byte) 18));
        // refreshUi reads extra and target, so this call must stay after both are assigned.
        refreshUi();
    }

    public ConfigSnapshot(List items, String problem, String detail, String note, boolean blockAdd) {
        this.variant = 0;
        this.target = items;
        this.tag = problem;
        this.payload = detail;
        this.extra = note;
        this.active = blockAdd;
    }

    /**
     * Payload and extra stay null until startReferrerFetch creates the latch and client; tag
     * exists only to be locked.
     */
    public ConfigSnapshot(Context context) {
        this.variant = 1;
        this.tag = new Object();
        this.target = context;
    }

    public ConfigSnapshot() {
        this.variant = 3;
    }

    /**
     * The package flags supply the token and config name; when the bundle has a flag list, package
     * flag values override list entries with the same key before the list is flattened into
     * payload.
     */
    public ConfigSnapshot(FlagBundle bundle, Object flagContext) {
        this.variant = 4;
        this.active = true;
        FlagList flagList = bundle.flagList;
        PackageFlags packageFlags = bundle.packageFlags;
        if (flagList.flags.isEmpty()) {
            PackageFlags.defaultInstance().equals(packageFlags);
        }
        this.tag = packageFlags.snapshotToken();
        this.target = packageFlags.configName();
        Map flagMap;
        if (packageFlags.flagCount() == 0) {
            flagMap = null;
        } else {
            flagMap = packageFlags.flagMap();
        }
        if (flagMap != null) {
            Collection keys = flagMap.keySet();
            if (!(keys instanceof FrozenSet) || keys instanceof SortedSet || ((FrozenSet) keys).isView()) {
                Object[] keyArray = keys.toArray();
                FrozenSet.construct(keyArray.length, keyArray);
            }
        } else {
            int baseCapacity = FrozenSet.baseCapacity;
            Object[] emptyElements = PackedSet.emptyElements;
        }
        FlagList overrides = bundle.flagList;
        if (overrides != null) {
            // The merge runs only when the package holds at least one flag; otherwise the bundle's
            // list is flattened unchanged.
            if (packageFlags.flagCount() > 0) {
                Iterable<Flag> values = packageFlags.flagMap().values();
                FrozenMap overrideMap;
                if (values == null) {
                    overrideMap = FrozenMap.EMPTY;
                } else {
                    MapBuilder builder = new MapBuilder(4);
                    // valueKind 1 to 5 map to long, boolean, double, string and bytes; any kind
                    // above 5 is reported as not serializable.
                    for (Flag flag : values) {
                        int kind = flag.valueKind();
                        int i = kind - 1;
                        if (kind != 0) {
                            if (i == 0) {
                                builder.put(flag.name(), flag.longValue());
                            } else if (i == 1) {
                                builder.put(flag.name(), flag.booleanValue());
                            } else if (i == 2) {
                                builder.put(flag.name(), flag.doubleValue());
                            } else if (i == 3) {
                                builder.put(flag.name(), flag.stringValue());
                            } else if (i != 4) {
                                CallbackDispatcher.reportFailure("Could not serialize Flag for override: "
                                        .concat(String.valueOf(flag.name())));
                                throw null;
                            } else {
                                builder.put(flag.name(), flag.bytesValue());
                            }
                        } else {
                            throw null;
                        }
                    }
                    overrideMap = builder.build(false);
                }
                if (!overrideMap.isEmpty()) {
                    // A mutable copy, so each matched key can be removed; whatever remains after
                    // the pass over existing entries is a new override.
                    HashMap<String, Object> hashMap = new HashMap<String, Object>(overrideMap);
                    FlagCollection flags = overrides.flags;
                    ListBuilder merged = new ListBuilder(4);
                    Iterator iterator = flags.flagIterator();
                    while (iterator.hasNext()) {
                        FlagEntry entry = (FlagEntry) iterator.next();
                        // An entry's key is its name or, when unnamed, its decimal id, the same
                        // form used for the map keys below.
                        String key = entry.name;
                        long entryId = entry.id;
                        if (key == null) {
                            key = Long.toString(entryId);
                        }
                        // A matched entry is rebuilt in place with the same id and name; type
                        // codes are 0 or 1 for false or true, 2 long, 3 double, 4 string, 5 bytes,
                        // while unmatched entries are kept as they are.
                        Object remove = hashMap.remove(key);
                        if (remove == null) {
                            merged.add(entry);
                        } else if (remove instanceof String) {
                            merged.add(new FlagEntry(entry.id, entry.name, 4, 0L, remove));
                        } else if (remove instanceof byte[]) {
                            merged.add(new FlagEntry(entry.id, entry.name, 5, 0L, remove));
                        } else if (remove instanceof Boolean) {
                            // Encodes the boolean in the type code itself: false gives 0, true
                            // gives 1, with no separate value.
                            merged.add(new FlagEntry(entry.id, entry.name, true != ((Boolean) remove).booleanValue() ? 0 : 1, 0L, null));
                        } else if (remove instanceof Long) {
                            merged.add(new FlagEntry(entry.id, entry.name, 2, ((Long) remove).longValue(), null));
                        } else if (remove instanceof Double) {
                            // A double is kept in the long slot as its raw bits, so 1.0 is stored
                            // as 0x3FF0000000000000.
                            merged.add(new FlagEntry(entry.id, entry.name, 3, Double.doubleToRawLongBits(((Double) remove).doubleValue()), null));
                        } else {
                            String name = entry.name;
                            if (name == null) {
                                name = Long.toString(entryId);
                            }
                            String valueOf2 = String.valueOf(remove);
                            // The extra 46 is the length of the fixed text plus ": ", presizing
                            // the builder.
                            throw new IllegalStateException(new StringBuilder(String.valueOf(name).length() + 46 + valueOf2.length())
                                    .append("Cannot serialize override for existing flag ").append(name)
                                    .append(": ").append(valueOf2).toString());
                        }
                    }
                    // Keys left here had no existing entry, so they are appended after all
                    // existing entries.
                    for (String key : hashMap.keySet()) {
                        Object value = hashMap.get(key);
                        int length = key.length();
                        // Keys that are plain positive numbers become flag ids; all others stay names.
                        long id = 0L;
                        // "42" becomes id 42, while "042", "4a" and an empty key stay names. With
                        // at most 19 digits the value stays below 2^64, so an overflowing number
                        // wraps negative and fails the >= 0 test; ids above 2^61-1 also stay
                        // names.
                        if (length > 0 && length <= 19) {
                            long parsed = key.charAt(0) - 48;
                            if (parsed >= 1L && parsed <= 9L) {
                                boolean digitsOnly = true;
                                for (int i = 1; i < length; i++) {
                                    int digit = key.charAt(i) - 48;
                                    if (digit < 0 || digit > 9) {
                                        digitsOnly = false;
                                        break;
                                    }
                                    parsed = parsed * 10L + digit;
                                }
                                if (digitsOnly && parsed >= 0L && parsed <= 2305843009213693951L) {
                                    id = parsed;
                                }
                            }
                        }
                        // A parsed id drops the name, so when flattened its key is
                        // Long.toString(id), for example "42" again.
                        String name = id == 0L ? key : null;
                        if (value instanceof String) {
                            merged.add(new FlagEntry(id, name, 4, 0L, value));
                        } else if (value instanceof byte[]) {
                            merged.add(new FlagEntry(id, name, 5, 0L, value));
                        } else if (value instanceof Boolean) {
                            merged.add(new FlagEntry(id, name, true != ((Boolean) value).booleanValue() ? 0 : 1, 0L, null));
                        } else if (value instanceof Long) {
                            merged.add(new FlagEntry(id, name, 2, ((Long) value).longValue(), null));
                        } else if (value instanceof Double) {
                            merged.add(new FlagEntry(id, name, 3, Double.doubleToRawLongBits(((Double) value).doubleValue()), null));
                        } else {
                            String valueOf3 = String.valueOf(value);
                            // The 28 is the length of the fixed text plus ": ".
                            throw new IllegalStateException(new StringBuilder(key.length() + 28 + valueOf3.length())
                                    .append("Cannot serialize override ").append(key)
                                    .append(": ").append(valueOf3).toString());
                        }
                    }
                    overrides = new FlagList(merged.build());
                }
            }
            FlagCollection flagItems = overrides.flags;
            // The capacity is the number of entries plus the three token keys added after them.
            int expectedSize = flagItems.elements.size() + 3;
            Checks.checkNonNegative(expectedSize, "expectedSize");
            MapBuilder builder2 = new MapBuilder(expectedSize);
            Iterator iterator2 = flagItems.flagIterator();
            while (iterator2.hasNext()) {
                FlagEntry entry2 = (FlagEntry) iterator2.next();
                String key = entry2.name;
                if (key == null) {
                    key = Long.toString(entry2.id);
                }
                builder2.put(key, entry2.value());
            }
            // These three reserved keys go in after every flag, carrying the package's server
            // token, snapshot token and configuration version.
            builder2.put("__phenotype_server_token", packageFlags.serverToken());
            builder2.put("__phenotype_snapshot_token", packageFlags.snapshotToken());
            builder2.put("__phenotype_configuration_version", packageFlags.configurationVersion());
            this.payload = builder2.build(false);
            this.extra = flagContext;
            return;
        }
        try {
            if (false) {
                throw new IOException();
            }
            Inflater inflater = new Inflater(true);
            try {
                throw null;
            } finally {
                inflater.end();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to inflate raw flags", e);
        }
    }

    /**
     * Builds the variant 4 map straight from a snapshot, with no override list; active stays false
     * to set it apart from bundle-built objects.
     */
    public ConfigSnapshot(PackageFlags snapshot, Object flagContext) {
        this.variant = 4;
        this.active = false;
        PackageFlags.defaultInstance().equals(snapshot);
        this.tag = snapshot.snapshotToken();
        this.target = snapshot.configName();
        int baseCapacity = FrozenSet.baseCapacity;
        Object[] emptyElements = PackedSet.emptyElements;
        // For example, 5 flags give a capacity of 8: the flags plus three token entries.
        int expectedSize = snapshot.flagCount() + 3;
        Checks.checkNonNegative(expectedSize, "expectedSize");
        MapBuilder builder = new MapBuilder(expectedSize);
        for (Flag flag : snapshot.flags()) {
            int kind = flag.valueKind();
            int i = kind - 1;
            if (kind != 0) {
                if (i == 0) {
                    builder.put(flag.name(), flag.longValue());
                } else if (i == 1) {
                    builder.put(flag.name(), flag.booleanValue());
                } else if (i == 2) {
                    builder.put(flag.name(), flag.doubleValue());
                } else if (i == 3) {
                    builder.put(flag.name(), flag.stringValue());
                } else if (i == 4) {
                    builder.put(flag.name(), flag.bytesValue());
                }
            } else {
                throw null;
            }
        }
        builder.put("__phenotype_server_token", snapshot.serverToken());
        builder.put("__phenotype_snapshot_token", snapshot.snapshotToken());
        builder.put("__phenotype_configuration_version", snapshot.configurationVersion());
        this.payload = builder.build(false);
        this.extra = flagContext;
    }

    /**
     * A failure result: no items, no detail, and adding is not blocked.
     */
    public static ConfigSnapshot withProblem(String problem, String note) {
        return new ConfigSnapshot(Collections.emptyList(), problem, (String) null, note, false);
    }

    public static ConfigSnapshot withItems(List items, String note) {
        return new ConfigSnapshot(items, (String) null, (String) null, note, false);
    }

    /**
     * Sets the client state to 3, unbinds its service connection when one is bound, and clears the
     * connection and service; a null client skips that part.
     */
    public static void disconnect(ReferrerClient client, CountDownLatch latch) {
        if (client != null) {
            try {
                client.state = 3;
                if (client.connection != null) {
                    ClientLog.verbose("Unbinding from service.");
                    ((Context) client.context).unbindService((ReferrerConnection) client.connection);
                    client.connection = null;
                }
                client.service = null;
            } catch (Throwable e) {
                // best-effort cleanup
            }
        }
        // Outside the try, so the latch is counted down even when unbinding throws, and any thread
        // in awaitReferrer wakes.
        latch.countDown();
    }

    /**
     * Only a stored state of 1 yields a referrer; state 0 or any other value, or preferences that
     * throw while being read, give null.
     */
    public static InstallReferrer readStoredReferrer(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("gate_install_attribution", 0);
            if (sharedPreferences.getInt("state", 0) == 1) {
                return new InstallReferrer(sharedPreferences.getString("raw_referrer", ""),
                        sharedPreferences.getLong("click_ts_s", 0L), sharedPreferences.getLong("begin_ts_s", 0L),
                        sharedPreferences.contains("install_version")
                        ? sharedPreferences.getString("install_version", null) : null);
            }
        } catch (RuntimeException e) {
            // unreadable preferences count as no referrer
        }
        return null;
    }

    /**
     * The state is always written, but the referrer fields only for state 1, so other states leave
     * earlier fields in place; apply saves them asynchronously.
     */
    public static void storeReferrer(Context context, int state, String referrer, long clickTs, long beginTs,
            String installVersion) {
        SharedPreferences.Editor editor = context.getSharedPreferences("gate_install_attribution", 0).edit();
        editor.putInt("state", state);
        if (state == 1) {
            editor.putString("raw_referrer", referrer);
            editor.putLong("click_ts_s", clickTs);
            editor.putLong("begin_ts_s", beginTs);
            if (installVersion != null) {
                editor.putString("install_version", installVersion);
            } else {
                // Removes any earlier value, so readStoredReferrer then reports a null install
                // version.
                editor.remove("install_version");
            }
        }
        editor.apply();
    }

    /**
     * Blocks for at most 4000 ms on the latch and disconnects on timeout; in every case it then
     * returns whatever the preferences hold. A fetch that ended early leaves no latch, so nothing
     * is awaited.
     */
    public InstallReferrer awaitReferrer() {
        startReferrerFetch();
        CountDownLatch latch;
        ReferrerClient client;
        // Reads latch and client under the same lock that startReferrerFetch uses to publish them.
        synchronized (tag) {
            latch = (CountDownLatch) this.payload;
            client = (ReferrerClient) this.extra;
        }
        try {
            if (latch != null && !latch.await(4000L, TimeUnit.MILLISECONDS)) {
                AppLog.warn("install referrer timed out");
                disconnect(client, latch);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the stored referrer is still read and
            // returned.
            Thread.currentThread().interrupt();
        }
        return readStoredReferrer((Context) target);
    }

    /**
     * Runs its body only once per object. An already stored state ends it at once, an APK stamp is
     * stored directly, and otherwise a referrer client is connected with a listener that receives
     * this object, the client and the latch.
     */
    public void startReferrerFetch() {
        Object lock = this.tag;
        ReferrerClient client;
        CountDownLatch latch;
        synchronized (lock) {
            if (active) {
                return;
            }
            // Set before any other work, so a later call does nothing, even after a failure.
            active = true;
            Context context = (Context) this.target;
            int state = 0;
            try {
                state = context.getSharedPreferences("gate_install_attribution", 0).getInt("state", 0);
            } catch (RuntimeException e) {
                // treated as not yet stored
            }
            // Any stored state other than 0 means an earlier result is already saved.
            if (state != 0) {
                return;
            }
            byte[] magic = ApkStampReader.MAGIC;
            // With no stamp (or none readable) it falls back to the referrer service.
            String stamp = ApkStamp.read(context);
            if (stamp != null) {
                // A stamp is stored as state 1 with both timestamps 0 and "apk-stamp" as the
                // install version.
                storeReferrer(context, 1, stamp, 0L, 0L, "apk-stamp");
                return;
            }
            try {
                client = new ReferrerClient();
                client.state = 0;
                client.context = context.getApplicationContext();
            } catch (RuntimeException e) {
                AppLog.warnFailure("install referrer client unavailable", e);
                return;
            }
            latch = new CountDownLatch(1);
            // Latch and client are published inside the lock, so awaitReferrer sees either both or
            // neither.
            this.payload = latch;
            this.extra = client;
        }
        try {
            // Connects after the lock is released; if starting throws, disconnect still counts the
            // latch down so waiters are released.
            client.startConnection(new ReferrerStateListener(this, client, latch));
        } catch (Throwable e) {
            AppLog.warnFailure("install referrer connection failed", e);
            disconnect(client, latch);
        }
    }

    /**
     * Step one is always lit. Once a first PIN is entered, step two lights up, the label shows
     * step 2 and the prompt asks for the PIN again. While busy, the title shows the busy message
     * and the reset button is hidden.
     */
    public void refreshUi() {
        PinDraft pinDraft = (PinDraft) this.extra;
        boolean hasFirstPin = pinDraft.firstPin != null;
        PinRowBinding pinRowBinding = (PinRowBinding) this.target;
        LinearLayout linearLayout = (LinearLayout) pinRowBinding.root;
        pinRowBinding.stepOne.setBackgroundResource(R.drawable.auth_step_on);
        ((View) pinRowBinding.stepTwo).setBackgroundResource(hasFirstPin ? R.drawable.auth_step_on : R.drawable.auth_step_off);
        TextView textView = (TextView) pinRowBinding.stepLabel;
        Context context = linearLayout.getContext();
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(pinDraft.firstPin != null ? 2 : 1);
        textView.setText(context.getString(R.string.auth_pin_step, objArr));
        pinRowBinding.title.setText(this.active ? (String) this.tag
                : linearLayout.getContext().getString(hasFirstPin ? R.string.auth_pin_again : R.string.auth_pin_choose));
        ((TextView) pinRowBinding.resetButton).setVisibility(hasFirstPin && !this.active ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null message is stored as "", so refreshUi never shows null as the title.
     */
    public void setBusy2(String message, boolean busy) {
        this.active = busy;
        this.tag = message == null ? "" : message;
        ((PinPad) ((PinRowBinding) this.target).pinPad).setBusy(busy);
        refreshUi();
    }

    @Override
    public String toString() {
        // Only variant 0 has its own text, for example "FormResult{items=2, problem=null,
        // blockAdd=false}"; other variants use Object.toString.
        switch (this.variant) {
            case 0:
                return "FormResult{items=" + ((List) this.target).size() + ", problem=" + ((String) this.tag) + ", blockAdd=" + this.active + "}";
            default:
                return super.toString();
        }
    }
}
