/*
 * Parcelable holding a list that is written as field 1 inside a header block. Its CREATOR is a
 * shared ParcelableCreator picked by a byte tag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holding a list of items.
 */
public final class EntryListParcelable extends ParcelableBase
{
   public static final Parcelable.Creator<EntryListParcelable> CREATOR    = new ParcelableCreator( ( byte ) 17 );

   public final List                          items;

   public EntryListParcelable( final ArrayList p_items )
   {
      this.items = p_items;
   }

   @Override
   public final void writeToParcel( final Parcel p_dest, final int parcelableFlags )
   {
      // The start position returned here is what finishHeader needs to close the block, so every
      // field write must sit between the two calls.
      final int start = ViewFinder.beginHeader( p_dest, 20293 );

      ViewFinder.writeList( p_dest, 1, this.items );

      ViewFinder.finishHeader( p_dest, start );
   }
}
