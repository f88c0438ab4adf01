/*
 * Collects the custom_calender_dialog_fragment views, a ConstraintLayout root holding a
 * ComposeView, a done button, a nested calendar ConstraintLayout and a title, into typed fields.
 * inflate creates the tree and bind checks the four children in turn, throwing for the first one
 * absent. The root fills both rootView and bottomSheet.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomCalenderDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ComposeView lets callers place Compose content inside this View-based layout.
   */
  @NonNull
  public final ComposeView bottomContentView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout calendarView;

  @NonNull
  public final TextView txtTitle;

  public CustomCalenderDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomContentView, @NonNull ConstraintLayout bottomSheet,
      @NonNull Button btnDone, @NonNull ConstraintLayout calendarView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomContentView = bottomContentView;
    this.bottomSheet = bottomSheet;
    this.btnDone = btnDone;
    this.calendarView = calendarView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalenderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalenderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so parent only lends layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_calender_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalenderDialogFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The id is set before each lookup, so on a break it names the absent child.
      id = R.id.bottomContentView;
      ComposeView bottomContentView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentView == null) {
        break missingId;
      }

      // The root cast sits between lookups; id still holds R.id.bottomContentView, but no break
      // can follow before btn_done overwrites it.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.calendarView;
      ConstraintLayout calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once the four children are found; the root is cast again for rootView.
      return new CustomCalenderDialogFragmentBinding((ConstraintLayout) rootView,
          bottomContentView, bottomSheet, btnDone, calendarView, txtTitle);
    }
    // Turns the stored id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
