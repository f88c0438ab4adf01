/*
 * Binds the bottom_sheet_calendar layout, whose RelativeLayout root holds a nested RelativeLayout
 * and a TextView. bind checks openTktCalendarLayout first, then txtTopHeader, and constructs the
 * binding only when both exist. Otherwise it throws a NullPointerException with the resource name
 * of the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomSheetCalendarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both child fields come from bind's lookups under R.id.openTktCalendarLayout and
   * R.id.txtTopHeader; the lookups search below the root, so the root itself never matches.
   */
  @NonNull
  public final RelativeLayout openTktCalendarLayout;

  @NonNull
  public final TextView txtTopHeader;

  public BottomSheetCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout openTktCalendarLayout, @NonNull TextView txtTopHeader) {
    this.rootView = rootView;
    this.openTktCalendarLayout = openTktCalendarLayout;
    this.txtTopHeader = txtTopHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens afterwards and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_calendar, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openTktCalendarLayout;
      RelativeLayout openTktCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTktCalendarLayout == null) {
        break missingId;
      }

      id = R.id.txtTopHeader;
      TextView txtTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTopHeader == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException for any other root type.
      return new BottomSheetCalendarBinding((RelativeLayout) rootView, openTktCalendarLayout,
          txtTopHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
