/*
 * Connects an offer row's banner image and two text views to the fields of an
 * OffersListViewHolder, then clears them again. The constructor looks up each view by id under
 * source and stores it on the holder. unbind, unless a patch replaces it, drops the holder
 * reference and nulls the three fields, so a binding can be cleared only once.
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
public class HomeHotelOffersAdapter$OffersListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private HomeHotelOffersAdapter.OffersListViewHolder target;

  @UiThread
  public HomeHotelOffersAdapter$OffersListViewHolder_ViewBinding(HomeHotelOffersAdapter.OffersListViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from source or
    // the view has the wrong class.
    target.offersBanner = Utils.findRequiredViewAsType(source, R.id.offers_banner, "field 'offersBanner'", ImageView.class);
    target.tvOfferCode = Utils.findRequiredViewAsType(source, R.id.tv_offer_code, "field 'tvOfferCode'", TextView.class);
    target.tvOfferDetails = Utils.findRequiredViewAsType(source, R.id.tv_offer_details, "field 'tvOfferDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(HomeHotelOffersAdapter$OffersListViewHolder_ViewBinding.class, "unbind", null );
    // A patch whose callSuper is true falls through to the normal body below rather than replacing
    // it.
    if (patch != null && !patch.callSuper()) {
      patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0]) .toPatchJoinPoint());
      return;
    }
    HomeHotelOffersAdapter.OffersListViewHolder target = this.target;
    // A second unbind lands here, because the line after it has already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offersBanner = null;
    target.tvOfferCode = null;
    target.tvOfferDetails = null;
  }
}
