/*
 * Holds one Dispatcher, fixed at construction.
 */
package unnamed;

public final class SourceHolder
{
    public final Dispatcher source;

    public SourceHolder(Dispatcher source)
    {
        this.source = source;
    }
}
