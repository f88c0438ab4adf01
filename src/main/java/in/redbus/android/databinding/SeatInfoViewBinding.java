/*
 * Binds the seat info card: a CardView root holding a header text, a selected-seat text, a
 * change-seat text and a constraint-layout container. inflate loads the layout and calls bind,
 * which finds each child in order and builds the instance. The root is also exposed under a second
 * field, so two references point at the same card.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatInfoViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView changeSeatTv;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * The same object as rootView, since bind assigns it by casting the root.
   */
  @NonNull
  public final CardView dateContainer;

  @NonNull
  public final TextView seatHeaderTv;

  @NonNull
  public final TextView selectedSeatTv;

  /**
   * The constructor lists the three texts first and the root fourth, an order unlike the fields',
   * so arguments must follow the parameter list exactly.
   */
  public SeatInfoViewBinding(@NonNull TextView changeSeatTv, @NonNull TextView seatHeaderTv,
      @NonNull TextView selectedSeatTv, @NonNull CardView rootView,
      @NonNull CardView dateContainer, @NonNull ConstraintLayout constraintContainer) {
    this.rootView = rootView;
    this.changeSeatTv = changeSeatTv;
    this.constraintContainer = constraintContainer;
    this.dateContainer = dateContainer;
    this.seatHeaderTv = seatHeaderTv;
    this.selectedSeatTv = selectedSeatTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent if one is given. Attaching is a separate step below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.seat_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatInfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.change_seat_tv;
      TextView changeSeatTv = ViewBindings.findChildViewById(rootView, id);
      if (changeSeatTv == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      // Cast from the root with no lookup and no change to id, so it is never the view reported as
      // missing. A root that is not a CardView fails here with a ClassCastException once the first
      // two children have been found.
      CardView dateContainer = (CardView) rootView;

      id = R.id.seat_header_tv;
      TextView seatHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (seatHeaderTv == null) {
        break missingId;
      }

      id = R.id.selected_seat_tv;
      TextView selectedSeatTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatTv == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as dateContainer, in the constructor's parameter
      // order.
      return new SeatInfoViewBinding(changeSeatTv, seatHeaderTv, selectedSeatTv,
          (CardView) rootView, dateContainer, constraintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
