/*
 * Binds the open_tkt_intro_horizontal_item_view layout: one SVG image and one title text in a
 * ConstraintLayout root. inflate builds the view and passes it to bind. bind treats the root as
 * container and requires the two children, reporting the first missing one by resource name.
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

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class OpenTktIntroHorizontalItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SVGImageView imgEducate;

  @NonNull
  public final TextView textTitle;

  public OpenTktIntroHorizontalItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SVGImageView imgEducate,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgEducate = imgEducate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktIntroHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktIntroHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The explicit addView below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_intro_horizontal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktIntroHorizontalItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast precedes the child lookups, so a non-ConstraintLayout root throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_educate;
      // A view under img_educate that is not an SVGImageView fails this cast. An absent one yields
      // null and the missing-view exception.
      SVGImageView imgEducate = (SVGImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEducate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new OpenTktIntroHorizontalItemViewBinding((ConstraintLayout) rootView, container,
          imgEducate, textTitle);
    }
    // Converts the failing id to a name such as package:id/text_title when only the title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
