/*
 * Binds the saved-cards screen: a CoordinatorLayout root with two FrameLayout children, found by
 * frameLayout_container and frameLayout_payment_processor. inflate builds the tree and passes its
 * root to bind. bind resolves the two ids in that order and hands them to the constructor, or
 * throws a NullPointerException naming the first id it cannot find. getRoot returns the root for
 * the caller to install as its content.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivitySavedCardsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final FrameLayout frameLayoutPaymentProcessor;

  /**
   * Stores the root and both frames as given, without checks; bind is the path that ensures
   * neither frame is null.
   */
  public ActivitySavedCardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayoutContainer,
      @NonNull FrameLayout frameLayoutPaymentProcessor) {
    this.rootView = rootView;
    this.frameLayoutContainer = frameLayoutContainer;
    this.frameLayoutPaymentProcessor = frameLayoutPaymentProcessor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saved_cards, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedCardsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If frameLayout_container is missing, the search stops there, so the error names it even when
    // frameLayout_payment_processor is absent too.
    missingId: {
      id = R.id.frameLayout_container;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout_payment_processor;
      FrameLayout frameLayoutPaymentProcessor = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPaymentProcessor == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with a ClassCastException after
      // both frames were found.
      return new ActivitySavedCardsBinding((CoordinatorLayout) rootView, frameLayoutContainer,
          frameLayoutPaymentProcessor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
