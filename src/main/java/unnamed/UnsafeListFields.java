package unnamed;

public final class UnsafeListFields {

  // Reads the list stored on `target` at `offset`. If it can't be modified,
  // replaces it with a larger copy, writes that back and returns it.
  public static ListItems getOrInitList(long offset, Object target) {
    ListItems list = (ListItems) UnsafeAccess2.getObject(offset, target);
    // Only a non-modifiable list is replaced. A modifiable one is returned as stored.
    if (!((GrowableList) list).isModifiable) {
      GrowableList gl = (GrowableList) list;
      int size = gl.size;
      // Empty lists grow with 10, others with twice their size: size 6 gives grow(12).
      list = gl.grow(size == 0 ? 10 : size * 2);
      UnsafeAccess2.putObject(target, offset, list);
    }
    return list;
  }

}
