/*
 * Binds personalized_bus_loyalty_pass_layout, a ConstraintLayout root holding one ComposeView, so
 * callers get that Compose host as a typed field. inflate inflates without attaching, adds the
 * view to the parent on request, and hands the root to bind, which throws if the ComposeView id is
 * absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedBusLoyaltyPassLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView loyaltyPassHomeView;

  public PersonalizedBusLoyaltyPassLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView loyaltyPassHomeView) {
    this.rootView = rootView;
    this.loyaltyPassHomeView = loyaltyPassHomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusLoyaltyPassLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusLoyaltyPassLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(in.redbus.android.R.layout.personalized_bus_loyalty_pass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusLoyaltyPassLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the exception below is reached, id can only be
    // loyaltyPassHomeView's id.
    missingId: {
      id = R.id.loyaltyPassHomeView;
      ComposeView loyaltyPassHomeView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPassHomeView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException.
      return new PersonalizedBusLoyaltyPassLayoutBinding((ConstraintLayout) rootView,
          loyaltyPassHomeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
