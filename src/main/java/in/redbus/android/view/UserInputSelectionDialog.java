/*
 * Builds an AlertDialog from values stored in the fragment arguments and reports button presses to
 * the listener along with the dialog id. newInstance packs the title, message, button string
 * resource ids, id and dynamic-text flag into a Bundle. onCreateDialog reads them back and wires
 * the positive and negative buttons. A neutral button is added only when the text is dynamic, an
 * offer listener is set and the feature config holds a non-empty offer code. Pressing it applies
 * that code and then reports the neutral press. The offer listener must be set before the dialog
 * is created, since the neutral button can only be added then.
 */
package in.redbus.android.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorralin.core.entities.common.PaymentTexts;
import in.redbus.android.offers.OffersDetailFragment;
import com.lorralin.core.utils.data.MemCache;

/**
 * A confirmation dialog with a title, a message and positive/negative buttons; the pressed button
 * is reported to the InputSelectionButtonClickListener with the dialog id it was created with.
 * When the text is dynamic (server payment texts) and an offer listener is added, the server's
 * dialog offer code is shown as a third button that applies that offer.
 */
public class UserInputSelectionDialog extends DialogFragment {

    private static final String POSITIVE_BUTTON = "positiveButton";
    private static final String NEGATIVE_BUTTON = "negativeButton";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String DIALOG_ID = "dialogId";
    private static final String IS_TEXT_DYNAMIC = "isTextDynamic";

    private InputSelectionButtonClickListener inputButtonClickListener;
    private OffersDetailFragment.OnOfferActionListener onOfferClickedListener;

    public interface InputSelectionButtonClickListener {
        void onDialogNegativeButtonClick(int dialogId);

        void onDialogPositiveButtonClick(int dialogId);

        void onNeutralButtonClick(int dialogId);
    }

    /**
     * positiveButton and negativeButton are string resource ids, passed to the builder's int
     * overloads. dialogId is handed back unchanged in every callback.
     */
    public static UserInputSelectionDialog newInstance(int positiveButton, int negativeButton, String title, String message, int dialogId, boolean isTextDynamic) {
        UserInputSelectionDialog dialog = new UserInputSelectionDialog();
        Bundle args = new Bundle();
        args.putInt(POSITIVE_BUTTON, positiveButton);
        args.putInt(NEGATIVE_BUTTON, negativeButton);
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putInt(DIALOG_ID, dialogId);
        args.putBoolean(IS_TEXT_DYNAMIC, isTextDynamic);
        dialog.setArguments(args);
        return dialog;
    }

    public void setInputButtonClickListener(InputSelectionButtonClickListener inputButtonClickListener) {
        this.inputButtonClickListener = inputButtonClickListener;
    }

    public void addOnOfferClickedListner(OffersDetailFragment.OnOfferActionListener onOfferClickedListener) {
        this.onOfferClickedListener = onOfferClickedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Read once and captured by the click listeners, so every callback reports the id given to
        // newInstance.
        final int dialogId = args.getInt(DIALOG_ID);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getInt(POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is read when the button is pressed, so a listener set after
                        // the dialog was built is still reached. With none set, the press only
                        // closes the dialog.
                        if (inputButtonClickListener != null)
                            inputButtonClickListener.onDialogPositiveButtonClick(dialogId);
                    }
                })
                .setNegativeButton(args.getInt(NEGATIVE_BUTTON), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (inputButtonClickListener != null)
                            inputButtonClickListener.onDialogNegativeButtonClick(dialogId);
                    }
                });
        // Captured by the neutral button's click listener, which reads the offer code from it
        // again when pressed.
        final PaymentTexts paymentTexts = MemCache.getFeatureConfig().getPaymentTexts();
        // All the checks must pass. With a null or empty offer code the dialog shows just two
        // buttons.
        if (args.getBoolean(IS_TEXT_DYNAMIC) && onOfferClickedListener != null && paymentTexts != null
                && paymentTexts.getOfferCode() != null && !paymentTexts.getOfferCode().isEmpty()) {
            builder.setNeutralButton(paymentTexts.getOfferCode(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // onOfferClickedListener was non-null when the button was added. The offer is
                    // applied before the neutral press is reported.
                    onOfferClickedListener.onOfferApplied(paymentTexts.getOfferCode());
                    if (inputButtonClickListener != null)
                        inputButtonClickListener.onNeutralButtonClick(dialogId);
                }
            });
        }
        return builder.create();
    }
}
