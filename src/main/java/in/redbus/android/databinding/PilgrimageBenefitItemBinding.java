/*
 * Binds the pilgrimage_benefit_item layout, a ConstraintLayout root with an image and a text view,
 * to final fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up benefit_img and then benefit_text and throws on the first one absent, so an instance
 * always carries both views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PilgrimageBenefitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView benefitImg;

  @NonNull
  public final TextView benefitText;

  public PilgrimageBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView benefitImg, @NonNull TextView benefitText) {
    this.rootView = rootView;
    this.benefitImg = benefitImg;
    this.benefitText = benefitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the root's layout
    // params, and the addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.pilgrimage_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageBenefitItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.benefit_img;
      ImageView benefitImg = ViewBindings.findChildViewById(rootView, id);
      if (benefitImg == null) {
        break missingId;
      }

      id = R.id.benefit_text;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PilgrimageBenefitItemBinding((ConstraintLayout) rootView, benefitImg, benefitText);
    }
    // If benefit_img is missing, benefit_text is never looked up, and the message names
    // benefit_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
