/*
 * Feeds a ViewPager with one page per top hotel deal. instantiateItem inflates the deal layout,
 * initViews looks up its child views into instance fields, and bindViews fills them from the deal
 * at that position. bindViews also wires a tap to callBack plus an analytics event, and the page
 * is then added to the container. The inflated view itself serves as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. The view fields are scratch state
 * rewritten for every new page, so initViews must run before bindViews within one instantiateItem
 * call.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.hotel.HomePageStatics;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
class TopHotelDealsPagerAdapter extends PagerAdapter {

    /**
     * Fixed at construction. Position indexes this list directly, and a null list yields no pages.
     */
    private final List<HomePageStatics.Data.TopHotelDeals> deals;
    private final Context context;
    private final HotelDealsCallBack callBack;

    /**
     * These fields point at the views of the page most recently built, not at any one page. They
     * only mean something between initViews and bindViews.
     */
    private ImageView imgHotelBanner;
    private TextView tvHotelName;
    private TextView tvHotelCityName;
    private TextView tvHotelAddress;
    private TextView tvHotelPricePn;
    private FrameLayout hotelDealsContainer;

    /**
     * Inflation uses this context rather than the container's.
     */
    public TopHotelDealsPagerAdapter(Context context, List<HomePageStatics.Data.TopHotelDeals> deals, HotelDealsCallBack callBack) {
        this.deals = deals;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Evdezo hook: an active patch either replaces the body or defers to the base implementation.
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "instantiateItem", ViewGroup.class, int.class);
        Object item;
        if(patch != null) {
            // A patch that defers to super runs PagerAdapter's own instantiateItem instead of the
            // inflation below; any other patch replaces it outright.
            item = !patch.callSuper()?patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, position}).toPatchJoinPoint()):super.instantiateItem(container, position);
        } else {
            // The page is inflated with attachToRoot false and then added to container below, so
            // the returned key and the pager's child are the same view.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_top_hotel_deals, container, false);
            item = itemView;
            this.initViews(itemView);
            this.bindViews(position);
            container.addView(itemView);
        }
        return item;
    }

    private void bindViews(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "a", int.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());
        } else {
            // A page view is never reused here, so an empty URL needs no cancel or placeholder
            // reset; the ImageView keeps whatever the layout gives it.
            final HomePageStatics.Data.TopHotelDeals deal = this.deals.get(position);
            if (!TextUtils.isEmpty(deal.getImgUrl())) {
                Picasso.with(this.context).load(deal.getImgUrl()).placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).into(this.imgHotelBanner);
            }

            this.tvHotelName.setText(deal.getHotelName());
            this.tvHotelCityName.setText(deal.getCityName());
            this.tvHotelAddress.setText(deal.getDescription());
            this.tvHotelPricePn.setText(deal.getPrice());
            // The listener captures deal instead of reading the shared fields, so a tap still
            // reports this page's deal after later pages overwrite those fields.
            this.hotelDealsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if(patch != null && !patch.callSuper()) {
                        patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                    } else {
                        // The callback runs before the analytics event is sent. callBack is final
                        // and set in the constructor.
                        TopHotelDealsPagerAdapter.this.callBack.onHotelDealsClicked(deal);
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendTopHotelDealClickedEvent();
                    }
                }
            });
        }
    }

    /**
     * Must run before bindViews, which dereferences these fields. findViewById returns null for an
     * id not in the inflated layout, and that null would fail there.
     */
    private void initViews(View itemView) {
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "a", View.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{itemView}).toPatchJoinPoint());
        } else {
            this.imgHotelBanner = (ImageView)itemView.findViewById(2131886629);
            this.tvHotelName = (TextView)itemView.findViewById(2131887099);
            this.tvHotelCityName = (TextView)itemView.findViewById(R.id.tv_hotel_city_name);
            this.tvHotelAddress = (TextView)itemView.findViewById(R.id.tv_hotel_address);
            TextView rupee = (TextView)itemView.findViewById(R.id.rupee);
            this.tvHotelPricePn = (TextView)itemView.findViewById(R.id.tv_hotel_price_pn);
            this.hotelDealsContainer = (FrameLayout)itemView.findViewById(R.id.hotel_deals_container);
        }
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "getCount", null);
        // With no patch, this returns deals.size(), or 0 when deals is null. A patch result is
        // converted by Conversions.intValue.
        return patch != null && !patch.callSuper()?Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):(this.deals != null?this.deals.size():0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "isViewFromObject", View.class, Object.class);
        // Without an overriding patch, a page view matches only its own key, which is the same
        // view returned from instantiateItem.
        return patch == null || patch.callSuper()?view == object:Conversions.booleanValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view, object}).toPatchJoinPoint()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsPagerAdapter.class, "destroyItem", ViewGroup.class, int.class, Object.class);
        if(patch != null) {
            if(!patch.callSuper()) {
                patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, position, object}).toPatchJoinPoint());
            } else {
                super.destroyItem(container, position, object);
            }
        } else {
            // The object is the view returned by instantiateItem, so the cast holds and removing
            // it detaches that page from the pager.
            container.removeView((View)object);
        }
    }

    /**
     * Implemented by the pager's host to receive the deal of a tapped page.
     */
    interface HotelDealsCallBack {
        void onHotelDealsClicked(HomePageStatics.Data.TopHotelDeals deal);
    }
}
