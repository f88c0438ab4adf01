/*
 * Gives typed access to the single text view of the layout_seat_tag layout. inflate builds the
 * tree and hands its root to bind, which requires a seatTagTextView child and a ConstraintLayout
 * root before it constructs the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutSeatTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView seatTagTextView;

  public LayoutSeatTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView seatTagTextView) {
    this.rootView = rootView;
    this.seatTagTextView = seatTagTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the tag's own root; a true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_seat_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    missingId: {
      id = R.id.seatTagTextView;
      // Searches below rootView only; a missing view breaks out to the throw, and a view of
      // another class fails with ClassCastException.
      AppCompatTextView seatTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatTagTextView == null) {
        break missingId;
      }

      return new LayoutSeatTagBinding((ConstraintLayout) rootView, seatTagTextView);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
