/*
 * Client for the phenotype binder service, supplying the base client with the service descriptor,
 * start action, minimum version and API features. createServiceInterface turns a connected binder
 * into the service proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeClient extends BaseClient {

    @Override
    public final int getMinApkVersion() {
        return 9410000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns the local implementation when the binder lives in this
        // process, which is reused directly.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof PhenotypeServiceProxy) {
            return (PhenotypeServiceProxy) queryLocalInterface;
        }
        // Otherwise the remote binder is wrapped in a new proxy under the same descriptor.
        return new PhenotypeServiceProxy(iBinder, "com.google.android.gms.phenotype.internal.IPhenotypeService", (byte) 2);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Feature list shared with BidCalculator.FEATURES.
        return BidCalculator.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    public PhenotypeClient(Context context, Looper looper, int i, ErrorViewBinding clientSettings, PageCallback connectionCallbacks, ResultListener2 onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
