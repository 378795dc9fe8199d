/*
 * Callback receiving a failure's integer code, its Throwable and a byte array.
 */
package unnamed;

public interface ErrorCallback {
    public void onFailure(int code, Throwable error, byte[] data);
}
