package unnamed;

import java.util.concurrent.Callable;

/**
 * The bank details save of the bank form (TaskDispatcher 1): holder name, account number, IFSC,
 * bank name and branch address. The backend offers no method to save bank details (none is named
 * anywhere in the app; get_user_details only reads them), so the request fails with a message the
 * form's banner shows.
 */
public final class BankDetailsRequest implements Callable {
    public final String holderName;
    public final String accountNumber;
    public final String ifsc;
    public final String bankName;
    public final String branchAddress;

    public BankDetailsRequest(String holderName, String accountNumber, String ifsc, String bankName,
            String branchAddress) {
        this.holderName = holderName;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.bankName = bankName;
        this.branchAddress = branchAddress;
    }

    @Override
    public Object call() throws Exception {
        throw new RequestException("Saving bank details isn't available right now. Please contact support.", null);
    }
}
