/*
 * Binds the package_boarding_details_view layout, whose root is the custom
 * PackageBoardingDetailsView, to a drop-down image and three included sub-layouts. bind finds each
 * child by id and, for the included ones, wraps them right away with their own binding classes'
 * bind; any exception from those nested calls propagates straight out. The same root object is
 * exposed twice, as rootView and as travelSummaryLayout. The binding is built only after every
 * lookup and nested bind has returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.PackageBoardingDetailsView;

public final class PackageBoardingDetailsViewBinding implements ViewBinding {
  @NonNull
  public final PackageBoardingDetailsView rootView;

  @NonNull
  public final ImageView custDetailsDropDown;

  @NonNull
  public final LongPackageTravelDetailBinding holderTravelLong;

  @NonNull
  public final ShortPackageTravelDetailBinding holderTravelShort;

  @NonNull
  public final PackageTravelHeaderBinding travelHeader;

  /**
   * Refers to the same object as rootView; bind casts the root separately for each of the two
   * fields.
   */
  @NonNull
  public final PackageBoardingDetailsView travelSummaryLayout;

  public PackageBoardingDetailsViewBinding(@NonNull PackageBoardingDetailsView rootView,
      @NonNull ImageView custDetailsDropDown,
      @NonNull LongPackageTravelDetailBinding holderTravelLong,
      @NonNull ShortPackageTravelDetailBinding holderTravelShort,
      @NonNull PackageTravelHeaderBinding travelHeader,
      @NonNull PackageBoardingDetailsView travelSummaryLayout) {
    this.rootView = rootView;
    this.custDetailsDropDown = custDetailsDropDown;
    this.holderTravelLong = holderTravelLong;
    this.holderTravelShort = holderTravelShort;
    this.travelHeader = travelHeader;
    this.travelSummaryLayout = travelSummaryLayout;
  }

  @Override
  @NonNull
  public PackageBoardingDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageBoardingDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageBoardingDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used for layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.package_boarding_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageBoardingDetailsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cust_details_drop_down;
      ImageView custDetailsDropDown = ViewBindings.findChildViewById(rootView, id);
      if (custDetailsDropDown == null) {
        break missingId;
      }

      id = R.id.holder_travel_long;
      // Looked up as a plain View because it is the root of an included layout; its concrete type
      // is left to the nested bind.
      View holderTravelLong = ViewBindings.findChildViewById(rootView, id);
      if (holderTravelLong == null) {
        break missingId;
      }
      // Binding the include immediately means its internal work, and any exception it raises,
      // happens before holder_travel_short and travel_header are checked.
      LongPackageTravelDetailBinding binding_holderTravelLong = LongPackageTravelDetailBinding.bind(holderTravelLong);

      id = R.id.holder_travel_short;
      View holderTravelShort = ViewBindings.findChildViewById(rootView, id);
      if (holderTravelShort == null) {
        break missingId;
      }
      ShortPackageTravelDetailBinding binding_holderTravelShort = ShortPackageTravelDetailBinding.bind(holderTravelShort);

      id = R.id.travel_header;
      View travelHeader = ViewBindings.findChildViewById(rootView, id);
      if (travelHeader == null) {
        break missingId;
      }
      PackageTravelHeaderBinding binding_travelHeader = PackageTravelHeaderBinding.bind(travelHeader);

      // Both this cast and the constructor's first argument cast the same rootView, which must be
      // a PackageBoardingDetailsView or a ClassCastException is thrown.
      PackageBoardingDetailsView travelSummaryLayout = (PackageBoardingDetailsView) rootView;

      return new PackageBoardingDetailsViewBinding((PackageBoardingDetailsView) rootView,
          custDetailsDropDown, binding_holderTravelLong, binding_holderTravelShort, binding_travelHeader,
          travelSummaryLayout);
    }
    // Only the four ids checked directly in this method can reach this message; exceptions from
    // the nested bind calls leave the method without passing through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
