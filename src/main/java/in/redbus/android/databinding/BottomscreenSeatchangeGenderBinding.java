/*
 * Binds the views of the bottomscreen_seatchange_gender layout, whose root is a LinearLayout, into
 * final fields. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind casts the root, looks up six children in order, and throws an exception naming the
 * first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BottomscreenSeatchangeGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this by casting the root, not by a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton changeSeat;

  @NonNull
  public final Button changeSeatCloseButton;

  @NonNull
  public final TextView changeSeatText;

  @NonNull
  public final AppCompatButton changeSeatV2;

  @NonNull
  public final TextView genderErrorText;

  @NonNull
  public final AppCompatButton okButton;

  public BottomscreenSeatchangeGenderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull AppCompatButton changeSeat,
      @NonNull Button changeSeatCloseButton, @NonNull TextView changeSeatText,
      @NonNull AppCompatButton changeSeatV2, @NonNull TextView genderErrorText,
      @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.changeSeat = changeSeat;
    this.changeSeatCloseButton = changeSeatCloseButton;
    this.changeSeatText = changeSeatText;
    this.changeSeatV2 = changeSeatV2;
    this.genderErrorText = genderErrorText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomscreenSeatchangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomscreenSeatchangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the layout root comes back for bind. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottomscreen_seatchange_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomscreenSeatchangeGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before any id is assigned. A root that is not a LinearLayout fails here with a
      // ClassCastException, never with the missing-id message.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // From here, id is updated before each lookup. The order changeSeat, changeSeatCloseButton,
      // changeSeatText, changeSeat_v2, genderErrorText, ok_button decides which id is reported
      // when several views are absent.
      id = R.id.changeSeat;
      AppCompatButton changeSeat = ViewBindings.findChildViewById(rootView, id);
      if (changeSeat == null) {
        break missingId;
      }

      id = R.id.changeSeatCloseButton;
      Button changeSeatCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSeatCloseButton == null) {
        break missingId;
      }

      id = R.id.changeSeatText;
      TextView changeSeatText = ViewBindings.findChildViewById(rootView, id);
      if (changeSeatText == null) {
        break missingId;
      }

      id = R.id.changeSeat_v2;
      AppCompatButton changeSeatV2 = ViewBindings.findChildViewById(rootView, id);
      if (changeSeatV2 == null) {
        break missingId;
      }

      id = R.id.genderErrorText;
      TextView genderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (genderErrorText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Both rootView and bottomSheet receive the
      // root.
      return new BottomscreenSeatchangeGenderBinding((LinearLayout) rootView, bottomSheet,
          changeSeat, changeSeatCloseButton, changeSeatText, changeSeatV2, genderErrorText,
          okButton);
    }
    // Resolves the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
