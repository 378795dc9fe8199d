/*
 * Represents a coroutine context of two or more elements as a linked chain: each node holds one
 * element, and its rest is either another chain node or one final element. get and minusKey walk
 * from this node toward the tail. fold folds the rest first, so the head element is combined last.
 * equals compares chain lengths and then looks up each of this chain's elements by its key in the
 * other chain.
 */
package unnamed;

import java.io.Serializable;

public final class ElementChain implements CoroutineContext, Serializable {
    public final CoroutineContext rest;
    public final Element element;

    public ElementChain(Element element, CoroutineContext rest) {
        // getClass() throws NullPointerException when rest is null.
        rest.getClass();
        this.rest = rest;
        this.element = element;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ElementChain) {
                ElementChain other = (ElementChain) o;
                // chains always hold at least two elements
                int thisSize = 2;
                ElementChain cons = other;
                // The count starts at 2 and adds one for every further chain node reached through
                // rest; for example, head A with rest chain (B, rest C) counts 3.
                int otherSize = 2;
                while (true) {
                    CoroutineContext rest2 = cons.rest;
                    if (rest2 instanceof ElementChain) {
                        cons = (ElementChain) rest2;
                    } else {
                        cons = null;
                    }
                    if (cons == null) {
                        break;
                    }
                    otherSize++;
                }
                ElementChain current = this;
                while (true) {
                    CoroutineContext rest3 = current.rest;
                    if (rest3 instanceof ElementChain) {
                        current = (ElementChain) rest3;
                    } else {
                        current = null;
                    }
                    if (current == null) {
                        break;
                    }
                    thisSize++;
                }
                // Chains of different lengths are unequal, and the per-key lookups below are
                // skipped.
                if (otherSize != thisSize) {
                    return false;
                }
                ElementChain chain = this;
                while (true) {
                    Element chainElement = chain.element;
                    // Matching is by key lookup, not position, so the same elements in a different
                    // order still compare equal.
                    if (!AppUtils.objectsEqual(other.get(chainElement.getKey()), chainElement)) {
                        return false;
                    }
                    CoroutineContext rest4 = chain.rest;
                    if (!(rest4 instanceof ElementChain)) {
                        // A rest that is not a chain node is taken as the final element, and the
                        // cast throws if it is some other context type.
                        rest4.getClass();
                        Element last = (Element) rest4;
                        return AppUtils.objectsEqual(other.get(last.getKey()), last);
                    }
                    chain = (ElementChain) rest4;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object fold(Object r, Folder folder) {
        // The rest is folded first and the head element is passed to the folder last, after
        // everything in rest.
        return folder.invoke(rest.fold(r, folder), element);
    }

    @Override
    public final int hashCode() {
        // A sum is independent of order, which is consistent with equals ignoring element order.
        return element.hashCode() + rest.hashCode();
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return AppUtils.plusContext(this, context);
    }

    @Override
    public final Element get(Key key) {
        ElementChain chain = this;
        key.getClass();
        while (true) {
            // Returns the first non-null match going from head to tail; the last element is asked
            // through its own get.
            Element found = chain.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext rest2 = chain.rest;
            if (!(rest2 instanceof ElementChain)) {
                return rest2.get(key);
            }
            chain = (ElementChain) rest2;
        }
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        key.getClass();
        Element thisElement = this.element;
        Element found = thisElement.get(key);
        CoroutineContext context = this.rest;
        if (found != null) {
            // If the head has the key, removing it leaves just the rest.
            return context;
        }
        CoroutineContext minusKey = context.minusKey(key);
        // An unchanged rest means the key was not present, so this same instance is returned
        // without allocating.
        if (minusKey == context) {
            return this;
        }
        // If the rest empties out, the head alone is returned as a bare element, so a chain node
        // never ends up holding fewer than two elements.
        if (minusKey == EmptyContext2.EMPTY) {
            return thisElement;
        }
        return new ElementChain(thisElement, minusKey);
    }

    @Override
    public final String toString() {
        // Builds the text by folding from an empty string and wraps the result in brackets.
        return "[" + (String) fold("", new ContextPrinter((byte) 0)) + "]";
    }
}
