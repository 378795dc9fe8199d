/*
 * Immutable width and height pair that orders, hashes and prints by both values and writes itself
 * to a Parcel as two numbered int fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DimensionPair extends AbstractSafeParcelable implements Comparable {
   public static final Parcelable.Creator<DimensionPair> CREATOR = new ParcelableCreator((byte)13);
   public final int width;
   public final int height;

   public DimensionPair(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final int compareTo(Object other) {
      DimensionPair pair = (DimensionPair)other;
      // Orders by width, then by height: (2, 5) sorts before (3, 1) and after (2, 4).
      return this.width < pair.width?-1:(this.width <= pair.width?(this.height < pair.height?-1:(this.height <= pair.height?0:1)):1);
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof DimensionPair) {
         DimensionPair pair = (DimensionPair)other;
         // Both >= and <= holding means the values are equal, so this is plain equality of width
         // and height, consistent with compareTo and hashCode.
         if(this.width >= pair.width && this.width <= pair.width && this.height >= pair.height && this.height <= pair.height) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.width * 31 + this.height;
   }

   @Override
   public final String toString() {
      int width = this.width;
      int height = this.height;
      // The 19 covers "GenericDimension(" (17 characters) and ", " (2); the extra 1 is for the
      // closing parenthesis.
      int capacity = String.valueOf(width).length() + 19 + String.valueOf(height).length();
      return new StringBuilder(capacity + 1).append("GenericDimension(").append(width).append(", ").append(height).append(')').toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerPosition = ViewFinder.beginObjectHeader(parcel, 20293);
      // Field 1 holds width and field 2 holds height, each written with a declared size of 4 bytes
      // for one int.
      ViewFinder.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.width);
      ViewFinder.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.height);
      ViewFinder.finishObjectHeader(parcel, headerPosition);
   }
}
