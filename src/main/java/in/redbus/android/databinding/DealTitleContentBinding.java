/*
 * Binds the deal_title_content layout, which holds text views, a LinearLayout and two ImageViews
 * under a ConstraintLayout, to typed fields. Callers inflate through inflate or wrap an existing
 * view with bind. bind looks up each of the six ids in order and throws on the first one missing,
 * so every field of a returned binding is set.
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

public final class DealTitleContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView busCountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView nextDayButton;

    @NonNull
    public final LinearLayout oopsDateLinearLayout;

    @NonNull
    public final ImageView prevDayButton;

    @NonNull
    public final TextView sourceDestText;

    /**
     * nextDayButton and prevDayButton are typed as ImageView, so callers get only ImageView
     * methods on them. Both share that type, so swapping their positions would compile and bind
     * them crosswise.
     */
    public DealTitleContentBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView busCountText, @NonNull TextView dateText,
        @NonNull ImageView nextDayButton, @NonNull LinearLayout oopsDateLinearLayout,
        @NonNull ImageView prevDayButton, @NonNull TextView sourceDestText) {
        this.rootView = rootView;
        this.busCountText = busCountText;
        this.dateText = dateText;
        this.nextDayButton = nextDayButton;
        this.oopsDateLinearLayout = oopsDateLinearLayout;
        this.prevDayButton = prevDayButton;
        this.sourceDestText = sourceDestText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealTitleContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of inflation and done below only on request, so the parent
        // receives the root at most once. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.deal_title_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealTitleContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block sends every failed lookup to the shared error path. id always holds
        // the id of the lookup that just ran, so the error names exactly that view.
        missingId: {
            id = R.id.busCountText;
            TextView busCountText = ViewBindings.findChildViewById(rootView, id);
            if (busCountText == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.nextDayButton;
            ImageView nextDayButton = ViewBindings.findChildViewById(rootView, id);
            if (nextDayButton == null) {
                break missingId;
            }
            id = R.id.oopsDateLinearLayout;
            LinearLayout oopsDateLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (oopsDateLinearLayout == null) {
                break missingId;
            }
            id = R.id.prevDayButton;
            ImageView prevDayButton = ViewBindings.findChildViewById(rootView, id);
            if (prevDayButton == null) {
                break missingId;
            }
            id = R.id.sourceDestText;
            TextView sourceDestText = ViewBindings.findChildViewById(rootView, id);
            if (sourceDestText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DealTitleContentBinding((ConstraintLayout) rootView, busCountText, dateText,
                nextDayButton, oopsDateLinearLayout, prevDayButton, sourceDestText);
        }
        // getResourceName makes the exception name the missing view instead of showing a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
