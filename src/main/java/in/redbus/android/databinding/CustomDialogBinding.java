/*
 * Collects the custom_dialog views, a RelativeLayout root with heading, text, image, ok and cancel
 * views, a ListView, a list container and a NumberPicker, into typed fields. inflate builds the
 * tree and hands it to bind, which looks up eight children in a fixed order. bind throws for the
 * first one missing, naming its resource, so all fields of a built object are present whether or
 * not a dialog shows them.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A TextView, not a Button, so the click behaviour comes from whatever listener callers set.
   */
  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogHeading;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogText;

  /**
   * Found under the framework id android.R.id.list rather than an app id, so the layout must
   * declare it with the android namespace.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listPref;

  /**
   * A NumberPicker, so callers set its range and read the chosen number through this field.
   */
  @NonNull
  public final NumberPicker noOfSeats;

  public CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogHeading, @NonNull ImageView dialogImage, @NonNull TextView dialogOk,
      @NonNull TextView dialogText, @NonNull ListView list, @NonNull LinearLayout listPref,
      @NonNull NumberPicker noOfSeats) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogHeading = dialogHeading;
    this.dialogImage = dialogImage;
    this.dialogOk = dialogOk;
    this.dialogText = dialogText;
    this.list = list;
    this.listPref = listPref;
    this.noOfSeats = noOfSeats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params since attaching is always false here; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id naming the missing view;
      // an absent dialog_ok, for example, breaks after three finds.
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      TextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // The framework id used here means a missing list is reported under the android package, not
      // the app's.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_pref;
      LinearLayout listPref = ViewBindings.findChildViewById(rootView, id);
      if (listPref == null) {
        break missingId;
      }

      id = R.id.noOfSeats;
      NumberPicker noOfSeats = ViewBindings.findChildViewById(rootView, id);
      if (noOfSeats == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new CustomDialogBinding((RelativeLayout) rootView, dialogCancel, dialogHeading,
          dialogImage, dialogOk, dialogText, list, listPref, noOfSeats);
    }
    // Converts the failing id, app or framework, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
