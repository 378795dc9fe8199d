/*
 * Value key made of a type, a key and an optional detail. An empty detail is stored as null, so
 * of("a","b") equals new ResourceKey("a","b",""). equals and hashCode both use all three fields,
 * with null detail hashing as 0.
 */
package unnamed;

public final class ResourceKey {
  public final String type, key;
  public final String detail;

  public ResourceKey(String type, String key, String detail) {
    this.type = type;
    this.key = key;
    this.detail = detail == null || detail.isEmpty() ? null : detail;
  }

  public static ResourceKey of(String type, String key) {
    return new ResourceKey(type, key, null);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ResourceKey)) return false;
    var key = (ResourceKey) other;
    return type.equals(key.type)
      && this.key.equals(key.key)
      && (detail == null ? key.detail == null : detail.equals(key.detail));
  }
  @Override public final int hashCode() {
    return 31 * (31 * type.hashCode() + key.hashCode()) + (detail == null ? 0 : detail.hashCode());
  }
  @Override public final String toString() {
    return type + ":" + Strings.joinNonEmpty(key, detail);
  }
}
