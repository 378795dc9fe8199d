/*
 * Script object identified by a string key that holds a map of named JsValue properties, with
 * subclasses supplying invokeFunction. Equality and hash depend only on the key, and absent
 * properties read as JS_UNDEFINED. Method calls other than toString go through
 * JsCallable.invokeMember.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements JsValue, JsCallable {
    public final HashMap properties = new HashMap();
    public final String key;

    public abstract JsValue invokeFunction(TaskResult taskResult, List list);

    public ScriptObject(String str) {
        this.key = str;
    }

    @Override
    public final void setProperty(String str, JsValue jsValue) {
        // Setting null removes the entry, so the map never holds null and hasProperty then returns
        // false.
        if (jsValue != null) {
            this.properties.put(str, jsValue);
        } else {
            this.properties.remove(str);
        }
    }

    @Override
    public final JsValue getProperty(String str) {
        HashMap hashMap = this.properties;
        return hashMap.containsKey(str) ? (JsValue) hashMap.get(str) : JsValue.JS_UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final Boolean toBoolean() {
        // Every instance is truthy, whatever its properties.
        return Boolean.TRUE;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScriptObject)) {
            return false;
        }
        String str = this.key;
        // A null key makes an object equal only to itself, and hashCode then returns 0.
        return str != null ? str.equals(((ScriptObject) o).key) : false;
    }

    @Override
    public final Double toNumber() {
        // 0.0/0.0 is NaN, so numeric conversion never yields a usable number.
        return Double.valueOf(0.0d / 0.0d);
    }

    @Override
    public final Iterator keyIterator() {
        // Wraps the live key set, so changing properties while iterating falls under HashMap's
        // fail-fast iterator.
        return new JsKeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final JsValue callMethod(String str, TaskResult taskResult,
            ArrayList arrayList) {
        // toString always answers with the key, even when a toString property is set.
        return "toString".equals(str) ? new JsString(this.key)
                : JsCallable.invokeMember(this, new JsString(str), taskResult, arrayList);
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public JsValue unwrap() {
        return this;
    }
}
