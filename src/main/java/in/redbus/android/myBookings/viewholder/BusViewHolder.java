/*
 * Holds references to the views of one bus booking row in a RecyclerView list, so that binding a
 * row can set text and images without searching the view tree again. The constructor looks up each
 * field once, by resource id, in the inflated item view. Every field except header and TIN is
 * final and fixed for the holder's life. One holder is reused for many rows, so a value written
 * into these views stays until the next bind overwrites it.
 */
package in.redbus.android.myBookings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;

public class BusViewHolder extends RecyclerView.ViewHolder {

    /**
     * The four date fields come from the day_month, day_week, day_hint and time_year ids;
     * tv_BookDate is bound to time_year.
     */
    public final TextView tv_DayOfMonth;
    public final TextView tv_DayOfWeek;
    public final TextView tv_DayHint;
    public final TextView tv_BookDate;

    public final TextView tv_BookType;
    /**
     * tv_flexi_logo is an ImageView, despite its tv_ prefix, and is bound to the flexi_logo id.
     */
    public final ImageView tv_flexi_logo;

    public final TextView tv_BookStatus;
    /**
     * header and TIN are the only non-final fields, and the constructor does not set them, so they
     * stay null unless assigned after construction.
     */
    public TextView header;
    public final TextView tv_BookFromToo;
    public final TextView tv_BookAt;
    public final TextView tv_Boarding_Room;
    public final TextView tv_Rate;
    public String TIN;
    public final ImageView img_BusinessUnit;
    public final LinearLayout lin_TravelDateHolder;
    public final TextView tvRebook;
    public final TextView tvReschedule;

    public final TextView travellersCount;
    public final TextView openTicketValidity;

    public final TextView addonsAdded;
    public final LinearLayout couponSdLayout;

    public final ConstraintLayout tripRatingContainer;

    /**
     * The five layover fields form a group: a from-to container with source and destination texts,
     * and a details container with a subtitle text.
     */
    public final LinearLayout lin_LayoverBookFromTo;
    public final TextView tv_LayoverBookFrom;
    public final TextView tv_LayoverBookTo;
    public final LinearLayout lin_LayoverDetails;
    public final TextView tv_LayoverDetails;

    public BusViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches only the subtree of itemView; an id missing from the inflated
        // layout yields null, so a layout without, for example, the layover views leaves those
        // fields null and any binding code has to check before using them.
        tv_DayOfMonth = (TextView) itemView.findViewById(R.id.day_month);
        tv_DayOfWeek = (TextView) itemView.findViewById(R.id.day_week);
        tv_DayHint = (TextView) itemView.findViewById(R.id.day_hint);
        tv_BookDate = (TextView) itemView.findViewById(R.id.time_year);
        tv_BookType = itemView.findViewById(R.id.booking_type);
        tv_flexi_logo = itemView.findViewById(R.id.flexi_logo);
        tv_BookStatus = (TextView) itemView.findViewById(R.id.booking_status);
        tv_BookFromToo = (TextView) itemView.findViewById(R.id.booking_area);
        tv_BookAt = (TextView) itemView.findViewById(R.id.booking_place);
        tv_Boarding_Room = (TextView) itemView.findViewById(R.id.boarding_room);
        tv_Rate = (TextView) itemView.findViewById(R.id.rate_trip);
        CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        img_BusinessUnit = (ImageView) itemView.findViewById(R.id.business_unit_img);
        lin_TravelDateHolder = (LinearLayout) itemView.findViewById(R.id.dateholder);
        tvRebook = (TextView) itemView.findViewById(R.id.rebook);
        tvReschedule = (TextView) itemView.findViewById(R.id.reschedule);
        travellersCount = itemView.findViewById(R.id.travellersCount);
        openTicketValidity = itemView.findViewById(R.id.openTicketValidity);

        addonsAdded = itemView.findViewById(R.id.addons_added);

        couponSdLayout = itemView.findViewById(R.id.couponSdLayout);

        tripRatingContainer = itemView.findViewById(R.id.trip_rating_container);
        //flexi layover ticket views
        lin_LayoverBookFromTo = itemView.findViewById(R.id.layover_booking_area);
        tv_LayoverBookFrom = itemView.findViewById(R.id.layover_source);
        tv_LayoverBookTo = itemView.findViewById(R.id.layover_destination);
        lin_LayoverDetails = itemView.findViewById(R.id.layover_details_layout);
        tv_LayoverDetails = itemView.findViewById(R.id.layover_details_subtitle);

    }
}
