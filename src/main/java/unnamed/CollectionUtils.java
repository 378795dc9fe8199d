/*
 * Converts iterables into strings, lists and sets. joinToString resolves its defaults from a bit
 * mask and then delegates to joinTo. toList and toSet return shared empty instances or
 * single-element results for sizes 0 and 1, and fresh copies otherwise. For plain iterables,
 * toCollection fills the copy first.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Utility functions for common collection operations: joinToString, toList, toSet
public abstract class CollectionUtils extends CollectionsBase {
    /**
     * Mask bits pick defaults: bit 2 clears prefix, bit 4 drops postfix and bit 32 drops
     * transform. Mask 6 gives neither prefix nor postfix, while mask 0 keeps both as passed.
     */
    public static String joinToString(Collection collection, String separator, String prefix, String postfix, DataStoreHandler transform, int mask) {
        String suffix = "";
        if ((mask & 2) != 0) {
            prefix = "";
        }

        if ((mask & 4) == 0) {
            suffix = postfix;
        }

        if ((mask & 32) != 0) {
            transform = null;
        }

        // Throws a NullPointerException here for a null collection, before anything is built.
        collection.getClass();
        StringBuilder builder = new StringBuilder();
        joinTo(collection, builder, separator, prefix, suffix, "...", transform);
        return builder.toString();
    }

    public static final void joinTo(Iterable iterable, StringBuilder builder, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, DataStoreHandler transform) {
        builder.append(prefix);
        int count = 0;

        // The separator goes before every element except the first, so a single element gives
        // prefix, element, postfix.
        for (Object element : iterable) {
            boolean appendAsText = true;
            ++count;
            if (count > 1) {
                builder.append(separator);
            }

            // The transform's result must be a CharSequence, or the cast throws.
            if (transform != null) {
                builder.append((CharSequence) transform.apply(element));
            } else {
                // A null element leaves appendAsText true, so StringBuilder appends the text null
                // for it.
                if (element != null) {
                    appendAsText = element instanceof CharSequence;
                }

                if (!appendAsText) {
                    if (element instanceof Character) {
                        builder.append(((Character) element).charValue());
                    } else {
                        builder.append((CharSequence) element.toString());
                    }
                } else {
                    builder.append((CharSequence) element);
                }
            }
        }

        builder.append(postfix);
    }

    /**
     * Adds in iteration order; duplicates are kept unless the destination itself rejects them.
     */
    public static final void toCollection(Iterable iterable, AbstractCollection destination) {
        iterable.getClass();

        for (Object element : iterable) {
            destination.add(element);
        }
    }

    /**
     * Collections are sized without iterating, and a List's single element is read with get(0).
     * Any other iterable is first copied into an ArrayList and then goes through the same size
     * switch.
     */
    public static List toList(Iterable iterable) {
        iterable.getClass();
        boolean isCollection;
        if (iterable instanceof Collection) {
            isCollection = true;
        } else {
            isCollection = false;
        }

        List list;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            switch (collection.size()) {
                case 0:
                    return EmptyListHolder.INSTANCE;
                case 1:
                    Object first;
                    if (iterable instanceof List) {
                        first = ((List) iterable).get(0);
                    } else {
                        first = collection.iterator().next();
                    }

                    return BidCalculator.listOf(first);
                default:
                    return new ArrayList(collection);
            }
        } else if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            list = new ArrayList(collection);
        } else {
            list = new ArrayList();
            toCollection(iterable, (ArrayList) list);
        }

        switch (list.size()) {
            case 0:
                return EmptyListHolder.INSTANCE;
            case 1:
                return BidCalculator.listOf(list.get(0));
            default:
                return list;
        }
    }

    /**
     * Duplicates can shrink the result: a two-element list [a, a] takes the default branch and
     * returns a LinkedHashSet holding only a, not a singleton. The order of first occurrences is
     * kept.
     */
    public static Set toSet(Iterable iterable) {
        Set single;
        boolean isCollection;
        if (iterable instanceof Collection) {
            isCollection = true;
        } else {
            isCollection = false;
        }

        LinkedHashSet set;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            switch (collection.size()) {
                case 0:
                    return EmptySetHolder.INSTANCE;
                case 1:
                    Object first;
                    if (iterable instanceof List) {
                        first = ((List) iterable).get(0);
                    } else {
                        first = collection.iterator().next();
                    }

                    single = Collections.singleton(first);
                    return single;
                default:
                    set = new LinkedHashSet(ViewFinder.mapCapacity(collection.size()));
                    toCollection(iterable, set);
                    return set;
            }
        } else {
            set = new LinkedHashSet();
            toCollection(iterable, set);
        }

        switch (set.size()) {
            case 0:
                return EmptySetHolder.INSTANCE;
            case 1:
                Object element = set.iterator().next();
                single = Collections.singleton(element);
                return single;
            default:
                return set;
        }
    }
}
