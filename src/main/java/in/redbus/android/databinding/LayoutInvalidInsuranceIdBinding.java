/*
 * Binds the invalid insurance ID layout, a ConstraintLayout root with a warning image and a text
 * view, to typed fields. Either inflate overload ends in bind, which requires both children and
 * throws naming the first one absent.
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

public final class LayoutInvalidInsuranceIdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final TextView tvIdTypeInvalid;

  public LayoutInvalidInsuranceIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWarning, @NonNull TextView tvIdTypeInvalid) {
    this.rootView = rootView;
    this.imgWarning = imgWarning;
    this.tvIdTypeInvalid = tvIdTypeInvalid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvalidInsuranceIdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvalidInsuranceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout parameters; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_invalid_insurance_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvalidInsuranceIdBinding bind(@NonNull View rootView) {
    int id;
    // imgWarning is checked first, so if both children are missing the error names imgWarning.
    missingId: {
      id = R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.tvIdTypeInvalid;
      TextView tvIdTypeInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTypeInvalid == null) {
        break missingId;
      }

      // The root cast runs only after both children are found and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutInvalidInsuranceIdBinding((ConstraintLayout) rootView, imgWarning,
          tvIdTypeInvalid);
    }
    // Reached only by a break; id holds the failed lookup, which becomes its full resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
