/*
 * Binds the item_srp_nudge_view layout: an image and a message text between top and bottom
 * separator views, inside a ConstraintLayout root. inflate creates the layout and passes its root
 * to bind. bind resolves all four children by id and throws on the first one that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemSrpNudgeViewBinding implements ViewBinding {
  /**
   * Holds the root given to bind and is returned by getRoot. It is the only field not checked by
   * an id lookup.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomViewSeparator;

  @NonNull
  public final ImageView imgNudge;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final View topViewSeparator;

  public ItemSrpNudgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewSeparator, @NonNull ImageView imgNudge,
      @NonNull TextView textMessage, @NonNull View topViewSeparator) {
    this.rootView = rootView;
    this.bottomViewSeparator = bottomViewSeparator;
    this.imgNudge = imgNudge;
    this.textMessage = textMessage;
    this.topViewSeparator = topViewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpNudgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpNudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment stays under the flag below. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_srp_nudge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpNudgeViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is bottom separator, image, text, top separator. This order decides which
    // id is reported when several are absent: if both separators are missing,
    // bottom_view_separator is named.
    missingId: {
      id = R.id.bottom_view_separator;
      View bottomViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewSeparator == null) {
        break missingId;
      }

      id = R.id.img_nudge;
      ImageView imgNudge = ViewBindings.findChildViewById(rootView, id);
      if (imgNudge == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.top_view_separator;
      View topViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topViewSeparator == null) {
        break missingId;
      }

      // The root is cast here, so bind also requires the given view to be a ConstraintLayout.
      return new ItemSrpNudgeViewBinding((ConstraintLayout) rootView, bottomViewSeparator, imgNudge,
          textMessage, topViewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
