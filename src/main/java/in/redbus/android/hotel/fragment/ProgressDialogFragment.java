/*
 * A progress dialog that shows an optional message and reports dismissal to a target fragment.
 * newInstance stores the message under "title". onViewCreated reads it back and hides the text
 * view when it is null or empty. showProgress shows the dialog under the class name as its tag.
 * onDismiss forwards every dismissal to the target fragment when one is set.
 */
package in.redbus.android.hotel.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import in.redbus.android.R;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * The target fragment must implement this interface, because onDismiss casts the target to it;
     * any other target type causes a ClassCastException.
     */
    public interface ProgressDialogCancelListener {
        void onDialogDismissedByUser(DialogInterface dialog);
    }

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void showProgress(FragmentManager fragmentManager) {
        // Every instance shows under the same tag, the class name, so findFragmentByTag with that
        // name finds the current dialog.
        show(fragmentManager, ProgressDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_progress_dialog, container);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on any dismissal, including dismiss() calls from code, not only when the user
        // cancels. If no target fragment was set, nothing is notified.
        ProgressDialogCancelListener listener = (ProgressDialogCancelListener) getTargetFragment();
        if(listener != null)
            listener.onDialogDismissedByUser(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView progressTv = (TextView) view.findViewById(R.id.progress_text);
        // Arguments are read without a null check, so instances must be built through newInstance.
        String title = getArguments().getString("title");
        progressTv.setText(title);
        // For example, newInstance("") or newInstance(null) hides the text and leaves only the
        // progress layout visible.
        progressTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE:View.VISIBLE);
    }
}
