/*
 * Binds the pilgrimage_detail_scroll_tupple layout, a LinearLayout root holding one
 * CheckBoxWithFont. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up that one view and, if it is absent, throws a NullPointerException naming the
 * scroll_position_tag resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.CheckBoxWithFont;

public final class PilgrimageDetailScrollTuppleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child view this binding exposes; bind throws rather than leave it null.
   */
  @NonNull
  public final CheckBoxWithFont scrollPositionTag;

  public PilgrimageDetailScrollTuppleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxWithFont scrollPositionTag) {
    this.rootView = rootView;
    this.scrollPositionTag = scrollPositionTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageDetailScrollTuppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageDetailScrollTuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pilgrimage_detail_scroll_tupple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageDetailScrollTuppleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scroll_position_tag;
      CheckBoxWithFont scrollPositionTag = ViewBindings.findChildViewById(rootView, id);
      if (scrollPositionTag == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // the lookup succeeds.
      return new PilgrimageDetailScrollTuppleBinding((LinearLayout) rootView, scrollPositionTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
