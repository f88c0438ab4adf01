/*
 * Binds the rest_stop_header_row layout, a LinearLayout root with one TextView for the header
 * text. bind looks up that single child by id and throws a NullPointerException naming it when it
 * is absent.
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

public final class RestStopHeaderRowBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; another root type fails with a
   * ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView reststopsHeaderTxt;

  public RestStopHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reststopsHeaderTxt) {
    this.rootView = rootView;
    this.reststopsHeaderTxt = reststopsHeaderTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind requires. The
    // explicit addView then attaches it if asked.
    View root = inflater.inflate(R.layout.rest_stop_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopHeaderRowBinding bind(@NonNull View rootView) {
    // id keeps the looked-up view id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break can only mean reststops_header_txt was not found among the
    // root's children.
    missingId: {
      id = R.id.reststops_header_txt;
      TextView reststopsHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (reststopsHeaderTxt == null) {
        break missingId;
      }

      return new RestStopHeaderRowBinding((LinearLayout) rootView, reststopsHeaderTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
