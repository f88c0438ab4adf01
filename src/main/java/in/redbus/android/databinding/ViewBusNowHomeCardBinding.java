/*
 * Wraps the view_bus_now_home_card layout, a ConstraintLayout root with one image and six text
 * views, into a binding object. The inflate overloads inflate the layout detached, optionally add
 * it to a parent, and pass the root to bind. bind finds each child by id in a fixed order and
 * builds the instance only when every lookup succeeds. Otherwise it throws with the name of the
 * first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * This class holds all the {@link View}s for the view_bus_now_home_card layout.
 */
public final class ViewBusNowHomeCardBinding implements ViewBinding {
    @NonNull
    public final ImageView imgBusNow;

    @NonNull
    public final TextView txtAvailableBetween;

    @NonNull
    public final TextView txtBookNow;

    @NonNull
    public final TextView txtCheckBus;

    @NonNull
    public final TextView txtKnowLiveBus;

    @NonNull
    public final TextView txtKnowMore;

    @NonNull
    public final TextView txtTravelingTo;

    /**
     * Holds the card's top-level view. bind sets it to rootView cast to ConstraintLayout, and
     * getRoot returns it.
     */
    public final ConstraintLayout root;

    /**
     * Unlike some sibling bindings, root is the last parameter here. Callers must match this exact
     * order, because six of the parameters are TextViews and a swap still compiles.
     */
    public ViewBusNowHomeCardBinding(@NonNull ImageView imgBusNow,
            @NonNull TextView txtAvailableBetween, @NonNull TextView txtBookNow,
            @NonNull TextView txtCheckBus, @NonNull TextView txtKnowLiveBus,
            @NonNull TextView txtKnowMore, @NonNull TextView txtTravelingTo,
            @NonNull ConstraintLayout root) {
        this.root = root;
        this.imgBusNow = imgBusNow;
        this.txtAvailableBetween = txtAvailableBetween;
        this.txtBookNow = txtBookNow;
        this.txtCheckBus = txtCheckBus;
        this.txtKnowLiveBus = txtKnowLiveBus;
        this.txtKnowMore = txtKnowMore;
        this.txtTravelingTo = txtTravelingTo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a container to
     * display it.
     */
    @NonNull
    public static ViewBusNowHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusNowHomeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the card itself.
        // parent, when given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.view_bus_now_home_card, parent, false);
        if (attachToParent) {
            // Runs only with attachToParent true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries the seven ids in the order below. The first null result ends the chain, and the cast
     * of rootView to ConstraintLayout happens only after every lookup has succeeded.
     */
    @NonNull
    public static ViewBusNowHomeCardBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            // Setting id before each lookup lets the code after the block report the id that
            // failed. For example, if txt_book_now is missing, img_bus_now and
            // txt_available_between have already passed and id holds R.id.txt_book_now.
            id = R.id.img_bus_now;
            ImageView imgBusNow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_bus_now);
            if (imgBusNow != null) {
                id = R.id.txt_available_between;
                TextView txtAvailableBetween = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_available_between);
                if (txtAvailableBetween != null) {
                    id = R.id.txt_book_now;
                    TextView txtBookNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_book_now);
                    if (txtBookNow != null) {
                        id = R.id.txt_check_bus;
                        TextView txtCheckBus = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_check_bus);
                        if (txtCheckBus != null) {
                            id = R.id.txt_know_live_bus;
                            TextView txtKnowLiveBus = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_know_live_bus);
                            if (txtKnowLiveBus != null) {
                                id = R.id.txt_know_more;
                                TextView txtKnowMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_know_more);
                                if (txtKnowMore != null) {
                                    id = R.id.txt_traveling_to;
                                    TextView txtTravelingTo = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_traveling_to);
                                    if (txtTravelingTo != null) {
                                        // A rootView that is not a ConstraintLayout fails here
                                        // with ClassCastException, after all seven child lookups
                                        // have passed.
                                        return new ViewBusNowHomeCardBinding(imgBusNow, txtAvailableBetween, txtBookNow, txtCheckBus, txtKnowLiveBus, txtKnowMore, txtTravelingTo, (ConstraintLayout) rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failed id into its full package:type/entry resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
