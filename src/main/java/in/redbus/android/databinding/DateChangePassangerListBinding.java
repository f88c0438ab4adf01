/*
 * Binds a small layout whose ConstraintLayout root holds two TextViews, a title and a subtitle.
 * inflate loads the layout and hands it to bind, which finds subTitle and then title and throws a
 * NullPointerException naming the first absent one, so a returned binding always has both fields
 * set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangePassangerListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    public DateChangePassangerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangePassangerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangePassangerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the flag below rather than to the inflater, so parent can lend
        // layout parameters even when the view is not added to it.
        View root = inflater.inflate(R.layout.date_change_passanger_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangePassangerListBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported: if both text views are missing, the
        // message names subTitle, since it is checked first and the break skips title.
        missingId: {
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.subTitle);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            return new DateChangePassangerListBinding((ConstraintLayout) rootView, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
