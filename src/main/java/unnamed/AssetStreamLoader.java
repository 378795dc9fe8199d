/*
 * Holds what is needed to load one named asset and picks a key by Android API level when
 * constructed. openAssetStream opens the asset through a file descriptor and tells the callback
 * when the asset is compressed. postEvent wraps a code and payload in a LoadEvent bound to this
 * loader and runs it on the executor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetStreamLoader {

    public final Executor executor;

    public final LoadCallback callback;

    public final String fileName;

    public final File file;

    public final byte[] cipherKey;

    /**
     * The constructor does not set segments or salt, so they stay null until they are assigned.
     */
    public ByteSegment[] segments;
    public byte[] salt;

    public boolean loaded = false;

    public AssetStreamLoader(
            final AssetManager assetManager,
            final Executor executor,
            final LoadCallback callback,
            final String fileName,
            final File file) {
        this.executor = executor;
        this.callback = callback;
        this.fileName = fileName;
        this.file = file;

        final int sdkInt = Build.VERSION.SDK_INT;
        byte[] key = null;
        // Android S and every later level share one key; R, Q and P share a second, O_MR1 and O
        // each have their own, and N_MR1 and N share another. Levels below N fall to default and
        // leave cipherKey null, so any reader of cipherKey must handle null.
        if (sdkInt >= Build.VERSION_CODES.S) {
            key = AppState.VERSION_S;
        } else switch (sdkInt) {
            case Build.VERSION_CODES.R:
            case Build.VERSION_CODES.Q:
            case Build.VERSION_CODES.P:
                key = AppState.VERSION_P;
                break;
            case Build.VERSION_CODES.O_MR1:
                key = AppState.VERSION_O_MR1;
                break;
            case Build.VERSION_CODES.O:
                key = AppState.VERSION_O;
                break;
            case Build.VERSION_CODES.N_MR1:
            case Build.VERSION_CODES.N:
                key = AppState.VERSION_N;
                break;
            default:
                break;
        }

        this.cipherKey = key;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
        try {
            // openFd only works for assets stored uncompressed. For a compressed asset it throws
            // FileNotFoundException with a message that mentions compression, which is what the
            // catch tests for.
            AssetFileDescriptor fd = assetManager.openFd(fileName);
            return fd.createInputStream();
        } catch (FileNotFoundException e) {
            final String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressedAsset();
            }

        }
        // Reached only after a FileNotFoundException; any other IOException goes to the caller.
        // The assetManager argument is used here, because the constructor does not keep one.
        return null;

    }

    public final void postEvent(final int what, final Serializable obj) {
        // The event is built on the calling thread and runs wherever the executor runs tasks; this
        // method does not wait for it.
        LoadEvent event = new LoadEvent(this, what, obj);
        this.executor.execute(event);
    }
}
