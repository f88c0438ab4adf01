/*
 * Gives typed access to the views of the layout_addons_error layout: a name TextView, a CardView
 * and an OK Button under a ConstraintLayout root. inflate creates the tree and passes the root to
 * bind. bind checks the three ids in order and throws on the first one that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutAddonsErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addonName;

  @NonNull
  public final CardView errorLayout;

  @NonNull
  public final Button okBtn;

  /**
   * Only stores references. Text and click handling are left to callers.
   */
  public LayoutAddonsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addonName, @NonNull CardView errorLayout, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.addonName = addonName;
    this.errorLayout = errorLayout;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddonsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddonsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. It is added to the parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_addons_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddonsErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null at any step breaks to the throw below; for example, a missing errorLayout is reported
    // even if okBtn also exists.
    missingId: {
      id = R.id.addon_name;
      TextView addonName = ViewBindings.findChildViewById(rootView, id);
      if (addonName == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      CardView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new LayoutAddonsErrorBinding((ConstraintLayout) rootView, addonName, errorLayout,
          okBtn);
    }
    // The id is turned into its full resource name for the message, and NullPointerException is
    // thrown with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
