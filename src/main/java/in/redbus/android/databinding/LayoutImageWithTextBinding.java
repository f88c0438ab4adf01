/*
 * Binds the views of the image-with-text layout to typed fields so callers reach them without
 * repeated ID lookups. Both inflate overloads inflate the layout and pass the result to bind,
 * which also accepts a view inflated elsewhere. bind checks each required child, throws naming the
 * first absent one, and otherwise builds the holder whose getRoot returns the top view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class LayoutImageWithTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Points at the same view as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final SVGImageView icon;

  public LayoutImageWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childContainer, @NonNull AppCompatTextView desc,
      @NonNull SVGImageView icon) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.desc = desc;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below, so a true attachToParent needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_image_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageWithTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the ID that failed; only a full
    // set of children reaches the return.
    missingId: {
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      LinearLayout childContainer = (LinearLayout) rootView;

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      SVGImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutImageWithTextBinding((LinearLayout) rootView, childContainer, desc, icon);
    }
    // For a layout lacking desc, getResourceName yields a full name such as <package>:id/desc,
    // which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
