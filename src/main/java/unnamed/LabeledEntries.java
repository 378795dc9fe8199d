/*
 * Immutable holder pairing a title and a URL with an array of ChartCell entries.
 */
package unnamed;

public final class LabeledEntries
{
   public final String      title;
   public final ChartCell[] entries;
   public final String url;

   public LabeledEntries( final String title, final String url,
            final ChartCell[] entries )
   {
      this.title = title;
      this.url = url;
      this.entries = entries;
   }
}
