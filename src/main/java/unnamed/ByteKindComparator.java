/*
 * Compares byte arrays when kind is 0 and BidResult objects otherwise.
 */
package unnamed;

import java.util.Comparator;

public final class ByteKindComparator implements Comparator {
   public final byte kind;

   public ByteKindComparator(byte kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
      case 0:
         byte[] left = (byte[])first;
         byte[] right = (byte[])second;
         // Shorter arrays order first; arrays of equal length compare byte by byte as signed
         // values, e.g. {1,-1} against {1,2} gives -3.
         if(left.length != right.length) {
            return left.length - right.length;
         } else {
            for(int i = 0; i < left.length; ++i) {
               byte leftByte = left[i];
               byte rightByte = right[i];
               if(leftByte != rightByte) {
                  return leftByte - rightByte;
               }
            }

            return 0;
         }
      default:
         // The arguments are swapped so that markets open for bids (active) sort first.
         return Boolean.compare(((BidResult)second).active, ((BidResult)first).active);
      }
   }
}
