/*
 * Kind 0 removes a file's absolute path from PreferencesCache.activePaths while holding the cache
 * lock, and returns Unit. Any other kind gets a File from a PreferenceFileProvider. It requires
 * the text after that name's last dot to be exactly preferences_pb, then returns the absolute
 * File.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public final class PreferencesFileTask extends BaseTask implements Computable
{
    public final byte kind;

    /**
     * A File for kind 0, a PreferenceFileProvider otherwise; a wrong type fails the cast in
     * compute.
     */
    public final Serializable target;

    public PreferencesFileTask(Serializable target, byte kind)
    {
        super(0);

        this.kind = kind;

        this.target = target;
    }

    @Override
    public final Object compute()
    {
        switch (this.kind)
        {
            case 0:
                File file = (File) this.target;

                // The lock keeps this removal from interleaving with other code that uses the same
                // lock.
                synchronized (PreferencesCache.lock)
                {
                    PreferencesCache.activePaths.remove(file.getAbsolutePath());
                }

                return Unit.INSTANCE;
        }

        PreferenceFileProvider holder = (PreferenceFileProvider) this.target;
        File result = (File) holder.compute();
        String fileName = result.getName();
        String expectedSuffix = "preferences_pb";
        String extension = "";

        // Only the last dot counts: a.b.preferences_pb passes, and a name with no dot gets an
        // empty extension, which fails the check.
        int dotIndex = fileName.lastIndexOf('.', fileName.length() - 1);

        if (dotIndex != -1)
        {
            extension = fileName.substring(dotIndex + 1, fileName.length());
        }

        if (!extension.equals(expectedSuffix))
        {
            throw new IllegalStateException(
                "File extension for file: " + result + " does not match required extension for Preferences file: " + expectedSuffix
            .toString());
        }

        File absolute = result.getAbsoluteFile();

        return absolute;
    }
}
