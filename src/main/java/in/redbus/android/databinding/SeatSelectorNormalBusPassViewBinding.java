/*
 * Wraps the seat_selector_normal_bus_pass_view layout: a ConstraintLayout root, also exposed as
 * passNormalView, that holds one RadioButton title. bind makes a single lookup, text_pass_title,
 * and throws naming it if it is absent. The inflate overloads inflate unattached and pass the root
 * to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatSelectorNormalBusPassViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is assigned from a cast of the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout passNormalView;

  @NonNull
  public final RadioButton textPassTitle;

  public SeatSelectorNormalBusPassViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout passNormalView, @NonNull RadioButton textPassTitle) {
    this.rootView = rootView;
    this.passNormalView = passNormalView;
    this.textPassTitle = textPassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectorNormalBusPassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectorNormalBusPassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, and the view is added to the parent by
    // hand if requested.
    View root = inflater.inflate(R.layout.seat_selector_normal_bus_pass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectorNormalBusPassViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Runs before id is assigned, which Java permits because the only break follows the
      // assignment of id.
      ConstraintLayout passNormalView = (ConstraintLayout) rootView;

      id = R.id.text_pass_title;
      RadioButton textPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPassTitle == null) {
        break missingId;
      }

      return new SeatSelectorNormalBusPassViewBinding((ConstraintLayout) rootView, passNormalView,
          textPassTitle);
    }
    // text_pass_title is the sole lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
