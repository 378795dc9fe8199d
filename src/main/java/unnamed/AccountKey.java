/*
 * Value key pairing an account name with an enabled flag. The constructor checks the name through
 * AllCapsDelegate.check, equals and hashCode combine the name and flag with fixed constants, and
 * toString returns the bare name.
 */
package unnamed;

import java.util.Arrays;

public final class AccountKey {
    public final String accountName;
    public final boolean enabled;

    public AccountKey(String accountName, boolean enabled) {
        AllCapsDelegate.check(accountName);
        this.accountName = accountName;
        AllCapsDelegate.check("com.google.android.gms");
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AccountKey) {
            AccountKey other = (AccountKey) obj;
            // Only accountName and enabled can differ between two instances; the other three
            // comparisons are between identical constants.
            if (ComponentBase.areEqual(this.accountName, other.accountName) && ComponentBase.areEqual("com.google.android.gms", "com.google.android.gms") && ComponentBase.areEqual((Object) null, (Object) null) && this.enabled == other.enabled) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The constant entries add the same amount to every hash, so two keys that are equal by
        // equals also hash alike.
        return Arrays.hashCode(new Object[]{this.accountName, "com.google.android.gms", null, 4225, Boolean.valueOf(this.enabled)});
    }

    public final String toString() {
        String str = this.accountName;
        if (str == null) {
            AllCapsDelegate.fail(null);
            throw null;
        }
        return str;
    }
}
