/*
 * Holds direct references to each view of the ferry ticket detail layout (onward and return trip
 * sections, fare, PNR, ticket number, trip id, operator and seat list), so callers set them
 * without repeated id lookups. The inflate methods create the view tree from
 * R.layout.item_ferry_bus_buddy_ticket_detail and hand its root to bind. Callers that already have
 * an inflated tree can call bind directly. bind looks up every id under the root in a fixed order
 * and then either builds an instance or throws on the first id it cannot find. Every field is
 * final and set once by the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.TicketView;

/**
 * Implements ViewBinding so code that handles any binding can reach the root view through getRoot
 * without knowing this layout's fields.
 */
public final class ItemFerryVelreNiaTicketDetailBinding implements ViewBinding {
    /**
     * The outermost view of the layout, the same object that was passed to bind, cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * A Guideline draws nothing and only gives other ConstraintLayout children a line to constrain
     * against, so moving it shifts whatever views the layout ties to it.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageStart1;

    @NonNull
    public final TextView labelFare;

    @NonNull
    public final TextView labelPassengers;

    @NonNull
    public final TextView labelPnr;

    @NonNull
    public final TextView labelTicketNumber;

    @NonNull
    public final TextView labelTripId;

    @NonNull
    public final View onViewLine;

    /**
     * Being a ViewGroup, changing this section's visibility also applies to whatever children the
     * layout places inside it.
     */
    @NonNull
    public final ConstraintLayout onwardSection;

    @NonNull
    public final TextView onwardTextDestinationExpanded;

    @NonNull
    public final TextView onwardTextJourneyStartDate;

    @NonNull
    public final TextView onwardTextJourneyStartDay;

    @NonNull
    public final TextView onwardTextSourceExpanded;

    @NonNull
    public final TextView onwardTxtLabel;

    @NonNull
    public final ConstraintLayout operatorLayout;

    @NonNull
    public final TextView operatorName;

    /**
     * bind only finds this list; it sets no adapter or layout manager, and a RecyclerView shows no
     * items until a caller supplies both.
     */
    @NonNull
    public final RecyclerView recyclerViewSeatInfo;

    @NonNull
    public final ImageView returnImageEnd;

    @NonNull
    public final ImageView returnImageStart;

    /**
     * Fields prefixed return mirror the onward fields one for one, so code that fills one trip
     * direction can be reused for the other by swapping the view set.
     */
    @NonNull
    public final ConstraintLayout returnSection;

    @NonNull
    public final TextView returnTextDestinationExpanded;

    @NonNull
    public final TextView returnTextJourneyStartDate;

    @NonNull
    public final TextView returnTextJourneyStartDay;

    @NonNull
    public final TextView returnTextSourceExpanded;

    @NonNull
    public final TextView returnTextStartTime;

    @NonNull
    public final TextView returnTimezoneTxt;

    @NonNull
    public final TextView returnTxt;

    @NonNull
    public final TextView textFare;

    @NonNull
    public final TextView textPnr;

    @NonNull
    public final TextView textStartTime;

    @NonNull
    public final TextView textTicketNumber;

    @NonNull
    public final TextView textTripId;

    /**
     * Despite its name this is not rootView; it is a descendant found by the ticket_root_view id,
     * typed as the app's own TicketView.
     */
    @NonNull
    public final TicketView ticketRootView;

    @NonNull
    public final TextView timezoneTxt;

    /**
     * The divider and line fields are typed as plain View, so only the View API is available on
     * them without a cast.
     */
    @NonNull
    public final View viewDivider12;

    @NonNull
    public final View viewDivider123;

    @NonNull
    public final View viewDivider13;

    @NonNull
    public final View viewDivider132;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewLine;

    public ItemFerryVelreNiaTicketDetailBinding(@NonNull FrameLayout rootView,
            @NonNull Guideline guideline1, @NonNull ImageView imageEnd,
            @NonNull ImageView imageStart, @NonNull ImageView imageStart1,
            @NonNull TextView labelFare, @NonNull TextView labelPassengers,
            @NonNull TextView labelPnr, @NonNull TextView labelTicketNumber,
            @NonNull TextView labelTripId, @NonNull View onViewLine,
            @NonNull ConstraintLayout onwardSection,
            @NonNull TextView onwardTextDestinationExpanded,
            @NonNull TextView onwardTextJourneyStartDate,
            @NonNull TextView onwardTextJourneyStartDay,
            @NonNull TextView onwardTextSourceExpanded, @NonNull TextView onwardTxtLabel,
            @NonNull ConstraintLayout operatorLayout, @NonNull TextView operatorName,
            @NonNull RecyclerView recyclerViewSeatInfo, @NonNull ImageView returnImageEnd,
            @NonNull ImageView returnImageStart, @NonNull ConstraintLayout returnSection,
            @NonNull TextView returnTextDestinationExpanded,
            @NonNull TextView returnTextJourneyStartDate,
            @NonNull TextView returnTextJourneyStartDay,
            @NonNull TextView returnTextSourceExpanded,
            @NonNull TextView returnTextStartTime, @NonNull TextView returnTimezoneTxt,
            @NonNull TextView returnTxt, @NonNull TextView textFare,
            @NonNull TextView textPnr, @NonNull TextView textStartTime,
            @NonNull TextView textTicketNumber, @NonNull TextView textTripId,
            @NonNull TicketView ticketRootView, @NonNull TextView timezoneTxt,
            @NonNull View viewDivider12, @NonNull View viewDivider123,
            @NonNull View viewDivider13, @NonNull View viewDivider132,
            @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewLine) {
        // Assignments follow the parameter order; no view is changed or validated here.
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.imageEnd = imageEnd;
        this.imageStart = imageStart;
        this.imageStart1 = imageStart1;
        this.labelFare = labelFare;
        this.labelPassengers = labelPassengers;
        this.labelPnr = labelPnr;
        this.labelTicketNumber = labelTicketNumber;
        this.labelTripId = labelTripId;
        this.onViewLine = onViewLine;
        this.onwardSection = onwardSection;
        this.onwardTextDestinationExpanded = onwardTextDestinationExpanded;
        this.onwardTextJourneyStartDate = onwardTextJourneyStartDate;
        this.onwardTextJourneyStartDay = onwardTextJourneyStartDay;
        this.onwardTextSourceExpanded = onwardTextSourceExpanded;
        this.onwardTxtLabel = onwardTxtLabel;
        this.operatorLayout = operatorLayout;
        this.operatorName = operatorName;
        this.recyclerViewSeatInfo = recyclerViewSeatInfo;
        this.returnImageEnd = returnImageEnd;
        this.returnImageStart = returnImageStart;
        this.returnSection = returnSection;
        this.returnTextDestinationExpanded = returnTextDestinationExpanded;
        this.returnTextJourneyStartDate = returnTextJourneyStartDate;
        this.returnTextJourneyStartDay = returnTextJourneyStartDay;
        this.returnTextSourceExpanded = returnTextSourceExpanded;
        this.returnTextStartTime = returnTextStartTime;
        this.returnTimezoneTxt = returnTimezoneTxt;
        this.returnTxt = returnTxt;
        this.textFare = textFare;
        this.textPnr = textPnr;
        this.textStartTime = textStartTime;
        this.textTicketNumber = textTicketNumber;
        this.textTripId = textTripId;
        this.ticketRootView = ticketRootView;
        this.timezoneTxt = timezoneTxt;
        this.viewDivider12 = viewDivider12;
        this.viewDivider123 = viewDivider123;
        this.viewDivider13 = viewDivider13;
        this.viewDivider132 = viewDivider132;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewLine = viewLine;
    }

    /**
     * The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete root
     * type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater builds no layout params from the root's XML layout_ attributes,
     * and the result is not attached anywhere.
     */
    @NonNull
    public static ItemFerryVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation; it receives the root
     * only if attachToParent is true.
     */
    @NonNull
    public static ItemFerryVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, which is the
        // view bind must search.
        View root = inflater.inflate(R.layout.item_ferry_bus_buddy_ticket_detail, parent, false);
        // attachToParent set to true requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw after inflation, so the caller gets either a complete
        // binding or an exception.
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout with every listed id somewhere beneath it; ids are searched
     * only among its descendants, never on rootView itself.
     */
    @NonNull
    public static ItemFerryVelreNiaTicketDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A break inside this labeled block skips the return and falls through to the exception
        // code, where id still holds the last id assigned.
        missingId: {
            // Because id is assigned before each lookup, the lookup order decides which id is
            // reported when several are missing: the first in this sequence wins.
            id = R.id.guideline_1;
            // findChildViewById returns null when rootView has no children to search (for example
            // when it is not a ViewGroup), so such a root is reported as missing guideline_1.
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.image_end;
            ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = R.id.image_start;
            ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = R.id.image_start1;
            ImageView imageStart1 = ViewBindings.findChildViewById(rootView, id);
            if (imageStart1 == null) {
                break missingId;
            }

            id = R.id.label_fare;
            TextView labelFare = ViewBindings.findChildViewById(rootView, id);
            if (labelFare == null) {
                break missingId;
            }

            id = R.id.label_passengers;
            TextView labelPassengers = ViewBindings.findChildViewById(rootView, id);
            if (labelPassengers == null) {
                break missingId;
            }

            id = R.id.label_pnr;
            TextView labelPnr = ViewBindings.findChildViewById(rootView, id);
            if (labelPnr == null) {
                break missingId;
            }

            id = R.id.label_ticketNumber;
            TextView labelTicketNumber = ViewBindings.findChildViewById(rootView, id);
            if (labelTicketNumber == null) {
                break missingId;
            }

            id = R.id.label_tripId;
            TextView labelTripId = ViewBindings.findChildViewById(rootView, id);
            if (labelTripId == null) {
                break missingId;
            }

            id = R.id.on_view_line;
            View onViewLine = ViewBindings.findChildViewById(rootView, id);
            if (onViewLine == null) {
                break missingId;
            }

            id = R.id.onward_section;
            ConstraintLayout onwardSection = ViewBindings.findChildViewById(rootView, id);
            if (onwardSection == null) {
                break missingId;
            }

            id = R.id.onward_text_destination_expanded;
            TextView onwardTextDestinationExpanded = ViewBindings.findChildViewById(rootView, id);
            if (onwardTextDestinationExpanded == null) {
                break missingId;
            }

            id = R.id.onward_text_journey_start_date;
            TextView onwardTextJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
            if (onwardTextJourneyStartDate == null) {
                break missingId;
            }

            id = R.id.onward_text_journey_start_day;
            TextView onwardTextJourneyStartDay = ViewBindings.findChildViewById(rootView, id);
            if (onwardTextJourneyStartDay == null) {
                break missingId;
            }

            id = R.id.onward_text_source_expanded;
            TextView onwardTextSourceExpanded = ViewBindings.findChildViewById(rootView, id);
            if (onwardTextSourceExpanded == null) {
                break missingId;
            }

            id = R.id.onward_txt_label;
            TextView onwardTxtLabel = ViewBindings.findChildViewById(rootView, id);
            if (onwardTxtLabel == null) {
                break missingId;
            }

            id = R.id.operator_layout;
            ConstraintLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (operatorLayout == null) {
                break missingId;
            }

            id = R.id.operatorName;
            TextView operatorName = ViewBindings.findChildViewById(rootView, id);
            if (operatorName == null) {
                break missingId;
            }

            id = R.id.recyclerView_seatInfo;
            RecyclerView recyclerViewSeatInfo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSeatInfo == null) {
                break missingId;
            }

            id = R.id.return_image_end;
            ImageView returnImageEnd = ViewBindings.findChildViewById(rootView, id);
            if (returnImageEnd == null) {
                break missingId;
            }

            id = R.id.return_image_start;
            ImageView returnImageStart = ViewBindings.findChildViewById(rootView, id);
            if (returnImageStart == null) {
                break missingId;
            }

            id = R.id.return_section;
            ConstraintLayout returnSection = ViewBindings.findChildViewById(rootView, id);
            if (returnSection == null) {
                break missingId;
            }

            id = R.id.return_text_destination_expanded;
            TextView returnTextDestinationExpanded = ViewBindings.findChildViewById(rootView, id);
            if (returnTextDestinationExpanded == null) {
                break missingId;
            }

            id = R.id.return_text_journey_start_date;
            TextView returnTextJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
            if (returnTextJourneyStartDate == null) {
                break missingId;
            }

            id = R.id.return_text_journey_start_day;
            TextView returnTextJourneyStartDay = ViewBindings.findChildViewById(rootView, id);
            if (returnTextJourneyStartDay == null) {
                break missingId;
            }

            id = R.id.return_text_source_expanded;
            TextView returnTextSourceExpanded = ViewBindings.findChildViewById(rootView, id);
            if (returnTextSourceExpanded == null) {
                break missingId;
            }

            id = R.id.return_text_start_time;
            TextView returnTextStartTime = ViewBindings.findChildViewById(rootView, id);
            if (returnTextStartTime == null) {
                break missingId;
            }

            id = R.id.return_timezone_txt;
            TextView returnTimezoneTxt = ViewBindings.findChildViewById(rootView, id);
            if (returnTimezoneTxt == null) {
                break missingId;
            }

            id = R.id.return_txt;
            TextView returnTxt = ViewBindings.findChildViewById(rootView, id);
            if (returnTxt == null) {
                break missingId;
            }

            id = R.id.text_fare;
            TextView textFare = ViewBindings.findChildViewById(rootView, id);
            if (textFare == null) {
                break missingId;
            }

            id = R.id.text_pnr;
            TextView textPnr = ViewBindings.findChildViewById(rootView, id);
            if (textPnr == null) {
                break missingId;
            }

            id = R.id.text_start_time;
            TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
            if (textStartTime == null) {
                break missingId;
            }

            id = R.id.text_ticketNumber;
            TextView textTicketNumber = ViewBindings.findChildViewById(rootView, id);
            if (textTicketNumber == null) {
                break missingId;
            }

            id = R.id.text_tripId;
            TextView textTripId = ViewBindings.findChildViewById(rootView, id);
            if (textTripId == null) {
                break missingId;
            }

            // Looked up as a child like every other view here, although its name suggests a root.
            id = R.id.ticket_root_view;
            TicketView ticketRootView = ViewBindings.findChildViewById(rootView, id);
            if (ticketRootView == null) {
                break missingId;
            }

            id = R.id.timezone_txt;
            TextView timezoneTxt = ViewBindings.findChildViewById(rootView, id);
            if (timezoneTxt == null) {
                break missingId;
            }

            id = R.id.view_divider_12;
            View viewDivider12 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider12 == null) {
                break missingId;
            }

            id = R.id.view_divider_123;
            View viewDivider123 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider123 == null) {
                break missingId;
            }

            id = R.id.view_divider_13;
            View viewDivider13 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider13 == null) {
                break missingId;
            }

            id = R.id.view_divider_132;
            View viewDivider132 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider132 == null) {
                break missingId;
            }

            id = R.id.view_divider_2;
            View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider2 == null) {
                break missingId;
            }

            id = R.id.view_divider_3;
            View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider3 == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all lookups succeed, so a root of another type
            // passes every lookup and then fails with a ClassCastException instead of the
            // missing-view error.
            return new ItemFerryVelreNiaTicketDetailBinding((FrameLayout) rootView, guideline1,
                    imageEnd, imageStart, imageStart1, labelFare, labelPassengers, labelPnr,
                    labelTicketNumber, labelTripId, onViewLine, onwardSection,
                    onwardTextDestinationExpanded, onwardTextJourneyStartDate,
                    onwardTextJourneyStartDay, onwardTextSourceExpanded, onwardTxtLabel,
                    operatorLayout, operatorName, recyclerViewSeatInfo, returnImageEnd,
                    returnImageStart, returnSection, returnTextDestinationExpanded,
                    returnTextJourneyStartDate, returnTextJourneyStartDay, returnTextSourceExpanded,
                    returnTextStartTime, returnTimezoneTxt, returnTxt, textFare, textPnr,
                    textStartTime, textTicketNumber, textTripId, ticketRootView, timezoneTxt,
                    viewDivider12, viewDivider123, viewDivider13, viewDivider132, viewDivider2,
                    viewDivider3, viewLine);
        }
        // Turns the numeric id into its full resource name. For example, if image_start1 is
        // absent, the fourth lookup breaks, id holds R.id.image_start1, and the message ends with
        // a name of the form package:id/image_start1.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that name, rather than as a null
        // field later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
