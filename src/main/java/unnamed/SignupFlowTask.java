package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * The sign-up request of the register screen (TaskDispatcher 20): name, mobile, password and
 * 4-digit PIN. The first commit names no sign-up method; this one is named in the same form
 * (register). A refusal comes back as the backend's message; on success the backend sends the
 * code that the OTP screen checks (verify_user).
 */
public final class SignupFlowTask implements Callable {
    public final String name;
    public final String mobile;
    public final String password;
    public final String pin;

    public SignupFlowTask(String name, String mobile, String password, String pin) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.pin = pin;
    }

    @Override
    public Object call() throws Exception {
        TaggedHolder body = new TaggedHolder((byte) 18);
        body.putJsonValue(name, "name");
        body.putJsonValue(mobile, "mobile");
        body.putJsonValue(password, "password");
        body.putJsonValue(pin, "pin");
        body.putJsonValue(ComponentBase.getMobileToken(), "mobile_token");
        MenuBuilder.addSessionToken(body);
        AppState.getCoreHelper().requestJson("iamprekey_register_methodnames001", null, (JSONObject) body.value, 0);
        return Boolean.TRUE;
    }
}
