/*
 * Wraps the mmrimage_horizontalscroll layout, a CardView root with one ImageView, in a binding
 * object. Both inflate overloads inflate the layout and call bind, which requires the
 * image_landscape child to exist below the root and throws otherwise.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class MmrimageHorizontalscrollBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageLandscape;

  public MmrimageHorizontalscrollBinding(@NonNull CardView rootView,
      @NonNull ImageView imageLandscape) {
    this.rootView = rootView;
    this.imageLandscape = imageLandscape;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MmrimageHorizontalscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmrimageHorizontalscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated CardView, which bind needs; a
    // requested attachment is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.mmrimage_horizontalscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmrimageHorizontalscrollBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child; if it is missing, id still holds image_landscape for the
    // error message.
    missingId: {
      id = R.id.image_landscape;
      ImageView imageLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageLandscape == null) {
        break missingId;
      }

      return new MmrimageHorizontalscrollBinding((CardView) rootView, imageLandscape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
