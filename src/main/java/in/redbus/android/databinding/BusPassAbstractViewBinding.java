/*
 * Declares typed view fields for the bus pass abstract view layout on top of the data-binding base
 * class, and exposes static inflate and bind entry points. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID. That call yields
 * the concrete binding, BusPassAbstractViewBindingImpl, whose constructor fills these fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;
import in.redbus.android.buspass.views.BusPassCardView;

public abstract class BusPassAbstractViewBinding extends ViewDataBinding {
  @NonNull
  public final BusPassCardView cardView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final CardView loaderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viewAll;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the shown subclass
   * passes 0.
   */
  public BusPassAbstractViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusPassCardView cardView, TextView headerTv, CardView loaderView, ProgressBar progressBar,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.headerTv = headerTv;
    this.loaderView = loaderView;
    this.progressBar = progressBar;
    this.viewAll = viewAll;
  }

  @NonNull
  public static BusPassAbstractViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil; the overloads that take a
    // component let a caller supply another one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BusPassAbstractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusPassAbstractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout ID and returns its binding, typed as this class
    // through the type argument.
    return ViewDataBinding.<BusPassAbstractViewBinding>inflateInternal(inflater, R.layout.bus_pass_abstract_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BusPassAbstractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusPassAbstractViewBinding>inflateInternal(inflater, R.layout.bus_pass_abstract_view, null, false, component);
  }

  public static BusPassAbstractViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusPassAbstractViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for the view, and the result is
    // cast to this type.
    return (BusPassAbstractViewBinding)bind(component, view, R.layout.bus_pass_abstract_view);
  }
}
