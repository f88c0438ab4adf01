/*
 * Declares a callback that receives the int position passed to onAnimated.
 */
package in.redbus.android.payment.bus.savedcard;

public interface SavedCardAnimationListener {

    void onAnimated(int position);

}
