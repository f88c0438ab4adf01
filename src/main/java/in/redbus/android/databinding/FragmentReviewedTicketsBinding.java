/*
 * Gives typed access to the views of the fragment_reviewed_tickets layout: a SwipeRefreshLayout, a
 * ListView, a GifMovieView, a dial button and several message texts and containers. inflate builds
 * the tree and hands it to bind. bind checks nine child ids in order and either constructs the
 * binding or throws with the name of the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.GifMovieView;

/**
 * Implements ViewBinding with a RelativeLayout root, and all of its view fields are final.
 */
public final class FragmentReviewedTicketsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bookingHistoryLayout;

    @NonNull
    public final Button btnDial;

    @NonNull
    public final TextView noBookingText;

    @NonNull
    public final TextView noTripMsg;

    @NonNull
    public final GifMovieView redbusLoadingView;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final ListView reviewedList;

    @NonNull
    public final LinearLayout showBookingLayout;

    @NonNull
    public final TextView syncMsg;

    /**
     * Stores the resolved views as given; bind is the caller that has checked each one.
     */
    public FragmentReviewedTicketsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bookingHistoryLayout, @NonNull Button btnDial,
            @NonNull TextView noBookingText, @NonNull TextView noTripMsg,
            @NonNull GifMovieView redbusLoadingView, @NonNull SwipeRefreshLayout refreshView,
            @NonNull ListView reviewedList, @NonNull LinearLayout showBookingLayout,
            @NonNull TextView syncMsg) {
        this.rootView = rootView;
        this.bookingHistoryLayout = bookingHistoryLayout;
        this.btnDial = btnDial;
        this.noBookingText = noBookingText;
        this.noTripMsg = noTripMsg;
        this.redbusLoadingView = redbusLoadingView;
        this.refreshView = refreshView;
        this.reviewedList = reviewedList;
        this.showBookingLayout = showBookingLayout;
        this.syncMsg = syncMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewedTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewedTicketsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so it can shape the root's layout params; adding the root to
        // parent is left to the check below.
        View root = inflater.inflate(R.layout.fragment_reviewed_tickets, parent, false);
        // With attachToParent true, a null parent makes this addView call fail, so callers must
        // supply one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first sets id, then breaks out of missingId on null, so the error path always
     * knows which view was absent.
     */
    @NonNull
    public static FragmentReviewedTicketsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Resource ids here mix styles, such as bookingHistoryLayout and btn_dial; field names
            // use the camel-case form, so btn_dial is read through btnDial.
            id = R.id.bookingHistoryLayout;
            RelativeLayout bookingHistoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookingHistoryLayout == null) {
                break missingId;
            }

            id = R.id.btn_dial;
            Button btnDial = ViewBindings.findChildViewById(rootView, id);
            if (btnDial == null) {
                break missingId;
            }

            id = R.id.noBookingText;
            TextView noBookingText = ViewBindings.findChildViewById(rootView, id);
            if (noBookingText == null) {
                break missingId;
            }

            id = R.id.no_trip_msg;
            TextView noTripMsg = ViewBindings.findChildViewById(rootView, id);
            if (noTripMsg == null) {
                break missingId;
            }

            id = R.id.redbusLoadingView;
            // The generic lookup assigns the result as GifMovieView; a view of another class under
            // this id would fail here with a ClassCastException.
            GifMovieView redbusLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (redbusLoadingView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.reviewedList;
            ListView reviewedList = ViewBindings.findChildViewById(rootView, id);
            if (reviewedList == null) {
                break missingId;
            }

            id = R.id.show_booking_layout;
            LinearLayout showBookingLayout = ViewBindings.findChildViewById(rootView, id);
            if (showBookingLayout == null) {
                break missingId;
            }

            id = R.id.sync_msg;
            TextView syncMsg = ViewBindings.findChildViewById(rootView, id);
            if (syncMsg == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; rootView is cast to RelativeLayout,
            // which must match the layout's outer element.
            return new FragmentReviewedTicketsBinding((RelativeLayout) rootView,
                    bookingHistoryLayout, btnDial, noBookingText, noTripMsg, redbusLoadingView,
                    refreshView, reviewedList, showBookingLayout, syncMsg);
        }
        // A missing no_trip_msg, for example, produces a message ending in ":id/no_trip_msg", and
        // only the first missing id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
