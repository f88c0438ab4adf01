/*
 * Fills offer rows for a RecyclerView. onCreateViewHolder hands off to createOfferViewHolder,
 * which inflates the row layout and records the parent's context in viewContext. onBindViewHolder
 * hands off to bindOffer, which uses that context for Picasso, so a holder must be created before
 * any bind. Tapping a row opens an OffersSliderFragment on the host activity for that offer and
 * sends a click event with the row position.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.model.personalization.HotelOfferDataItem;
import in.redbus.android.offers.OffersSliderFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows at most three offers from the supplied list. Every method first checks for a registered
 * Evdezo patch, and a patch that does not ask for the original body replaces it.
 */
@EvdezoInclude
public class HomeHotelOffersAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with the caller's reference, which may be null.
     * getItemCount treats null as zero rows, and later changes to the caller's list show up here.
     */
    private List<HotelOfferDataItem> offerItems = new ArrayList<>(3);
    /**
     * Cast to AppCompatActivity when a row is tapped, so any other Context type fails with a
     * ClassCastException at click time.
     */
    private final Context hostContext;
    /**
     * Null until the first createOfferViewHolder call, and overwritten on every later call;
     * bindOffer loads images with it.
     */
    private Context viewContext;

    public HomeHotelOffersAdapter(List<HotelOfferDataItem> items, Context context) {
        offerItems = items;
        hostContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter.class, "onCreateViewHolder", ViewGroup.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            // viewType is boxed because the patch takes its arguments as an Object array.
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }
        return createOfferViewHolder(parent, viewType);
    }

    public OffersListViewHolder createOfferViewHolder(ViewGroup parent, int viewType) {
        // Shares the name "a" with bindOffer's lookup; the two patches differ only by their
        // parameter types (ViewGroup, int) versus (OffersListViewHolder, int).
        Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter.class, "a", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (OffersListViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }
        // attachToRoot is false because RecyclerView adds the row view itself; inflating against
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotel_top_offers, parent, false);
        viewContext = parent.getContext();
        return new OffersListViewHolder(view);
    }

    /**
     * position is final because the click listener captures it for the analytics event.
     */
    public void bindOffer(OffersListViewHolder holder, final int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter.class, "a", OffersListViewHolder.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }
        // Only positions below getItemCount reach this point, so with the cap of three this reads
        // at most indexes 0 to 2.
        final HotelOfferDataItem offer = offerItems.get(position);
        holder.tvOfferCode.setText(offer.getOfferCode());
        // A null or empty URL skips the image load and shows the placeholder instead.
        if (!TextUtils.isEmpty(offer.getThumbnailUrl()))
            Picasso.with(viewContext).load(offer.getThumbnailUrl()).placeholder(R.drawable.ic_offers_thumbnail_min).into(holder.offersBanner);
        else {
            // A recycled holder may still have a load pending from its earlier offer; cancelling
            // it stops that image from later replacing the placeholder.
            Picasso.with(viewContext).cancelRequest(holder.offersBanner);
            holder.offersBanner.setImageResource(R.drawable.ic_offers_thumbnail_min);
        }
        holder.tvOfferDetails.setText(offer.getTitle());

        // A new listener is set on every bind, so a recycled row opens its current offer rather
        // than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getClass() here is the anonymous listener's class, so this patch is keyed to the
                // listener and receives it as its target, not the adapter.
                Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                if (clickPatch != null && !clickPatch.callSuper()) {
                    clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    return;
                }
                OffersSliderFragment mDialogFragment = new OffersSliderFragment();
                Bundle bundle = new Bundle();
                // The fragment receives the offer's code and the fixed business unit "HOTEL"
                // through its arguments bundle.
                bundle.putString("OFFER_CODE", offer.getOfferCode());
                bundle.putString("businessunit", "HOTEL");
                mDialogFragment.setArguments(bundle);
                mDialogFragment.show(((AppCompatActivity) hostContext).getSupportFragmentManager(), "Dialog Fragment");
                // Reports the position captured at bind time, which can differ from the row's
                // current adapter position if the list shifted without a rebind.
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendTopOfferClickEvent(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter.class, "onBindViewHolder",
                RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }
        // The cast holds for holders built by createOfferViewHolder; a patched onCreateViewHolder
        // that returned another holder type would make it throw.
        bindOffer((OffersListViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            // The patch result comes back as an Object and is turned into an int here.
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // For example, five offers give three rows, two offers give two rows, and a null list
        // gives none.
        if (offerItems != null)
            return offerItems.size() > 3 ? 3 : offerItems.size();
        else
            return 0;
    }

    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them; ButterKnife.bind fills them when the holder is constructed.
     */
    @EvdezoInclude
    static class OffersListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.offers_banner)
        ImageView offersBanner;
        @BindView(R.id.tv_offer_code)
        TextView tvOfferCode;
        @BindView(R.id.tv_offer_details)
        TextView tvOfferDetails;

        public OffersListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
