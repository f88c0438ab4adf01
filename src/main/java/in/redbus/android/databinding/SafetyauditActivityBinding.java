/*
 * Binds the safetyaudit_activity layout, a CoordinatorLayout root holding a progress bar, a
 * FrameLayout container and an RBQuoteLoader. Both inflate overloads hand the root to bind, which
 * looks up those three children by id and reuses the root itself for topContainer. In any instance
 * returned by bind, rootView and topContainer therefore reference the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class SafetyauditActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final FrameLayout safetyContainer;

  /**
   * bind sets this to the very view stored in rootView, so either field reaches the root.
   */
  @NonNull
  public final CoordinatorLayout topContainer;

  @NonNull
  public final RBQuoteLoader travelQuoteLoader;

  public SafetyauditActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressCircular, @NonNull FrameLayout safetyContainer,
      @NonNull CoordinatorLayout topContainer, @NonNull RBQuoteLoader travelQuoteLoader) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.safetyContainer = safetyContainer;
    this.topContainer = topContainer;
    this.travelQuoteLoader = travelQuoteLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyauditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root LayoutParams of the parent's type; adding it to parent happens only in
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.safetyaudit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.safety_container;
      FrameLayout safetyContainer = ViewBindings.findChildViewById(rootView, id);
      if (safetyContainer == null) {
        break missingId;
      }

      // The root view itself serves as the top container.
      CoordinatorLayout topContainer = (CoordinatorLayout) rootView;

      // Because topContainer is taken without a lookup, no break can name it; after
      // safety_container, the loader is the only remaining check, so a missing loader makes the
      // message name travelQuoteLoader.
      id = R.id.travelQuoteLoader;
      RBQuoteLoader travelQuoteLoader = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoader == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts need the root to be a CoordinatorLayout.
      return new SafetyauditActivityBinding((CoordinatorLayout) rootView, progressCircular,
          safetyContainer, topContainer, travelQuoteLoader);
    }
    // id holds the last value assigned before the break, so it is one of the three looked-up ids
    // and never the root's own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
