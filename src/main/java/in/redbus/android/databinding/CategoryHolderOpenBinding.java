/*
 * Inflates the category_holder_open layout straight into a caller's parent, then binds that parent
 * as the root, so the image and text views are found among the parent's descendants. bind looks up
 * each required view by id and throws a NullPointerException naming the first one it cannot find.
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

/**
 * A view binding class for the category_holder_open.xml layout file.
 */
public final class CategoryHolderOpenBinding implements ViewBinding {
  /**
   * Set to whatever view bind received; after inflate this is the parent group, not a view
   * produced from the layout.
   */
  public final View root;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryText;

  public CategoryHolderOpenBinding(View root, ImageView categoryImage, TextView categoryText) {
    this.root = root;
    this.categoryImage = categoryImage;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CategoryHolderOpenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent itself is
    // handed to bind next.
    inflater.inflate(R.layout.category_holder_open, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryHolderOpenBinding bind(@NonNull View rootView) {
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

      return new CategoryHolderOpenBinding(rootView, categoryImage, categoryText);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
