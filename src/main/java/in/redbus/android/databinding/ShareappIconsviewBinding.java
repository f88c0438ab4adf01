/*
 * Binds the shareapp_iconsview layout, a LinearLayout root with an image and a text view. inflate,
 * with or without a parent, inflates the layout and passes the root to bind. bind searches for the
 * two children in turn and builds the holder only if both exist. A failed lookup stops the search
 * at that point and raises a NullPointerException that names the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ShareappIconsviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareappImage;

  @NonNull
  public final TextView shareappText;

  /**
   * The text view comes before the image view in this parameter list, while the fields and bind's
   * lookups run image first. Since the two have different types, a swapped call fails to compile
   * rather than mixing them up.
   */
  public ShareappIconsviewBinding(@NonNull LinearLayout rootView, @NonNull TextView shareappText,
      @NonNull ImageView shareappImage) {
    this.rootView = rootView;
    this.shareappImage = shareappImage;
    this.shareappText = shareappText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareappIconsviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareappIconsviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false and the view is added below instead. This way, inflate
    // returns the layout's own root for bind even when the caller wants it attached.
    View root = inflater.inflate(R.layout.shareapp_iconsview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareappIconsviewBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when both children are missing the error names
      // shareapp_image, because it is checked first.
      id = R.id.shareapp_image;
      ImageView shareappImage = ViewBindings.findChildViewById(rootView, id);
      if (shareappImage == null) {
        break missingId;
      }

      id = R.id.shareapp_text;
      TextView shareappText = ViewBindings.findChildViewById(rootView, id);
      if (shareappText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // therefore throws ClassCastException, and only once the children have been found.
      return new ShareappIconsviewBinding((LinearLayout) rootView, shareappText, shareappImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
