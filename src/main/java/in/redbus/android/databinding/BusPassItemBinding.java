/*
 * Declares the typed view fields of the bus_pass_item data-binding layout and the static entry
 * points that produce a binding for it. Every inflate and bind overload ends in a ViewDataBinding
 * helper called with R.layout.bus_pass_item. The overloads without a component argument fill one
 * in from DataBindingUtil.getDefaultComponent(). The class is abstract, so each returned instance
 * is a concrete subclass supplied by the data-binding runtime.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;
import in.redbus.android.buspass.views.BusPassCardView;

public abstract class BusPassItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final BusPassCardView passItem;

  @NonNull
  public final TextView purchaseAgain;

  @NonNull
  public final ConstraintLayout purchaseAgainLayout;

  @NonNull
  public final TextView viewDetails;

  @NonNull
  public final ImageView viewDetailsIcon;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the view
   * references are stored exactly as passed.
   */
  public BusPassItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineCenter, BusPassCardView passItem, TextView purchaseAgain,
      ConstraintLayout purchaseAgainLayout, TextView viewDetails, ImageView viewDetailsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenter = guidelineCenter;
    this.passItem = passItem;
    this.purchaseAgain = purchaseAgain;
    this.purchaseAgainLayout = purchaseAgainLayout;
    this.viewDetails = viewDetails;
    this.viewDetailsIcon = viewDetailsIcon;
  }

  @NonNull
  public static BusPassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; only the component is filled in with the default.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BusPassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; when attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusPassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusPassItemBinding>inflateInternal(inflater, R.layout.bus_pass_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BusPassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusPassItemBinding>inflateInternal(inflater, R.layout.bus_pass_item, null, false, component);
  }

  public static BusPassItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusPassItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, and the cast relies on the
    // view having been inflated from bus_pass_item.
    return (BusPassItemBinding)bind(component, view, R.layout.bus_pass_item);
  }
}
