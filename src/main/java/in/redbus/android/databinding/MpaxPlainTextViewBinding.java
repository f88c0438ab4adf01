/*
 * Binds the mpax_plain_text_view layout. inflate builds the tree and passes its root to bind,
 * which finds the one required text view and casts the root to MpaxPlainTextLayout. The cast
 * result fills both rootView and mpaxTextInputLayout. A missing text view ends in a
 * NullPointerException that names its resource, so no field is ever null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxPlainTextLayout;

public final class MpaxPlainTextViewBinding implements ViewBinding {
    @NonNull
    public final MpaxPlainTextLayout rootView;

    @NonNull
    public final AppCompatTextView mpaxPlainText;

    /**
     * This field aliases rootView; bind passes the same cast root for both. Changes made through
     * either field touch one view.
     */
    @NonNull
    public final MpaxPlainTextLayout mpaxTextInputLayout;

    public MpaxPlainTextViewBinding(@NonNull MpaxPlainTextLayout rootView,
                                    @NonNull AppCompatTextView mpaxPlainText,
                                    @NonNull MpaxPlainTextLayout mpaxTextInputLayout) {
        this.rootView = rootView;
        this.mpaxPlainText = mpaxPlainText;
        this.mpaxTextInputLayout = mpaxTextInputLayout;
    }

    @Override
    @NonNull
    public MpaxPlainTextLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxPlainTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxPlainTextViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the root, not the parent, come back for bind.
        // The next lines attach it when asked.
        View root = inflater.inflate(R.layout.mpax_plain_text_view, parent, false);
        // Callers passing true must also pass a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxPlainTextViewBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.mpax_plain_text;
            AppCompatTextView mpaxPlainText = ViewBindings.findChildViewById(rootView, id);
            if (mpaxPlainText == null) {
                break missingId;
            }

            // The root's own view is taken by casting rather than a child lookup. A root of
            // another type fails here with a ClassCastException.
            MpaxPlainTextLayout mpaxTextInputLayout = (MpaxPlainTextLayout) rootView;

            return new MpaxPlainTextViewBinding((MpaxPlainTextLayout) rootView, mpaxPlainText,
                    mpaxTextInputLayout);
        }
        // With only one lookup, the id here is always R.id.mpax_plain_text. The message carries
        // its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
