package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * The bank details save of the bank form (TaskDispatcher 1): holder name, account number, IFSC,
 * bank name and branch address. The app names no method for it; it is sent in the form of the UPI
 * saves (update_paytm/phonepe/gpay) under the keys get_user_details reads them back by, and the
 * answer's message is the result.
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
        JSONObject body = new JSONObject();
        body.put("account_holder_name", holderName);
        body.put("bank_account_no", accountNumber);
        body.put("ifsc_code", ifsc);
        body.put("bank_name", bankName);
        body.put("branch_address", branchAddress);
        return AppState.getCoreHelper().requestJson("iamprekey_update_bank_details_methodnames001",
                AppState.session.token(), body, 0).message;
    }
}
