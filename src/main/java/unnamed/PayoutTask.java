/*
 * Background job behind wallet actions that picks its work by kind. Kinds 0 and 1 submit a fund
 * request and differ only in the boolean flag. Kind 2 requests a withdrawal to a named payout
 * method and then refetches the balance. Any other kind tracks a gateway deposit before adding
 * funds. The argument is a String for kinds 0 to 2 and a String array for kind 3.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayoutTask implements Callable {
	public final byte kind;
	public final long points;
	public final Serializable argument;

	/**
	 * The kind is stored as given, and kinds 0 and 1 cast the argument to String.
	 */
	public PayoutTask(AddFundsFragment addFundsFragment, long points, String argument, byte kind) {
		this.kind = kind;
		this.points = points;
		this.argument = argument;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() throws WalletException {
		long points = this.points;
		Serializable argument = this.argument;
		String field = null;
		switch (this.kind) {
			case 0:
				return AddFundsFragment.submitFundRequest(points, (String) argument, false);
			case 1:
				return AddFundsFragment.submitFundRequest(points, (String) argument, true);
			case 2: {
				String method = (String) argument;
				CoreHelper apiClient = AppState.getCoreHelper();
				// 65535 matches no case below, so an unknown method falls to the default branch.
				// For example, "gpay" maps to index 2 and then to the gpay_mobile_no field.
				char index = 65535;
				switch (method) {
					case "paytm":
						index = 0;
						break;
					case "phonepe":
						index = 1;
						break;
					case "gpay":
						index = 2;
						break;
					case "bank":
						index = 3;
						break;
				}
				switch (index) {
					case 0:
						field = "paytm_mobile_no";
						break;
					case 1:
						field = "phonepe_mobile_no";
						break;
					case 2:
						field = "gpay_mobile_no";
						break;
					case 3:
						field = "bank_account_no";
						break;
					default:
						// An unknown method is reported and yields null rather than throwing.
						ErrorReporter.report("unknown payout method ".concat(method));
						return null;
				}
				String userKey = AppState.session.getToken();
				JSONObject jSONObject = new JSONObject();
				// Points travel as a string, so 500 is sent as "500".
				String valueOf = String.valueOf(points);
				try {
					jSONObject.put("points", valueOf);
					jSONObject.put("method", field);
				} catch (JSONException e) {
					ErrorReporter.reportException(e);
					return null;
				}
				String message = (String) apiClient.requestJson("iamprekey_withdraw_methodnames001", userKey, jSONObject, 30000).body;
				// A missing response body becomes an empty message.
				if (message == null) {
					message = "";
				}
				// NaN stays as the balance when the wallet fetch fails, and the withdrawal result
				// is still returned.
				double balance = Double.NaN;
				try {
					// Lets the compiler accept the WalletException catch below
					if (false) {
						throw (WalletException) null;
					}
					balance = ErrorMessages.fetchWallet().balance;
				} catch (WalletException unused) {
				}
				return new WithdrawResult(balance, message);
			}
			default: {
				String[] depositId = (String[]) argument;
				// The tracked deposit id reaches the caller through depositId[0]; it is removed again
				// if adding funds throws.
				depositId[0] = DepositTracker.trackDeposit(points, "gateway");
				try {
					if (false) {
						throw (WalletException) null;
					}
					return MenuBuilder.addFunds(null, points);
				} catch (WalletException | RuntimeException e) {
					DepositTracker.removeDeposit(depositId[0]);
					throw e;
				}
			}
		}
	}

	/**
	 * Withdrawal task, where method must be paytm, phonepe, gpay or bank.
	 */
	public PayoutTask(String method, long points) {
		this.kind = 2;
		this.points = points;
		this.argument = method;
	}

	/**
	 * Deposit task. The array needs at least one slot, because its first element receives the
	 * tracked id.
	 */
	public PayoutTask(String[] strArr, long j) {
		this.kind = 3;
		this.argument = strArr;
		this.points = j;
	}
}
