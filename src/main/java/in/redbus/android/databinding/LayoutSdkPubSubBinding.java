/*
 * Binds the SDK pub-sub layout, a ConstraintLayout root with a Lottie animation, a status text and
 * an included toolbar, to typed fields. bind finds each child in order. For the toolbar, it hands
 * the found view to RbToolbarBinding.bind, so callers get a nested binding rather than a bare
 * view. A missing top-level view ends in an exception naming its resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class LayoutSdkPubSubBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView paymentAnim;

  @NonNull
  public final TextView paymentStatus;

  /**
   * Nested binding for the included toolbar, built from the child with id toolbar rather than
   * holding that view directly.
   */
  @NonNull
  public final RbToolbarBinding toolbar;

  public LayoutSdkPubSubBinding(ConstraintLayout rootLayout,
      LottieAnimationView paymentAnim, TextView paymentStatus, RbToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.paymentAnim = paymentAnim;
    this.paymentStatus = paymentStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSdkPubSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSdkPubSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_sdk_pub_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSdkPubSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.payment_anim;
      LottieAnimationView paymentAnim = ViewBindings.findChildViewById(rootView, id);
      if (paymentAnim == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its inner views are resolved by RbToolbarBinding.bind, not
      // here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view itself was found. Anything thrown inside
      // RbToolbarBinding.bind propagates from this call rather than through the missingId block.
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      return new LayoutSdkPubSubBinding((ConstraintLayout) rootView, paymentAnim, paymentStatus,
          binding_toolbar);
    }
    // id names whichever of payment_anim, payment_status or toolbar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
