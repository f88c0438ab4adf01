/*
 * Builds a plain AlertDialog from a HotelCancellationPolicyResponse parcel in the arguments,
 * joining its policy lines into one message with an OK button. It extends the framework
 * android.app DialogFragment, so it is shown through the framework fragment manager.
 */
package in.redbus.android.hotel.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.List;

import in.redbus.android.R;
import in.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse;
import in.redbus.android.hotel.activity.HotelCancellBookingActivity;

/**
 * Shows the cancellation policy of a hotel booking, handed in the arguments under
 * HotelCancellBookingActivity.HOTEL_CANCELLATION_POLICY_EXTRA, one "* " line per policy (as the
 * hotel policies dialog lists them).
 */
public class CancellationPolicyDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null. A missing parcel or a null policy list only yields an
        // empty message.
        HotelCancellationPolicyResponse policy = getArguments().getParcelable(HotelCancellBookingActivity.HOTEL_CANCELLATION_POLICY_EXTRA);
        StringBuilder text = new StringBuilder();
        List<String> lines = policy == null ? null : policy.getCancellation_policy();
        if (lines != null) {
            for (String line : lines) {
                // Adds a blank line between entries. Lines A and B give "* A\n\n* B\n\n", and trim
                // then drops the trailing gap.
                text.append("* ").append(line).append("\n\n");
            }
        }
        // A null listener on the OK button just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cancellation_policy)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
