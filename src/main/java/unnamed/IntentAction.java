/*
 * Keeps the Intent given at construction for rejectIntent, which does nothing when that intent is
 * null.
 */
package unnamed;

import android.content.Intent;

public final class IntentAction extends Action
{
    public final Intent intent;

    public IntentAction(Intent intent, Environment environment)
    {
        this.intent = intent;
    }

    @Override
    public final void rejectIntent()
    {
        if (intent != null)
        {
            throw null;
        }
    }
}
