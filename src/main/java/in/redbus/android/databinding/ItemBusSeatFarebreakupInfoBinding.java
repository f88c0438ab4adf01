/*
 * Holds final references to the views of the item_bus_seat_farebreakup_info layout. It covers an
 * image, a price text and a FlowLayout, alongside the ConstraintLayout root. inflate produces the
 * tree and forwards its root to bind. bind finds the three children by id in order, throwing with
 * the name of the first missing one instead of returning an incomplete holder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

/**
 * A view binding class for the layout file {@code item_bus_seat_farebreakup_info.xml}.
 */
public final class ItemBusSeatFarebreakupInfoBinding implements ViewBinding {
  /**
   * bind gives this field and layoutBusSeatFarebreakup the same rootView, so both name one view.
   */
  public final ConstraintLayout root;

  @NonNull
  public final ImageView busSeatImageView;

  @NonNull
  public final ConstraintLayout layoutBusSeatFarebreakup;

  @NonNull
  public final AppCompatTextView priceTextView;

  /**
   * A FlowLayout found by id. A view of another class under seatTagsLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout seatTagsLayout;

  /**
   * @param busSeatImageView {@code @id/busSeatImageView}
   * @param layoutBusSeatFarebreakup the root view
   * @param priceTextView {@code @id/priceTextView}
   * @param seatTagsLayout {@code @id/seatTagsLayout}
   */
  public ItemBusSeatFarebreakupInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView busSeatImageView,
      @NonNull ConstraintLayout layoutBusSeatFarebreakup,
      @NonNull AppCompatTextView priceTextView, @NonNull FlowLayout seatTagsLayout) {
    this.root = root;
    this.busSeatImageView = busSeatImageView;
    this.layoutBusSeatFarebreakup = layoutBusSeatFarebreakup;
    this.priceTextView = priceTextView;
    this.seatTagsLayout = seatTagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBusSeatFarebreakupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusSeatFarebreakupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns this layout's root. The root is
    // attached just below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_seat_farebreakup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusSeatFarebreakupInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block. Execution skips the return and reaches the
    // throw, with id still set to the failing id.
    missingId: {
      id = R.id.busSeatImageView;
      ImageView busSeatImageView = ViewBindings.findChildViewById(rootView, id);
      if (busSeatImageView == null) {
        break missingId;
      }

      // Cast rather than searched, since the root carries no lookup id here.
      ConstraintLayout layoutBusSeatFarebreakup = (ConstraintLayout) rootView;

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.seatTagsLayout;
      FlowLayout seatTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatTagsLayout == null) {
        break missingId;
      }

      return new ItemBusSeatFarebreakupInfoBinding((ConstraintLayout) rootView, busSeatImageView,
          layoutBusSeatFarebreakup, priceTextView, seatTagsLayout);
    }
    // Example: if priceTextView is missing, busSeatImageView was already found, seatTagsLayout is
    // never searched, and the message ends with the resource name of R.id.priceTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
