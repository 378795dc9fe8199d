/*
 * One-method contract that turns a JsValue environment into a BannerStyle.
 */
package unnamed;

public interface Resolver2 {
    BannerStyle resolve(JsValue env);
}
