/*
 * Converts between UTF-8 bytes and Java strings in one of two ways chosen by mode: explicit array
 * indexing with hand-written validation, or the platform charset for decoding and UnsafeAccess2
 * byte writes for encoding. Both decode paths reject malformed input with CodecException. Both
 * encode paths write into a caller-given byte range and return the index just past the last byte
 * written, raising ArrayIndexOutOfBoundsException when the range is too small and
 * UnpairedSurrogateException for a lone surrogate.
 */
package unnamed;

import java.util.Arrays;

public final class Utf8Codec extends MenuBuilder {
    // 0 selects the array-indexed codec, any other value the charset/UnsafeAccess2 one
    public final byte mode;
    public Utf8Codec(byte b) {
        this.mode = b;
    }

    /**
     * Decodes i2 bytes starting at index i; in mode 0 a char buffer of size i2 is enough because
     * each byte sequence yields no more chars than it has bytes.
     */
    @Override
    public final String decodeUtf8(byte[] bArr, int i, int i2) throws CodecException {
        switch (mode) {
        case 0:
                // ORing the three values gives a negative result if the offset, the size or the
                // space left after them is negative, so one test covers all bounds.
                if ((i | i2 | (bArr.length - i) - i2) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bArr.length), Integer.valueOf(i), Integer.valueOf(i2)));
                }
                int i4 = i + i2;
                char[] cArr = new char[i2];
                int c = 0;
                // The ASCII prefix is copied byte for byte; the first negative byte starts
                // multibyte decoding.
                while (i < i4) {
                    byte b = bArr[i];
                    if (b < 0) {
                        break;
                    }
                    i++;
                    cArr[c] = (char) b;
                    c++;
                }
                while (i < i4) {
                    int i5 = i + 1;
                    byte b2 = bArr[i];
                    // Inside the main loop, an ASCII byte starts a tight inner run over further
                    // ASCII bytes.
                    if (b2 >= 0) {
                        cArr[c] = (char) b2;
                        c++;
                        while (i5 < i4) {
                            byte b3 = bArr[i5];
                            if (b3 < 0) {
                                break;
                            }
                            i5++;
                            cArr[c] = (char) b3;
                            c++;
                        }
                        i = i5;
                    } else if (b2 < -32) {
                        // Two-byte form: lead bytes below -62 are overlong and rejected. Example:
                        // bytes -61, -87 give (3 << 6) | 41 = 233.
                        if (i5 < i4) {
                            i += 2;
                            byte b4 = bArr[i5];
                            if (b2 < -62 || ComponentBase.isNotTrailing(b4)) {
                                throw CodecException.malformed();
                            }
                            cArr[c] = (char) (((b2 & 31) << 6) | (b4 & 0x3f));
                            c++;
                        } else {
                            throw CodecException.malformed();
                        }
                    } else if (b2 < -16) {
                        // Three-byte form: the extra checks reject a lead of -32 with a second
                        // byte below -96 (overlong) and a lead of -19 with a second byte of -96 or
                        // more, which would yield a surrogate.
                        if (i5 < i4 - 1) {
                            int i6 = i + 2;
                            byte b5 = bArr[i5];
                            i += 3;
                            byte b6 = bArr[i6];
                            if (ComponentBase.isNotTrailing(b5) || ((b2 == -32 && b5 < -96) || (b2 == -19 && b5 >= -96) || ComponentBase.isNotTrailing(b6))) {
                                throw CodecException.malformed();
                            }
                            cArr[c] = (char) ((b6 & 0x3f) | ((b2 & 15) << 12) | ((b5 & 0x3f) << 6));
                            c++;
                        } else {
                            throw CodecException.malformed();
                        }
                    } else if (i5 < i4 - 2) {
                        // Four-byte form: the shifted sum tests the lead and second byte together
                        // and fails for combinations outside the allowed range; the code point is
                        // then split into a high and a low surrogate.
                        byte b7 = bArr[i5];
                        int i7 = i + 3;
                        byte b8 = bArr[i + 2];
                        i += 4;
                        byte b9 = bArr[i7];
                        if (ComponentBase.isNotTrailing(b7) || ((b7 + 112) + (b2 << 28)) >> 30 != 0 || ComponentBase.isNotTrailing(b8) || ComponentBase.isNotTrailing(b9)) {
                            throw CodecException.malformed();
                        }
                        int i8 = ((b7 & 0x3f) << 12) | ((b2 & 7) << 18) | ((b8 & 0x3f) << 6) | ((b9 & 0x3f));
                        // Example: code point 128512 gives (128512 >>> 10) + 55232 = 55357 and
                        // (128512 & 1023) + 56320 = 56832.
                        cArr[c] = (char) ((i8 >>> 10) + 55232);
                        cArr[c + 1] = (char) ((i8 & 1023) + 56320);
                        c += 2;
                    } else {
                        throw CodecException.malformed();
                    }
                }
                return new String(cArr, 0, c);
        default:
                // The charset substitutes 65533 for bad input, so a result containing it is
                // re-encoded and compared with the source bytes; a match means the input really
                // held that character, anything else is malformed.
                String srtr = new String(bArr, i, i2, ByteStrings.UTF_8);
                if (srtr.indexOf(65533) < 0 || Arrays.equals(srtr.getBytes(ByteStrings.UTF_8), Arrays.copyOfRange(bArr, i, i2 + i))) {
                    return srtr;
                }
                throw CodecException.malformed();
        }
    }

    /**
     * Encodes str into bArr from index i with room for i2 bytes and returns the end index, not a
     * byte count: writing "é" at 5 returns 7.
     */
    @Override
    public final int encodeUtf8(String str, byte[] bArr, int i, int i2) {
        int i3;
        switch (mode) {
        case 0:
                int i4;
                int i5 = i;
                int length = str.length();
                int i6 = i5 + i2;
                int i7 = 0;
                // The ASCII fast path stops at the first char of 128 or more or when the range
                // fills; in the latter case the main loop below reports the overflow.
                while (i7 < length && (i4 = i7 + i5) < i6) {
                    char charAt = str.charAt(i7);
                    if (charAt >= 128) {
                        break;
                    }
                    bArr[i4] = (byte) charAt;
                    i7++;
                }
                if (i7 == length) {
                    return i5 + length;
                }
                i5 += i7;
                while (i7 < length) {
                    char charAt2 = str.charAt(i7);
                    if (charAt2 < 128 && i5 < i6) {
                        bArr[i5] = (byte) charAt2;
                        i5++;
                    } else if (charAt2 < 2048 && i5 <= i6 - 2) {
                        // Example: 'é' (233) becomes (233 >>> 6) | 960 = 963, cast to byte -61,
                        // then 128 | 41 = 169, cast to -87.
                        int i8 = i5 + 1;
                        bArr[i5] = (byte) ((charAt2 >>> 6) | 960);
                        bArr[i8] = (byte) (128 | (charAt2 & '?'));
                        i5 = i8 + 1;
                    } else if ((charAt2 < 55296 || 57343 < charAt2) && i5 <= i6 - 3) {
                        // Chars outside the surrogate range that need three bytes are written
                        // here; surrogates fall through to the pair handling.
                        int i9 = i5 + 1;
                        bArr[i5] = (byte) ((charAt2 >>> '\f') | 480);
                        int i10 = i9 + 1;
                        bArr[i9] = (byte) (((charAt2 >>> 6) & 63) | 128);
                        bArr[i10] = (byte) (128 | (charAt2 & '?'));
                        i5 = i10 + 1;
                    } else if (i5 <= i6 - 4 && (i3 = i7 + 1) != str.length()) {
                        // A high surrogate must be followed by its partner; the two are combined
                        // into one code point written as four bytes, and both chars are consumed.
                        char charAt3 = str.charAt(i3);
                        if (Character.isSurrogatePair(charAt2, charAt3)) {
                            int codePoint = Character.toCodePoint(charAt2, charAt3);
                            int i11 = i5 + 1;
                            bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                            int i12 = i11 + 1;
                            bArr[i11] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int i13 = i12 + 1;
                            bArr[i12] = (byte) (((codePoint >>> 6) & 63) | 128);
                            i5 = i13 + 1;
                            bArr[i13] = (byte) ((codePoint & 63) | 128);
                            i7 = i3;
                            i7++;
                            continue;
                        }
                        i7 = i3 - 1;
                        throw new UnpairedSurrogateException(i7, length);
                    } else if (i5 <= i6 - 4) {
                        throw new UnpairedSurrogateException(i7 - 1, length);
                    } else if (55296 > charAt2 || charAt2 > 57343 || (i7 + 1 != length && Character.isSurrogatePair(charAt2, str.charAt(i7 + 1)))) {
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt2 + " at index " + i5);
                    } else {
                        throw new UnpairedSurrogateException(i7, length);
                    }
                    i7++;
                }
                return i5;
        default:
                // Produces the same bytes as mode 0, but bounds are checked once up front and
                // bytes are written through UnsafeAccess2 at long positions j.
                long j = (long) i;
                long j2 = ((long) i2) + j;
                int length2 = str.length();
                // A string with more chars than available bytes cannot fit even as ASCII, so it
                // fails before anything is written.
                if (length2 > i2 || bArr.length - i2 < i) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + str.charAt(length2 - 1) + " at index " + (i + i2));
                }
                int i14 = 0;
                while (i14 < length2) {
                    char charAt4 = str.charAt(i14);
                    if (charAt4 >= 128) {
                        break;
                    }
                    UnsafeAccess2.putByte(bArr, j, (byte) charAt4);
                    i14++;
                    j++;
                }
                // All-ASCII input returns here with j equal to i plus the string length.
                if (i14 == length2) {
                    return (int) j;
                }
                while (i14 < length2) {
                    char charAt5 = str.charAt(i14);
                    if (charAt5 < 128 && j < j2) {
                        UnsafeAccess2.putByte(bArr, j, (byte) charAt5);
                        j++;
                    } else if (charAt5 < 2048 && j <= j2 - 2) {
                        UnsafeAccess2.putByte(bArr, j, (byte) ((charAt5 >>> 6) | 960));
                        UnsafeAccess2.putByte(bArr, j + 1, (byte) (128 | (charAt5 & '?')));
                        j += 2;
                    } else if ((charAt5 < 55296 || 57343 < charAt5) && j <= j2 - 3) {
                        UnsafeAccess2.putByte(bArr, j, (byte) ((charAt5 >>> '\f') | 480));
                        UnsafeAccess2.putByte(bArr, j + 1, (byte) (128 | ((charAt5 >>> 6) & 63)));
                        UnsafeAccess2.putByte(bArr, j + 2, (byte) (128 | (charAt5 & '?')));
                        j += 3;
                    } else if (j <= j2 - 4) {
                        // With four bytes of room, the next char must complete a surrogate pair; a
                        // missing or mismatched partner ends in UnpairedSurrogateException.
                        i14++;
                        if (i14 != length2) {
                            char charAt6 = str.charAt(i14);
                            if (Character.isSurrogatePair(charAt5, charAt6)) {
                                int codePoint2 = Character.toCodePoint(charAt5, charAt6);
                                UnsafeAccess2.putByte(bArr, j, (byte) ((codePoint2 >>> 18) | 240));
                                UnsafeAccess2.putByte(bArr, j + 1, (byte) (128 | ((codePoint2 >>> 12) & 63)));
                                UnsafeAccess2.putByte(bArr, j + 2, (byte) (128 | ((codePoint2 >>> 6) & 63)));
                                UnsafeAccess2.putByte(bArr, j + 3, (byte) (128 | (codePoint2 & 63)));
                                j += 4;
                                i14++;
                                continue;
                            }
                        } else {
                            i14--;
                        }
                        throw new UnpairedSurrogateException(i14 - 1, length2);
                    } else if (55296 > charAt5 || charAt5 > 57343 || (i14 + 1 != length2 && Character.isSurrogatePair(charAt5, str.charAt(i14 + 1)))) {
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt5 + " at index " + j);
                    } else {
                        throw new UnpairedSurrogateException(i14, length2);
                    }
                    i14++;
                }
                return (int) j;
        }
    }
}
