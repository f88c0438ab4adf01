/*
 * A non-cancelable alert DialogFragment with a title, a message and one button, all given as
 * string resource ids through newInstance. The ids travel in the arguments Bundle, so they survive
 * the fragment being recreated. onCreateDialog reads them back to build the AlertDialog. Pressing
 * the button calls the optional clickListener and then dismisses the dialog. show adds the
 * fragment with commitAllowingStateLoss.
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
 * Information alert with a single button (e.g. the payment screens' "out of time" notice), the
 * one-button sibling of {@link MultiActionDialog}.
 */
public class InfoDialog extends DialogFragment {

    /**
     * All three ints are string resource ids. The dialog is not cancelable, so only its button
     * closes it.
     */
    public static InfoDialog newInstance(int buttonText, int titleText, int messageText) {
        InfoDialog f = new InfoDialog();
        Bundle args = new Bundle();
        args.putInt("button text", buttonText);
        args.putInt("title text", titleText);
        args.putInt("message text", messageText);
        f.setArguments(args);
        f.setCancelable(false);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These keys must match the ones written in newInstance; a missing key reads as 0.
        final int buttonText = getArguments().getInt("button text");
        final int titleText = getArguments().getInt("title text");
        final int messageText = getArguments().getInt("message text");
        return new AlertDialog.Builder(getActivity())
                .setTitle(titleText)
                .setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton(buttonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The listener is read at click time, so it may be set after the
                                // dialog is shown. It is not kept in the arguments, so a recreated
                                // dialog has none until it is set again.
                                if (InfoDialog.this.clickListener != null) {
                                    InfoDialog.this.clickListener.onInfoDialogButtonClick();
                                }
                                dismiss();
                            }
                        }).create();
    }

    public interface ButtonClickListener {
        void onInfoDialogButtonClick();
    }

    public ButtonClickListener clickListener;

    public void setButtonClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with commitAllowingStateLoss lets the dialog be shown even after the activity
        // has saved its state, where DialogFragment's own show, which uses commit, would throw.
        // The added fragment can then be lost if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
