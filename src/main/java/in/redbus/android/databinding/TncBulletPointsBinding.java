/*
 * Binds the tnc_bullet_points layout: a ConstraintLayout root holding a bullet image, the bullet
 * text and a link text. inflate inflates the layout and passes the root to bind, which looks up
 * bullet_content, bullet_image and bullet_link in that order. A missing child ends bind with an
 * exception naming that id, so a binding it returns always carries all three views.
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
import in.redbus.android.R;

public final class TncBulletPointsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletContent;

  @NonNull
  public final ImageView bulletImage;

  @NonNull
  public final TextView bulletLink;

  public TncBulletPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletContent, @NonNull ImageView bulletImage,
      @NonNull TextView bulletLink) {
    this.rootView = rootView;
    this.bulletContent = bulletContent;
    this.bulletImage = bulletImage;
    this.bulletLink = bulletLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncBulletPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncBulletPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the bullet-point layout with attachToRoot false; when attachToParent is true, the
    // root is added to parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.tnc_bullet_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncBulletPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids bullet_content and bullet_image are also used by the tnc_bullets layout, but each
      // binding looks them up only under its own root.
      id = R.id.bullet_content;
      TextView bulletContent = ViewBindings.findChildViewById(rootView, id);
      if (bulletContent == null) {
        break missingId;
      }

      id = R.id.bullet_image;
      ImageView bulletImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletImage == null) {
        break missingId;
      }

      id = R.id.bullet_link;
      TextView bulletLink = ViewBindings.findChildViewById(rootView, id);
      if (bulletLink == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout root must be of that type for bind to
      // succeed.
      return new TncBulletPointsBinding((ConstraintLayout) rootView, bulletContent, bulletImage,
          bulletLink);
    }
    // id still holds whichever of the three lookups failed last, and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
