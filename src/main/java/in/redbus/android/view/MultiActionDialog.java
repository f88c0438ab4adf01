/*
 * Non-cancelable confirmation dialog with a positive and a negative button, kept as a
 * DialogFragment so it is rebuilt from its arguments. newInstance stores four string resource ids
 * in the argument bundle and onCreateDialog reads them back into an AlertDialog. Each button tells
 * the optional clickListener which one was pressed, then dismisses the fragment.
 */
package in.redbus.android.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * this is result alert/confirmation with ok, cancel buttons
 */
public class MultiActionDialog extends DialogFragment {

    /**
     * All four values are string resource ids, not text; with cancelable false here and on the
     * builder, back presses and outside taps do not close the dialog, only the buttons do.
     */
    public static MultiActionDialog newInstance(
            int buttonText, int buttonCancel, int titleText, int messageText) {
        MultiActionDialog f = new MultiActionDialog();
        Bundle args = new Bundle();
        args.putInt("button text", buttonText);
        args.putInt("button cancel", buttonCancel);
        args.putInt("message text", messageText);
        args.putInt("title text", titleText);
        f.setArguments(args);
        f.setCancelable(false);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys must match those written in newInstance; a missing key reads as 0.
        final int buttonText = getArguments().getInt("button text");
        final int buttonCancel = getArguments().getInt("button cancel");
        final int messageText = getArguments().getInt("message text");
        final int titleText = getArguments().getInt("title text");
        return new AlertDialog.Builder(getActivity())
                .setTitle(titleText)
                .setMessage(messageText)
                .setCancelable(false)
                .setNegativeButton(buttonCancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // clickListener is a plain field, not part of the arguments, so a
                                // fragment recreated by the system has none until
                                // setButtonClickListener is called again; the null check still
                                // lets the button dismiss.
                                if (MultiActionDialog.this.clickListener != null) {
                                    MultiActionDialog.this.clickListener.onCancelClicked();
                                }
                                dismiss();
                            }
                        })
                .setPositiveButton(buttonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if (MultiActionDialog.this.clickListener != null) {
                                    MultiActionDialog.this.clickListener.onConfirmClicked();
                                }
                                dismiss();
                            }
                        }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ButtonClickListener {
        void onConfirmClicked();
        void onCancelClicked();
    }

    public ButtonClickListener clickListener;

    public void setButtonClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Commits its own transaction with commitAllowingStateLoss, so showing after the host's state
     * is saved does not throw, though the dialog may then not be restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
