/*
 * Parcelable response carrying a version, an account-accessor binder, an account and two flags.
 * Equality compares the account first, then accessor objects rebuilt from each side's binder.
 * writeToParcel writes the five fields with ids 1 to 5 inside one header block, opened first and
 * closed last.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse extends AbstractSafeParcelable {

	public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ParcelCreator((byte) 20);
	public final IBinder accountAccessorBinder;
	public final int versionCode;
	public final Account2 account;
	public final boolean saveDefaultAccount;
	public final boolean fromCrossClientAuth;

	public ResolveAccountResponse(int version, IBinder binder, Account2 account, boolean saveDefaultAccount,
			boolean fromCrossClientAuth) {
		this.versionCode = version;
		this.accountAccessorBinder = binder;
		this.account = account;
		this.saveDefaultAccount = saveDefaultAccount;
		this.fromCrossClientAuth = fromCrossClientAuth;
	}

	@Override
	public final boolean equals(Object obj) {
		// Null is never equal.
		if (obj != null) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof ResolveAccountResponse)) {
				return false;
			} else {
				ResolveAccountResponse other = (ResolveAccountResponse) obj;
				// The account is dereferenced here, so this side must have a non-null account.
				if (!this.account.equals(other.account)) {
					return false;
				} else {
					AccountAccessor thisAccessor = null;
					AccountAccessor otherAccessor = null;
					IBinder binder;
					// A null binder gives a null accessor. Otherwise the in-process interface is
					// used when the binder returns one, and a BinderSession2 wrapper is built
					// around the binder when it does not.
					if ((binder = this.accountAccessorBinder) == null) {
						thisAccessor = null;
					} else {
						byte b = 1;
						IInterface queried = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
						if (queried instanceof AccountAccessor) {
							thisAccessor = (AccountAccessor) queried;
						} else {
							thisAccessor = new BinderSession2(binder, "com.google.android.gms.common.internal.IAccountAccessor", b);
						}
					}

					if ((binder = other.accountAccessorBinder) != null) {
						byte b = 1;
						IInterface queried = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
						if (queried instanceof AccountAccessor) {
							otherAccessor = (AccountAccessor) queried;
						} else {
							otherAccessor = new BinderSession2(binder, "com.google.android.gms.common.internal.IAccountAccessor", b);
						}
					}

					// Only the account and the accessors are compared. versionCode and both flags
					// never affect equality.
					return Helpers.equal(thisAccessor, otherAccessor);
				}
			}
		} else {
			return false;
		}
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned position must be handed to finishHeader after all fields are written so the
		// block can be closed.
		int i = ViewFinder.beginHeader(parcel, 20293);
		// Each int field gets a header with id and size 4 before its value.
		ViewFinder.writeHeader(parcel, 1, 4);
		parcel.writeInt(versionCode);
		ViewFinder.writeBinder(parcel, 2, accountAccessorBinder);
		ViewFinder.writeParcelable(parcel, 3, account, flags);
		ViewFinder.writeHeader(parcel, 4, 4);
		// Booleans are written as the ints 1 or 0.
		parcel.writeInt(saveDefaultAccount ? 1 : 0);
		ViewFinder.writeHeader(parcel, 5, 4);
		parcel.writeInt(fromCrossClientAuth ? 1 : 0);
		ViewFinder.finishHeader(parcel, i);
	}
}
