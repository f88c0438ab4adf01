/*
 * Callback for an order-details request made by the list fragment. A network failure or a server
 * error shows a toast, hides the progress bar and closes the hosting activity. On success the
 * details are stored in the booking data store first. If the order has trips, its operator ids are
 * applied and the search is reloaded; otherwise it ends as an error does.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.widget.Toast;

import com.lorralin.core.entities.orderdetails.OrderDetails;

import in.redbus.android.R;
import in.redbus.android.buspass.common.ApiCallback;

import org.jetbrains.annotations.Nullable;

class SrpListFragment$2 implements ApiCallback<OrderDetails> {
    public final SrpListFragment listFragment;

    public SrpListFragment$2(SrpListFragment listFragment) {
        this.listFragment = listFragment;
    }


    public void onNetworkError(String error) {
        SrpListFragment fragment = this.listFragment;
        Toast.makeText(fragment.getContext(), R.string.oops_missing_active_internet_connection, Toast.LENGTH_SHORT).show();
        fragment.hideProgressBar();
        // getActivity returns null once the fragment is detached, so a reply arriving after that
        // would throw here.
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String error) {
        SrpListFragment fragment = this.listFragment;
        Toast.makeText(fragment.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
        fragment.hideProgressBar();
        fragment.getActivity().finish();
    }

    @Override
    public void onSuccess(@Nullable OrderDetails orderDetails) {
        SrpListFragment fragment = this.listFragment;
        // Stored before the trip check, so the result replaces the earlier pass details even when
        // the check below fails.
        fragment.bookingDataStore.setPassOrderDetails(orderDetails);
        if (fragment.hasTrips(orderDetails)) {
            fragment.setOperatorIdsFromOrder(orderDetails);
            fragment.hideProgressBar();
            // Reloads with the fragment's current dateChangeDirection.
            fragment.reloadSearch(fragment.dateChangeDirection);
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
        fragment.hideProgressBar();
        fragment.getActivity().finish();
    }

}
