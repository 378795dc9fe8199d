/*
 * Describes a function or constructor reference by owner class, name, signature, arity, flags and
 * an optional receiver. The two-constructor chain fills in NoReceiver.INSTANCE when no receiver is
 * given. equals compares those fields directly for another FunctionReference, and hashCode mixes
 * only owner, name and signature. Both equals and toString set reflected to this when it is still
 * null.
 */
package unnamed;

public abstract class FunctionReference extends CallableBase implements FunctionBase, ReflectiveFunction, Invokable
{
    /**
     * Stored as a byte, so arity is cast down from the int passed in.
     */
    public final byte arity;

    /**
     * Bit 0 is also handed to the superclass as a boolean; flags 3 gives (3 & 1) == 1, which is
     * true.
     */
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags)
    {
        this(arity, NoReceiver.INSTANCE, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags)
    {
        super(receiver, owner, name, signature, (flags & 1) == 1);

        this.arity = (byte) arity;
        this.flags = flags;
    }

    @Override
    public final int getArity()
    {
        return this.arity;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (other instanceof FunctionReference)
        {
            FunctionReference that = (FunctionReference) other;

            return this.name.equals(that.name)
                    && this.signature.equals(that.signature)
                    && this.flags == that.flags
                    && this.arity == that.arity
                    && AppUtils.objectsEqual(this.receiver, that.receiver)
                    && this.getOwner().equals(that.getOwner());
        }

        // For any other ReflectiveFunction, equality is delegated to that object, compared against
        // the cached reflected form.
        if (other instanceof ReflectiveFunction)
        {
            ReflectiveFunction reference = this.reflected;

            if (reference == null)
            {
                this.computeReflected();
                this.reflected = this;
                reference = this;
            }

            return other.equals(reference);
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        this.getOwner();
        // The hash is (owner * 31 + name) * 31 + signature, using each part's hashCode.
        int result = this.getOwner().hashCode();

        result = result * 31;

        result += this.name.hashCode();
        result = result * 31;

        result += this.signature.hashCode();

        return result;
    }

    @Override
    public final String toString()
    {
        ReflectiveFunction reference = this.reflected;

        if (reference == null)
        {
            this.computeReflected();
            this.reflected = this;
            reference = this;
        }

        // reflected differs from this only when some other value was stored in it earlier.
        if (reference != this)
        {
            return reference.toString();
        }

        String n = this.name;

        // "<init>" is the name used for constructors, so those get their own message.
        if ("<init>".equals(n))
        {
            return "constructor (Kotlin reflection is not available)";
        }
        return Strings.concat("function ", n, " (Kotlin reflection is not available)");
    }
}
