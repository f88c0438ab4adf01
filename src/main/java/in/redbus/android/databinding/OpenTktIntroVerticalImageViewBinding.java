/*
 * Binds the open_tkt_intro_vertical_image_view layout: a title, a divider and an inner
 * LinearLayout, held in a LinearLayout root. The inflate methods inflate the layout and delegate
 * to bind. bind looks up the children in order and throws a NullPointerException naming the first
 * one missing. educateVerticalView is the root itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktIntroVerticalImageViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A child LinearLayout found by id, unlike educateVerticalView, which is the root.
   */
  @NonNull
  public final LinearLayout educateLvView;

  /**
   * The same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout educateVerticalView;

  @NonNull
  public final TextView titleText;

  public OpenTktIntroVerticalImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull LinearLayout educateLvView,
      @NonNull LinearLayout educateVerticalView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.educateLvView = educateLvView;
    this.educateVerticalView = educateVerticalView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktIntroVerticalImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktIntroVerticalImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching happens separately and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_intro_vertical_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktIntroVerticalImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.educate_lv_view;
      LinearLayout educateLvView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (educateLvView == null) {
        break missingId;
      }

      // The root is cast only after divider and educate_lv_view are found, so a missing one of
      // those is reported before any root-type problem.
      LinearLayout educateVerticalView = (LinearLayout) rootView;

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new OpenTktIntroVerticalImageViewBinding((LinearLayout) rootView, divider,
          educateLvView, educateVerticalView, titleText);
    }
    // id names the first failed lookup, in the order divider, educate_lv_view, title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
