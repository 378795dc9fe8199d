/*
 * Passes a ContentData wrapper to the platform View content-receiving call, then maps the result
 * back into a wrapper. It also exposes the MIME types the view accepts.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {

    public static ContentData receiveContent(final View view, final ContentData payload) {
        ContentInfo original = payload.impl.toContentInfo();
        Objects.requireNonNull(original);
        ContentInfo received = view.performReceiveContent(original);
        // A null result means the view consumed all of the content. The same instance back means
        // nothing was consumed, so the caller's wrapper is returned as is. Anything else is the
        // unconsumed remainder, wrapped anew.
        if (received == null) {
            return null;
        }
        if (received == original) {
            return payload;
        }
        return new ContentData(new ContentInfoImpl(received));
    }

    public static String[] getMimeTypes(final View view) {
        return view.getReceiveContentMimeTypes();
    }
}
