package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.UUID;

/**
 * Base of the registrar components, and the device helpers the screens share: the support chat
 * on WhatsApp and this install's mobile token.
 */
public abstract class ComponentBase {
    /**
     * Opens a WhatsApp chat with the contact's WhatsApp number, the message typed in. A 10-digit
     * number is taken as Indian and gets the 91 country code. False when there is no number or no
     * app to open the link.
     */
    public static boolean openChat(WhatsAppContact contact, Context context, String message) {
        String digits = contact == null || contact.whatsAppNumber == null ? ""
                : contact.whatsAppNumber.replaceAll("[^0-9]", "");
        if (context == null || digits.isEmpty()) {
            return false;
        }
        if (digits.length() == 10) {
            digits = "91" + digits;
        }
        String link = "https://wa.me/" + digits;
        if (message != null && !message.isEmpty()) {
            link += "?text=" + Uri.encode(message);
        }
        return launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Opens the dialer on the support call number; false when there is none or no phone app. */
    public static boolean openDialer(WhatsAppContact contact, Context context) {
        if (context == null || contact == null || contact.callNumber == null || contact.callNumber.isEmpty()) {
            return false;
        }
        return launch(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.callNumber)));
    }

    /** Starts the intent, in a new task outside an activity; false when no app takes it. */
    private static boolean launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * A random token made once per install and kept in preferences; the backend ties OTP and
     * password checks to it.
     */
    public static synchronized String getMobileToken() {
        SharedPreferences preferences = AppState.app.getSharedPreferences("device", Context.MODE_PRIVATE);
        String token = preferences.getString("mobile_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("mobile_token", token).apply();
        }
        return token;
    }

    /** What updateThreadContext gives for a context with no thread elements. */
    public static final SentinelState NO_THREAD_CONTEXT = new SentinelState("NO_THREAD_ELEMENTS", (byte) 2);

    /**
     * Sets up the thread state a context's elements ask for and returns what restoreThreadContext
     * needs. countOrElement is the context's element count when known, else it is counted here. An
     * ExecutionContext has no elements, so there is nothing to set up.
     */
    public static Object updateThreadContext(ExecutionContext context, Object countOrElement) {
        Object count = countOrElement != null ? countOrElement : context.fold(0, null);
        if (Integer.valueOf(0).equals(count)) {
            return NO_THREAD_CONTEXT;
        }
        throw new IllegalStateException("Unsupported thread context elements: " + count);
    }

    public static void restoreThreadContext(ExecutionContext context, Object oldState) {
        if (oldState != NO_THREAD_CONTEXT) {
            throw new IllegalStateException("Unsupported thread context state: " + oldState);
        }
    }
}
