/*
 * Callback contract that receives two strings and a Bundle of extras for each message.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onMessage(String first, String second, Bundle extras);
}
