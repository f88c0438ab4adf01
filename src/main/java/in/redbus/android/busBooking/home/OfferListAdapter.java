/*
 * Shows offers in a RecyclerView card list: thumbnail, title, tile description, and a validity
 * line built from the start and end dates. A row tap sends an analytics event and then opens
 * refer-and-earn or an offers slider. The slider receives the whole list as JSON plus the tapped
 * position. The mode field selects how the slider is shown: through the ferry bus-pass
 * communicator when 0, or as a dialog on HomeScreen otherwise. setFerryData swaps in a new list
 * and redraws every row.
 */
package in.redbus.android.busBooking.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.utils.L;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.offers.OffersSliderFragment;
import in.redbus.android.referral.ReferNEarnActivity;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferListHolder> {

    /**
     * Raw List holding Offer objects; onBindViewHolder and onClick cast each element to Offer.
     */
    public List offers;
    public final Context context;
    public final int mode;

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public OfferListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_offer_card, parent, false);
        return new OfferListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfferListHolder holder, int position) {
        Offer offerItem = (Offer) offers.get(position);
        // An empty or null thumbnail URL cancels any pending load on the recycled view first.
        // Without the cancel, an earlier load could finish later and put another offer's image on
        // this row.
        if (!TextUtils.isEmpty(offerItem.getThumbnailUrl())) {
            Picasso.with(context).load(offerItem.getThumbnailUrl()).placeholder(R.drawable.ic_offers_thumbnail_min).error(R.drawable.ic_offers_thumbnail_min).into(holder.thumbnailView);
        } else {
            Picasso.with(context).cancelRequest(holder.thumbnailView);
            holder.thumbnailView.setImageResource(R.drawable.ic_offers_thumbnail_min);
        }

        holder.titleView.setText(offerItem.getTitle());

        holder.codeView.setText(offerItem.getTileDescription());

        String startDate = DateUtils.getInDD_MMMformat(offerItem.getValidityStartDateLocal());

        String endDate = DateUtils.getInDD_MMMformat(offerItem.getValidityEndDateLocal());

        // The line is built from localised pieces as "<valid_from> <start> <to> <end>", with both
        // dates in the day-month form from DateUtils.
        String validityText = context.getString(R.string.valid_from) + " " + startDate + " " + context.getString(R.string.to) + " " + endDate;

        holder.bodyView.setText(validityText);

    }


    public OfferListAdapter(Context context, List<Offer> data, OfferListView listener, int mode) {
        this.context = context;
        this.offers = data;
        this.mode = mode;
    }

    public class OfferListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumbnailView;
        public final TextView titleView, codeView, bodyView;


        public OfferListHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbnailView = (ImageView) itemView.findViewById(R.id.image_offer);
            titleView = (TextView) itemView.findViewById(R.id.text_offer_title);
            codeView = (TextView) itemView.findViewById(R.id.text_offer_code);
            bodyView = (TextView) itemView.findViewById(R.id.text_offer_body);
        }


        /**
         * Serialises the current list with an ArrayList<Offer> type token, so the slider can
         * rebuild the list from the "offersList" string and open it at "position".
         */
        public final void showOffersSlider(int offerPosition,Context context) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Offer>>() {}.getType();
            String offersJson = gson.toJson(offers, type);
            OffersSliderFragment offersSliderFragment = new OffersSliderFragment();
            Bundle offerBundle = new Bundle();
            offerBundle.putString("offersList", offersJson);
            offerBundle.putInt("position", offerPosition);
            offersSliderFragment.setArguments(offerBundle);
            // Any mode other than 0 casts the context to HomeScreen. A different context throws
            // ClassCastException, which the try block in onClick catches and logs.
            if(mode==0)
                FerryHelper.Companion.getBusPassCommunicatorInstance().displayOfferSliderFragment(offersSliderFragment,context);
            else offersSliderFragment.show(((HomeScreen)context).getSupportFragmentManager(), "Dialog Fragment");

        }

        @Override
        public void onClick(View view) {
            // The tap event is sent before the try block, so it fires even when the position turns
            // out to be invalid.
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendOffersTapEvent(getAdapterPosition());
            int offerPosition = getAdapterPosition();
            Context context = OfferListAdapter.this.context;
            Context appContext = OfferListAdapter.this.context;
            // An invalid adapter position throws inside this block. The
            // exception is only logged and nothing opens.
            try {
                List offers = OfferListAdapter.this.offers;
                Offer offer = (Offer)offers.get(offerPosition);
                String buttonAction = offer.getButtonActions();
                // Button action "6" opens refer-and-earn for signed-in users
                boolean isOtherAction;
                // "6".hashCode() is 54, so the hash test passes for "6" and the equals call
                // settles the match.
                if(buttonAction != null && buttonAction.hashCode() == 54 && buttonAction.equals("6"))
                   isOtherAction = false;
                   else isOtherAction = true;

                // isOtherAction false maps to case 0 and true maps to case 1. The default branch is
                // never reached.
                switch(isOtherAction ? 1 : 0) {
                    default:
                    break;

                    case 0:
                    // Signed-out users tapping a "6" offer get the same slider as every other
                    // offer.
                    if(AuthUtils.isUserSignedIn()) {
                        Intent intent = new Intent(appContext, ReferNEarnActivity.class);
                        appContext.startActivity(intent);
                    } else
                       showOffersSlider(offerPosition,context);

                    break;

                    case 1:
                    showOffersSlider(offerPosition,context);
                    break;
                }
            } catch(Exception e) {
                L.e(e);
            }
        }
    }
     /**
      * Replaces the list reference rather than copying into it, then redraws every row.
      */
     public void setFerryData( List<Offer> ferryOffers) {
        offers=ferryOffers;
        notifyDataSetChanged();
     }
}
