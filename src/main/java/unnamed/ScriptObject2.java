/*
 * Plain script object backed by a HashMap of named JsValue properties. Storing null removes a key,
 * and reading an absent key gives UNDEFINED rather than null, so only hasProperty tells whether a
 * key is present. Its conversions give NaN as a number, true as a boolean and "[object Object]" as
 * a primitive string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScriptObject2 implements JsValue, JsReferenceType {
    public final HashMap properties;

    public ScriptObject2() {
        this.properties = new HashMap();
    }

    @Override
    public final void setProperty(String str, JsValue javascriptValue) {
        // Null deletes the key, so the map never holds a null value.
        if (javascriptValue == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, javascriptValue);
        }
    }

    @Override
    public final JsValue getProperty(String str) {
        return this.properties.containsKey(str) ? (JsValue) this.properties.get(str) : JsValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public JsValue callMethod(String str, BannerStyle context, ArrayList list) {
        // "toString" is answered directly with this object's brace text; every other name goes
        // through JsReferenceType.callMember, wrapped as a JsString.
        return "toString".equals(str) ? new JsString(toString()) : JsReferenceType.callMember(this, new JsString(str), context, list);
    }

    @Override
    public final JsValue copy() {
        ScriptObject2 ScriptObject2 = new ScriptObject2();
        // reference-type values are shared, everything else is copied
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            if (entry.getValue() instanceof JsReferenceType) {
                ScriptObject2.properties.put((String) entry.getKey(), (JsValue) entry.getValue());
            } else {
                ScriptObject2.properties.put((String) entry.getKey(), ((JsValue) entry.getValue()).copy());
            }
        }
        return ScriptObject2;
    }

    @Override
    public final Iterator keyIterator() {
        // Keys come in HashMap order, not insertion order.
        return new JsKeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final String toString() {
        // Each entry appends "key: value," and the trailing comma is then removed, so entries a
        // and b give {a: 1,b: 2} and an empty map gives {}.
        StringBuilder sb = new StringBuilder("{");
        if (!this.properties.isEmpty()) {
            for (Object str : this.properties.keySet()) {
                sb.append(String.format("%s: %s,", str, this.properties.get(str)));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final String toPrimitiveString() {
        return "[object Object]";
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both rest on the property map, so objects with equal entries are
        // equal and hash alike; changing properties changes the hash.
        if (this == obj) {
            return true;
        }
        return (obj instanceof ScriptObject2) && this.properties.equals(((ScriptObject2) obj).properties);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }
}
