/*
 * Declares a callback that receives the focused card's index through onScrolled.
 */
package in.redbus.android.payment.bus.savedcard;

public interface SavedCardsScrolledListener {

    void onScrolled(int focusedCard);
}
