/*
 * Callback contract that reports the position of a tapped list row.
 */
package in.redbus.android.payment.bus.savedcard;

interface RecyclerItemClickListener {
    void onRecyclerItemClickListener(int position);
}
