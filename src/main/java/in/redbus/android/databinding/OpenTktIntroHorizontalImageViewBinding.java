/*
 * Binds the open_tkt_intro_horizontal_image_view layout: a header text above a
 * HorizontalImagesView, inside a LinearLayout root. inflate inflates the layout and delegates to
 * bind. bind finds the two children and fails on the first missing one with its resource name.
 * educateView is the root LinearLayout itself.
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
import in.redbus.android.busBooking.openTicket.HorizontalImagesView;

public final class OpenTktIntroHorizontalImageViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the project's HorizontalImagesView, so the view with this id must be of that class or
   * bind fails on the cast.
   */
  @NonNull
  public final HorizontalImagesView educateScrlView;

  /**
   * The same object as rootView, since bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout educateView;

  @NonNull
  public final TextView headerText;

  public OpenTktIntroHorizontalImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalImagesView educateScrlView, @NonNull LinearLayout educateView,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.educateScrlView = educateScrlView;
    this.educateView = educateView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktIntroHorizontalImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktIntroHorizontalImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only sets layout params. When attachToParent is true, the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.open_tkt_intro_horizontal_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktIntroHorizontalImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.educate_scrl_view;
      HorizontalImagesView educateScrlView = (HorizontalImagesView) ViewBindings.findChildViewById(rootView, id);
      if (educateScrlView == null) {
        break missingId;
      }

      // The root cast runs after educate_scrl_view is found. A missing scroll view is reported
      // before any check of the root type.
      LinearLayout educateView = (LinearLayout) rootView;

      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new OpenTktIntroHorizontalImageViewBinding((LinearLayout) rootView, educateScrlView,
          educateView, headerText);
    }
    // id still holds the lookup that broke out: educate_scrl_view, or header_text when only the
    // header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
