/*
 * Lists offers in a RecyclerView, with each row showing the title, the validity end date, a code
 * description or a "no code needed" label, and a Picasso thumbnail. Tapping a row serializes the
 * whole list to JSON with Gson and shows an OffersSliderFragment dialog at the tapped position,
 * along with fromSource. Passing a non-empty code to the constructor opens the same dialog at the
 * first offer with that code. In that case the fragmentManager must already be able to show
 * dialogs during construction.
 */
package in.redbus.android.offers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.utils.L;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.util.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ListItemViewHolder> {

    public final int fromSource;
    /**
     * Raw list whose elements are cast to Offer when bound. It is also serialized whole for the
     * slider, so its order sets the order of the slider pages.
     */
    public final ArrayList offers;
    public final FragmentManager fragmentManager;


    public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView imageView;
        public final TextView titleView;
        public final TextView bodyView;
        public final TextView codeView;

        public ListItemViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);
            imageView = (ImageView) view.findViewById(R.id.image_offer);
            titleView = (TextView) view.findViewById(R.id.text_offer_title);
            bodyView = (TextView) view.findViewById(R.id.text_offer_body);
            codeView = (TextView) view.findViewById(R.id.text_offer_code);

        }

        @Override
        public void onClick(View v) {

            // The position comes from the holder's current slot in the adapter, not the slot it
            // was bound at, and is passed on unchecked.
            final int selectedPosition = this.getAdapterPosition();

            openOfferSlider(selectedPosition);

        }

    }


    public OffersAdapter(FragmentManager fragmentManager, ArrayList<Offer> offers, String code, int fromSource) {
        this.fragmentManager = fragmentManager;
        this.offers = offers;
        this.fromSource = fromSource;

        // Opens the slider directly on the offer whose code was passed in
        if(!(code == null || code.equals(""))){
            // Only the first offer whose code matches opens a dialog; indexOf returns the first
            // equal element's index.
            Iterator<Offer> it = offers.iterator();
            while (it.hasNext()) {
                Offer offer = it.next();
                // equals is called on each offer's code, so an offer with a null code that is
                // reached before a match throws out of the constructor.
                if(offer.getOfferCode().equals(code)){
                    int position =offers.indexOf(offer);
                    openOfferSlider(position);
                    break;
                }
            }



        }


    }

    /**
     * Sends the full list plus an index rather than one offer. For example, tapping row 2 of 5
     * sends all 5 offers with position 2. Any exception from serializing or showing is logged and
     * swallowed, so no dialog appears.
     */
    public final void openOfferSlider(int pos) {

        try {

            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures ArrayList<Offer> as a generic type, so
            // Gson writes each element as an Offer.
            Type type = new TypeToken<ArrayList<Offer>>() {
            }.getType();
            String jsonArray = gson.toJson(offers, type);

            OffersSliderFragment dialogFragment = new OffersSliderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("offersList", jsonArray);
            bundle.putInt("position", pos);
            // The key is shared with OffersDetailFragment, which reads it to decide where to
            // navigate after a booking action.
            bundle.putInt(OffersDetailFragment.FROM_SOURCE, fromSource);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, "Dialog Fragment");

        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ActivityDetailsUtils.inflateLayout(parent, R.layout.offers_list_row, null, false);
        return new ListItemViewHolder(view);
    }

    public void onBindViewHolder(ListItemViewHolder holder, int position) {

        Offer offer = ((Offer) offers.get(position));
        holder.titleView.setText(offer.getTitle());
        // The local validity end date is formatted and used as the single placeholder argument of
        // valid_till.
        Object[] params = {DateUtils.getInDD_MMMformat(offer.getValidityEndDateLocal())};

        String validDate = holder.titleView.getContext().getResources().getString(R.string.valid_till, params);
        holder.bodyView.setText(validDate);

        // Only "0" shows the tile description, and any other value shows no_code_needed. A null
        // flag throws here because equals is called on it.
        if(offer.getIsDisplayOnlyOffer().equals("0")) {
            holder.codeView.setText(offer.getTileDescription());
        }
        else
        {
            holder.codeView.setText(holder.titleView.getContext().getResources().getString(R.string.no_code_needed));

        }

        // A null, empty or whitespace-only URL falls through to the fixed thumbnail.
        if (offer.getThumbnailUrl() != null && !offer.getThumbnailUrl().trim().isEmpty()) {
            Picasso.with(holder.titleView.getContext())
                    .load(offer.getThumbnailUrl())
                    .placeholder(R.drawable.ic_offers_thumbnail_min)
                    .error(R.drawable.ic_offers_thumbnail_min)
                    .into(holder.imageView);
        } else {
            // The cancel is needed because a recycled holder may still have a pending load for its
            // previous offer, which would otherwise overwrite the fixed thumbnail later.
            Picasso.with(holder.titleView.getContext()).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_offers_thumbnail_min);
        }


    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

}
