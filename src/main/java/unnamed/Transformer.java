/*
 * Invokable whose transform maps one object to another.
 */
package unnamed;

public interface Transformer extends Invokable {
    Object transform(Object obj);
}
