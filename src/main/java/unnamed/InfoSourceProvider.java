/*
 * Provider whose get returns the single InfoSource that this instance created when it was built.
 */
package unnamed;

public final class InfoSourceProvider implements Provider
{

  public static final InfoSourceProvider INSTANCE = new InfoSourceProvider();

  public InfoSourceProvider() {}

  public final ConstantSupplier provider = new ConstantSupplier(
    new InfoSource()
  );

  @Override public final Object get() { return (InfoSource) provider.value; }
}
