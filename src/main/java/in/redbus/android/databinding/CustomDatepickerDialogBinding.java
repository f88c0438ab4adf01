/*
 * Collects the custom_datepicker_dialog views, a ConstraintLayout root with cancel and done
 * buttons, a centre guideline, a DatePicker and a title, into typed fields. inflate builds the
 * tree and passes it to bind, which checks five children in order. bind throws for the first child
 * it cannot find, so a returned object holds no null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomDatepickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * A Guideline is a view too, so it must be present in the tree like the visible children or bind
   * fails.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * The DatePicker from the layout, so callers read the picked date from this field.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final AppCompatTextView dobTitle;

  public CustomDatepickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull Guideline centerGuideline, @NonNull DatePicker datePicker,
      @NonNull AppCompatTextView dobTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.centerGuideline = centerGuideline;
    this.datePicker = datePicker;
    this.dobTitle = dobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params; addView then requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_datepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatepickerDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The lookups run cancel, done, guideline, picker, then title; a missing dob_title, for
      // example, breaks out after four finds with id still R.id.dob_title.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dob_title;
      AppCompatTextView dobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dobTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CustomDatepickerDialogBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          centerGuideline, datePicker, dobTitle);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
