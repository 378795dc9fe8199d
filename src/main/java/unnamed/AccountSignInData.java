/*
 * Holds a version, an Android account, a flag word and a Google sign-in account as fixed values.
 * writeToParcel writes them into a parcel as numbered fields 1 to 4 inside one object header.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountSignInData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountSignInData> CREATOR = new ParcelCreator((byte) 19);
    public final int flags;
    public final Account account;
    public final int version;
    public final GoogleSignInAccount googleAccount;


    public AccountSignInData(int version, Account account, int flags, GoogleSignInAccount googleSignInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.googleAccount = googleSignInAccount;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ViewFinder.beginObjectHeader(parcel, 20293);
        // The field number given here matches the value that follows, and the size argument
        // matches its width: 4 for an int here, 8 for the longs in TransactionRecord.
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ViewFinder.writeParcelable(parcel, 2, this.account, i);
        ViewFinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ViewFinder.writeParcelable(parcel, 4, this.googleAccount, i);
        // Pairs with beginObjectHeader above and uses the position it returned, so every field
        // must be written between the two calls.
        ViewFinder.finishObjectHeader(parcel, header);
    }
}
