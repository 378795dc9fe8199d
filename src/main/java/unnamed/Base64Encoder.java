/*
 * Encodes bytes with a 64-character alphabet, emitting four alphabet characters for each full
 * 3-byte group and handing a trailing 1 or 2 bytes to the inherited encodeChunk.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoding that maps each 3-byte group to four characters of a 64-character alphabet, padded
 * with {@code '='}.
 */
public final class Base64Encoder extends AlphabetEncoding {
    public Base64Encoder(String name, String encodingTable) {
        super(new EncodingAlphabet(name, encodingTable.toCharArray()), '=');
        // Each index is a 6-bit value, so the table is checked to hold exactly 64 characters.
        RowBuilder.checkArgument(encodingTable.length() == 64);
    }

    @Override
    public final void encodeBlocks(StringBuilder sb, byte[] input, int byteCount) throws IOException {
        RowBuilder.checkPositionIndexes(0, byteCount, input.length);
        int unsignedInt;
        int i = 0;
        for (int remaining = byteCount; remaining >= 3; remaining -= 3) {
            // Masking with 0xFF stops sign extension; bytes 0x4D 0x61 0x6E pack to 0x4D616E, which
            // splits into indices 19, 22, 5 and 46.
            unsignedInt = (input[i++] & 0xFF) << 16;
            unsignedInt |= (input[i++] & 0xFF) << 8;
            unsignedInt |= input[i++] & 0xFF;

            char[] encodingTable = alphabet.chars;
            char[] chars = alphabet.chars;
            ((Appendable)sb).append((char) encodingTable[unsignedInt >>> 18]);
            ((Appendable)sb).append((char)  chars[unsignedInt >>> 12 & 0x3F]);
            ((Appendable)sb).append((char)  chars[unsignedInt >>> 6 & 0x3F]);
            ((Appendable)sb).append((char)   chars[unsignedInt & 0x3F]);
        }

        // Encode the remaining 1 or 2 bytes.
        if (i < byteCount) {
            encodeChunk(sb, input, i, byteCount - i);
        }
    }
}
