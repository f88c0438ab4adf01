/*
 * Wires a HotelDealsViewHolder to its row layout. The constructor finds six child views in the
 * given source view and stores each in the holder's matching field. unbind later drops the holder
 * and clears those same fields, and may be called once per binding.
 */
package in.redbus.android.hotel.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class TopHotelDealsAdapter$HotelDealsViewHolder_ViewBinding implements Unbinder {
   /**
    * This is the holder being filled. unbind sets it to null, which is how a second unbind is
    * detected.
    */
   private TopHotelDealsAdapter.HotelDealsViewHolder target;

   @UiThread
   public TopHotelDealsAdapter$HotelDealsViewHolder_ViewBinding(TopHotelDealsAdapter.HotelDealsViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType fails when the id is absent from source or the view has another
      // class. Its error message names the quoted field, so each lookup must match the inflated
      // layout.
      target.imgHotelBanner = Utils.findRequiredViewAsType(source, 2131886629, "field \'imgHotelBanner\'", ImageView.class);
      target.tvHotelName = Utils.findRequiredViewAsType(source, 2131887099, "field \'tvHotelName\'", TextView.class);
      target.tvHotelCityName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_city_name, "field \'tvHotelCityName\'", TextView.class);
      target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field \'tvHotelAddress\'", TextView.class);
      target.rupee = Utils.findRequiredViewAsType(source, R.id.rupee, "field \'rupee\'", TextView.class);
      target.tvHotelPricePn = Utils.findRequiredViewAsType(source, R.id.tv_hotel_price_pn, "field \'tvHotelPricePn\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // When a patch is registered for unbind and does not defer to the normal body, the patch
      // runs instead and none of the fields below are cleared.
      Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter$HotelDealsViewHolder_ViewBinding.class, "unbind", null);
      if(patch != null && !patch.callSuper()) {
         patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      } else {
         TopHotelDealsAdapter.HotelDealsViewHolder target = this.target;
         // A second unbind finds target already null and throws instead of doing nothing.
         if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.target = null;
            target.imgHotelBanner = null;
            target.tvHotelName = null;
            target.tvHotelCityName = null;
            target.tvHotelAddress = null;
            target.rupee = null;
            target.tvHotelPricePn = null;
         }
      }
   }
}
