/*
 * Shows a searchable list of hotels in a RecyclerView and opens the detail screen for the row the
 * user taps. The constructor copies every hotel into filteredHotels, and the text filter a(String)
 * rebuilds that list from allHotels. Binding, counting and both click handlers all read
 * filteredHotels, so positions always refer to the filtered list. onCreateViewHolder and
 * onBindViewHolder forward to the two a overloads, which inflate a row and fill it in. Most
 * methods first check EvdezoCrashReporter for a patch that runs in place of the method's body.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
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
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.DiscountBreakupDialogFragment;
import in.redbus.android.hotel.activity.HotelDetailActivity;
import in.redbus.android.hotel.activity.HotelsListActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelInfo;
import in.redbus.android.hotel.model.HotelsInCity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class HotelsListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The full source list. It is read only by the constructor and the filter, and this class
     * never modifies it.
     */
    private List<HotelsInCity> allHotels;
    /**
     * The list actually shown: its indices are adapter positions. It starts with every entry of
     * allHotels.
     */
    private List<HotelsInCity> filteredHotels = new ArrayList<>();

    private int selectedPosition = -1;

    /**
     * allHotels must be non-null, because addAll throws a NullPointerException on a null
     * collection.
     */
    public HotelsListAdapter(Context context, List<HotelsInCity> allHotels) {
        this.context = context;
        this.allHotels = allHotels;
        this.filteredHotels.addAll(allHotels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "onCreateViewHolder",ViewGroup.class,Integer.TYPE);
        // Delegates to a(ViewGroup, int) when no patch is present, so row creation lives in one
        // method.
        return patch != null?(RecyclerView.ViewHolder)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint()):this.a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "onBindViewHolder",RecyclerView.ViewHolder.class,Integer.TYPE);
        if(patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
        } else {
            // The cast relies on every holder coming from a(ViewGroup, int), which only ever
            // creates this class's ViewHolder.
            this.a((HotelsListAdapter.ViewHolder) holder, position);
        }
    }

    public HotelsListAdapter.ViewHolder a(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "a",ViewGroup.class,Integer.TYPE);
        if(patch != null) {
            return (ViewHolder) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        } else {
            // With a null root, the inflater ignores the layout_ attributes of the row's root
            // element.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hotel_list, null);

            HotelsListAdapter.ViewHolder viewHolder = new HotelsListAdapter.ViewHolder(itemLayoutView);
            return viewHolder;
        }
    }

    public void a(final HotelsListAdapter.ViewHolder holder, final int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "a",ViewHolder.class,Integer.TYPE);
        if(patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
        } else {
            HotelsInCity hotelObject = filteredHotels.get(position);
            HotelInfo hotelInfo = hotelObject.getHotelInfo();
            // The tag holds the hotel's star rating, or null. onClick later sends this tag as the
            // analytics label for the tap.
            holder.itemView.setTag(hotelInfo != null ? hotelInfo.getHotelRating() : null);

            if (hotelInfo != null) {

                holder.hotelNameText.setText(hotelInfo.getHotelName());
                // The rating is shown out of 5; for example, a rating of 4.2 displays as "4.2 /
                // 5".
                holder.hotelGoRating.setText(Html.fromHtml(hotelInfo.getgoIbiboRating() + " / 5"));
                String reccomendation = hotelInfo.getRecommondationPercentage();
                String tag = hotelInfo.getTagOfHotel();
                // The tag must be non-null. The check is case-sensitive, so only a tag containing
                // lower-case "gostays" shows that badge.
                if (tag.contains("gostays")) {
                    holder.layoutGoStays.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutGoStays.setVisibility(View.GONE);
                }
                holder.textReviewCount.setText(hotelInfo.getGoIbiboRatingCount() + " Reviews");
                // A rating of 0 or below hides the star-rating text instead of showing 0.
                if (hotelInfo.getHotelRating() > 0) {
                    holder.textHotelRating.setVisibility(View.VISIBLE);
                    holder.textHotelRating.setText(String.valueOf(hotelObject.getHotelInfo()
                            .getHotelRating()));
                } else {
                    holder.textHotelRating.setVisibility(View.GONE);
                }
                // A positive free-cancellation day count shows the free-cancellation block.
                if (hotelInfo.getFcDays() > 0) {
                    holder.freeCancellationLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.freeCancellationLayout.setVisibility(View.GONE);
                }

                // Image loading is skipped when the URL is null, empty or only whitespace.
                if (hotelInfo.getHotelImageUrl() != null && !hotelInfo.getHotelImageUrl().trim()
                        .isEmpty()) {
                    Picasso.with(context)
                            .a(hotelInfo.getHotelImageUrl())
                            .a(R.drawable.ic_placeholder)
                            .b(R.drawable.ic_placeholder)
                            .a(250, 400)
                            .into(holder.hotelImage, new Callback.EmptyCallback() {
                                @Override
                                public void a() {
                                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a",null);
                                    if (patch != null) {
                                        patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                                    } else {
                                        super.a();
                                    }
                                }
                            });
                }
                // The literal string "null" is treated as a missing value, so the row shows "0%
                // Recommended" instead of "null% Recommended".
                if (reccomendation != null && !reccomendation.isEmpty() && !reccomendation
                        .equalsIgnoreCase("null")) {
                    holder.guestPercentage.setText(reccomendation + "% Recommended");
                } else {
                    holder.guestPercentage.setText("0% " + "Recommended");
                }

                // getChg must be non-null here. When the original price differs from the minimum
                // price, the row shows the struck-through original, the info icon and the saving,
                // which is the original minus the minimum. For example, 2500 and 2000 show a
                // saving of 500.
                if (hotelObject.getChg().getOrp() != hotelObject.getChg().getMinimumPrice()) {
                    holder.roomPrice.setVisibility(View.VISIBLE);
                    holder.info.setVisibility(View.VISIBLE);
                    holder.offerWrapper.setVisibility(View.VISIBLE);
                    holder.roomPrice.setText(App.getAppCurrencyUnicode() + " " + String.valueOf
                            (hotelObject.getChg().getOrp()));

                    holder.roomOfferPrice.setText(App.getAppCurrencyUnicode() + " " + String
                            .valueOf(hotelObject.getChg().getMinimumPrice()));

                    holder.discountPrice.setText(context.getString(R.string.hotel_save_rupees) +
                            " " + App.getAppCurrencyUnicode() + " " + (hotelObject.getChg().getOrp
                            () - hotelObject.getChg().getMinimumPrice()));

                } else {
                    // When the two prices are equal, only one price is shown, placed in
                    // roomOfferPrice.
                    holder.roomPrice.setVisibility(View.GONE);
                    holder.info.setVisibility(View.GONE);
                    holder.offerWrapper.setVisibility(View.GONE);
                    holder.roomOfferPrice.setText(App.getAppCurrencyUnicode() + " " + String
                            .valueOf(hotelObject.getChg().getOrp()));
                }
                // A positive getAdc replaces the time range with the fixed 24-hour check-in text.
                if (hotelObject.getHotelInfo().getAdc() > 0) {
                    holder.textCheckInTime.setText(context.getString(R.string.check_in_24_hrs));
                } else {
                    // Inserts a colon after every pair of digits except the last, e.g. 1200 -> 12:00
                    String checkin = hotelObject.getHotelInfo().getCheckInTime().replaceAll("..(?!$)", "$0:");
                    String checkout = hotelObject.getHotelInfo().getCheckOutTime().replaceAll("..(?!$)", "$0:");
                    // Both times must be non-null. For example, check-in 1200 and check-out 1100
                    // produce "12:00 HRS TO 11:00 HRS".
                    holder.textCheckInTime.setText(checkin + " HRS " + "TO" + " " + checkout + " " + "HRS");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "getItemCount",null);
        // Counts the filtered list, so the RecyclerView only shows hotels that match the current
        // search.
        return patch != null?Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):this.filteredHotels.size();
    }

    /**
     * Null or empty text restores every hotel. Otherwise the method keeps the hotels whose name
     * contains the text, ignoring case, in the same order as allHotels; for example, "inn" matches
     * "Grand Inn". Every hotel must have a HotelInfo with a name for this loop to run.
     */
    public void a(String text) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListAdapter.class, "a",String.class);
        if(patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{text}).toPatchJoinPoint());
        } else {
            filteredHotels.clear();
            if (text == null || text.isEmpty()) {
                filteredHotels.addAll(allHotels);
            } else {
                for (HotelsInCity hotelInfo : allHotels) {
                    if (hotelInfo.getHotelInfo().getHotelName().toLowerCase().contains(text.toLowerCase())) {
                        filteredHotels.add(hotelInfo);
                    }
                }
            }
            // Refreshes the whole list, since any number of rows may have been added or removed.
            notifyDataSetChanged();
        }
    }

    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView hotelImage;
        protected TextView hotelNameText, guestPercentage, hotelGoRating, roomPrice,
                roomOfferPrice, textHotelRating, textReviewCount, textCheckInTime, discountPrice;
        protected RelativeLayout freeCancellationLayout, layoutGoStays;
        protected View hotelRowContainer;
        protected LinearLayout offerWrapper;
        protected ImageView info;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            hotelRowContainer = itemLayoutView.findViewById(R.id.hotel_row_container);
            hotelImage = (ImageView) itemLayoutView.findViewById(R.id.image_hotel);
            hotelImage = (ImageView) itemLayoutView.findViewById(R.id.image_hotel);
            hotelNameText = (TextView) itemLayoutView.findViewById(R.id.text_name);
            guestPercentage = (TextView) itemLayoutView.findViewById(R.id.text_percent_guest);
            hotelGoRating = (TextView) itemLayoutView.findViewById(R.id.text_rating);
            roomPrice = (TextView) itemLayoutView.findViewById(R.id.text_room_price);
            roomOfferPrice = (TextView) itemLayoutView.findViewById(R.id
                    .text_room_offer_price);
            freeCancellationLayout = (RelativeLayout) itemLayoutView.findViewById(R.id
                    .layout_free_cancellation);
            textHotelRating = (TextView) itemLayoutView.findViewById(R.id.text_hotel_rating);
            textReviewCount = (TextView) itemLayoutView.findViewById(R.id.text_review_count);
            layoutGoStays = (RelativeLayout) itemLayoutView.findViewById(R.id
                    .layout_go_stays);
            this.textCheckInTime = (TextView) itemLayoutView.findViewById(R.id
                    .text_check_in_time);
            discountPrice = (TextView) itemLayoutView.findViewById(R.id.srp_discount_fare);
            offerWrapper = (LinearLayout) itemLayoutView.findViewById(R.id.srp_discount_wrapper);
            info = (ImageView) itemLayoutView.findViewById(R.id.offer_price_info);

            // The original price is struck through once here, so binding only has to set its text.
            roomPrice.setPaintFlags(roomPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Taps on the row go to this holder's onClick, while the info icon gets its own
            // listener below.
            itemLayoutView.setOnClickListener(this);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here getClass() returns the anonymous listener class, so a patch for this
                    // click must be registered under that class.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick",View.class);
                    if( patch != null ) {
                        patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    } else {
                        HotelsInCity hotelInfo = filteredHotels.get(getAdapterPosition());
                        // Hotels without pricing data open no dialog. Otherwise the dialog is
                        // built from four price parts taken from getChg.
                        if (hotelInfo.getChg() != null) {
                            DiscountBreakupDialogFragment discountBreakupDialogFragment =
                                    DiscountBreakupDialogFragment.newInstance(hotelInfo.getChg().getTop(), hotelInfo.getChg().getRb_disc(), hotelInfo.getChg().getTax(), hotelInfo.getChg().getRb_ofc());
                            // The dialog is shown only when the context is a HotelsListActivity,
                            // whose support fragment manager hosts it; any other context does
                            // nothing.
                            if (context instanceof HotelsListActivity) {
                                discountBreakupDialogFragment.show(((HotelsListActivity) context).getSupportFragmentManager(), "abc");
                            }
                        }
                    }
                }
            };
            info.setOnClickListener(clickListener);

        }

        @Override
        public void onClick(View v) {
            Patch patch = EvdezoCrashReporter.getPatch(ViewHolder.class, "onClick",View.class);
            if( patch != null ) {
                patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            } else {
                int position = getAdapterPosition();
                // A holder that is being removed or has not been laid out yet has no position, so
                // the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent hotelDetailsIntent = new Intent(context, HotelDetailActivity.class);
                String hotelId = filteredHotels.get(position).getHotelInfo()
                        .getHotelCode();
                // The hotel ID and partner are written to the HotelDataStore singleton before
                // startActivity, so they are already stored when the detail screen opens.
                HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
                inputData.setHotelId(hotelId);
                HotelDataStore.getInstance().setHotelInputData(inputData);
                String ibiboPartner = filteredHotels.get(position).getChg().getIbiboPartner();
                HotelDataStore.getInstance().setIbiboPartner(ibiboPartner);
                context.startActivity(hotelDetailsIntent);
                // The slide transition applies only when the context is a HotelsListActivity.
                if (context instanceof HotelsListActivity) {
                    ((HotelsListActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim
                            .slide_out_left);
                }
                HotelAnalytics.trackHotelSelected(hotelId, ibiboPartner);
                // The label is the row's tag, set during binding to the star rating. A null tag is
                // sent as the string "null".
                HotelAnalytics.trackButtonTap(context.getClass().getSimpleName(), String.valueOf(v.getTag()));
            }
        }
    }

}
