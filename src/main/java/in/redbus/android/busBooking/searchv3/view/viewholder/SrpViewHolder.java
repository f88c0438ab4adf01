/*
 * Binds one bus search-result row: the constructor looks up the child views once, and bind copies
 * a SearchResultUiItem's inventory into the public inventory field and sets each view's text,
 * colour and visibility from it. Pricing is the most involved path: bind picks a campaign mode and
 * sets the fields formattedFare (the price to strike) and discountedFare. showStrikedFare then
 * reads formattedFare back and falls back to minfr when it is empty. hasMultiFareWithCampaign and
 * hasMatchingOriginalPrice read the inventory field, so they only make sense once bind has set it.
 * setRescheduleAmount and setRescheduleFlow must run before bind, because bind reads both values
 * while it runs.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.lorralin.core.entities.srp.search.RBPCampaign;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.search.SearchUtils;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.PersuasionTag;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SrpViewHolder extends RecyclerView.ViewHolder {

    protected final TextView fareTxt;
    public final TextView arrivalTimeTxt;
    public final TextView departureTimeTxt;
    public final TextView travelsTxt;
    public final TextView travelTypeTxt;
    public final TextView ratingTxt;
    public final TextView reviewsCountTxt;
    public final TextView durationTxt;
    public final TextView seatsTxt;
    public final ImageView cabIconImg;
    public final ImageView livetrackTagImg;
    public final TextView redDealsTitleTxt;
    public final TextView strikePriceTxt;
    public final TextView ontimeLabel;
    public final LinearLayout redDealsWrapper;
    public final LinearLayout rescheduleLayout;
    public final ImageView mTicketIconImg;
    public final LinearLayout zeroCancelWrapper;
    public final LinearLayout cancellableLayout;
    public final TextView reststopsCountTxt;
    public final TextView redDealsTagTxt;
    public final TextView viaRouteCountTxt;
    public final LinearLayout persuasionTagLayout;
    public final LinearLayout persuasionTag1Layout;
    public final LinearLayout persuasionTag2Layout;
    public final TextView persuasionTagText1, persuasionTagText2;
    public final ImageView persuasionTagImage1, persuasionTagImage2;
    /**
     * The same View that was passed to super; bind uses it to find the mTicket icon for the
     * tutorial target and to get the Activity that runs the tutorial sequence.
     */
    public final View itemView;
    /**
     * Fare amount that bind subtracts from discountedFare when building the reschedule price; at
     * zero or below, that whole block is skipped.
     */
    public double rescheduleAmount;
    /**
     * When true, bind leaves rescheduleLayout's visibility as it is instead of driving it from
     * isReschedulable.
     */
    public boolean rescheduleFlow;
    /**
     * Raw map looked up with the keys of the inventory's persuasion values; each value found is
     * cast to PersuasionTag, so any other value type would fail the cast in bind.
     */
    public final Map persuasionTags;

    /**
     * Looks up each child view once so that every later bind on this recycled holder reuses the
     * same references; findViewById returns null for an id the inflated layout lacks.
     */
    public SrpViewHolder(View layout, Map persuastionTags) {
        super(layout);

        this.persuasionTags = persuastionTags;

        this.arrivalTimeTxt = (TextView)layout.findViewById(R.id.time_arv);
        this.departureTimeTxt = (TextView)layout.findViewById(R.id.time_departure);
        this.travelsTxt = (TextView)layout.findViewById(R.id.travels);
        this.travelTypeTxt = (TextView)layout.findViewById(R.id.travel_type_text);
        this.ratingTxt = (TextView)layout.findViewById(R.id.rating_text);
        RelativeLayout ratingsLayout = (RelativeLayout)layout.findViewById(R.id.ratingsLayout);
        this.reviewsCountTxt = (TextView)layout.findViewById(R.id.noOfReviews);
        this.fareTxt = (TextView)layout.findViewById(R.id.fare);
        this.durationTxt = (TextView) layout.findViewById(R.id.travel_dur);
        this.seatsTxt = (TextView) layout.findViewById(R.id.noOfSeats);
        this.cabIconImg = (ImageView) layout.findViewById(R.id.cabIcon);
        this.livetrackTagImg = (ImageView) layout.findViewById(R.id.livetrackTag);
        CardView busListCard = (CardView) layout.findViewById(R.id.bus_list);
        // Padding and elevation are fixed here, once per holder, so bind never has to touch the
        // card.
        busListCard.setContentPadding(10, 10, 10, 10);
        busListCard.setCardElevation(3f);
        RelativeLayout busItemContainer = (RelativeLayout) layout.findViewById(R.id.bus_item_container);
        ImageView rbgIcon = (ImageView)layout.findViewById(R.id.rbg_icon);
        this.ontimeLabel = (TextView)layout.findViewById(R.id.ontime_Label);
        this.redDealsWrapper = (LinearLayout)layout.findViewById(R.id.rb_deals_wrapper_layout);
        this.redDealsTitleTxt = (TextView)layout.findViewById(R.id.red_deals_title);
        this.strikePriceTxt = (TextView)layout.findViewById(R.id.strike_through_price);
        cancellableLayout = (LinearLayout)layout.findViewById(R.id.isCancellable);
        mTicketIconImg = (ImageView)layout.findViewById(R.id.mTicketIcon);
        zeroCancelWrapper = (LinearLayout)layout.findViewById(R.id.zero_canc_wrapper_layout);
        reststopsCountTxt = (TextView)layout.findViewById(R.id.reststops_count);
        persuasionTagLayout = (LinearLayout)layout.findViewById(R.id.persuasionTaglayout);
        persuasionTagImage1 = (ImageView) layout.findViewById(R.id.persuasion_tagimage1);
        persuasionTagImage2 = (ImageView) layout.findViewById(R.id.persuasion_tagimage2);
        persuasionTagText1 = (TextView) layout.findViewById(R.id.persuasion_tagtext1);
        persuasionTagText2 = (TextView) layout.findViewById(R.id.persuasion_tagtext2);
        persuasionTag1Layout = (LinearLayout) layout.findViewById(R.id.persuasion_tag1);
        persuasionTag2Layout = (LinearLayout) layout.findViewById(R.id.persuasion_tag2);
        rescheduleLayout = (LinearLayout)layout.findViewById(R.id.rescheduleLayout);
        redDealsTagTxt = (TextView)layout.findViewById(R.id.reddealstag);
        viaRouteCountTxt = (TextView)layout.findViewById(R.id.viaroute_count);
        itemView = layout;
    }

    /**
     * The holder is recycled across rows, so most branches below set both VISIBLE and GONE; a
     * branch that sets only one would keep the previous row's state.
     */
    public void bind(SearchResultUiItem item) {
        inventory = item.getInventory();
        // Cleared so that showStrikedFare cannot reuse the struck price of the row this holder
        // showed before.
        formattedFare = null;


        /*SRP Persuasion - START*/
        if(inventory.getP42() == null){
            persuasionTagLayout.setVisibility(View.GONE);
        }else {
            HashMap persuasionKeys = inventory.getP42().getPersuasionValues();
            // Hidden first and shown again only when a key maps to a tag with a non-empty title,
            // so a row whose keys all miss shows no persuasion strip.
            persuasionTagLayout.setVisibility(View.GONE);
            if (persuasionKeys != null && persuasionKeys.size()>0 && persuasionTags != null && persuasionTags.size() > 0) {
                int index = 0;
                // HashMap iteration order is not defined, so which matching tag takes slot 1 and
                // which takes slot 2 follows the map's internal order; matches after the second
                // still raise index but are not shown.
                for(Object keyItemObj : persuasionKeys.entrySet()){

                    Map.Entry keyItem = (Map.Entry)keyItemObj;
                    PersuasionTag persuasionTag = (PersuasionTag)persuasionTags.get(keyItem.getKey());

                    if(persuasionTag != null && persuasionTag.getTitle() != null && ! persuasionTag.getTitle().isEmpty()){
                        persuasionTagLayout.setVisibility(View.VISIBLE);
                        // The first match also hides slot 2, so a row with only one matching tag
                        // never keeps a second tag from a previous row.
                        if (index == 0) {       // 1st
                            bindPersuasionTag(persuasionTag, persuasionTagText1, persuasionTagImage1);
                            persuasionTag1Layout.setVisibility(View.VISIBLE);
                            persuasionTag2Layout.setVisibility(View.GONE);
                        } else if (index == 1) {       // 2nd
                            bindPersuasionTag(persuasionTag, persuasionTagText2, persuasionTagImage2);
                            persuasionTag2Layout.setVisibility(View.VISIBLE);
                        }
                        // Only tags that pass the title check advance index, so keys with no tag
                        // or an empty title do not use up a slot.
                        index++;
                    }
                }
            }
        }
        /*SRP Persuasion - END*/


        if(inventory.getEtaMin() != null && inventory.getEtaMin() != -1) {
            arrivalTimeTxt.setText(arrivalTimeTxt.getContext().getString(R.string.etaMin));
            Context context = departureTimeTxt.getContext();
            final int etaMin = inventory.getEtaMin();
            String etaTime;
            if (etaMin > 60) {
                etaTime = String.format(context.getString(R.string.offline_time_string), etaMin / 60, etaMin % 60);
            } else {
                etaTime = String.format(context.getString(R.string.offline_time_string_min), etaMin % 60);
            }
            departureTimeTxt.setText(etaTime);
        } else if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled()) {
            String stdBoardingTime = (inventory.getStdBpTime() != null) ? inventory.getStdBpTime():inventory.getDepartureTime();
            if(stdBoardingTime != null && ! stdBoardingTime.isEmpty()){
                // parseDateTime returns null for text it cannot parse, and that case is shown as
                // "--".
                Calendar boardingTime = this.parseDateTime(stdBoardingTime);
                departureTimeTxt.setText(boardingTime != null ? DateUtils.getFormattedTimeBasedOnConfig(boardingTime.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat()) : "--");
            }else {
                departureTimeTxt.setText("--");
            }
            String stdDroppingTime = inventory.getStdDpTime() != null ? inventory.getStdDpTime() : inventory.getArrivalTime();
            if(stdDroppingTime != null && ! stdDroppingTime.isEmpty()){
                Calendar dropTime = this.parseDateTime(stdDroppingTime);
                String droppingTimeText = dropTime != null ? DateUtils.getFormattedTimeBasedOnConfig( dropTime.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat()) : "--";
                // In this mode the duration comes from getStandardDuration, not getDuration, so
                // that it matches the standardised times.
                durationTxt.setText(formatDuration(item.getInventory().getStandardDuration()));
                durationTxt.setVisibility(View.VISIBLE);
                arrivalTimeTxt.setText(droppingTimeText);
            } else {
                arrivalTimeTxt.setText("--");
                durationTxt.setVisibility(View.GONE);
            }
        } else {

            if(inventory.getArrivalTime() != null && ! inventory.getArrivalTime().isEmpty()){
                Calendar arrivalTime = this.parseDateTime(inventory.getArrivalTime());
                if(arrivalTime != null){
                    arrivalTimeTxt.setText(DateUtils.getFormattedTimeBasedOnConfig(arrivalTime.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat()));
                }else {
                    arrivalTimeTxt.setText("--");
                }
                durationTxt.setText(formatDuration(inventory.getDuration()));
                durationTxt.setVisibility(View.VISIBLE);
            }else {
                arrivalTimeTxt.setText("--");
                durationTxt.setVisibility(View.GONE);
            }


            if(inventory.getDepartureTime() != null && ! inventory.getDepartureTime().isEmpty()){
                Calendar departureTime = this.parseDateTime(inventory.getDepartureTime());
                if(departureTime != null){
                    departureTimeTxt.setText(DateUtils.getFormattedTimeBasedOnConfig(departureTime.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat()));
                }else {
                    departureTimeTxt.setText("--");
                }
            }else {
                departureTimeTxt.setText("--");
            }
        }
        // The getSi() suffix is appended only when getIsBpDpRequired is true.
        String travelsText = inventory.getTravelsName() + ((inventory.getIsBpDpRequired()) ? " - " + inventory.getSi() : "");
        travelsTxt.setText(travelsText);
        String travelTypeText = inventory.getBusTravel();
        travelTypeTxt.setText(travelTypeText);
        // The "from" prefix is used only when the bus has more than one fare, and every fare
        // string below starts with it. When it is empty those strings start with a space.
        String lowestPriceText = "";
        if(inventory.getFareList() != null && inventory.getFareList().size() > 1) {
            lowestPriceText = App.getContext().getString(R.string.from_srp_price);
        }
        String noSeats = inventory.getNoOfSeatsAvailable() + " " + App.getContext().getString(R.string.seats);
        seatsTxt.setText(noSeats);

        // Colour shows how full the bus is, with integer truncation. With 40 seats and 6 free:
        // booked 34, 34 / 40 * 100 = 85, red. With 14 free: 26 / 40 = 65, warning. With 30 free:
        // 25, green.
        if (MemCache.getFeatureConfig().isSeatProgressEnabled()) {

            int totalSeats = inventory.getTotalSeatCount();
            if (totalSeats > 0) {
                int booked = totalSeats - inventory.getNoOfSeatsAvailable();
                int progressValue = (int)((double)booked/totalSeats * 100.0);
                if (progressValue >= 80) {
                    seatsTxt.setTextColor(App.getContext().getResources().getColor(R.color.ratings_red));

                } else if (progressValue >= 60 && progressValue < 80) {
                    seatsTxt.setTextColor(App.getContext().getResources().getColor(R.color.snack_warning));

                } else {//Low
                    seatsTxt.setTextColor(App.getContext().getResources().getColor(R.color.success_green));
                }

                // Bold is added to the current typeface so any style already on it is kept.
                seatsTxt.setTypeface(seatsTxt.getTypeface(), Typeface.BOLD);

            }else{
                // A zero or negative total skips the division and restores the neutral colour and
                // normal weight.
                seatsTxt.setTextColor(App.getContext().getResources().getColor(R.color.search_extra));
                seatsTxt.setTypeface(null, Typeface.NORMAL);
            }

        }


        busRating = inventory.getBusRating();

        if (App.getCountryFeatures().isRatingsEnabled()) {
            // Precedence: the bus rating with its count, then the operator rating, then the "new"
            // label when the config enables it, and otherwise a no-rating message.
            if (busRating != null && busRating.getTotRt() != -1 && busRating.getRatingCount() != null) {
                showRating(busRating.getTotRt(), busRating.getRatingCount());
            } else{
                if(null != inventory.getOperatorRating() && -1 != inventory.getOperatorRating().getTotRt()){
                    float totalRating = inventory.getOperatorRating().getTotRt();
                    // Passing "0" reviews sends any positive operator rating into
                    // showSingleRating, which shows only the badge and hides the review count.
                    String noOfReviews = "0";
                    showRating(totalRating, noOfReviews);
                } else if (MemCache.getFeatureConfig().getIsNewBORatingsEnabled()) {
                    reviewsCountTxt.setVisibility(View.GONE);
                    ratingTxt.setVisibility(View.VISIBLE);
                    reviewsCountTxt.setPadding(0, 0, 0, 0);
                    ratingTxt.setText(R.string.rating_new_text);
                    ratingTxt.setTypeface(null, Typeface.BOLD);
                    ratingTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    ratingTxt.setBackgroundResource(R.color.ratings_green);
                } else {
                    // showRatingMessage makes ratingTxt visible, so it must be hidden again after
                    // this call to leave only the no-rating text showing.
                    showRatingMessage(0, App.getContext().getString(R.string.no_rating));
                    ratingTxt.setVisibility(View.GONE);
                }
            }
        } else {
            ratingTxt.setVisibility(View.GONE);
  }
        if (inventory.getP42() != null && inventory.getP42().getRestStopList() != null) {
            int restStopCount = inventory.getP42().getRestStopList().size();
            if (inventory.getP42().getRestStopList() != null && restStopCount > 0) {
                // The plural form is picked from restStopCount, so 1 and 3 stops take different
                // forms from the resources.
                reststopsCountTxt.setText(inventory.getP42().getRestStopList().size() + " " + reststopsCountTxt.getContext().getResources().getQuantityString(R.plurals.reststop_count, restStopCount));
                reststopsCountTxt.setVisibility(View.VISIBLE);
            } else {
                reststopsCountTxt.setVisibility(View.GONE);
            }
        }

        // The view is shown only when a via-routes list exists, but the number comes from
        // getViaRoutesCount: zero shows the direct-bus label and null hides the view.
        if (inventory.getP42() != null && inventory.getP42().getViaRoutes() != null) {
            Integer viaRouteCount = inventory.getP42().getViaRoutesCount();
            if (viaRouteCount != null && viaRouteCount > 0) {
                viaRouteCountTxt.setText(viaRouteCount + " " + viaRouteCountTxt.getContext().getResources().getQuantityString(R.plurals.viaroute_count, viaRouteCount));
                viaRouteCountTxt.setVisibility(View.VISIBLE);
            } else if (viaRouteCount != null && viaRouteCount == 0) {
                viaRouteCountTxt.setText(viaRouteCountTxt.getContext().getResources().getString(R.string.direct_bus));
                viaRouteCountTxt.setVisibility(View.VISIBLE);
            } else {
                viaRouteCountTxt.setVisibility(View.GONE);
            }
        }

        if (inventory.getIsCabService()) {
            cabIconImg.setVisibility(View.VISIBLE);
        } else {
            cabIconImg.setVisibility(View.GONE);
        }

        if (inventory.isLiveTracking()) {
            livetrackTagImg.setVisibility(View.VISIBLE);
        } else {
            livetrackTagImg.setVisibility(View.GONE);
        }
        // The null check lets layouts without a reschedule section use this holder.
        if(rescheduleLayout != null){
            if(!rescheduleFlow){
                rescheduleLayout.setVisibility(inventory.isReschedulable() ? View.VISIBLE : View.GONE);
            }
        }
        RBPCampaign campaignDetails = inventory.getRBPCampaign();
        double discountedFare = 0;
        double origFare = 0;

        // There are four pricing modes. A valid RBP campaign whose first original-price list
        // contains minfr, or is missing, strikes the original fare. A valid campaign without that
        // match shows minfr with no strike. A vendor discount strikes its first original price.
        // Anything else shows minfr plainly.
        if(campaignDetails != null && inventory.getRBPCampaign().isValid() && hasMatchingOriginalPrice()){
            redDealsWrapper.setVisibility(View.VISIBLE);
            redDealsTitleTxt.setVisibility(View.VISIBLE);
            strikePriceTxt.setVisibility(View.VISIBLE);
            redDealsTagTxt.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(redDealsTagTxt.getContext(), R.drawable.red_deals_tag), null, null, null);
            redDealsTitleTxt.setText(inventory.getRBPCampaign().getCmpgList().get(0).getCampaignDesc());
            RBPCampaignDetails cmpgDetails = inventory.getRBPCampaign().getCmpgList().get(0);
            // When both price lists exist, their first entries supply the struck and the shown
            // fare.
            if (cmpgDetails.getDiscountedPrices() != null && cmpgDetails.getOriginalPrices() != null) {
                if(hasMultiFareWithCampaign() ){
                    discountedFare = cmpgDetails.getDiscountedPrices().get(0);
                    origFare = cmpgDetails.getOriginalPrices().get(0);
                    formattedFare =  PriceFormatter.getInstance().getFormattedFare(origFare, false);
                }else{
                    origFare = cmpgDetails.getOriginalPrices().get(0);
                    formattedFare =  PriceFormatter.getInstance().getFormattedFare(origFare, false);
                    discountedFare = cmpgDetails.getDiscountedPrices().get(0).doubleValue();
                }
            }else {
                // Without price lists the shown fare is minfr minus the campaign discount: minfr
                // 500 and discount 50 give 500 struck and 450 shown.
                origFare = inventory.getMinfr();
                formattedFare =  PriceFormatter.getInstance().getFormattedFare(inventory.getMinfr(), false);
                discountedFare  = inventory.getMinfr() - cmpgDetails.getDiscount().floatValue();
            }

            // When the discount leaves the price unchanged, the strike view is hidden rather than
            // striking the same number that is shown.
            if( discountedFare != origFare){
                strikePriceTxt.setText(lowestPriceText + " " +inventory.getCurrency() + " " + formattedFare);
                strikePriceTxt.setPaintFlags(strikePriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                strikePriceTxt.setVisibility(View.GONE);
            }

        }else if(campaignDetails != null && inventory.getRBPCampaign().isValid()) {
            redDealsWrapper.setVisibility(View.VISIBLE);
            redDealsTitleTxt.setVisibility(View.VISIBLE);
            strikePriceTxt.setVisibility(View.GONE);
            redDealsTitleTxt.setText(inventory.getRBPCampaign().getCmpgList().get(0).getCampaignDesc());
            discountedFare = inventory.getMinfr();
        }else if(inventory.getVendorDiscountCampaign() != null){
            strikePriceTxt.setVisibility(View.VISIBLE);
            redDealsWrapper.setVisibility(View.GONE);
            redDealsTitleTxt.setVisibility(View.GONE);
            VendorDiscountCmpgDetails cmpgDetails = inventory.getVendorDiscountCampaign();
            origFare = cmpgDetails.getOriginalPrices().get(0).doubleValue();
            formattedFare =  PriceFormatter.getInstance().getFormattedFare(origFare, false);
            discountedFare = cmpgDetails.getDiscountedPrices().get(0).doubleValue();
            if( discountedFare != origFare){
                strikePriceTxt.setText(lowestPriceText + " " + inventory.getCurrency() + " " + formattedFare);
                strikePriceTxt.setPaintFlags(strikePriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                strikePriceTxt.setVisibility(View.GONE);
            }
        }else{
            redDealsWrapper.setVisibility(View.GONE);
            strikePriceTxt.setVisibility(View.GONE);
            discountedFare = inventory.getMinfr();//fare for actual
        }
        String displayFare = "";
        // The fractional part decides whether decimals are shown. For 449.5, diff is 449 and 0.5 >
        // 0, so the format flag is true; for 450.0 it is false.
        int diff = (int) discountedFare;
        if(discountedFare - diff > 0){
            displayFare = PriceFormatter.getInstance().getFormattedFare(discountedFare, true);
        }else {
            displayFare = PriceFormatter.getInstance().getFormattedFare(discountedFare, false);
        }

        // The inline struck-and-discounted text is used only for a multi-fare campaign whose price
        // changed and whose list contains minfr; every other case writes the single fare.
        if(hasMultiFareWithCampaign() && discountedFare != origFare && hasMatchingOriginalPrice()){
            showStrikedFare(lowestPriceText, displayFare);
        }else {
            fareTxt.setText(lowestPriceText + " " + App.getAppCurrencyUnicode() + " " + displayFare);
        }

        // The on-time label shows only when getRgb() returns exactly 1.
        if(inventory.getP42() != null && inventory.getP42().getRgb() == 1){
            ontimeLabel.setVisibility(View.VISIBLE);
        }else {
            ontimeLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(inventory.getCp()) && MemCache.getFeatureConfig().isCancellableFlagShown()) {
            cancellableLayout.setVisibility(View.VISIBLE);
        } else {
            cancellableLayout.setVisibility(View.GONE);
        }

        // The mTicket tutorial is marked as shown right after it starts, so it appears at most
        // once, on the first mTicket row bound. The cast needs itemView's context to be an
        // Activity.
        if(inventory.isMticket() && MemCache.getFeatureConfig().isMTicketToBeShown()){
            mTicketIconImg.setVisibility(View.VISIBLE);
            if(!SharedPreferenceManager.isTutorialShown(R.id.mTicketIcon,"srp")) {
                ArrayList<TapTarget> tapTargets = new ArrayList<>();
                tapTargets.add(TapTarget.forView(itemView.findViewById(R.id.mTicketIcon), App.getContext().getString(R.string.mticket), App.getContext().getString(R.string.mTicket_details))
                        .outerCircleColor(R.color.turotial_outer_color)
                        .outerCircleAlpha(0.96f));
                TapTargetSequence sequence = new TapTargetSequence((Activity) itemView.getContext()).targets(tapTargets);
                sequence.start();
                SharedPreferenceManager.setTutorialShown(R.id.mTicketIcon,"srp");
            }

        }else{
            mTicketIconImg.setVisibility(View.GONE);
        }
       // Both -1 and 0 mean there is no zero-cancellation window, and the label is hidden.
       if(inventory.getP42() != null && inventory.getP42().getZeroCancellationFeeTime() != -1 && inventory.getP42().getZeroCancellationFeeTime() != 0){
            String cancellTImeTill = Utils.calculateTimeInMins(inventory.getDepartureTime()   ,DateUtils.getFirstBoardingTime(inventory.getzCafeFirstBpTime()),inventory.getP42().getZeroCancellationFeeTime());
           if(cancellTImeTill != null) {
               TextView cancellTimeTillTxt = (TextView) zeroCancelWrapper.findViewById(R.id.canc_time_till);
               cancellTimeTillTxt.setText(cancellTImeTill);
               if (Utils.isZCafeLabelToBeShown(inventory.getDepartureTime(), DateUtils.getFirstBoardingTime(inventory.getzCafeFirstBpTime()), inventory.getP42().getZeroCancellationFeeTime())) {
                   zeroCancelWrapper.setVisibility(View.VISIBLE);

               } else {
                   zeroCancelWrapper.setVisibility(View.GONE);
               }
           }
        }else {
            zeroCancelWrapper.setVisibility(View.GONE);
        }



        // Reschedule price: the fare minus rescheduleAmount, floored at zero, plus the parsed
        // charge. For 800, 600 and "50" this gives 200 + 50 = 250, shown after the struck
        // formattedFare.
        if(rescheduleAmount > 0 && (inventory.getRescheduleCharge() != null && !inventory.getRescheduleCharge().isEmpty())){
            double fareExcludeCampaignAmount = 0.00;
            if((discountedFare - rescheduleAmount) > 0){
                fareExcludeCampaignAmount = discountedFare - rescheduleAmount;
            }
            try {
                // If the charge text does not parse, the catch keeps the amount without it instead
                // of failing the bind.
                fareExcludeCampaignAmount = fareExcludeCampaignAmount + Double.parseDouble(inventory.getRescheduleCharge());
            }catch (NumberFormatException e){
                L.e(e);
            }


            if(fareExcludeCampaignAmount - (int) fareExcludeCampaignAmount > 0){
                displayFare = PriceFormatter.getInstance().getFormattedFare(fareExcludeCampaignAmount, true);
            }else {
                displayFare = PriceFormatter.getInstance().getFormattedFare(fareExcludeCampaignAmount,false);
            }
            strikePriceTxt.setVisibility(View.VISIBLE);
            showStrikedFare(lowestPriceText, displayFare);
        }

    }

    /**
     * Always writes both the title and an image, so a recycled tag slot never keeps the previous
     * row's icon; the default drawable serves as placeholder, error image and no-icon image.
     */
    public final void bindPersuasionTag(PersuasionTag persuasionTagObj, TextView tagTextV, ImageView tagImageV) {
        tagTextV.setText(persuasionTagObj.getTitle());
        if (persuasionTagObj.getIcon() != null && !persuasionTagObj.getIcon().isEmpty()) {
            Picasso.with(App.getContext())
                    .load(persuasionTagObj.getIcon().trim())
                    .placeholder(R.drawable.img_newbus)
                    .error(R.drawable.img_newbus)
                    .into(tagImageV);
        } else {
            tagImageV.setImageResource(R.drawable.img_newbus);
        }
    }

    // Returns null when the value cannot be parsed
    public final Calendar parseDateTime(String dateTime) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. Locale.ENGLISH keeps parsing of the fixed pattern independent of the device
        // locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = null;
        try {
            // The Calendar uses the device's default time zone, and the same applies to the parsed
            // time.
            calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(dateTime));
        } catch (Exception e) {
            L.e(e);
            calendar = null;
        }
        return calendar;
    }

    /**
     * Turns minutes into H:MM plus the hours string: 125 becomes "2:05", 600 becomes "10:00" and 9
     * becomes "0:09".
     */
    public final String formatDuration(int duration) {
        StringBuilder durationText = new StringBuilder();
        durationText.append(duration/60).append(":");
        duration = duration % 60;
        // Zero-pads single-digit minutes so that 5 prints as 05.
        if (duration < 10) {
            durationText.append("0");
        }
        durationText.append(duration).append(" ").append(App.getContext().getString(R.string.hours));
        return durationText.toString();
    }

    /**
     * True only when there is more than one fare and the RBP campaign exists and is valid; because
     * of this, later calls to hasMatchingOriginalPrice in the same condition see a non-null
     * campaign.
     */
    public final boolean hasMultiFareWithCampaign() {
        if(inventory.getFareList() != null && inventory.getFareList().size() > 1 && (inventory.getRBPCampaign() != null && inventory.getRBPCampaign().isValid())){
            return true;
        }else {
            return false;
        }
    }
    /**
     * True when the first campaign entry has no original-price list or its list contains minfr; an
     * empty or null campaign list gives false. The campaign itself must not be null.
     */
    public final boolean hasMatchingOriginalPrice() {
        RBPCampaign campaign = inventory.getRBPCampaign();
        if(campaign.getCmpgList() != null && !campaign.getCmpgList().isEmpty() && (campaign.getCmpgList().get(0).getOriginalPrices() == null || campaign.getCmpgList().get(0).getOriginalPrices().contains(inventory.getMinfr()))){
            return true;
        } else {
            return false;
        }
    }

    /**
     * A positive rating with zero reviews gets the single badge. Otherwise the number gets a
     * colour band: 2.9 or less red, 3.9 or less yellow, above that green, so 3.5 is yellow and 4.0
     * green.
     */
    public final void showRating(float totalRating, String noOfReviews) {
        try {
            String ratingCount = "";
            // Integer.parseInt throws on review text that is not numeric; the catch below then
            // leaves the rating views as they were.
            if (totalRating > 0f && Integer.parseInt(noOfReviews) == 0) {
                int paddingLeft = (int) App.getContext().getResources().getDimension(R.dimen._9sdp);
                showSingleRating(totalRating);
            } else {
                ratingTxt.setText(totalRating +"");
                if (totalRating <= 2.9f) {
                    ratingTxt.setBackgroundResource(R.color.ratings_red);
                } else if (totalRating <= 3.9f) {
                    ratingTxt.setBackgroundResource(R.color.ratings_yellow);
                } else {
                    ratingTxt.setBackgroundResource(R.color.ratings_green);
                }
                // A count of "0" leaves ratingCount empty, so the review view shows no text but
                // stays visible with its padding.
                if (!noOfReviews.contentEquals("0")) {
                    ratingCount = noOfReviews + " " + App.getContext().getResources().getString(R.string.ratings);
                }
                showRatingMessage((int) App.getContext().getResources().getDimension(R.dimen._9sdp), ratingCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same colour bands as showRating, but the review count is hidden so only the badge and its
     * icon remain.
     */
    public final void showSingleRating(float totalRating) {
        if (totalRating <= 2.9) {
            ratingTxt.setBackgroundResource(R.color.ratings_red);
        } else if (totalRating <= 3.9) {
            ratingTxt.setBackgroundResource(R.color.ratings_yellow);
        } else {
            ratingTxt.setBackgroundResource(R.color.ratings_green);
        }
        ratingTxt.setVisibility(View.VISIBLE);
        ratingTxt.setText(String.valueOf(totalRating));
        ratingTxt.setTypeface(null, Typeface.NORMAL);
        ratingTxt.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ratingTxt.getContext(), R.drawable.srp_ratings_icon), null, null, null);
        // The 3 dp gap is converted to pixels for the current display density.
        ratingTxt.setCompoundDrawablePadding(Utils.dpToPx(3, ratingTxt.getContext()));
        reviewsCountTxt.setVisibility(View.GONE);
    }

    /**
     * Shows both the badge and the review view; paddingLeft separates the count text from the
     * badge, and a caller can pass 0 when no badge precedes it.
     */
    public final void showRatingMessage(int paddingLeft, String ratingCount) {
        reviewsCountTxt.setVisibility(View.VISIBLE);
        ratingTxt.setVisibility(View.VISIBLE);
        reviewsCountTxt.setPadding(paddingLeft, 0, 0, 0);
        reviewsCountTxt.setText(ratingCount);
        ratingTxt.setTypeface(null, Typeface.NORMAL);
        ratingTxt.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ratingTxt.getContext(), R.drawable.srp_ratings_icon), null, null, null);
        ratingTxt.setCompoundDrawablePadding(Utils.dpToPx(3, ratingTxt.getContext()));
    }


    /**
     * The struck price moves into fareTxt, so the separate strike view is hidden. formattedFare
     * falls back to minfr when bind set no price to strike.
     */
    public final void showStrikedFare(String lowestPriceText, String displayFare) {
        strikePriceTxt.setVisibility(View.GONE);
        if(TextUtils.isEmpty(formattedFare)) {
            formattedFare =  PriceFormatter.getInstance().getFormattedFare(inventory.getMinfr().doubleValue(), false);
        }
        // Text is the prefix, currency, struck price and shown price joined by spaces, for example
        // with formattedFare "500" and displayFare "450" the line ends "500 450".
        String allfare = lowestPriceText + " " + App.getAppCurrencyUnicode() + " " + formattedFare + " " + displayFare;
        // indexOf finds the first place formattedFare occurs in the text, and only that place is
        // struck.
        int firstIndex = allfare.indexOf(formattedFare);
        fareTxt.setText(allfare, TextView.BufferType.SPANNABLE);

        // The cast works because the text was set with BufferType.SPANNABLE just above.
        Spannable span = (Spannable) fareTxt.getText();
        if(firstIndex > -1) {
            span.setSpan(new StrikethroughSpan(), firstIndex, firstIndex + formattedFare.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Must be called before bind, which reads the amount to build the reschedule price.
     */
    public void setRescheduleAmount(double rescheduleAmount) {
        this.rescheduleAmount = rescheduleAmount;
    }

    /**
     * Must be called before bind, which reads the flag to decide whether to touch
     * rescheduleLayout.
     */
    public void setRescheduleFlow(boolean rescheduleFlow) {
        this.rescheduleFlow = rescheduleFlow;
    }

    /**
     * Set at the start of bind and read by the helper methods after it.
     */
    public SearchResponse.Inventory inventory;
    public SearchResponse.Rt busRating;
    /**
     * Shared between bind, which sets it per pricing mode, and showStrikedFare, which reads it and
     * fills it from minfr when empty.
     */
    public String formattedFare;

    public static final class PriceComparator implements Comparator {
        @Override
        public int compare(final Object obj1, final Object obj2) {
            SearchUtils.checkIsNull(obj1);
            SearchUtils.checkIsNull(obj2);
            // With two null arguments Java picks the more specific compare(Price, Price) overload,
            // so this call goes to the typed method and does not call itself.
            return compare(null, null);
        }

        public int compare(Price price1, Price price2) {
            throw null;
        }

        /**
         * The private constructor stops code outside this class from creating instances.
         */
        private PriceComparator() {}
    }

    public abstract static class Price {
    }
}
