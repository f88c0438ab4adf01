/*
 * Binds the category_holder_closed views into an existing parent rather than into a fresh root.
 * inflate requires a non-null parent, inflates the layout straight into it, and calls bind on the
 * parent. As a result, rootView is the parent and both children are searched for beneath it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CategoryHolderClosedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryText;

  public CategoryHolderClosedBinding(@NonNull View rootView, @NonNull ImageView categoryImage,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHolderClosedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the binding's root, so a null parent
    // is rejected at once with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why its return value
    // is ignored and bind is given parent.
    inflater.inflate(R.layout.category_holder_closed, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryHolderClosedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // rootView stays typed as View with no cast, since it is whatever parent or view was passed
      // to bind.
      return new CategoryHolderClosedBinding(rootView, categoryImage, categoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
