/*
 * Callbacks telling a host when a scrollable page at a position attaches or detaches.
 */
package in.redbus.android.view.customscroll;

public interface ScrollableFragmentListener {

    void onFragmentAttached(ScrollableListener scrollableListener, int position);

    void onFragmentDetached(ScrollableListener scrollableListener, int position);

}
