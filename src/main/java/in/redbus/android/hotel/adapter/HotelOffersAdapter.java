/*
 * Shows a list of offers in a RecyclerView, each row with a title, a code, a radio button and a
 * background, and keeps at most one row checked. Offers are appended by addOffers. The checked row
 * is held as an index in selectedPosition and changes through a row click, selectOfferByCode or
 * clearSelection, each followed by a redraw notification. A row click also passes the offer code
 * to the HotelOffersCallBack given at construction. Binding reads the Context saved when a row is
 * created, so creation must run first.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class HotelOffersAdapter extends RecyclerView.Adapter {
    private final List<Offer> offers = new ArrayList<>();
    private final HotelOffersCallBack callBack;
    /**
     * Index into offers of the checked row, where -1 means none. Appending never shifts it.
     */
    private int selectedPosition = -1;
    private Context context;
    /**
     * Read by getBackgroundResource, whose modulus of 4 matches this length.
     */
    private int[] backgrounds={R.drawable.blue_gradient, R.drawable.orange_gradient, R.drawable.blue_gradient, R.drawable.orange_gradient};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOfferHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an offerHolder for every view type.
        bindOfferHolder((offerHolder) holder, position);
    }

    public HotelOffersAdapter(HotelOffersCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds after the existing offers without removing any, then redraws every row.
     */
    public void addOffers(List<Offer> offers) {
        this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Checks the first offer whose code matches, ignoring case, and leaves the selection unchanged
     * if none matches. Only the old and new rows are redrawn; moving from index 1 to 3, for
     * example, notifies 1 and then 3.
     */
    public void selectOfferByCode(String offerCode) {
        for (Offer offer : offers) {
            if (offer.getOfferCode().equalsIgnoreCase(offerCode)) {
                int previousPosition = selectedPosition;
                this.selectedPosition = offers.indexOf(offer);
                // -1 has no row to redraw.
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition);
                }
                notifyItemChanged(selectedPosition);
                break;
            }
        }
    }

    public offerHolder createOfferHolder(ViewGroup parent, int viewType) {
        View mView;
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotel_offers, parent, false);
        // Saved for bindOfferHolder, which needs it to load the background drawable.
        context =parent.getContext();
        return new offerHolder(mView);
    }

    public void bindOfferHolder(offerHolder holder, int position) {
        Offer offer = offers.get(position);
        holder.txt_offer_description.setText(offer.getTitle());
        holder.text_offer_code.setText(offer.getOfferCode());
        // Set on every bind so that a recycled row drops the check of the offer it showed before.
        holder.rdoBtnOffer.setChecked(position == selectedPosition);
        holder.constraint_offer_container.setBackground(ContextCompat.getDrawable(context,getBackgroundResource(position)));

    }
    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @EvdezoInclude
    class offerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_offer_description)
        TextView txt_offer_description;
        @BindView(R.id.text_offer_code)
        TextView text_offer_code;
        @BindView(R.id.rdoBtnOffer)
        AppCompatRadioButton rdoBtnOffer;
        @BindView(R.id.constraint_offer_container)
        ConstraintLayout constraint_offer_container;

        public offerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row with no current adapter position is ignored, since it cannot be mapped to an
            // offer.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The callback is told before the selection moves, and the whole list is redrawn here,
            // not just the two rows as in selectOfferByCode.
            callBack.onOfferClicked(offers.get(position).getOfferCode());
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface HotelOffersCallBack {
        void onOfferClicked(String offerCode);
    }

    // Backgrounds repeat in a cycle of four across the list.
    private int getBackgroundResource(int position){
            // Position 5 follows the cycle and gets the same entry as position 1.
            return backgrounds[Utils.mod(position,4)];
    }
}
