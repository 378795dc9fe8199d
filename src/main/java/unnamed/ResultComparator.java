package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

// PinnedResultItem always sorts after other rows; other rows sort by sort key,
// or by the sort function when one is set.
public final class ResultComparator implements Comparator {

  public final ScriptObject sort;
  public final BannerStyle callback;

  public ResultComparator(ScriptObject sort, BannerStyle callback) {
    this.sort = sort;
    this.callback = callback;
  }

  @Override
  public final int compare(Object first, Object second) {
    JsValue a = (JsValue) first;
    JsValue b = (JsValue) second;
    boolean aPin = a instanceof PinnedResultItem;
    boolean bPin = b instanceof PinnedResultItem;
    if (aPin && !bPin) return 1;
    // Two pinned items compare equal, so a stable sort keeps their order.
    if (aPin && bPin) return 0;
    if (bPin) return -1;

    if (sort == null) {
      String ka = a.getSortKey(), kb = b.getSortKey();
      // Keys compare lexicographically by character, so "10" sorts before "9".
      return ka.compareTo(kb);
    }
    List args = Arrays.asList(new JsValue[]{a, b});
    // The function's numeric result is normalized, then truncated to int.
    return (int) Numbers.normalize(sort.invokeFunction(callback, args).toNumber());
  }

}
