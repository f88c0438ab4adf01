/*
 * A ViewPager adapter that shows one promo image per carousel entry. Each page is inflated from a
 * layout, and its image is downloaded with Picasso into a PicassoTarget. The target sets the
 * bitmap and paints the view's background with the bitmap's bottom-right pixel colour. Every
 * overridden method first asks the crash reporter for a registered patch. If a patch exists and
 * does not ask for the super call, the patch's result replaces the method's own logic.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import in.redbus.android.R;
import in.redbus.android.data.objects.hotel.HomePageStatics;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
class PromoImagesPagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The constructor overwrites this initial empty list with the caller's list reference. A null
     * list would make getCount throw.
     */
    private List<HomePageStatics.Data.Carousel>  carousels=new ArrayList<>();

    public PromoImagesPagerAdapter(Context context, List<HomePageStatics.Data.Carousel> carousels) {
        this.context = context;
        this.carousels = carousels;
        inflater = LayoutInflater.from(context);
    }

    @Override public int getCount() {
        // Hot-fix hook: a remote patch may replace this method's body
        Patch patch = EvdezoCrashReporter.getPatch(PromoImagesPagerAdapter.class, "getCount", null);
        // When a patch exists but asks for the super call, execution falls through to the normal
        // body here. instantiateItem and destroyItem instead hand off to the PagerAdapter
        // superclass in that case.
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return carousels.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(PromoImagesPagerAdapter.class, "isViewFromObject", View.class,
                Object.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{view, object}).toPatchJoinPoint()));
        }
        // The page key is the view returned by instantiateItem, so the cast requires every key to
        // be an ImageView.
        return view == ((ImageView) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(PromoImagesPagerAdapter.class, "instantiateItem", ViewGroup.class,
                int.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{container, Integer.valueOf(position)}).toPatchJoinPoint());
            }
            // A patch that requests the super call skips the local inflation and image loading
            // entirely.
            return super.instantiateItem(container, position);
        }
        View view = inflater.inflate(R.layout.layout_promo_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_promo);
        Target target = new PicassoTarget(imageView);
        // Picasso keeps targets only weakly, so storing the target as the view's tag keeps it
        // reachable until the download completes.
        imageView.setTag(target);
        // An empty mobile URL skips the load and leaves the layout's default image. On a failed
        // load, the error drawable reaches the view through onBitmapFailed.
        if (!TextUtils.isEmpty(carousels.get(position).getImgUrl().getMob())){
            Picasso.with(context)
                    .load(carousels.get(position).getImgUrl().getMob())
                    .error(AppCompatResources.getDrawable(context,R.drawable.ic_no_hotel_image_placeholder))
                    .into(target);
        }
        // The page must be attached to the container before it is returned as the key that
        // isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(PromoImagesPagerAdapter.class, "destroyItem", ViewGroup.class,
                int.class, Object.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{container, Integer.valueOf(position), object}).toPatchJoinPoint());
            } else {
                // In the super-call case, the superclass handles removal and the local removeView
                // below never runs.
                super.destroyItem(container, position, object);
            }
            return;
        }
        // Removes the page added in instantiateItem; as in isViewFromObject, the key must be an
        // ImageView.
        container.removeView((ImageView) object);
    }

    @EvdezoInclude
    private static class PicassoTarget implements Target {

        /**
         * Held weakly so a pending download does not keep a destroyed page's view alive.
         */
        private WeakReference<ImageView> imageViewRef;

        PicassoTarget(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Patch patch = EvdezoCrashReporter.getPatch(PicassoTarget.class, "a", Bitmap.class, Picasso.LoadedFrom.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bitmap, from})
                        .toPatchJoinPoint());
                return;
            }
            // Nothing happens if the view has been collected or Picasso delivered no bitmap.
            if (imageViewRef.get() != null && bitmap != null) {
                // Reads the bottom-right pixel, for example getPixel(299, 149) for a 300x150
                // bitmap. Any area of the view the bitmap does not cover then blends with the
                // image's edge colour.
                imageViewRef.get().setBackgroundColor(bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1));
                imageViewRef.get().setImageBitmap(bitmap);
            }
        }

        @Override public void onBitmapFailed(Drawable drawable) {
            Patch patch = EvdezoCrashReporter.getPatch(PicassoTarget.class, "a", Drawable.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{drawable})
                        .toPatchJoinPoint());
                return;
            }
            // The drawable here is the error placeholder set in instantiateItem; a null drawable
            // leaves the view unchanged.
            if (imageViewRef.get() != null && drawable != null)
                imageViewRef.get().setImageDrawable(drawable);
        }

        @Override public void onPrepareLoad(Drawable drawable) {
            Patch patch = EvdezoCrashReporter.getPatch(PicassoTarget.class, "b", Drawable.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{drawable})
                        .toPatchJoinPoint());
                return;
            }
            // Picasso passes the placeholder drawable here before loading. No placeholder is set
            // in instantiateItem, so the null check usually leaves the view untouched.
            if (imageViewRef.get() != null && drawable != null)
                imageViewRef.get().setImageDrawable(drawable);
        }
    }
}
