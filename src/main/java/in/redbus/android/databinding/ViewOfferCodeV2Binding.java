/*
 * Binds the view_offer_code_v2 layout, whose root is an OfferCodeViewV2 that is also exposed as
 * offerCodeViewV2, so no child lookup is done.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeViewV2;

public final class ViewOfferCodeV2Binding implements ViewBinding {
  public final OfferCodeViewV2 rootView;

  @NonNull
  public final OfferCodeViewV2 offerCodeViewV2;

  public ViewOfferCodeV2Binding(OfferCodeViewV2 rootView,
      OfferCodeViewV2 offerCodeViewV2) {
    this.rootView = rootView;
    this.offerCodeViewV2 = offerCodeViewV2;
  }

  @Override
  @NonNull
  public OfferCodeViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView below attaches the root when requested and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_offer_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferCodeV2Binding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, since @NonNull does not
    // stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the same OfferCodeViewV2. A different root type throws
    // ClassCastException here.
    OfferCodeViewV2 offerCodeViewV2 = (OfferCodeViewV2) rootView;

    return new ViewOfferCodeV2Binding((OfferCodeViewV2) rootView, offerCodeViewV2);
  }
}
