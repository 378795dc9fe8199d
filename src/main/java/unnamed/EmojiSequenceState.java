/*
 * Tracks a walk through a TrieNode tree while matching an emoji sequence. The walk starts at base,
 * and reset returns it to base with state 1 and index 0.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiSequenceState {
    public final TrieNode base;
    public TrieNode current;
    public int index;
    public byte state = 1;
    public int codePoint;
    public TrieNode pending;

    public EmojiSequenceState(TrieNode base) {
        this.base = base;
        this.current = base;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.base;
        this.index = 0;
    }

    public final boolean isVariationSelectorNext() {
        BufferCursor cursor = this.current.table.cursor();
        // A field offset of 0 means the field is absent, so the byte is read only when field 6
        // exists. A nonzero byte there, or a last code point of 65039, gives true.
        int fieldOffset = cursor.fieldOffset(6);
        if (fieldOffset != 0) {
            BufferCursor bufferCursor = cursor;
            if (((ByteBuffer) bufferCursor.buffer).get(fieldOffset + bufferCursor.position) != 0) {
                return true;
            }
        }
        if (this.codePoint == 65039) {
            return true;
        }
        return false;
    }
}
