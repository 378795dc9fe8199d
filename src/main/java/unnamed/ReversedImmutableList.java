/*
 * Presents another ReadOnlyList in reverse order by holding a reference to it. Each read maps
 * index i to size - 1 - i in the wrapped list, and reverse returns the wrapped list itself. Size
 * and membership come straight from the wrapped list.
 */
package unnamed;

public final class ReversedImmutableList extends ReadOnlyList {

    private final transient ReadOnlyList forward;

    public ReversedImmutableList(ReadOnlyList forward) {
        this.forward = forward;
    }

    @Override
    public boolean contains(Object item) {
        return forward.contains(item);
    }

    @Override
    public ReadOnlyList reverse() {
        return forward;
    }

    @Override
    public ReadOnlyList subList(int fromIndex, int toIndex) {
        int size = forward.size();
        AppState.checkPositionIndexes(fromIndex, toIndex, size);

        ReadOnlyList forwardList = forward;
        // Example: with size 5, subList(1, 3) takes the forward range [2, 4) and reverses it. That
        // gives forward elements 3 then 2, which sit at reversed positions 1 and 2.
        int newFrom = forwardList.size() - toIndex;

        ReadOnlyList subList = forwardList.subList(newFrom, forwardList.size() - fromIndex);
        return subList.reverse();
    }

    @Override
    public Object get(int index) {
        ReadOnlyList list = forward;
        AppState.checkElementIndex(index, list.size());

        ReadOnlyList forwardList = forward;
        // Index 0 of a 5-element list reads forward index 4.
        int mirroredIndex = forwardList.size() - 1 - index;
        return forwardList.get(mirroredIndex);
    }

    @Override
    public int indexOf(Object item) {
        ReadOnlyList list = forward;
        // The first match in reverse order is the last match in the wrapped list, so lastIndexOf
        // is used here. lastIndexOf below mirrors this with indexOf.
        int forwardIndex = list.lastIndexOf(item);

        if (forwardIndex < 0) {
            return -1;
        }

        ReadOnlyList forwardList = forward;
        return forwardList.size() - 1 - forwardIndex;
    }

    @Override
    public int lastIndexOf(Object item) {
        ReadOnlyList forwardList = forward;
        int idx = forwardList.indexOf(item);

        if (idx < 0) {
            return -1;
        }

        ReadOnlyList forwardList2 = forward;
        return forwardList2.size() - 1 - idx;
    }

    @Override
    public int size() {
        return forward.size();
    }
}
