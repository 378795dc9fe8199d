package unnamed;

import java.io.Serializable;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work chosen by kind: 0 and 1 submit a fund request, 2 a withdrawal, anything else a gateway
 * deposit.
 */
public final class PayoutTask implements Callable {
	public final byte kind;
	public final long points;
	public final Serializable argument;

	public PayoutTask(AddFundsFragment addFundsFragment, long j, String str, byte b) {
		this.kind = b;
		this.points = j;
		this.argument = str;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() throws WalletException {
		long j = this.points;
		Serializable argument = this.argument;
		String str2 = null;
		switch (this.kind) {
			case 0:
				return AddFundsFragment.submitFundRequest(j, (String) argument, false);
			case 1:
				return AddFundsFragment.submitFundRequest(j, (String) argument, true);
			case 2: {
				String str = (String) argument;
				CoreHelper apiClient = AppState.getCoreHelper();
				// 65535 matches no method and falls to the default branch, which reports the
				// method and returns null.
				char c = 65535;
				switch (str) {
					case "paytm":
						c = 0;
						break;
					case "phonepe":
						c = 1;
						break;
					case "gpay":
						c = 2;
						break;
					case "bank":
						c = 3;
						break;
				}
				switch (c) {
					case 0:
						str2 = "paytm_mobile_no";
						break;
					case 1:
						str2 = "phonepe_mobile_no";
						break;
					case 2:
						str2 = "gpay_mobile_no";
						break;
					case 3:
						str2 = "bank_account_no";
						break;
					default:
						ErrorReporter.report("unknown payout method ".concat(str));
						return null;
				}
				String userKey = AppState.session.getToken();
				JSONObject jSONObject = new JSONObject();
				String valueOf = String.valueOf(j);
				try {
					jSONObject.put("points", valueOf);
					jSONObject.put("method", str2);
				} catch (JSONException e) {
					ErrorReporter.reportException(e);
					return null;
				}
				String str3 = (String) apiClient.requestJson("iamprekey_withdraw_methodnames001", userKey, jSONObject, 30000).body;
				if (str3 == null) {
					str3 = "";
				}
				// A failed wallet fetch still returns the withdrawal result, with NaN as the
				// balance.
				double d = Double.NaN;
				try {
					// Lets the compiler accept the WalletException catch below
					if (false) {
						throw (WalletException) null;
					}
					d = ErrorMessages.fetchWallet().balance;
				} catch (WalletException unused) {
				}
				return new WithdrawResult(d, str3);
			}
			default: {
				String[] strArr = (String[]) argument;
				// The tracked deposit id reaches the caller through strArr[0]; it is removed again
				// if adding funds throws.
				strArr[0] = DepositTracker.trackDeposit(j, "gateway");
				try {
					if (false) {
						throw (WalletException) null;
					}
					return MenuBuilder.addFunds(null, j);
				} catch (WalletException | RuntimeException e2) {
					DepositTracker.removeDeposit(strArr[0]);
					throw e2;
				}
			}
		}
	}

	public PayoutTask(String str, long j) {
		this.kind = 2;
		this.points = j;
		this.argument = str;
	}

	/**
	 * strArr needs at least one slot, since call() writes index 0.
	 */
	public PayoutTask(String[] strArr, long j) {
		this.kind = 3;
		this.argument = strArr;
		this.points = j;
	}
}
