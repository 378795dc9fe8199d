package unnamed;

import java.io.IOException;

/**
 * A byte-to-text encoding over an alphabet of 2^n characters: whole blocks are written by the
 * subclass (encodeBlocks), a last partial block by encodeChunk, padded with the padding char.
 */
public abstract class AlphabetEncoding {
    public final EncodingAlphabet alphabet;
    public final char padding;

    public AlphabetEncoding(EncodingAlphabet alphabet, char padding) {
        this.alphabet = alphabet;
        this.padding = padding;
    }

    private int bitsPerChar() {
        return Integer.numberOfTrailingZeros(this.alphabet.chars.length);
    }

    public final String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        try {
            encodeBlocks(sb, bytes, bytes.length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return sb.toString();
    }

    public abstract void encodeBlocks(StringBuilder sb, byte[] input, int byteCount) throws IOException;

    /** Writes len bytes from off as characters, then padding up to a whole chunk (3 bytes for base64). */
    public final void encodeChunk(StringBuilder sb, byte[] input, int off, int len) {
        int bits = bitsPerChar();
        int mask = this.alphabet.chars.length - 1;
        long bitBuffer = 0;
        for (int i = 0; i < len; i++) {
            bitBuffer |= input[off + i] & 0xFF;
            bitBuffer <<= 8;
        }
        int bitOffset = (len + 1) * 8 - bits;
        int bitsProcessed = 0;
        while (bitsProcessed < len * 8) {
            int charIndex = (int) (bitBuffer >>> (bitOffset - bitsProcessed)) & mask;
            sb.append(this.alphabet.chars[charIndex]);
            bitsProcessed += bits;
        }
        int bytesPerChunk = lcm(8, bits) / 8;
        while (bitsProcessed < bytesPerChunk * 8) {
            sb.append(this.padding);
            bitsProcessed += bits;
        }
    }

    private static int lcm(int a, int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }
}
