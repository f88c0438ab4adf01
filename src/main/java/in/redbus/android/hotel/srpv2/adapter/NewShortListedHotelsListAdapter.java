/*
 * Shows the hotels saved under one list key as RecyclerView rows and lets the user open or delete
 * them. The constructor, refresh and removeItem each reload the whole list from SnappyDbHelper for
 * that key. If a reload leaves the list empty, the hosting Activity is finished instead of
 * redrawing. bindViewHolder fills one reused row from the stored hotel's HotelInfo and Chg data. A
 * tap on a row sets its input data on the shared HotelDataStore singleton and starts
 * RedHotelDetailActivity. The context must be a FragmentActivity, because it is cast to Activity
 * and FragmentActivity to finish the screen and show dialogs.
 */
package in.redbus.android.hotel.srpv2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.fragment.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.DiscountBreakupDialogFragment;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.details.RedHotelDetailActivity;
import in.redbus.android.hotel.fragment.PromotionDialog;
import in.redbus.android.hotel.model.HotelInfo;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.persistance.ShortListHotelItem;
import in.redbus.android.persistance.SnappyDbHelper;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@EvdezoInclude
public class NewShortListedHotelsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, so adapter positions index straight into this list. Every reload
     * replaces it with a new list rather than changing the old one.
     */
    private List<ShortListHotelItem> items;
    private final Context context;
    /**
     * Key whose saved hotels this adapter reads and deletes. Every reload and delete passes it to
     * SnappyDbHelper.
     */
    private final String listKey;

    public NewShortListedHotelsListAdapter(Context context, String listKey) {
        this.context = context;
        this.listKey = listKey;
        this.items = SnappyDbHelper.getSnappyDbHelper().getShortListedHotels(context, listKey);
    }

    /**
     * Reloads the list for listKey. When it is empty, the screen closes rather than showing a
     * blank list.
     */
    public void refresh() {
        this.items = SnappyDbHelper.getSnappyDbHelper().getShortListedHotels(context, listKey);
        if (items.size() > 0) {
            notifyDataSetChanged();
        } else {
            ((Activity) (context)).finish();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every row uses item_hotel_list whatever the viewType, so the adapter has a single row type.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_list, null);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Fills a reused holder, so each optional view is set to VISIBLE or hidden on every bind.
     * Otherwise it would keep whatever state the last hotel bound to it left. When hotelInfo is
     * null, everything but the tag is left as it was.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        HotelsInCity hotel = items.get(position).getHotelsInCity();

        HotelInfo hotelInfo = hotel.getHotelInfo();
        // The row's tag holds the hotel's rating, or null when there is no HotelInfo.
        holder.itemView.setTag(hotelInfo != null ? hotelInfo.getHotelRating() : null);

        if (hotelInfo != null) {
            if (hotelInfo.getLocation() != null && !hotelInfo.getLocation().isEmpty()) {
                holder.hotelLocation.setText(hotelInfo.getLocation());
                holder.hotelLocation.setVisibility(View.VISIBLE);
            } else {
                holder.hotelLocation.setVisibility(View.GONE);
            }

            holder.hotelName.setText(hotelInfo.getHotelName());
            // The same rating value picks the badge background, the text shown as "value/5" and
            // the smiley icon.
            final int ratingDrawableId = HotelUtils.getColorForGoRating(hotelInfo.getgoIbiboRating());
            holder.goRating.setText(Html.fromHtml(hotelInfo.getgoIbiboRating() + "/5"));
            holder.goRating.setBackgroundResource(ratingDrawableId);

            holder.ratingImage.setImageResource(
                    HotelUtils.getSmileyIcons(hotelInfo.getgoIbiboRating()));
            holder.reviewCount.setText(
                    hotelInfo.getGoIbiboRatingCount() + " "
                            + context.getString(R.string.reviews));

            if (hotelInfo.getHotelRating() > 0) {
                holder.hotelRating.setVisibility(View.VISIBLE);
                holder.hotelRating.setText(String.valueOf(hotel.getHotelInfo().getHotelRating()));
            } else {
                holder.hotelRating.setVisibility(View.GONE);
            }

            // INVISIBLE, not GONE, so the free-cancellation space stays reserved and rows line up
            // whether or not the offer applies.
            if (hotelInfo.getFcDays() > 0) {
                holder.hotelFreeCancellationContainer.setVisibility(View.VISIBLE);
            }else{
                holder.hotelFreeCancellationContainer.setVisibility(View.INVISIBLE);
            }
            // Uses the small image first and falls back to getHotelImageUrl. Blank or
            // whitespace-only URLs count as missing. The placeholder shows while loading, on a
            // load error, and when neither URL is usable.
            if (hotelInfo.getImageSmall() != null && !hotelInfo.getImageSmall().trim().isEmpty()) {
                Picasso.with(context).load(hotelInfo.getImageSmall())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .resize(250, 400)
                        .into(holder.hotelImage, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                            }
                        });
            } else if (hotelInfo.getHotelImageUrl() != null
                    && !hotelInfo.getHotelImageUrl().trim().isEmpty()) {
                Picasso.with(context).load(hotelInfo.getHotelImageUrl())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .resize(250, 400)
                        .into(holder.hotelImage, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                            }
                        });
            } else {
                holder.hotelImage.setImageResource(R.drawable.ic_placeholder);
            }

            // A missing Chg or a minimum price of 0 hides the whole price block, including the
            // price-condition label.
            if (hotel.getChg() == null || hotel.getChg().getMinimumPrice() == 0) {
                holder.roomPrice.setVisibility(View.GONE);
                holder.discountInfo.setVisibility(View.GONE);
                holder.hotelSrpDiscountWrapperLl.setVisibility(View.GONE);
                holder.offerPrice.setVisibility(View.GONE);
                holder.priceConditionTv.setVisibility(View.GONE);
            } else {
                holder.priceConditionTv.setVisibility(View.VISIBLE);
                holder.offerPrice.setVisibility(View.VISIBLE);
                // When the original price differs from the minimum, both are shown with the
                // difference as savings. For orp 2000 and minimum 1500, the struck-through price
                // reads "<currency> 2000", the offer reads "<currency> 1500" and the savings text
                // ends "<currency> 500".
                if (hotel.getChg().getOrp() != hotel.getChg().getMinimumPrice()) {
                    holder.roomPrice.setVisibility(View.VISIBLE);
                    holder.discountInfo.setVisibility(View.VISIBLE);
                    holder.hotelSrpDiscountWrapperLl.setVisibility(View.VISIBLE);
                    holder.roomPrice.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(
                            hotel.getChg().getOrp()));
                    holder.offerPrice.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(
                            hotel.getChg().getMinimumPrice()));
                    holder.discountFare.setText(context.getString(R.string.hotel_save_rupees) + " " + App
                            .getAppCurrencyUnicode() + " " + (hotel.getChg().getOrp() - hotel
                            .getChg().getMinimumPrice()));
                } else {
                    holder.roomPrice.setVisibility(View.GONE);
                    holder.discountInfo.setVisibility(View.GONE);
                    holder.hotelSrpDiscountWrapperLl.setVisibility(View.GONE);
                    holder.offerPrice.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(
                            hotel.getChg().getOrp()));
                }



            }
            // Red hotels and hotels with early check-in offer a 6 AM check-in
            if(hotel.getHotelInfo().isRedHotel()){
                holder.redHotelLayout.setVisibility(View.VISIBLE);
                holder.earlyCheckInLayout.setVisibility(View.GONE);
                // This overwrites the check-in time on the in-memory model, so the formatted time
                // below reads 0600 and not the stored value.
                hotel.getHotelInfo().setCheckInTime("0600");
            }else{
                holder.redHotelLayout.setVisibility(View.GONE);
                // Hotels that are not red hotels get the same 0600 check-in and the early check-in
                // badge only when getAdc is positive. Otherwise the stored check-in time is kept.
                if(hotel.getHotelInfo().getAdc()>0){
                    hotel.getHotelInfo().setCheckInTime("0600");
                    holder.earlyCheckInLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.earlyCheckInLayout.setVisibility(View.GONE);
                }

            }
            // Runs for every hotel with HotelInfo and shows either the overridden 0600 time or the
            // time stored on the model.
            String checkinTime = HotelUtils.getFormattedTime(hotel.getHotelInfo().getCheckInTime());
            holder.checkInTime.setText(checkinTime);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up its row views once and wires the click handlers. Taps on the delete icon, the early
     * check-in badge, the dismiss icon and the row itself all go to onClick.
     */
    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ratingImage;
        final View hotelRowCOntainer;
        ImageView hotelImage;
        final TextView hotelName;
        final TextView goRating;
        final TextView roomPrice;
        final TextView offerPrice;
        final RelativeLayout hotelFreeCancellationContainer;
        final TextView hotelRating;
        final TextView reviewCount;
        final TextView checkInTime;
        final TextView discountFare;
        final TextView priceConditionTv;
        final LinearLayout hotelSrpDiscountWrapperLl;
        final ImageView discountInfo;
        final ImageView ivDismiss;
        final ImageView deleteImageView;
        final LinearLayout earlyCheckInLayout;
        final TextView hotelLocation;
        final RelativeLayout redHotelLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ratingImage = itemView.findViewById(R.id.image_reviews_avatar);
            hotelRowCOntainer = itemView.findViewById(R.id.hotel_row_container);
            hotelImage = itemView.findViewById(R.id.image_your_hotel_picture);
            hotelImage = itemView.findViewById(R.id.image_your_hotel_picture);
            hotelName = itemView.findViewById(R.id.text_name);
            goRating = itemView.findViewById(R.id.text_go_ratings);
            roomPrice = itemView.findViewById(R.id.text_room_price);
            offerPrice = itemView.findViewById(R.id.text_room_offer_price);
            hotelFreeCancellationContainer = itemView.findViewById(R.id.layout_free_cancellation);
            hotelRating = itemView.findViewById(R.id.text_hotel_rating);
            reviewCount = itemView.findViewById(R.id.text_review_count);
            checkInTime = itemView.findViewById(R.id.text_check_in_time);
            discountFare = itemView.findViewById(R.id.srp_discount_fare);
            priceConditionTv = itemView.findViewById(R.id.price_condition_label);
            hotelSrpDiscountWrapperLl = itemView.findViewById(R.id.srp_discount_wrapper);
            discountInfo = itemView.findViewById(R.id.offer_price_info);
            ivDismiss = itemView.findViewById(R.id.iv_dismiss);
            deleteImageView = itemView.findViewById(R.id.img_delete_city);
            earlyCheckInLayout = itemView.findViewById(R.id.layout_6am_check_in);
            hotelLocation = itemView.findViewById(R.id.text_hotel_location);
            redHotelLayout = itemView.findViewById(R.id.layout_red_hotel_srp);


            // The dismiss icon is hidden and the delete icon shown, so these rows offer deletion
            // only.
            ivDismiss.setVisibility(View.GONE);
            deleteImageView.setOnClickListener(this);
            deleteImageView.setVisibility(View.VISIBLE);
            // The paint flag strikes through the original price so it reads as crossed out next to
            // the offer price.
            roomPrice.setPaintFlags(roomPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.setOnClickListener(this);
            earlyCheckInLayout.setOnClickListener(this);
            // The info icon opens a dialog with the Chg values top, rb_disc, tax, rb_ofc and
            // wallet amount. Nothing opens when the hotel has no Chg.
            discountInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelsInCity hotel = items.get(getAdapterPosition()).getHotelsInCity();

                    if (hotel.getChg() != null) {
                        DiscountBreakupDialogFragment
                                .newInstance(hotel.getChg().getTop(), hotel.getChg().getRb_disc(),
                                        hotel.getChg().getTax(), hotel.getChg().getRb_ofc(),
                                        hotel.getChg().getWalletAmount())
                                .show(((FragmentActivity) context).getSupportFragmentManager(),
                                        "DISCOUNT_BREAKUP_DIALOG");
                    }

                }
            });
            ivDismiss.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by the clicked view's id. The row itself and any view not listed fall
            // through to default and open the detail screen.
            switch (v.getId()) {
                case R.id.layout_6am_check_in:
                    // Argument 0 is passed to PromotionDialog as it stands, and the dialog is
                    // shown with the tag "promotional_dialog".
                    PromotionDialog.newInstance(0)
                            .show(((FragmentActivity) context).getSupportFragmentManager(), "promotional_dialog");
                    break;
                case R.id.img_delete_city:
                    // The position check skips the delete when the row is no longer bound to an
                    // adapter position, for example during a data change.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        removeItem(getAdapterPosition());
                    }
                    break;
                default:
                    HotelAnalytics.j();
                    Intent intent = new Intent(context, RedHotelDetailActivity.class);
                    // The detail activity is started with both CLEAR_TOP and CLEAR_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ShortListHotelItem item = items.get(getAdapterPosition());
                    // A past check-in date is moved forward before the input data is handed on, so
                    // the stored search dates are never out of date.
                    adjustCheckInDate(item);
                    String hotelId = item.getHotelsInCity().getHotelInfo().getHotelCode();
                    HotelInputData inputData = item.getHotelInputData();
                    // The stored input data gets this row's hotel code as its hotel id. The same
                    // object is then put on HotelDataStore.
                    inputData.setHotelId(hotelId);
                    HotelDataStore.getInstance().setHotelInputData(inputData);
                    // Without Chg the partner is set to null, so no value from an earlier row
                    // stays on HotelDataStore.
                    String partner = item.getHotelsInCity().getChg() != null ? item.getHotelsInCity().getChg().getIbiboPartner() : null;
                    HotelDataStore.getInstance().setIbiboPartner(partner);
                    // Starts only after the input data and partner are set on HotelDataStore, so
                    // both are in place when the detail screen launches.
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * If the check-in date is already past, check-in is moved to now and check-out to one day later.
     */
    private void adjustCheckInDate(ShortListHotelItem item) {

        // Does nothing when there is no DateOfJourneyData or it has no Calendar. Only the check-in
        // day, month and year fields are read.
        HotelInputData inputData = item.getHotelInputData();
        final DateOfJourneyData dateOfJourneyData = inputData.getDateOfJourneyData();
        if (dateOfJourneyData != null && dateOfJourneyData.getCalendar() != null) {
            Calendar today = Calendar.getInstance();
            Calendar checkInCalendar = Calendar.getInstance();
            // clear() zeroes every field, so the check-in calendar is midnight at the start of the
            // stored day.
            checkInCalendar.clear();
            checkInCalendar.set(Calendar.DAY_OF_MONTH, dateOfJourneyData.getCheckIn_DayofMonth());
            // Calendar months are zero-based, so the stored 1-based month is reduced by one. A
            // stored 3 becomes Calendar index 2.
            checkInCalendar.set(Calendar.MONTH, dateOfJourneyData.getCheckIn_Month() - 1);
            checkInCalendar.set(Calendar.YEAR, dateOfJourneyData.getCheckIn_Year());
            // The check-in is at midnight, so a check-in dated today also counts as past once any
            // time of the day has passed. At 10:00 on the check-in day, check-in becomes now and
            // check-out becomes now plus 86,400,000 ms.
            if (today.after(checkInCalendar)) {
                long currentMillis = Calendar.getInstance().getTimeInMillis();
                dateOfJourneyData.setCheckInCheckOut(currentMillis,
                        currentMillis + TimeUnit.DAYS.toMillis(1));
                inputData.setDateOfJourneyData(dateOfJourneyData);
            }
        }

    }

    /**
     * Deletes by hotel code under listKey and then reloads the whole list rather than removing one
     * entry. If the reload is empty, the Activity finishes.
     */
    private void removeItem(int position) {
        ShortListHotelItem hotel = items.get(position);
        SnappyDbHelper.getSnappyDbHelper().removeShortListedHotel(listKey, hotel.getHotelsInCity().getHotelInfo().getHotelCode()
                , context);
        items = SnappyDbHelper.getSnappyDbHelper().getShortListedHotels(context, listKey);
        if (items.size() > 0) {
            notifyDataSetChanged();
        } else {
            ((Activity) (context)).finish();
        }
    }
}
