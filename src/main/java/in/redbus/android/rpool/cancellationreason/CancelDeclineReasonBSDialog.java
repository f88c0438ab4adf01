package in.redbus.android.rpool.cancellationreason;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.R;
import in.redbus.android.data.objects.CancellationDeclineData;

/**
 * Asks why a ride is cancelled or a request declined and hands the answer, with the ride option
 * ids it was opened for, to the callback. No list of reason ids ships with the app, so the reason
 * is the typed text and the id list stays empty. (Java so that callers may take the list as List
 * or MutableList.)
 */
public class CancelDeclineReasonBSDialog extends DialogFragment {

    /** The flow where the one ride option id given is the driver's own: it is sent as both ids. */
    public static final int P_RIDEID_DRIDEID_FLOW = 1;

    static final String P_RIDE_OPTION_ID = "P_RIDE_OPTION_ID";
    static final String D_RIDE_OPTION_ID = "D_RIDE_OPTION_ID";
    static final String FLOW = "FLOW";
    static final String FROM_BLOCKING_SCREEN = "FROM_BLOCKING_SCREEN";

    public interface CancelDeclineReasonCallback {
        void onCancellationReasonClicked(CancellationDeclineData data, List<Integer> reasons, @Nullable String otherReason);
    }

    // Not kept across recreation: a recreated sheet closes without calling back.
    CancelDeclineReasonCallback callback;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String pRideOptionId = args.getString(P_RIDE_OPTION_ID, "");
        String dRideOptionId = args.getString(D_RIDE_OPTION_ID, "");
        int flow = args.getInt(FLOW);
        if (flow == P_RIDEID_DRIDEID_FLOW) {
            dRideOptionId = pRideOptionId;
        }
        CancellationDeclineData data = new CancellationDeclineData(pRideOptionId, dRideOptionId, flow);
        EditText otherReason = new EditText(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel)
                .setView(otherReason)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancellationReasonClicked(data, new ArrayList<>(), otherReason.getText().toString());
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
