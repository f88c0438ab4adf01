/*
 * Wraps the seat_selection_normal_header_view layout: a ConstraintLayout root holding a fare
 * TextView and a RadioButton used as the title. bind checks text_fare and then text_title,
 * throwing with the name of the first one missing, and it also stores the root as normalView. Both
 * inflate overloads inflate unattached and delegate to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatSelectionNormalHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout normalView;

  @NonNull
  public final TextView textFare;

  /**
   * The title is a RadioButton, so it carries a checked state as well as text.
   */
  @NonNull
  public final RadioButton textTitle;

  /**
   * Parameter order differs from field order: textTitle comes before textFare, and bind passes
   * them in that order.
   */
  public SeatSelectionNormalHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout normalView, @NonNull RadioButton textTitle,
      @NonNull TextView textFare) {
    this.rootView = rootView;
    this.normalView = normalView;
    this.textFare = textFare;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionNormalHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionNormalHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_selection_normal_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionNormalHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before id is first assigned. Java accepts that, because every break below
      // follows an assignment, so id is definitely set when the throw is reached.
      ConstraintLayout normalView = (ConstraintLayout) rootView;

      id = R.id.text_fare;
      TextView textFare = ViewBindings.findChildViewById(rootView, id);
      if (textFare == null) {
        break missingId;
      }

      id = R.id.text_title;
      RadioButton textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, title before fare, even though the lookups ran
      // fare first.
      return new SeatSelectionNormalHeaderViewBinding((ConstraintLayout) rootView, normalView,
          textTitle, textFare);
    }
    // For example, if text_fare is found but text_title is not, id holds R.id.text_title and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
