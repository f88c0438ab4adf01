/*
 * Binds the loyalty_pass_fragment layout: a ConstraintLayout root holding one ComposeView. inflate
 * builds the tree and hands the root to bind. bind finds the ComposeView by id and builds the
 * binding, or throws a NullPointerException naming that id. The ComposeView is a View that can
 * host Compose UI inside this layout.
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

public final class LoyaltyPassFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only bound child; any UI drawn inside it is outside this binding.
   */
  @NonNull
  public final ComposeView loyaltyPassProfileView;

  public LoyaltyPassFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView loyaltyPassProfileView) {
    this.rootView = rootView;
    this.loyaltyPassProfileView = loyaltyPassProfileView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself reaches bind; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.loyalty_pass_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyPassFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // One lookup, so the error path always names loyaltyPassProfileView.
      id = R.id.loyaltyPassProfileView;
      ComposeView loyaltyPassProfileView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPassProfileView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LoyaltyPassFragmentBinding((ConstraintLayout) rootView, loyaltyPassProfileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
