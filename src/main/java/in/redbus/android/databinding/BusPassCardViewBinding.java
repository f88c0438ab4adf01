/*
 * Declares the typed view fields of the bus pass card layout for the data binding runtime, along
 * with the static entry points that create a binding for it. Every inflate overload ends in
 * inflateInternal with R.layout.bus_pass_card_view, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. Since this class is abstract, the object returned
 * is a concrete subclass built by the runtime. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;

public abstract class BusPassCardViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView operatorName;

  @NonNull
  public final ConstraintLayout passContainer;

  @NonNull
  public final TextView purchaseAgainTv;

  @NonNull
  public final RelativeLayout purchaseAgainView;

  @NonNull
  public final TextView rideLeft;

  @NonNull
  public final TextView spdpText;

  @NonNull
  public final TextView validity;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive already cast by the subclass.
   */
  public BusPassCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView operatorName, ConstraintLayout passContainer, TextView purchaseAgainTv,
      RelativeLayout purchaseAgainView, TextView rideLeft, TextView spdpText, TextView validity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operatorName = operatorName;
    this.passContainer = passContainer;
    this.purchaseAgainTv = purchaseAgainTv;
    this.purchaseAgainView = purchaseAgainView;
    this.rideLeft = rideLeft;
    this.spdpText = spdpText;
    this.validity = validity;
  }

  @NonNull
  public static BusPassCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BusPassCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusPassCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BusPassCardViewBinding>inflateInternal(inflater, R.layout.bus_pass_card_view, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BusPassCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<BusPassCardViewBinding>inflateInternal(inflater, R.layout.bus_pass_card_view, null, false, component);
  }

  public static BusPassCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusPassCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view tree to come from bus_pass_card_view, the layout id passed in
    // here.
    return (BusPassCardViewBinding)bind(component, view, R.layout.bus_pass_card_view);
  }
}
