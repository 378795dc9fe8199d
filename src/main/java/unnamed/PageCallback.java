/*
 * Callback told when a page is chosen by index, or reset.
 */
package unnamed;

public interface PageCallback {

    void onPageSelected(int index);

    void onPageReset();
}
