/*
 * Binds a list of offers into card views for a RecyclerView, loading each thumbnail with Picasso
 * and filling in the title, an offer-code line and an optional validity line. Every card gets
 * white text and a gradient background chosen by its position, and a card shown alone gets
 * full-width layout params with margins. A tap goes through the holder, which logs an analytics
 * event with the adapter position and then passes the position, the whole list and the source
 * string to the BusOfferClick listener when one is set.
 */
package in.redbus.android.busBooking.home.busPersonalization.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.List;

/**
 * this adapter is used to display offer list
 */
public class PersonalizedBusOffersAdapter extends
        RecyclerView.Adapter<PersonalizedBusOffersAdapter.OfferListHolder> {

    /**
     * Raw list whose items are cast to Offer when bound, so every element must be an Offer.
     */
    public final List offers;
    public final Context context;
    public final BusOfferClick listener;
    /**
     * Unboxed in the validity check of onBindViewHolder, so it must not be null.
     */
    public final  Boolean showValidity;
    /**
     * Passed unchanged to the listener on every click.
     */
    public final  String source;

    public interface BusOfferClick {
        void onBusOfferItemClick(int pos, List<Offer> offers, String source);
    }

    public class  OfferListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AppCompatImageView thumbnail;
        public final TextView title;
        public final TextView body;
        public final TextView code;
        public final TextView conditionApply;
        public final CardView cardContainer;

        @Override
        public void onClick(View v) {
            // The tap event is sent whether or not a listener is set.
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendOffersTapEvent(getAdapterPosition());
            if(listener != null) {
                listener.onBusOfferItemClick(getAdapterPosition(), offers, source);
            }
        }

        public OfferListHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            thumbnail = (AppCompatImageView) view
                    .findViewById(R.id.image_offer);
            cardContainer = view.findViewById(R.id.card_offerContainer);
            title = (TextView) view.findViewById(R.id.text_offer_title);
            body = (TextView) view.findViewById(R.id.text_offer_body);
            code = (TextView) view.findViewById(R.id.text_offer_code);
            conditionApply = (TextView) view.findViewById(R.id.text_condition_apply);
        }

    }

    public PersonalizedBusOffersAdapter(Context context, List<Offer> offers, BusOfferClick listener, Boolean showValidity, String source) {
        this.context = context;
        this.offers = offers;
        this.listener = listener;
        this.showValidity =showValidity;
        this.source = source;

    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(OfferListHolder holder, final int position) {
        Offer offer = (Offer) offers.get(position);
        Picasso.with(context).load(offer.getThumbnailUrl()).into(holder.thumbnail);
        holder.title.setText(offer.getTitle());
        String ctaSubtitle = offer.getTileDescription();
        // "1" shows the tile description through offer_code_label as HTML. "0" shows the offer
        // code through offer_valid, but only when the code is non-empty. Any other value, or null,
        // leaves the code view untouched.
        if (offer.getIsDisplayOnlyOffer() != null && offer.getIsDisplayOnlyOffer().equals("1")) {
            String tmpOfferBody = holder.code.getResources().getString(R.string.offer_code_label, ctaSubtitle);
            holder.code.setText(Html.fromHtml(tmpOfferBody));
        } else if (offer.getIsDisplayOnlyOffer() != null && offer.getIsDisplayOnlyOffer().equals("0")) {
            if (offer.getOfferCode() != null && !offer.getOfferCode().isEmpty()) {
                holder.code.setText(Html.fromHtml(holder.code.getResources().getString(R.string.offer_valid, offer.getOfferCode())));
            }
        }
        // The validity line needs showValidity, a non-empty start date and a non-null end date.
        // Only the end date is shown, converted from the SDF_YYYY_MM_DD_T_HH_MM pattern to
        // SDF_DD_MMM.
        if(showValidity && offer.getValidityStartDateLocal() != null && !offer.getValidityStartDateLocal().isEmpty() && offer.getValidityEndDateLocal() != null){
            holder.body.setVisibility(View.VISIBLE);
            holder.body.setText(context.getString(R.string.valid_till,DateUtils.formatDate(offer.getValidityEndDateLocal(),DateUtils.SDF_YYYY_MM_DD_T_HH_MM,DateUtils.SDF_DD_MMM)));
        }else {
            // GONE rather than INVISIBLE, so the card does not keep space for a missing validity
            // line.
            holder.body.setVisibility(View.GONE);
        }

        // A lone offer gets match-parent width with 4dp side margins, a 12dp top margin and no
        // bottom margin. With two or more offers the card keeps the params it already has.
        if(offers.size() == 1){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2px(4), Utils.dp2px(12), Utils.dp2px(4), 0);
            holder.cardContainer.setLayoutParams(lp);
            }

            // The colours and the background are set on every bind, whatever the offer contains.
            holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.white));
            holder.body.setTextColor(ContextCompat.getColor(holder.body.getContext(), R.color.white));
            holder.code.setTextColor(ContextCompat.getColor(holder.code.getContext(), R.color.white));
            holder.conditionApply.setTextColor(ContextCompat.getColor(holder.conditionApply.getContext(), R.color.white));
            // The background depends only on position, so item 0 always gets the same gradient.
            holder.cardContainer.setBackground(Utils.getGradientDrawable(position));

        // equals is called on the button action directly, so it must be non-null. The
        // refer-and-earn view event fires on every bind of such an offer, including rebinds after
        // scrolling.
        if (offer.getButtonActions().equals("6")) {
            RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referNEarnOffersHomeCardViewEvent();
        }


    }


    @Override
    public OfferListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the layout's own params apply and
        // RecyclerView can add the view itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_offer_card, parent, false);
        return new OfferListHolder(itemView);
    }
}
