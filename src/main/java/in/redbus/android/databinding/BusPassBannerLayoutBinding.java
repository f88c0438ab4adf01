/*
 * Declares view fields for the bus pass banner layout on the data-binding base class and offers
 * static inflate and bind overloads. Each overload passes this layout's ID and a binding component
 * to ViewDataBinding, which returns the binding instance that holds these fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;

public abstract class BusPassBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView buspassTitleTxt;

  @NonNull
  public final TextView daysRidesTxt;

  @NonNull
  public final TextView passMsg;

  @NonNull
  public final ConstraintLayout passSeatLayoutContainer;

  @NonNull
  public final TextView viewBtn;

  /**
   * The fields are assigned once here; _root and _localFieldCount go to ViewDataBinding unchanged.
   */
  public BusPassBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buspassTitleTxt, TextView daysRidesTxt, TextView passMsg,
      ConstraintLayout passSeatLayoutContainer, TextView viewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buspassTitleTxt = buspassTitleTxt;
    this.daysRidesTxt = daysRidesTxt;
    this.passMsg = passMsg;
    this.passSeatLayoutContainer = passSeatLayoutContainer;
    this.viewBtn = viewBtn;
  }

  @NonNull
  public static BusPassBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so the shortest call and the component
    // overloads produce the same kind of binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BusPassBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusPassBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, but the binding is still built
    // for the layout's own root view.
    return ViewDataBinding.<BusPassBannerLayoutBinding>inflateInternal(inflater, R.layout.bus_pass_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BusPassBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusPassBannerLayoutBinding>inflateInternal(inflater, R.layout.bus_pass_banner_layout, null, false, component);
  }

  public static BusPassBannerLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no inflation happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusPassBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this type, relying on the layout ID to select the matching
    // binding.
    return (BusPassBannerLayoutBinding)bind(component, view, R.layout.bus_pass_banner_layout);
  }
}
