package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The install stamp of this app's own APK (see ApkStampReader). checked marks that the
 * process has already looked for it, so the stamp is read at most once.
 */
public final class ApkStamp {
    public static boolean checked;

    private ApkStamp() {
    }

    /** The stamped referrer of the installed APK, or null when it has none or cannot be read. */
    public static String read(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(new File(context.getApplicationInfo().sourceDir), "r")) {
            return ApkStampReader.read(file);
        } catch (IOException | RuntimeException e) {
            // no stamp
            return null;
        }
    }
}
