/*
 * Dialog that lists cancellation-policy rows, either for a ticket's CancellationData or for one
 * add-on item's policy list. onCreate picks the source from the arguments, and onCreateView
 * inflates one row per policy entry into cancellationDetailHolder and puts the travel or item name
 * in the header. For ticket rows, the policy string is reshaped with splitOnWord into a time part
 * and a date part joined by "@", then split back into two TextViews. onCreateDialog removes the
 * title bar and sets an animation style, and onStart lets a touch outside the dialog close it.
 */
package in.redbus.android.myBookings.busBooking;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;


import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.AddonCancellationPolicyData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;

public class CancellationPolicyDialogFrag extends DialogFragment {

    /**
     * onCreate assigns at most one of this and addonItem; onCreateView checks this one first.
     */
    public CancellationData cancellationData;
    public LayoutInflater layoutInflater;
    public LinearLayout cancellationDetailHolder;
    public TextView travelNameView;
    public CancellationData.AddonItem addonItem;

    /**
     * Mandatory Empty Constructor
     */
    public CancellationPolicyDialogFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // The add-on key takes priority; if it is absent, the ticket data is read, and it stays
        // null if that key is missing too.
        if (arguments.containsKey("AddonCancellationData")) {
            this.addonItem = (CancellationData.AddonItem) arguments.getSerializable("AddonCancellationData");
        } else {
            this.cancellationData = (CancellationData) arguments.getSerializable("CancellationData");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set on the window attributes before the dialog is shown, so the animation style applies
        // to its enter and exit.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.layoutInflater = layoutInflater;
        View rootview = layoutInflater.inflate(R.layout.fragment_cancellation_policy_dialog, null);
        cancellationDetailHolder =  rootview.findViewById(R.id.cancellation_detail_holder);
        travelNameView = rootview.findViewById(R.id.travel_name);
        if(cancellationData!=null) {
            for (int i = 0; i < cancellationData.getCancellationPolicy().size(); i++) {

                View inflateView = layoutInflater.inflate(R.layout.cancellation_policy_list_row, null, false);

                TextView cancellationPolicyRowText = inflateView.findViewById(R.id.cancellationPolicyRowText);
                TextView cancellationPolicyRowValue = inflateView.findViewById(R.id.cancellationPolicyRowValue);
                TextView cancellationPolicyRowTime = inflateView.findViewById(R.id.cancellationPolicyRowTime);
                String text = cancellationData.getCancellationPolicy().get(i).getCanString();
                // Each half around "-" is read as "<time> on <date>"; a half with no "on" word has
                // an empty date.
                String[] splitText = text.split("-");

                // Stays empty when the policy string is only dashes, because split drops trailing
                // empty pieces and returns a zero-length array.
                String formattedString = "";

                // Range case, only the first two pieces are used: "10 on X - 20 on X" gives halves
                // ["10 ", " X "] and [" 20 ", " X"], so part1 is "10 to 20 "; the trimmed dates
                // match, so part2 is just " X ". With different dates X and Y, part2 becomes " X
                // -\n Y".
                if (splitText.length > 1) {
                    String[] firstHalf = splitOnWord(splitText[0]);
                    String[] secondHalf = splitOnWord(splitText[1]);
                    String part1 = firstHalf[0] + "to" + secondHalf[0];
                    String part2 = firstHalf[1].trim().equalsIgnoreCase(secondHalf[1].trim()) ? firstHalf[1] : firstHalf[1] + "-\n" + secondHalf[1];
                    formattedString = part1 + "@" + part2;
                } else if (splitText.length == 1 && text.split("\\bon\\b", 2).length > 1) {
                    String[] onlyHalf = splitOnWord(splitText[0]);
                    formattedString = onlyHalf[0] + "@" + onlyHalf[1];
                } else if (splitText.length == 1) {
                    formattedString = splitText[0];
                }

                // Limit -1 keeps a trailing empty piece, so index 1 exists even when the date part
                // is empty; the default split would drop it and index 1 would throw.
                if (formattedString.contains("@")) {
                    cancellationPolicyRowTime.setText(formattedString.split("@", -1)[0]);
                    cancellationPolicyRowText.setText(formattedString.split("@", -1)[1]);
                } else {
                    cancellationPolicyRowTime.setText(formattedString);
                }

                cancellationPolicyRowValue.setText(cancellationData.getCancellationPolicy().get(i).getCanCharge());
                cancellationDetailHolder.addView(inflateView);
            }

            travelNameView.setText(cancellationData.getTravelName());
        } else if(addonItem!=null) {
            // Add-on rows use a different layout with only a description and a charge, with no
            // time column.
            for (AddonCancellationPolicyData addonCancellationPolicyData : addonItem.getAddonCancellationPolicyDataList()) {

                View inflateView = layoutInflater.inflate(R.layout.addon_cancellation_policy_list_row, null, false);

                TextView cancellationPolicyRowText = inflateView.findViewById(R.id.cancellationPolicyRowText);
                TextView cancellationPolicyRowValue = inflateView.findViewById(R.id.cancellationPolicyRowValue);
                cancellationPolicyRowText.setText(addonCancellationPolicyData.getDescription());
                cancellationPolicyRowValue.setText(addonCancellationPolicyData.getChargesValue());
                cancellationDetailHolder.addView(inflateView);
            }
            travelNameView.setText(addonItem.getItemName());
        }
        return rootview;
    }


    /**
     * Splits only at the first whole word "on", because of the \b word boundaries and the limit of
     * 2, so "Monday" or "one" is not split. The result always has two elements, and the second is
     * "" when no "on" is found.
     */
    private static String[] splitOnWord(String s) {
        String[] parts = s.split("\\bon\\b", 2);
        return parts.length > 1 ? parts : new String[]{parts[0], ""};
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is used without a dialog, so the outside-touch
        // setting is applied only when one exists.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(true);
    }
}
