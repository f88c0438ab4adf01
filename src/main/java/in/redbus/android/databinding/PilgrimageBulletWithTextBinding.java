/*
 * Binds the pilgrimage_bullet_with_text layout, a ConstraintLayout root with a title text and a
 * value text. bind finds the two texts in order and throws on the first one absent. It then takes
 * the root itself as bulletWithText, so that field and rootView are the same object. Both inflate
 * overloads inflate the layout and end in bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PilgrimageBulletWithTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletTitle;

  @NonNull
  public final TextView bulletValue;

  /**
   * Not looked up by id; it is the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bulletWithText;

  /**
   * rootView is the third argument, not the first, so the order is title, value, root, then the
   * root again.
   */
  public PilgrimageBulletWithTextBinding(@NonNull TextView bulletTitle,
      @NonNull TextView bulletValue, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bulletWithText) {
    this.rootView = rootView;
    this.bulletTitle = bulletTitle;
    this.bulletValue = bulletValue;
    this.bulletWithText = bulletWithText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageBulletWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageBulletWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the addView below rather than by the inflater; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pilgrimage_bullet_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageBulletWithTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bullet_title;
      TextView bulletTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletTitle == null) {
        break missingId;
      }

      id = R.id.bullet_value;
      TextView bulletValue = ViewBindings.findChildViewById(rootView, id);
      if (bulletValue == null) {
        break missingId;
      }

      // The cast runs only after both texts are found, so a missing text is reported before a
      // wrong root type.
      ConstraintLayout bulletWithText = (ConstraintLayout) rootView;

      return new PilgrimageBulletWithTextBinding(bulletTitle, bulletValue,
          (ConstraintLayout) rootView, bulletWithText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
