// Stand-in for Play services' signature verifier: it holds none of Google's signing certificates, so it accepts no package's signature.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class SignatureVerifier {
    /** The application context, which decides whether test keys are accepted (BuildPolicy). */
    public final Context config;

    private SignatureVerifier(Context config) {
        this.config = config;
    }

    public static SignatureVerifier getInstance(Context context) {
        return new SignatureVerifier(context.getApplicationContext());
    }

    /** True when the package is signed by a known Google certificate (test certificates when testKeys); no certificate is known here. */
    public static boolean hasSignature(PackageInfo packageInfo, boolean testKeys) {
        return false;
    }
}
