/*
 * Immutable error value with a code, an optional message and a retry delay in seconds, printed
 * with only the parts that are set.
 */
package unnamed;

public final class Failure {
   public final int code;
   public final String message;
   public final long retryAfterSeconds;

   public Failure(int code, long retryAfterSeconds, String message) {
      this.code = code;
      this.message = message;
      // Negative delays clamp to 0, so -5 is stored as 0 and left out of toString.
      this.retryAfterSeconds = Math.max(0L, retryAfterSeconds);
   }

   public static Failure ofCode(int code) {
      return new Failure(code, 0L, (String)null);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Failure{").append(Strings.describeCode(this.code));
      String message = this.message;
      String messagePart;
      if(message != null) {
         messagePart = ", message=".concat(message);
      } else {
         messagePart = "";
      }

      StringBuilder withMessage = builder.append(messagePart);
      long retryAfter = this.retryAfterSeconds;
      String retryPart;
      // A zero delay adds nothing, so a failure from ofCode prints only its described code.
      if(retryAfter > 0L) {
         retryPart = ", retryAfterSeconds=" + retryAfter;
      } else {
         retryPart = "";
      }

      return Strings.appendAndBuild(withMessage, retryPart, "}");
   }
}
