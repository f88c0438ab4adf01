/*
 * Binds the price_ploy_layout, whose root is a PricePloyView, and exposes that root, a
 * RecyclerView and a message TextView. inflate creates the layout and passes it to bind. bind
 * finds the two children by id in order and throws a NullPointerException naming the first one
 * missing. The root itself is taken without any lookup.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.priceployview.PricePloyView;

public final class PricePloyLayoutBinding implements ViewBinding {
  @NonNull
  public final PricePloyView rootView;

  @NonNull
  public final RecyclerView priceploylist;

  /**
   * Holds the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final PricePloyView priceployview;

  @NonNull
  public final TextView textPriceMessage;

  public PricePloyLayoutBinding(@NonNull PricePloyView rootView,
      @NonNull RecyclerView priceploylist, @NonNull PricePloyView priceployview,
      @NonNull TextView textPriceMessage) {
    this.rootView = rootView;
    this.priceploylist = priceploylist;
    this.priceployview = priceployview;
    this.textPriceMessage = textPriceMessage;
  }

  @Override
  @NonNull
  public PricePloyView getRoot() {
    return rootView;
  }

  @NonNull
  public static PricePloyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePloyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the PricePloyView itself, which bind then casts and stores as
    // the root.
    View root = inflater.inflate(R.layout.price_ploy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePloyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // priceploylist is checked first, so if it and text_price_message are both absent, the error
      // names priceploylist.
      id = R.id.priceploylist;
      RecyclerView priceploylist = ViewBindings.findChildViewById(rootView, id);
      if (priceploylist == null) {
        break missingId;
      }

      // The root is used directly instead of being found by id, so no id is set here and this step
      // never reaches the error path. A root of another type throws ClassCastException instead.
      PricePloyView priceployview = (PricePloyView) rootView;

      id = R.id.text_price_message;
      TextView textPriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMessage == null) {
        break missingId;
      }

      return new PricePloyLayoutBinding((PricePloyView) rootView, priceploylist, priceployview,
          textPriceMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
