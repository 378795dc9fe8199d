/*
 * Reads the string stored under one ID in the APK Signing Block of a ZIP-format file. It finds the
 * end record in the file's tail and follows the central directory offset back to the block's size
 * and magic. It then checks the leading size and walks the ID/value pairs. A malformed or
 * out-of-range field returns null, while I/O errors still propagate.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class ApkSigningBlockReader {
    public static final byte[] APK_SIG_BLOCK_MAGIC;

    /**
     * Assembles the four bytes at offset as a little-endian int: bytes 1,0,0,0 give 1 and bytes
     * 0,1,0,0 give 256.
     */
    public static int readLittleEndianInt(int offset, byte[] data) {
        return ((data[offset + 3] & 255) << 24) |
                ((data[offset + 2] & 255) << 16) |
                ((data[offset + 1] & 255) << 8) |
                (data[offset] & 255);
    }

    static {
        Charset charset = StandardCharsets.US_ASCII;
        APK_SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(charset);
    }

    public static final String readSigningBlockString(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        if (fileLength < 54)
            return null;
        // The tail covers the 22-byte end record plus the largest comment a 16-bit length allows,
        // or the whole file if that is shorter.
        int tailSize = (int) Math.min(fileLength, 22 + 65535);
        byte[] tail = new byte[tailSize];
        raf.seek(fileLength - tailSize);
        raf.readFully(tail);
        int eocdSize = tailSize - 22;
        int eocdOffset = -1;
        // The scan runs backward from the last possible start, and a signature match counts only
        // if its comment length reaches exactly to the file end; a match at i = eocdSize needs
        // comment length 0.
        for (int i = eocdSize; i >= 0; i--) {
            if (readLittleEndianInt(i, tail) == 101010256) {
                int commentLength = (tail[i + 20] & 255) | ((tail[i + 21] & 255) << 8);
                if (commentLength == eocdSize - i) {
                    eocdOffset = i;
                    break;
                }
            }
        }
        if (eocdOffset < 0)
            return null;
        long cdOffset = readLittleEndianInt(eocdOffset + 16, tail) & 4294967295L;
        if (cdOffset < 32 || cdOffset > fileLength)
            return null;
        byte[] magicBuf = new byte[24];
        raf.seek(cdOffset - 24);
        raf.readFully(magicBuf);
        for (int i = 0; i < APK_SIG_BLOCK_MAGIC.length; i++) {
            if (magicBuf[i + 8] != APK_SIG_BLOCK_MAGIC[i])
                return null;
        }
        // The 8 bytes before the magic hold the block size as a little-endian long, and the
        // masking keeps the low half unsigned.
        long blockContentSize = ((long) readLittleEndianInt(4, magicBuf) << 32) |
                (readLittleEndianInt(0, magicBuf) & 4294967295L);
        if (blockContentSize < 24 || blockContentSize > 8388608 || blockContentSize + 8 > cdOffset)
            return null;
        byte[] sizeCheckBuf = new byte[8];
        // The block starts blockContentSize + 8 bytes before the central directory. Its leading
        // size must equal the trailing one, and after this read the file pointer sits at the first
        // pair.
        raf.seek(cdOffset - blockContentSize - 8);
        raf.readFully(sizeCheckBuf);
        long trailingSize = ((long) readLittleEndianInt(4, sizeCheckBuf) << 32) |
                (readLittleEndianInt(0, sizeCheckBuf) & 4294967295L);
        if (trailingSize != blockContentSize)
            return null;
        byte[] pairsData = new byte[(int) (blockContentSize - 24)];
        raf.readFully(pairsData);
        ByteBuffer pairsBuffer = ByteBuffer.wrap(pairsData).order(ByteOrder.LITTLE_ENDIAN);
        // Each pair needs at least 12 bytes: an 8-byte length that counts the 4-byte ID plus the
        // payload.
        while (pairsBuffer.remaining() >= 12) {
            long pairLength = pairsBuffer.getLong();
            if (pairLength < 4 || pairLength > pairsBuffer.remaining())
                return null;
            int pairId = pairsBuffer.getInt();
            int payloadLength = (int) (pairLength - 4);
            if (pairId == 1380797233) {
                // The wanted ID's payload must be 1 to 4096 bytes; otherwise the search stops with
                // null and looks no further.
                if (payloadLength > 0 && payloadLength <= 4096) {
                    byte[] valueData = new byte[payloadLength];
                    pairsBuffer.get(valueData);
                    return new String(valueData, StandardCharsets.UTF_8);
                }
                return null;
            } else {
                ((Buffer) pairsBuffer).position(pairsBuffer.position() + payloadLength);
            }
        }
        return null;
    }
}
