/*
 * Final subclass of BaseScope adding no fields or behavior.
 */
package unnamed;

public final class DefaultScope extends BaseScope {
}
