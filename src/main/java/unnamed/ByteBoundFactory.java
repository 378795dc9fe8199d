package unnamed;

import android.content.res.Configuration;
import android.window.OnBackInvokedDispatcher;


public final class ByteBoundFactory implements FailureCallback {

  public final byte scope;

  public ByteBoundFactory(byte scope) {
    this.scope = scope;
  }

  public static void throwNoWrapper(Object wrapped, Object instance) {
    throw new IllegalStateException("Cannot find wrapper for " + wrapped + ", seems like "
            + "it is not bound by this adapter: " + instance);
  }

  /**
   * The argument is appended into the caller's builder, so that builder is changed before the
   * throw.
   */
  public static void throwWithMessage(StringBuilder builder, Object arg) {
    throw new IllegalArgumentException(builder.append(arg).toString());
  }

  public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object configuration) {
    // Throws ClassCastException if the object is not an OnBackInvokedDispatcher.
    return ((OnBackInvokedDispatcher) configuration);
  }

  public static void setColorMode(Configuration configuration, int mode) {
    configuration.colorMode = mode;
  }

  /** As a request's failure callback (AddFundsFragment's background refresh): the failure is ignored. */
  @Override
  public void onError(Exception exception) {
  }

  public static int getColorMode(Configuration config) {
    return config.colorMode;
  }

  /**
   * The parts are joined with no separators, so str1 and arg must carry their own spacing.
   */
  public static void throwIndexOutOfBounds(String str1, int number, Object arg, int number2) {
    StringBuilder builder = new StringBuilder(str1);
    builder.append(number);
    builder.append(arg);
    builder.append(number2);
    throw new IndexOutOfBoundsException(builder.toString());
  }

  public static void throwIllegalArgument(String str1, int number, Object arg) {
    StringBuilder builder = new StringBuilder(str1);
    builder.append(number);
    builder.append(arg);
    throw new IllegalArgumentException(builder.toString());
  }

}
