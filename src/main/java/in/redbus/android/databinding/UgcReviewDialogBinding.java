/*
 * Binds the ugc_review_dialog layout: a hint text, a done button and an edit field under a
 * LinearLayout root. The inflate overloads load the layout and give the root to bind. bind checks
 * the three children in order and builds the holder, or throws naming the first one it could not
 * find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class UgcReviewDialogBinding implements ViewBinding {

    public final LinearLayout rootView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Button reviewEditDone;

    @NonNull
    public final EditText ugcReviewEdit;

    public UgcReviewDialogBinding(LinearLayout rootView,
                                  TextView hintText,
                                  Button reviewEditDone,
                                  EditText ugcReviewEdit) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.reviewEditDone = reviewEditDone;
        this.ugcReviewEdit = ugcReviewEdit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates without attaching so the returned root is the dialog layout itself; addView
        // attaches it only when asked, and the parent still shapes its layout parameters.
        View root = inflater.inflate(R.layout.ugc_review_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcReviewDialogBinding bind(@NonNull View rootView) {
        // id follows each lookup, so the exception names the first missing child. For example, if
        // hint_text and review_edit_done are found but ugc_review_edit is not, the message ends
        // with ugc_review_edit.
        int id = R.id.hint_text;
        TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
        if (hintText != null) {

            id = R.id.review_edit_done;
            Button reviewEditDone = ViewBindings.findChildViewById(rootView, R.id.review_edit_done);
            if (reviewEditDone != null) {

                id = R.id.ugc_review_edit;
                EditText ugcReviewEdit = ViewBindings.findChildViewById(rootView, R.id.ugc_review_edit);
                if (ugcReviewEdit != null) {

                    // The root must be a LinearLayout; otherwise this cast throws
                    // ClassCastException after all three lookups succeeded.
                    return new UgcReviewDialogBinding((LinearLayout) rootView, hintText, reviewEditDone, ugcReviewEdit);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
