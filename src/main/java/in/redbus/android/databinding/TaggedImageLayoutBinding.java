/*
 * Gives typed access to the image and tag text of the tagged_image_layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which finds the two children by id and
 * builds the binding only if both exist.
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

public final class TaggedImageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutImage;

  @NonNull
  public final TextView layoutTag;

  public TaggedImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutImage, @NonNull TextView layoutTag) {
    this.rootView = rootView;
    this.layoutImage = layoutImage;
    this.layoutTag = layoutTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaggedImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaggedImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is done afterwards with addView, so a
    // null parent with attachToParent set fails at that call.
    View root = inflater.inflate(R.layout.tagged_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggedImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it holds the view that was not
    // found. With layout_image present and layout_tag absent, the error names layout_tag.
    missingId: {
      id = R.id.layout_image;
      ImageView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      TextView layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      return new TaggedImageLayoutBinding((ConstraintLayout) rootView, layoutImage, layoutTag);
    }
    // Resolves the numeric id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
