/*
 * Binds a bottom sheet with a LinearLayout root, a cancel image, an okay control built as a
 * ConstraintLayout, and a seats text. bind checks the three children in order and throws naming
 * the first absent one. Both inflate overloads funnel into bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/** Boilerplate class for layouts/limousine_bottomsheet.xml */
public final class LimousineBottomsheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * The field is typed as ConstraintLayout, and the lookup result is cast to that type on
   * assignment in bind. If the layout entry stops being a ConstraintLayout, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout okayButton;

  @NonNull
  public final TextView seatsText;

  /**
   * The parameter order (okay, cancel, root, seats) differs from the fields, and bind passes the
   * arguments the same way. Follow this order when calling the constructor directly.
   */
  public LimousineBottomsheetBinding(@NonNull ConstraintLayout okayButton,
      @NonNull ImageView cancelButton, @NonNull LinearLayout rootView,
      @NonNull TextView seatsText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okayButton = okayButton;
    this.seatsText = seatsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimousineBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimousineBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.limousine_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimousineBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okayButton;
      ConstraintLayout okayButton = ViewBindings.findChildViewById(rootView, R.id.okayButton);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.seatsText;
      TextView seatsText = ViewBindings.findChildViewById(rootView, R.id.seatsText);
      if (seatsText == null) {
        break missingId;
      }

      return new LimousineBottomsheetBinding(okayButton, cancelButton, (LinearLayout) rootView,
          seatsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
