/*
 * Binds the package_advantages_fragment layout, a LinearLayout root holding a title text, a
 * description text and an image. inflate builds the view tree and hands it to bind, which finds
 * the three children by id and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id it failed to find.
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

public final class PackageAdvantagesFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView advantageDescription;

  @NonNull
  public final ImageView advantageImage;

  @NonNull
  public final TextView advantageTitle;

  /**
   * The parameter order differs from the field order: the image comes first, then the root, then
   * the description and the title. Swapping the two TextView arguments would still compile, so
   * callers must keep this order.
   */
  public PackageAdvantagesFragmentBinding(@NonNull ImageView advantageImage,
      @NonNull LinearLayout rootView, @NonNull TextView advantageDescription,
      @NonNull TextView advantageTitle) {
    this.rootView = rootView;
    this.advantageDescription = advantageDescription;
    this.advantageImage = advantageImage;
    this.advantageTitle = advantageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageAdvantagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageAdvantagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent supplied only for layout params; attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.package_advantages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageAdvantagesFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run description, image, title, so if several views are missing the error reports
    // advantage_description first.
    missingId: {
      id = R.id.advantage_description;
      TextView advantageDescription = ViewBindings.findChildViewById(rootView, id);
      if (advantageDescription == null) {
        break missingId;
      }

      id = R.id.advantage_image;
      ImageView advantageImage = ViewBindings.findChildViewById(rootView, id);
      if (advantageImage == null) {
        break missingId;
      }

      id = R.id.advantage_title;
      TextView advantageTitle = ViewBindings.findChildViewById(rootView, id);
      if (advantageTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PackageAdvantagesFragmentBinding(advantageImage, (LinearLayout) rootView,
          advantageDescription, advantageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
