/*
 * Resolves a readable simple name for a wrapped Class and gives the wrapper value-style equality
 * through a key from AllCapsDelegate. computeSimpleName returns null for anonymous classes and
 * builds names for local classes from their enclosing method or constructor. It names arrays after
 * their primitive component where it can. Every other class gets a short name from Formats,
 * falling back to the JVM simple name. A static table, built once when the class loads, gives each
 * listed callable type its index in declaration order.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.*;

public final class ClassNameResolver implements NameResolver {
    /**
     * Read-only map that keeps insertion order, from each listed type to its zero-based index;
     * with 23 entries, Computable maps to 0, Function4 to 4 and Function22 to 22.
     */
    public static final Map typeNameMap;
    public final Class type;

    public ClassNameResolver(Class type) {
        this.type = type;
    }

    public final String computeSimpleName() {
        // getSimpleName would give an empty string for these, so null is reported instead.
        if (type.isAnonymousClass()) {
            return null;
        }

        if (type.isLocalClass()) {
            String primitiveName = type.getSimpleName();
            Method enclosingMethod = type.getEnclosingMethod();
            if (enclosingMethod != null) {
                String methodName = enclosingMethod.getName();
                return Strings.concat(primitiveName, methodName + "$");
            } else {
                Constructor enclosingConstructor = type.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    String constructorName = enclosingConstructor.getName();
                    return Strings.concat(primitiveName, constructorName + "$");
                } else {
                    // With no enclosing method or constructor, the text after the first '$' is
                    // kept, so "A$B" yields "B"; a name without '$' is returned unchanged.
                    int startIndex = primitiveName.indexOf('$', 0);

                    if (startIndex == -1) {
                        return primitiveName;
                    } else {
                        return primitiveName.substring(startIndex + 1, primitiveName.length());
                    }
                }
            }
        } else if (type.isArray()) {
            Class componentType = type.getComponentType();
            String localName = null;
            // Only primitive component types can get a specific name; object arrays, or primitives
            // Formats returns null for, fall back to plain "Array".
            if (componentType.isPrimitive()) {
                String shortName = Formats.shortName(componentType.getName());
                if (shortName != null) {
                    localName = shortName + "Array";
                }
            }

            if (localName == null) {
                localName = "Array";
            }

            return localName;
        } else {
            String name = Formats.shortName(type.getName());
            // Formats receives the fully qualified name; when it returns null, the JVM simple name
            // is used.
            return name == null ? type.getSimpleName() : name;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashing both go through AllCapsDelegate.keyOf, so two resolvers are equal
        // exactly when their keys are, and equals stays consistent with hashCode.
        return other instanceof ClassNameResolver && AllCapsDelegate.keyOf(this).equals(AllCapsDelegate.keyOf(((ClassNameResolver) other)));
    }

    @Override
    public final int hashCode() {
        return AllCapsDelegate.keyOf(this).hashCode();
    }

    public final String toString() {
        return type + " (Kotlin reflection is not available)";
    }

    static {
        // Maps each callable type to its position, which is its number of parameters
        List types = Arrays.asList(new Class[]{Computable.class, DataStoreHandler.class, Folder.class,
            Invocable.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class,
            Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class,
            Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
        LinkedHashMap destination = new LinkedHashMap(types.size());
        Iterator iterator = types.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // The next index is computed before the check and stored only after the put; a
            // negative index would mean int overflow, which this fixed 23-item list cannot reach.
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            destination.put((Class) item, index);
            index = nextIndex;
        }

        // Wrapping in an unmodifiable view stops callers from changing the shared table.
        typeNameMap = Collections.unmodifiableMap(destination);
    }
}
