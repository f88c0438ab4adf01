/*
 * Supplies pages of hotel images to a ViewPager. Each page inflates a layout, loads one URL into
 * its ImageView with Picasso and forwards any tap to one ImageSelectionCallBack. imageUrls holds
 * one inner list per page, and the URL is taken from that list's second entry. The page view is
 * also the key object that instantiateItem returns, so isViewFromObject compares by identity and
 * destroyItem removes the object as a view. Every method first asks for a registered patch.
 * instantiateItem and destroyItem run their own bodies only when none exists, and fall back to
 * PagerAdapter's versions when a patch asks for the original.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class HotelDetailImagesAdapter extends PagerAdapter implements View.OnClickListener {
    private final Context context;
    private final ImageSelectionCallBack callBack;
    /**
     * One inner list per page. Each list needs at least two entries, since index 1 is read.
     */
    private final List<List<String>> imageUrls;
    /**
     * Created once from the constructor's context and reused for every page.
     */
    private final LayoutInflater inflater;

    public HotelDetailImagesAdapter(Context context, List<List<String>> imageUrls, ImageSelectionCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Evdezo hot-patch hook: a registered patch replaces the body unless it asks for the original one
        Patch patch = EvdezoCrashReporter.getPatch(HotelDetailImagesAdapter.class, "instantiateItem", ViewGroup.class, Integer.TYPE);
        if (patch == null) {

            View itemView = inflater.inflate(R.layout.pager_adapter_hotel_image, container, false);
            ImageView imageView = itemView.findViewById(R.id.hotelImage);
            // For a page list of two strings, this reads the second one.
            String url = imageUrls.get(position).get(1);

            // The same placeholder drawable covers both loading and a failed load. It is fetched
            // through the application context, not the adapter's context.
            Picasso.with(context)
                    .load(url)
                    .placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
                    .error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
                    .into(imageView);

            // The adapter itself listens on every page, so a tap does not tell the callback which
            // page was hit.
            itemView.setOnClickListener(this);
            // The page must be added to the container here, because the returned view is also the
            // key ViewPager later hands back.
            container.addView(itemView);

            return itemView;

        } else if (!patch.callSuper()) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, Integer.valueOf(position)}).toPatchJoinPoint());

        } else {
            return HotelDetailImagesAdapter.super.instantiateItem(container, position);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDetailImagesAdapter.class, "destroyItem", ViewGroup.class, Integer.TYPE, Object.class);
        if (patch == null) {
            // The object is the page view returned by instantiateItem, so it is removed directly.
            container.removeView((View) object);
        } else if (!patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, Integer.valueOf(position), object}).toPatchJoinPoint());
        } else {
            HotelDetailImagesAdapter.super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDetailImagesAdapter.class, "getCount", (Class[]) null);
        return (patch != null && !patch.callSuper()) ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDetailImagesAdapter.class, "isViewFromObject", View.class, Object.class);
        // Identity holds because instantiateItem returns the page view itself as the key.
        return (patch != null && !patch.callSuper()) ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view, object}).toPatchJoinPoint())) : view == object;
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDetailImagesAdapter.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            return;
        }
        // A null callback is allowed; the tap is then ignored.
        if (callBack != null) {
            callBack.onHotelImageTapped();
        }
    }

    /**
     * Called with no arguments on a tap anywhere on any page.
     */
    public interface ImageSelectionCallBack {
        void onHotelImageTapped();
    }
}
