/*
 * Binds the journey tracker layout, a LinearLayout root holding three text views, a RelativeLayout
 * container and two JourneyTrackerBubbleView instances, to typed fields. inflate passes the
 * inflated root to bind, which checks each child id in turn. A missing view stops the checks and
 * throws with its resource name; otherwise the constructor stores the views. Afterwards the
 * binding only holds references and has no behaviour of its own.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.rbnow.JourneyTrackerBubbleView;

public final class JourmeyTrackerBinding implements ViewBinding {

    // VARIABLES
    public final LinearLayout rootView;

    // NON-NULL VIEWS
    @NonNull
    public final TextView liveTrackHeader;

    @NonNull
    public final TextView liveTrackSubtitle;

    @NonNull
    public final TextView liveTrackTitle;

    /**
     * This field and trackerBubbleLine share the custom JourneyTrackerBubbleView type but are
     * separate views found under different ids, so neither can stand in for the other.
     */
    @NonNull
    public final JourneyTrackerBubbleView trackerBubble;

    @NonNull
    public final RelativeLayout trackerBubbleContainer;

    @NonNull
    public final JourneyTrackerBubbleView trackerBubbleLine;

    /**
     * Inflates {@link JourmeyTrackerBinding}.
     */
    @NonNull
    public static JourmeyTrackerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link JourmeyTrackerBinding}, optionally as a child of a given {@link ViewGroup}.
     *
     * @param inflater The inflater to use
     * @param parent   The view group that would be the parent of the inflated layout
     * @param attachToParent   Whether the inflated layout should be attached to the parent
     */
    @NonNull
    public static JourmeyTrackerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.jourmey_tracker, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException at
        // addView.
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return Root view of {@link JourmeyTrackerBinding}.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Stores the references without checks; only bind guarantees that they are non-null and come
     * from one layout.
     */
    public JourmeyTrackerBinding(
        LinearLayout rootView,
        TextView liveTrackHeader, TextView liveTrackSubtitle, TextView liveTrackTitle,
        JourneyTrackerBubbleView trackerBubble, RelativeLayout trackerBubbleContainer,
        JourneyTrackerBubbleView trackerBubbleLine
    ) {
        this.rootView = rootView;
        this.liveTrackHeader = liveTrackHeader;
        this.liveTrackSubtitle = liveTrackSubtitle;
        this.liveTrackTitle = liveTrackTitle;
        this.trackerBubble = trackerBubble;
        this.trackerBubbleContainer = trackerBubbleContainer;
        this.trackerBubbleLine = trackerBubbleLine;
    }

    @NonNull
    public static JourmeyTrackerBinding bind(@NonNull View view) {
        int id;
        // On a break, id still holds the id of the lookup that failed, because each assignment
        // precedes its lookup.
        missingId: {
            id = R.id.live_track_header;
            TextView liveTrackHeader = ViewBindings.findChildViewById(view, id);
            if(liveTrackHeader == null) break missingId;

            id = R.id.live_track_subtitle;
            TextView liveTrackSubtitle = ViewBindings.findChildViewById(view, id);
            if(liveTrackSubtitle == null) break missingId;

            id = R.id.live_track_title;
            TextView liveTrackTitle = ViewBindings.findChildViewById(view, id);
            if(liveTrackTitle == null) break missingId;

            id = R.id.tracker_bubble;
            JourneyTrackerBubbleView trackerBubble = ViewBindings.findChildViewById(view, id);
            if(trackerBubble == null) break missingId;

            id = R.id.tracker_bubble_container;
            RelativeLayout trackerBubbleContainer = ViewBindings.findChildViewById(view, id);
            if(trackerBubbleContainer == null) break missingId;

            id = R.id.tracker_bubble_line;
            JourneyTrackerBubbleView trackerBubbleLine = ViewBindings.findChildViewById(view, id);
            if(trackerBubbleLine == null) break missingId;

            // The cast requires the layout root to be a LinearLayout; any other root class throws
            // a ClassCastException at this point, after all six children were found.
            return new JourmeyTrackerBinding((LinearLayout)view, liveTrackHeader, liveTrackSubtitle,
                liveTrackTitle, trackerBubble, trackerBubbleContainer, trackerBubbleLine);
        }
        // Turns the numeric id left from the failed lookup into its readable package:type/entry
        // name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
