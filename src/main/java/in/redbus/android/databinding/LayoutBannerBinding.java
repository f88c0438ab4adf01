/*
 * Gives typed access to the views of the layout_banner layout: an image and a text view inside a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up the two
 * children and throws with the first missing id. The root is exposed both as rootView and as
 * bannerLayout.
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

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Same object as rootView; bind fills both from the root itself.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  /**
   * The parameter order is bannerImage, then the root, then bannerLayout. Callers must follow it
   * rather than the field order.
   */
  public LayoutBannerBinding(@NonNull ImageView bannerImage, @NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull TextView bannerText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets up layout params here; attaching is done below on request.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing banner_image stops the block before the root cast and the text lookup run.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById only searches the root's children. This line
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout bannerLayout = (LinearLayout) rootView;

      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new LayoutBannerBinding(bannerImage, (LinearLayout) rootView, bannerLayout, bannerText
          );
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
