/*
 * Feeds a RecyclerView with ride legs, one RideLeg per position. getItemViewType takes the layout
 * from the leg's own type. onCreateViewHolder inflates a ride card for type 0 or a footer progress
 * row for type 2. onBindViewHolder fills ride cards through the private helpers a, b and c.
 * Tapping a card opens GoCarsBookSeatActivity with the leg id, the search bundle, the search id
 * and the vehicle. The legs list is kept by reference, so when its owner changes it and notifies
 * the adapter, the rows follow.
 */
package com.calretec.gocars.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.RideLeg;
import com.calretec.gocars.ridedetail.GoCarsBookSeatActivity;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.data.objects.CarsBookingDataStore;
import in.redbus.android.util.CircularTransform;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

/**
 * Every method first asks EvdezoCrashReporter for a patch keyed by class, method name and
 * parameter types. Renaming a method or changing its parameters, including the overloads of a,
 * means an existing patch no longer matches.
 */
@EvdezoInclude
public class RBRideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the context for inflating, strings, drawables and Picasso, and for starting the
     * booking screen.
     */
    private final Activity activity;
    /**
     * Positions index straight into this list. A null entry is treated as type 0, skipped on bind
     * and ignored on click.
     */
    private final ArrayList<RideLeg> legs;
    /**
     * Passed on unchanged as the "data" extra. Its "searchDate" string is also stored in
     * CarsBookingDataStore on each click.
     */
    private final Bundle searchBundle;
    private final String searchId;

    public RBRideListAdapter(Activity activity, ArrayList<RideLeg> legs, Bundle searchBundle, String searchId) {
        this.activity = activity;
        this.legs = legs;
        this.searchBundle = searchBundle;
        this.searchId = searchId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // a hot patch, when present, replaces the method body
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "onCreateViewHolder", ViewGroup.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }
        // Only view types 0 and 2 have a layout in this switch.
        RecyclerView.ViewHolder vh = null;
        View v = null;
        switch (viewType) {
            case 0:
                // attachToRoot is false, so the RecyclerView adds the row itself, while parent
                // still supplies the layout params.
                v = LayoutInflater.from(activity).inflate(R.layout.rb_gocars_search_list_item, parent, false);
                vh = new ViewHolder(v);
                break;
            case 2: // footer
                v = LayoutInflater.from(activity).inflate(R.layout.footer_progress_bar, parent, false);
                // The footer has no fields to bind, so an anonymous subclass of the abstract
                // RecyclerView.ViewHolder is enough.
                vh = new RecyclerView.ViewHolder(v) {};
                break;
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "getItemViewType", int.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()));
            }
            // Unlike onCreateViewHolder, a patch whose callSuper() is true makes this method
            // return RecyclerView's default type, 0, instead of running the body below.
            return super.getItemViewType(position);
        }
        // The leg's own type picks the layout. For example, a leg of type 2 gets the footer row,
        // while a null entry counts as a ride card (0).
        RideLeg leg = legs.get(position);
        if (leg != null) {
            return leg.getType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "onBindViewHolder",
                RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }
        // The type is fetched through getItemViewType, so a patch on that method also steers
        // binding. Footer rows have nothing to fill.
        switch (getItemViewType(position)) {
            case 0:
                // This cast relies on the type-0 branch of onCreateViewHolder building a
                // ViewHolder.
                ViewHolder vh = (ViewHolder)holder;
                RideLeg leg = legs.get(position);
                // A null leg skips binding, so a recycled card keeps showing the views set for its
                // previous leg.
                if (leg != null) {
                    a(vh, leg);
                }
                break;
        }
    }

    /**
     * Fills every view of a ride card from one leg, and hands the rating, review count, amenities
     * and car name to the overloads of a and to c and b. Every view is set on each bind because
     * holders are recycled. The leg's user data, start time and vehicle are dereferenced without
     * checks.
     */
    private void a(final ViewHolder holder, RideLeg leg) {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "a", ViewHolder.class, RideLeg.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, leg})
                    .toPatchJoinPoint());
            return;
        }
        // R.string.away is used as a format string, with the distance as its argument.
        holder.distanceText.setText(activity.getString(R.string.away, leg.getDistanceFromSource()));
        // Seat text is the count, a space and the localized label; for example, 3 seats give "3 "
        // followed by the label.
        holder.availableSeatText.setText(leg.getTotalSeats() + " " + activity.getString(R.string.avail_seats));
        holder.priceText.setText(activity.getString(R.string.rupee) + " " + String.valueOf(leg.getAmount()));
        holder.pickupText.setText(leg.getBoardingPoint());
        holder.durationText.setText(leg.getJourneyTime());

        // The same float drives both the badge colour and the badge text. An exact 0 is shown as
        // the no-rating label by a(holder, rating).
        float rating = Utils.getRating(leg.getUserData().getRating());
        // The colour is set even when the badge is then hidden, so it is already correct if a
        // later bind shows it.
        holder.userRatingText.setBackgroundResource(Utils.getSRPColorForRating(rating));
        a(holder,rating);

        holder.dropText.setText(leg.getDestination());
        holder.driverName.setText(leg.getUserData().getName());

        // Age is prefixed only when it is above zero. For example, age 30 and gender "M" give "30,
        // M", while age 0 gives just "M".
        String driverGenderAge = (leg.getUserData().getAge() > 0) ? leg.getUserData().getAge() + ", " + leg.getUserData().getGender() : leg.getUserData().getGender();

        holder.driverGenderAge.setText(driverGenderAge);
        //reviews
        a(holder, leg.getUserData().getReviewCount());
        // Picasso loads the photo asynchronously and crops it round. Loading into the same
        // ImageView again replaces the earlier request when the view is recycled.
        Picasso.with(activity).load(leg.getUserData().getImageUrl()).transform(new CircularTransform()).into(holder.driverImage);
        // The start time's getTime() value goes through Utils.format24to12time for the 12-hour
        // pickup time.
        holder.pickupTimeText.setText(Utils.format24to12time(leg.getStartTime().getTime()));
        c(holder, leg);
        b(holder, leg);
    }

    /**
     * Keeps only the first two comma-separated parts of the vehicle display name, joined by " | ".
     * For example, "Sedan,White,Petrol" becomes "Sedan | White". A name without a comma is shown
     * as it is. So is "Sedan,", because split drops the trailing empty part and leaves one
     * element.
     */
    private void b(ViewHolder holder, RideLeg leg){
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "b", ViewHolder.class, RideLeg.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, leg})
                    .toPatchJoinPoint());
            return;
        }

        String[] carName = leg.getRideVehicle().getDisplayName().split(",");
        if(carName != null && carName.length > 1){
            holder.carNameText.setText(carName[0] + " | " + carName[1]);
        }else{
            holder.carNameText.setText(leg.getRideVehicle().getDisplayName());
        }

    }


    /**
     * Shows up to two amenity icons from the first two accessories only. "ac" in any case turns on
     * the first slot and "luggage_1_bag" turns on the second. Any other type shows nothing, and so
     * do entries past the second. For example, [wifi, ac, luggage_1_bag] shows only the AC icon.
     */
    private void c(ViewHolder holder, RideLeg leg) {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "c", ViewHolder.class, RideLeg.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, leg})
                    .toPatchJoinPoint());
            return;
        }
        // Both icons are hidden first, so a recycled card drops icons left from an earlier leg.
        holder.firstAmmentiy.setVisibility(View.GONE);
        holder.secondAmmentiy.setVisibility(View.GONE);
        if(leg.getAccessories() != null && !leg.getAccessories().isEmpty()) {
            for (int i = 0; i < Math.min(2, leg.getAccessories().size()); i++) {
                String type = leg.getAccessories().get(i).getType();
                // Each accessory type is dereferenced here, so it must be non-null.
                switch (type.toLowerCase()) {
                    case "ac":
                        holder.firstAmmentiy.setVisibility(View.VISIBLE);
                        holder.firstAmmentiy.setBackground(ContextCompat.getDrawable(activity, R.drawable.cars_ic_ac));
                        break;
                    case "luggage_1_bag":
                        holder.secondAmmentiy.setVisibility(View.VISIBLE);
                        holder.secondAmmentiy.setBackground(ContextCompat.getDrawable(activity, R.drawable.cars_ic_luggage));
                        break;

                }
            }
        }
    }


    /**
     * A count of 0 swaps the count for the no-review message. Any other count is formatted into
     * R.string.cars_driver_review; for example, 4 fills that pattern with 4.
     */
    private void a(ViewHolder holder, int reviews){
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "a", ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(reviews)}).toPatchJoinPoint());
            return;
        }

        // Both branches set the visibility of both views, so a recycled card never shows the
        // message and the count together.
        if(reviews == 0){
            holder.noReviews.setVisibility(View.VISIBLE);
            holder.noReviews.setText(activity.getString(R.string.cars_no_driver_review));
            holder.reviewRating.setVisibility(View.GONE);

        }else{
            holder.noReviews.setVisibility(View.GONE);
            holder.reviewRating.setVisibility(View.VISIBLE);
            holder.reviewRating.setText(String.format(activity.getString(R.string.cars_driver_review),reviews) );

        }

    }

    /**
     * Only an exact 0 counts as unrated. For example, 0.0 shows the no-rating label, while 3.5
     * shows "3.5" in the badge.
     */
    private void a(ViewHolder holder, float rating){
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "a", ViewHolder.class, float.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Float(rating)}).toPatchJoinPoint());
            return;
        }
        if(rating == 0){
            holder.noRating.setVisibility(View.VISIBLE);
            holder.userRatingText.setVisibility(View.GONE);

        }else{
            holder.noRating.setVisibility(View.GONE);
            holder.userRatingText.setVisibility(View.VISIBLE);
            holder.userRatingText.setText(String.valueOf(rating));
        }

    }


    /**
     * An inner, non-static class, so onClick can read the adapter's legs, activity, searchBundle
     * and searchId. ButterKnife assigns the fields through
     * RBRideListAdapter$ViewHolder_ViewBinding, which is why they are not private.
     */
    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.search_item)
        View searchItem;
        @BindView(R.id.distance_text)
        TextView distanceText;
        @BindView(R.id.available_text)
        TextView availableSeatText;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.duration_text)
        TextView durationText;
        @BindView(R.id.pickup_time_text)
        TextView pickupTimeText;
        @BindView(R.id.drop_text)
        TextView dropText;
        @BindView(R.id.pickup_text)
        TextView pickupText;
        @BindView(R.id.driver_name)
        TextView driverName;
        @BindView(R.id.driver_image)
        ImageView driverImage;
        @BindView(R.id.driver_age_gender)
        TextView driverGenderAge;
        @BindView(R.id.rating_text)
        TextView userRatingText;
        @BindView(R.id.car_name)
        TextView carNameText;
        @BindView(R.id.noOfReviews)
        TextView reviewRating;
        @BindView(R.id.no_rating_text)
        TextView noRating;
        @BindView(R.id.no_Reviews)
        TextView noReviews;
        @BindView(R.id.ammenties_1)
        ImageView firstAmmentiy;
        @BindView(R.id.ammenties_2)
        ImageView secondAmmentiy;



        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the next line, because searchItem is null until then.
            ButterKnife.bind(this, itemView);
            // The whole card is the click target and the holder itself is the listener. The leg is
            // looked up by adapter position at click time rather than captured at bind time.
            searchItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Patch patch = EvdezoCrashReporter.getPatch(ViewHolder.class, "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                        .toPatchJoinPoint());
                return;
            }
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the item is being removed or a layout
            // is pending. Returning early keeps legs.get from receiving -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RideLeg leg = legs.get(position);
            if (leg != null) {
                Intent intent = new Intent(activity, GoCarsBookSeatActivity.class);
                intent.putExtra("rideLegId", leg.getId());
                intent.putExtra("data", searchBundle);
                // searchBundle is dereferenced here, so a null bundle throws on click. A missing
                // "searchDate" key stores null in CarsBookingDataStore.
                CarsBookingDataStore.getInstance().setSelectedDate(searchBundle.getString("searchDate"));
                intent.putExtra("search_id", searchId);
                // The vehicle goes in as an intent extra, so its type must be one that a putExtra
                // overload accepts.
                intent.putExtra("gocar_details", leg.getRideVehicle());
                activity.startActivity(intent);

                // This call must follow startActivity so the slide animation applies to that
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "getItemId", int.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()));
            }
            // A patch whose callSuper() is true returns RecyclerView's default id, NO_ID, instead
            // of the position.
            return super.getItemId(position);
        }
        // The id is simply the position, so ids follow positions rather than legs. Inserting a leg
        // at 0 shifts every later id by one.
        return position;
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // Footer rows are counted too, since they are legs of type 2 in the same list.
        return legs.size();
    }
}
