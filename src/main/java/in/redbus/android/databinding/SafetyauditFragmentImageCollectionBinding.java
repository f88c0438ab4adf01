/*
 * Binds the two buttons of the safetyaudit_fragment_image_collection layout, whose root must be a
 * ConstraintLayout, to final fields. The inflate overloads inflate that layout and pass its root
 * to bind. bind looks up button2, then button9, by id and builds the binding only when both are
 * found; otherwise it throws a NullPointerException naming the first id that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SafetyauditFragmentImageCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button9;

  public SafetyauditFragmentImageCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull Button button9) {
    this.rootView = rootView;
    this.button2 = button2;
    this.button9 = button9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditFragmentImageCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyauditFragmentImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root and not the parent; the addView below
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.safetyaudit_fragment_image_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditFragmentImageCollectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new SafetyauditFragmentImageCollectionBinding((ConstraintLayout) rootView, button2,
          button9);
    }
    // The int id is turned back into its resource name, so the message says which of the two
    // buttons is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
