/*
 * Runs fetchWalletStatement with the stored value on call. Case 0 and every other kind make the
 * same call, so kind does not change the result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueLoadTask implements Callable
{
    public final byte kind;

    public final int value;

    public ValueLoadTask(int value, byte kind)
    {
        this.kind = kind;

        this.value = value;
    }

    @Override
    public final Object call()
    {
        switch (this.kind)
        {
            case 0:
                return MenuBuilder.fetchWalletStatement(this.value);
        }
        return MenuBuilder.fetchWalletStatement(this.value);
    }
}
