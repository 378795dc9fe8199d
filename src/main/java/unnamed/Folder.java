package unnamed;

/**
 * A function of two arguments, as used to fold a context: accumulator and element in, new
 * accumulator out.
 */
public interface Folder {
    Object invoke(Object first, Object second);
}
