/*
 * Mutable front end over an Owner record: every method casts the inherited instance to Owner and
 * forwards to the Owner method of the same name. Each method that changes state calls
 * copyOnWrite() first, while the four readers (getEntries, getCount, getEntry, getLabel) skip it.
 * Three methods take helper objects (ItemList, FilterHolder), call build() on them and pass the
 * built CounterRecord or Filter on, so callers can hand over an unbuilt helper.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PreferenceWrapper extends BaseHelper {
    public void setToken(String token) {
        // copyOnWrite() comes before instance is read and cast, the same order every mutator below
        // follows; swapping the two lines would cast an instance that copyOnWrite() has not yet
        // run on.
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setToken(token);
    }
    public void setDeviceId(String deviceId) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setDeviceId(deviceId);
    }
    /**
     * The ArrayList goes straight to Owner.setItems without being wrapped.
     */
    public void setItems(ArrayList requests) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setItems(requests);
    }
    public void setEmail(String email) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setEmail(email);
    }
    public void setMode(int mode) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setMode(mode);
    }
    public void clearAll() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.clearAll();
    }
    public void setStartTime(long time) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setStartTime(time);
    }
    public void setLocale(String locale) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setLocale(locale);
    }
    public void setRegion(String region) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setRegion(region);
    }
    public void setEndTime(long time) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setEndTime(time);
    }
    /**
     * Reads need no copyOnWrite(). The list from Owner is wrapped with
     * Collections.unmodifiableList, so add, set or remove on the result throws
     * UnsupportedOperationException, and a null list from Owner makes this throw
     * NullPointerException; changes go through setEntry, addEntry, removeEntry and clearEntries
     * instead.
     */
    public List getEntries() {
        Owner preferences = (Owner) instance;
        List requests = preferences.getEntries();
        return Collections.unmodifiableList(requests);
    }
    public int getCount() {
        Owner preferences = (Owner) instance;
        return preferences.getCount();
    }
    /**
     * Index checking is left to Owner.getEntry; this method adds none.
     */
    public CounterRecord getEntry(int index) {
        Owner preferences = (Owner) instance;
        return preferences.getEntry(index);
    }
    /**
     * Takes an already built CounterRecord; setEntryAt is the variant that builds one from an
     * ItemList first.
     */
    public void setEntry(int index, CounterRecord request) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setEntry(index, request);
    }
    /**
     * requestHelper.build() runs after copyOnWrite() and its result is cast to CounterRecord, so a
     * builder that produces another type fails with ClassCastException before the index is
     * touched.
     */
    public void setEntryAt(int index, ItemList requestHelper) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        CounterRecord target = (CounterRecord) requestHelper.build();
        preferences.setEntry(index, target);
    }
    /**
     * Like setEntryAt, but the built CounterRecord is appended through Owner.addEntry instead of
     * replacing an index.
     */
    public void addEntry(ItemList requestHelper) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        CounterRecord request = (CounterRecord) requestHelper.build();
        preferences.addEntry(request);
    }
    public void removeEntry(int index) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.removeEntry(index);
    }
    /**
     * The holder's build() result must be a Filter; otherwise the cast throws ClassCastException
     * after copyOnWrite() has already run.
     */
    public void setFilter(FilterHolder holder) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        Filter filter = (Filter) holder.build();
        preferences.setFilter(filter);
    }
    public void setUpdatedAt(long time) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setUpdatedAt(time);
    }
    public void clearEntries() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.clearEntries();
    }
    public void setLastSync(long timestamp) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setLastSync(timestamp);
    }
    public void reset() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.reset();
    }
    public void flush() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.flush();
    }
    public void registerDevice() {
        String model = Build.MODEL;
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.registerDevice();
    }
    public void setSource(String source) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setSource(source);
    }
    public void setLevel(int level) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setLevel(level);
    }
    public void setTitle(String title) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setTitle(title);
    }
    public String getLabel() {
        Owner preferences = (Owner) instance;
        return preferences.getLabel();
    }
    public void setNote(String note) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setNote(note);
    }
    public void setPath(String path) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setPath(path);
    }
    public void setTimeout(long timeout) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setTimeout(timeout);
    }
    public void setAddress(String address) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setAddress(address);
    }
    public void setEnabled(boolean enabled) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setEnabled(enabled);
    }
    public void setKey(String key) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setKey(key);
    }
    public void setCreatedAt(long timestamp) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setCreatedAt(timestamp);
    }
    public void setVersion(int version) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setVersion(version);
    }
    public void setCode(String code) {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.setCode(code);
    }
    public void clearCache() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.clearCache();
    }
    public void close() {
        copyOnWrite();
        Owner preferences = (Owner) instance;
        preferences.close();
    }

    /**
     * The message passed up becomes the inherited instance; every method casts it to Owner, so a
     * BaseMessage that is not an Owner makes each call throw ClassCastException.
     */
    public PreferenceWrapper(BaseMessage preferences) {
        super(preferences);
    }
}
