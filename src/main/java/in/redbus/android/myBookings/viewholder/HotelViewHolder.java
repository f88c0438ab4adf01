/*
 * Holds the views of one hotel booking row, looked up once from the item layout when the holder is
 * created. Binding code can then set text and images without searching the view tree again. Public
 * fields are read and written directly by whoever binds the row; private ones can only be reached
 * inside this class.
 */
package in.redbus.android.myBookings.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class HotelViewHolder extends RecyclerView.ViewHolder {
    public final TextView tv_DayOfMonth;
    public final TextView tv_DayOfWeek;
    private final TextView tv_DayHint;
    public final TextView tv_TotalNights;
    private final TextView tv_BookingType;
    private final TextView tv_BookingStatus;
    public final TextView tv_HotelName;
    /**
     * Not final and not assigned in the constructor, so it stays null until binding code sets it.
     */
    public TextView header;
    public final TextView tv_HotelAddress;
    public final TextView tv_TotalRooms;
    public final TextView tv_CheckInTime;
    /**
     * Like header, it starts null and is only set by outside code.
     */
    public String TIN;
    private final CardView cardView;
    public final ImageView img_BusinessUnit;
    public final LinearLayout lin_TravelDateHolder;

    public HotelViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes the layout defines that id with the matching view class. A mismatch
        // throws ClassCastException here, and a missing id leaves the field null.
        tv_DayOfMonth = (TextView)itemView.findViewById(R.id.day_month);
        tv_DayOfWeek = (TextView) itemView.findViewById(R.id.day_week);
        tv_DayHint = (TextView) itemView.findViewById(R.id.day_hint);
        tv_TotalNights = (TextView) itemView.findViewById(R.id.total_night);
        tv_BookingType = (TextView) itemView.findViewById(R.id.booking_type);
        tv_BookingStatus = (TextView) itemView.findViewById(R.id.booking_status);
        tv_HotelName = (TextView) itemView.findViewById(R.id.hotel_name);
        tv_HotelAddress = (TextView) itemView.findViewById(R.id.booking_place);
        tv_TotalRooms = (TextView) itemView.findViewById(R.id.total_room);
        tv_CheckInTime = (TextView) itemView.findViewById(R.id.check_in_time);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        img_BusinessUnit = (ImageView) itemView.findViewById(R.id.business_unit_img);
        lin_TravelDateHolder = (LinearLayout) itemView.findViewById(R.id.dateholder);
    }

}
