/*
 * Binds the three views of the safetyaudit_row_item layout to final fields: a checkbox, an
 * SVGImageView from the AndroidSVG library and a TextView, all under a ConstraintLayout root.
 * inflate inflates that layout and passes its root to bind. bind finds checkboxSafety, imgSafety
 * and txtSafetyMsg by id in that order and builds the binding when all three exist; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class SafetyauditRowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxSafety;

  @NonNull
  public final SVGImageView imgSafety;

  @NonNull
  public final TextView txtSafetyMsg;

  public SafetyauditRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxSafety, @NonNull SVGImageView imgSafety,
      @NonNull TextView txtSafetyMsg) {
    this.rootView = rootView;
    this.checkboxSafety = checkboxSafety;
    this.imgSafety = imgSafety;
    this.txtSafetyMsg = txtSafetyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout_ attributes are not turned into layout params, and it
    // is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * A parent with attachToParent false gives the row root that parent's layout params without
   * adding it; with true, the row is also added through addView, which needs a non-null parent.
   */
  @NonNull
  public static SafetyauditRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.safetyaudit_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditRowItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.checkboxSafety;
      AppCompatCheckBox checkboxSafety = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSafety == null) {
        break missingId;
      }

      id = R.id.imgSafety;
      // Typed as the library's SVGImageView, so the view with id imgSafety must be of that class
      // or a subclass, or this assignment fails with a ClassCastException.
      SVGImageView imgSafety = ViewBindings.findChildViewById(rootView, id);
      if (imgSafety == null) {
        break missingId;
      }

      id = R.id.txtSafetyMsg;
      TextView txtSafetyMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtSafetyMsg == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new SafetyauditRowItemBinding((ConstraintLayout) rootView, checkboxSafety, imgSafety,
          txtSafetyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
