/*
 * Binds the pay_at_bus_pop_up layout, a ConstraintLayout root with a title TextView, an ImageView,
 * a clickable-looking TextView named button_trial and a Guideline. bind resolves the views in the
 * order button_trial, guideline_pu_0, image, text_title, then builds the instance. That order
 * decides which id appears in the error when several are missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PayAtBusPopUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTrial;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is still looked up and required
   * like any other view.
   */
  @NonNull
  public final Guideline guidelinePu0;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textTitle;

  /**
   * The parameter order differs from the field order: image comes first and rootView is fourth.
   * Any direct call must match this signature rather than the field list, because three of the
   * arguments share the type TextView or View and would compile in the wrong slots.
   */
  public PayAtBusPopUpBinding(@NonNull ImageView image, @NonNull TextView buttonTrial,
      @NonNull TextView textTitle, @NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelinePu0) {
    this.rootView = rootView;
    this.buttonTrial = buttonTrial;
    this.guidelinePu0 = guidelinePu0;
    this.image = image;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAtBusPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAtBusPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_at_bus_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAtBusPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_trial;
      TextView buttonTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrial == null) {
        break missingId;
      }

      // A missing guideline fails the whole bind in the same way as a missing visible view.
      id = R.id.guideline_pu_0;
      Guideline guidelinePu0 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePu0 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, not the lookup order above, which is why
      // image precedes buttonTrial here.
      return new PayAtBusPopUpBinding(image, buttonTrial, textTitle, (ConstraintLayout) rootView,
          guidelinePu0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
