/*
 * Carries one user-details answer as eleven final strings, set once by the constructor and read
 * straight from the fields; the object has no behaviour of its own.
 */
package unnamed;

/**
 * The signed-in user's details as get_user_details returns them: profile, bank account and the
 * three UPI numbers. Missing values are "".
 */
public final class ResultPayload {
    public final String username;
    public final String mobile;
    public final String email;
    public final String bankName;
    public final String accountHolder;
    public final String ifscCode;
    public final String branchAddress;
    public final String bankAccount;
    public final String paytmNumber;
    public final String phonePeNumber;
    public final String gpayNumber;

    /**
     * Every parameter is a String, so a caller that swaps two of them still compiles and fills the
     * wrong fields; arguments must follow the field order above.
     */
    public ResultPayload(String username, String mobile, String email, String bankName, String accountHolder,
            String ifscCode, String branchAddress, String bankAccount, String paytmNumber, String phonePeNumber,
            String gpayNumber) {
        this.username = username;
        this.mobile = mobile;
        this.email = email;
        this.bankName = bankName;
        this.accountHolder = accountHolder;
        this.ifscCode = ifscCode;
        this.branchAddress = branchAddress;
        this.bankAccount = bankAccount;
        this.paytmNumber = paytmNumber;
        this.phonePeNumber = phonePeNumber;
        this.gpayNumber = gpayNumber;
    }
}
