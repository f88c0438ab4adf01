/*
 * Holds typed references to a passenger panel layout: a ConstraintLayout root with a LinearLayout
 * list, a notes TextView, a logo ImageView and title and subtitle TextViews. The two inflate
 * overloads feed the inflated root to bind. bind checks the five children in the same order the
 * constructor takes them and stops at the first absent one with a NullPointerException naming its
 * id. A binding therefore exists only when every field refers to a found view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangePassangerV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout passengerList;

    @NonNull
    public final TextView passengerNotes;

    @NonNull
    public final ImageView programLogo;

    @NonNull
    public final TextView programSubTitle;

    @NonNull
    public final TextView programTitle;

    /**
     * The constructor stores its arguments without checks; only bind guarantees that every
     * reference is a found, non-null view.
     */
    public DateChangePassangerV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout passengerList, @NonNull TextView passengerNotes,
            @NonNull ImageView programLogo, @NonNull TextView programSubTitle,
            @NonNull TextView programTitle) {
        this.rootView = rootView;
        this.passengerList = passengerList;
        this.passengerNotes = passengerNotes;
        this.programLogo = programLogo;
        this.programSubTitle = programSubTitle;
        this.programTitle = programTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangePassangerV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangePassangerV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true, so
        // that flag requires a non-null parent.
        View root = inflater.inflate(R.layout.date_change_passanger_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangePassangerV2Binding bind(@NonNull View rootView) {
        int id;
        // If only programLogo is missing, passengerList and passengerNotes are found, id is then
        // set to R.id.programLogo, that lookup returns null and the break reports programLogo;
        // programSubTitle and programTitle are never searched.
        missingId: {
            id = R.id.passengerList;
            LinearLayout passengerList = ViewBindings.findChildViewById(rootView, R.id.passengerList);
            if (passengerList == null) {
                break missingId;
            }

            id = R.id.passengerNotes;
            TextView passengerNotes = ViewBindings.findChildViewById(rootView, R.id.passengerNotes);
            if (passengerNotes == null) {
                break missingId;
            }

            id = R.id.programLogo;
            ImageView programLogo = ViewBindings.findChildViewById(rootView, R.id.programLogo);
            if (programLogo == null) {
                break missingId;
            }

            id = R.id.programSubTitle;
            TextView programSubTitle = ViewBindings.findChildViewById(rootView, R.id.programSubTitle);
            if (programSubTitle == null) {
                break missingId;
            }

            id = R.id.programTitle;
            TextView programTitle = ViewBindings.findChildViewById(rootView, R.id.programTitle);
            if (programTitle == null) {
                break missingId;
            }

            return new DateChangePassangerV2Binding((ConstraintLayout) rootView, passengerList, passengerNotes, programLogo, programSubTitle, programTitle);
        }
        // The message joins the fixed prefix with the full resource name, package and entry, of
        // whichever id the block was left on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
