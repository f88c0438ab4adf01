/*
 * Binds the single required categoryButton text view of the addons_categories_view layout, whose
 * root is a ConstraintLayout. Both inflate overloads pass the inflated root to bind, which throws
 * a NullPointerException naming the id if the button is absent.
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

public final class AddonsCategoriesViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryButton;

  public AddonsCategoriesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryButton) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsCategoriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsCategoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true with a null parent,
    // addView fails.
    View root = inflater.inflate(R.layout.addons_categories_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsCategoriesViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // With a single lookup, the block either returns a binding or, on null, falls through to
    // report categoryButton as missing.
    missingId: {
      id = R.id.categoryButton;
      AppCompatTextView categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException after the
      // lookup has succeeded.
      return new AddonsCategoriesViewBinding((ConstraintLayout) rootView, categoryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
