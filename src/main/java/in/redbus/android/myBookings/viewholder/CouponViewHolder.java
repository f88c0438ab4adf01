/*
 * Holds the views of one coupon row, looked up once by id from the inflated item view so that
 * binding does not search the view tree again. It shares the date, status, place, rate, reschedule
 * and traveller fields of the bus booking holder, but has no rebook, from-to, add-on or layover
 * views. In their place it adds a source-and-destination block.
 */
package in.redbus.android.myBookings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    public final TextView tv_DayOfMonth;
    public final TextView tv_DayOfWeek;
    public final TextView tv_DayHint;
    public final TextView tv_BookDate;
    public final TextView tv_BookType;
    public final TextView tv_BookStatus;
    public TextView header;
    public final TextView tv_BookAt;
    public final TextView tv_Boarding_Room;
    public final TextView tv_Rate;
    /**
     * TIN and header are plain mutable fields that the constructor does not touch, so they hold
     * null until assigned after construction.
     */
    public String TIN;
    public final ImageView img_BusinessUnit;
    public final LinearLayout lin_TravelDateHolder;
    public final TextView tvReschedule;
    public final TextView travellersCount;
    public final TextView openTicketValidity;

    /**
     * The source-and-destination block: the couponSdLayout container, the couponSource and
     * couponDestination texts, and the imgFromToSD image.
     */
    public final LinearLayout couponSdLayout;
    public final TextView couponSource;
    public final TextView couponDestination;
    public final ImageView imgFromToSD;

    public CouponViewHolder(View itemView) {
        super(itemView);
        // An id absent from the inflated layout leaves its field null, because findViewById
        // returns null when nothing in the subtree matches.
        tv_DayOfMonth = (TextView) itemView.findViewById(R.id.day_month);
        tv_DayOfWeek = (TextView) itemView.findViewById(R.id.day_week);
        tv_DayHint = (TextView) itemView.findViewById(R.id.day_hint);
        tv_BookDate = (TextView) itemView.findViewById(R.id.time_year);
        tv_BookType = itemView.findViewById(R.id.booking_type);
        tv_BookStatus = (TextView) itemView.findViewById(R.id.booking_status);
        tv_BookAt = (TextView) itemView.findViewById(R.id.booking_place);
        tv_Boarding_Room = (TextView) itemView.findViewById(R.id.boarding_room);
        tv_Rate = (TextView) itemView.findViewById(R.id.rate_trip);
        CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        img_BusinessUnit = (ImageView) itemView.findViewById(R.id.business_unit_img);
        lin_TravelDateHolder = (LinearLayout) itemView.findViewById(R.id.dateholder);
        tvReschedule = (TextView) itemView.findViewById(R.id.reschedule);
        travellersCount = itemView.findViewById(R.id.travellersCount);
        openTicketValidity = itemView.findViewById(R.id.openTicketValidity);

        couponSdLayout = itemView.findViewById(R.id.couponSdLayout);
        couponSource = itemView.findViewById(R.id.couponSource);
        couponDestination = itemView.findViewById(R.id.couponDestination);
        imgFromToSD = itemView.findViewById(R.id.imgFromToSD);
    }
}
