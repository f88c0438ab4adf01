/*
 * Binds the fragment_wallet_faster_checkout layout, exposing its root RelativeLayout as both
 * rootView and container, together with an image and a title text. Inflation through either
 * overload leads to bind. bind casts the root and then resolves secondElements and secondMsgTitle
 * in sequence. If either is absent, a NullPointerException names the first id that failed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentWalletFasterCheckoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set by bind from the cast root, so it refers to the same view as rootView rather than a
   * separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView secondElements;

  @NonNull
  public final TextView secondMsgTitle;

  /**
   * The image precedes rootView and container. Those two share a type, so positional callers must
   * keep them in this order.
   */
  public FragmentWalletFasterCheckoutBinding(@NonNull ImageView secondElements,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView secondMsgTitle) {
    this.rootView = rootView;
    this.container = container;
    this.secondElements = secondElements;
    this.secondMsgTitle = secondMsgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletFasterCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletFasterCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent-aware inflation that never attaches here. addView below attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_faster_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletFasterCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // rather than a missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      // secondElements is checked ahead of secondMsgTitle, and it is the one named if both are
      // missing.
      id = R.id.secondElements;
      ImageView secondElements = ViewBindings.findChildViewById(rootView, id);
      if (secondElements == null) {
        break missingId;
      }

      id = R.id.secondMsgTitle;
      TextView secondMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondMsgTitle == null) {
        break missingId;
      }

      return new FragmentWalletFasterCheckoutBinding(secondElements, (RelativeLayout) rootView,
          container, secondMsgTitle);
    }
    // Reached only after a break. id still holds the value of the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
