/*
 * Binds the layout_expanded_image layout, a RelativeLayout holding a single ImageView. inflate
 * creates the tree, adds it to the parent only on request, and passes the root to bind. bind
 * requires the ImageView by ID and throws a NullPointerException that names it when it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutExpandedImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind fills this field only after its lookup succeeds, so it is never null on a built instance.
   */
  @NonNull
  public final ImageView imageExpandedView;

  public LayoutExpandedImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageExpandedView) {
    this.rootView = rootView;
    this.imageExpandedView = imageExpandedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent gives the root layout params from that parent, and
    // the separate addView performs the attachment.
    View root = inflater.inflate(R.layout.layout_expanded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandedImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The block holds a single lookup, so a break always leaves id at imageExpandedView.
    missingId: {
      id = R.id.imageExpandedView;
      ImageView imageExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandedView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new LayoutExpandedImageBinding((RelativeLayout) rootView, imageExpandedView);
    }
    // getResourceName converts the failed ID into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
