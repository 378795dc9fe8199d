/*
 * Immutable key built from two ImmutableNames values and a session UUID. It works in hash-based
 * collections because equals and hashCode both use the same three fields. toString shows only
 * first, joined with " -> " as an iterable.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class CacheKey
{
    public final ImmutableNames first;
    public final ImmutableNames second;
    public final UUID sessionUuid;
    
    public CacheKey(final ImmutableNames first, final ImmutableNames second, final UUID sessionUuid) {
        this.first = first;
        this.second = second;
        this.sessionUuid = sessionUuid;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CacheKey) {
            final CacheKey cacheKey = (CacheKey)o;
            // All three fields are dereferenced, so equality assumes none of them is null.
            if (this.first.equals(cacheKey.first) && this.second.equals(cacheKey.second) && this.sessionUuid.equals(cacheKey.sessionUuid)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 equals 1000003. Each field is folded in by XOR and then multiplied by 1000003.
        return ((1000003 * (this.first.hashCode() ^ 0xF4243) ^ this.second.hashCode()) * 1000003 ^ this.sessionUuid.hashCode()) * 1000003;
    }
    
    @Override
    public final String toString() {
        return TextUtils.join((CharSequence)" -> ", (Iterable)this.first);
    }
}
