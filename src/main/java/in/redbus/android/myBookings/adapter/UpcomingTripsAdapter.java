/*
 * Shows the user's upcoming bus tickets as cards in a RecyclerView, one TicketSummary per row. The
 * owner fills the list with addItem, addList or clearAllItems. These only change the backing list
 * and do not notify the adapter, so the caller must trigger a refresh afterwards.
 * onCreateViewHolder inflates a card and caches its views in MyViewHolder, and onBindViewHolder
 * copies one ticket's date, status, route, operator, boarding point and today or tomorrow hint
 * into it. Tapping a card calls Navigator.navigateToVelreNiaScreen with that ticket's number.
 */
package in.redbus.android.myBookings.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class UpcomingTripsAdapter extends RecyclerView.Adapter<UpcomingTripsAdapter.MyViewHolder> {
    private final Context context;

    private final ArrayList<TicketSummary> tickets = new ArrayList<>();

    public UpcomingTripsAdapter(Context context) {
        this.context = context;
    }

    public void addItem(TicketSummary ticketSummary) {
        this.tickets.add(ticketSummary);
    }

    public void addList(List<TicketSummary> ticketSummaries) {
        this.tickets.addAll(ticketSummaries);
    }

    public void clearAllItems() {
        this.tickets.clear();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public int getItemSize() {
        return this.tickets.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // A lone ticket fills the whole width; with two or more, each card gets the fixed
        // card_width dimension. The choice is made at bind time, so cards bound before the list
        // size changed keep their old width until they are rebound.
        if (tickets.size() == 1) {

            holder.cardView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {

            holder.cardView.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.card_width), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final TicketSummary ticket = tickets.get(position);
        // Rows are recycled, so each branch below sets visibility and text both ways; dropping an
        // else would leave values from a previous ticket on screen.
        holder.rateTripView.setVisibility(View.GONE);
        // With no journey date, the day shows the R.string.na text and "-1", and the time field is
        // hidden with INVISIBLE so it still keeps its space.
        if (ticket.getJourneyDateObj() == null) {
            holder.dayWeekView.setText(context.getString(R.string.na));
            holder.dayMonthView.setText("-1");
            holder.timeYearView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeYearView.setVisibility(View.VISIBLE);
            holder.dayWeekView.setText(Utils.getDesiredDate(ticket.getJourneyDateObj(), 3));
            holder.dayMonthView.setText(Utils.getDesiredDate(ticket.getJourneyDateObj(), 0));
            holder.timeYearView.setText(Utils.getDesiredDate(ticket.getJourneyDateObj(), 4));
            holder.timeYearView.setBackgroundColor(ContextCompat.getColor(context, R.color.ratings_yellow));
            holder.timeYearView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.businessUnitImage.setImageResource(R.drawable.bus);
        // A non-zero result is used as a string resource id through setText(int); zero falls back
        // to the raw status text from the ticket.
        final int status = Utils.getTicketStatus(ticket.getTicketStatus());
        if (status != 0)
            holder.bookingStatusView.setText(status);
        else
            holder.bookingStatusView.setText(ticket.getTicketStatus());
        // The route line shows only when both ends are non-null and not blank after trimming, as
        // "Source - Destination"; otherwise the row collapses it with GONE.
        if (ticket.getSource() != null && ticket.getDestination() != null && !ticket.getSource().trim().equals("") && !ticket.getDestination().trim().equals("")) {
            holder.bookingAreaView.setVisibility(View.VISIBLE);
            holder.bookingAreaView.setText(ticket.getSource() + " - " + ticket.getDestination());
        } else {
            holder.bookingAreaView.setVisibility(View.GONE);
        }

        holder.bookingPlaceView.setText(ticket.getTravelsName());
        holder.ticketNo = ticket.getTicketNo();
        if (ticket.getBPLocation() == null) {
            holder.boardingRoomView.setVisibility(View.GONE);
        } else {
            holder.boardingRoomView.setVisibility(View.VISIBLE);
            // The boarding location is formatted into the bp_info string and parsed as HTML, so
            // markup in that resource renders as styled text.
            holder.boardingRoomView.setText(Html.fromHtml(context.getString(R.string.bp_info, ticket.getBPLocation())));
        }

        // Tomorrow is checked before today, and a boarding time that is neither leaves the hint
        // INVISIBLE rather than GONE, so its space is kept.
        if (DateUtils.isTomorrow(ticket.getBpTime())) {
            holder.dayHintView.setVisibility(View.VISIBLE);
            holder.dayHintView.setText("Tomorrow");
        } else if (DateUtils.isSameDay(ticket.getBpTime())) {
            holder.dayHintView.setVisibility(View.VISIBLE);
            holder.dayHintView.setText("Today");
        } else {
            holder.dayHintView.setVisibility(View.INVISIBLE);
        }

        if (ticket.isFlexiTicket) {
            holder.flexiLogoView.setVisibility(View.VISIBLE);
        } else {
            holder.flexiLogoView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so it always uses the ticket bound to
                // this row. The context must be an Activity, because the cast on the next line
                // throws ClassCastException otherwise.
                Navigator.navigateToVelreNiaScreen(context, ticket.getTicketNo(), true, true, ticket.getBookingCountry(), false,false);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mytrips_bus, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Looks up every view of an item_mytrips_bus card once when the row is inflated, so binding
     * only has to set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayMonthView;
        private final TextView dayWeekView;
        private final TextView dayHintView;
        private final TextView timeYearView;

        private final ImageView flexiLogoView;
        private final TextView bookingStatusView;
        private final TextView bookingAreaView;
        private final TextView bookingPlaceView;
        private final TextView boardingRoomView;
        private final TextView rateTripView;
        private final CardView cardView;
        private final ImageView businessUnitImage;
        private String ticketNo;

        public MyViewHolder(View view) {
            super(view);
            dayMonthView = (TextView) view.findViewById(R.id.day_month);
            dayWeekView = (TextView) view.findViewById(R.id.day_week);
            dayHintView = (TextView) view.findViewById(R.id.day_hint);
            timeYearView = (TextView) view.findViewById(R.id.time_year);
            TextView bookingTypeView = (TextView) view.findViewById(R.id.booking_type);
            flexiLogoView = (ImageView) view.findViewById(R.id.flexi_logo);
            bookingStatusView = (TextView) view.findViewById(R.id.booking_status);
            bookingAreaView = (TextView) view.findViewById(R.id.booking_area);
            bookingPlaceView = (TextView) view.findViewById(R.id.booking_place);
            boardingRoomView = (TextView) view.findViewById(R.id.boarding_room);
            rateTripView = (TextView) view.findViewById(R.id.rate_trip);
            cardView = (CardView) view.findViewById(R.id.card_view);
            businessUnitImage = (ImageView) view.findViewById(R.id.business_unit_img);

        }

    }
}
