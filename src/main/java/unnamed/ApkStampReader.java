package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the install stamp a distributor may write into the APK: the ZIP archive comment, when it
 * starts with MAGIC, carries the referrer string after it.
 */
public final class ApkStampReader {
    public static final byte[] MAGIC = "BLNXSTAMP:".getBytes(StandardCharsets.US_ASCII);

    /**
     * Returns the stamped referrer, or null when the archive has no stamped comment. The end of
     * central directory record is searched backwards over the last 22 + 65535 bytes.
     */
    public static String read(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) {
            return null;
        }
        int window = (int) Math.min(length, 22L + 65535L);
        byte[] tail = new byte[window];
        file.seek(length - window);
        file.readFully(tail);
        for (int i = window - 22; i >= 0; i--) {
            // 0x06054b50, little endian: the end of central directory signature.
            if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                // The comment must end exactly at the end of the file.
                if (i + 22 + commentLength != window) {
                    continue;
                }
                byte[] comment = Arrays.copyOfRange(tail, i + 22, window);
                if (comment.length < MAGIC.length
                        || !Arrays.equals(Arrays.copyOfRange(comment, 0, MAGIC.length), MAGIC)) {
                    return null;
                }
                String stamp = new String(comment, MAGIC.length, comment.length - MAGIC.length,
                        StandardCharsets.UTF_8).trim();
                return stamp.isEmpty() ? null : stamp;
            }
        }
        return null;
    }
}
