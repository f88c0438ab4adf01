/*
 * Wraps the tnc_bullets layout, a LinearLayout root with a bullet text and an AppCompatImageView
 * bullet image. inflate builds the tree and delegates to bind, which requires both children by id.
 * If either is missing, bind throws with that view's name, and otherwise it returns the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class TncBulletsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bulletContent;

  @NonNull
  public final AppCompatImageView bulletImage;

  public TncBulletsBinding(@NonNull LinearLayout rootView, @NonNull TextView bulletContent,
      @NonNull AppCompatImageView bulletImage) {
    this.rootView = rootView;
    this.bulletContent = bulletContent;
    this.bulletImage = bulletImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncBulletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncBulletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tnc_bullets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncBulletsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is checked before the image, so if both are missing the error names
      // bullet_content.
      id = R.id.bullet_content;
      TextView bulletContent = ViewBindings.findChildViewById(rootView, id);
      if (bulletContent == null) {
        break missingId;
      }

      id = R.id.bullet_image;
      AppCompatImageView bulletImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, whereas the similar bullet-points binding expects a
      // ConstraintLayout.
      return new TncBulletsBinding((LinearLayout) rootView, bulletContent, bulletImage);
    }
    // Reached only after a failed lookup; the id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
