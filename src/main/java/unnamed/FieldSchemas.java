/*
 * Shared FieldSizeCalculator built from the STRING and MESSAGE wire types and the MapValueMessage
 * default instance.
 */
package unnamed;

public abstract class FieldSchemas {
    public static final FieldSizeCalculator DEFAULT_SCHEMA = new FieldSizeCalculator(WireFieldType.STRING, WireFieldType.MESSAGE, MapValueMessage.getDefaultInstance());
}
