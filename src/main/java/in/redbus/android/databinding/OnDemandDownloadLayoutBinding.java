/*
 * Holds a typed reference to the on_demand_download_layout tree, a ConstraintLayout root whose
 * only required child is an RBQuoteLoader. The inflate overloads create the tree and call bind.
 * bind performs the single lookup and throws with the resource name if that child is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class OnDemandDownloadLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that getRoot exposes.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RBQuoteLoader moduleDownloadProgressBar;

  public OnDemandDownloadLayoutBinding(ConstraintLayout rootView,
      RBQuoteLoader moduleDownloadProgressBar) {
    this.rootView = rootView;
    this.moduleDownloadProgressBar = moduleDownloadProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnDemandDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attachment is left to
    // addView.
    View root = inflater.inflate(R.layout.on_demand_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id that can reach the error path is moduleDownloadProgressBar.
    missingId: {
      id = R.id.moduleDownloadProgressBar;
      // The lookup's generic result is assigned as RBQuoteLoader, so a view of another class with
      // this id fails with ClassCastException here.
      RBQuoteLoader moduleDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDownloadProgressBar == null) {
        break missingId;
      }

      return new OnDemandDownloadLayoutBinding((ConstraintLayout) rootView,
          moduleDownloadProgressBar);
    }
    // Builds the error text from the resource name of moduleDownloadProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
