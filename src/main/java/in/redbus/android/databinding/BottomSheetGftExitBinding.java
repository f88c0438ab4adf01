/*
 * Binds the bottom_sheet_gft_exit layout: a ConstraintLayout root holding a close image button,
 * two AppCompatButtons and two text views. The inflate overloads inflate detached and pass the
 * root to bind. bind requires all five views and builds an instance only when each is found, so no
 * field is ever null. The first missing ID aborts with a NullPointerException carrying its
 * resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomSheetGftExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonContinueBooking;

  @NonNull
  public final AppCompatButton buttonGoBack;

  @NonNull
  public final TextView labelSeatBlockedAlready;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameter order differs from the field order: the two text views, the two buttons, the close
   * button, then root. bind relies on this positional order, so the two must change together.
   */
  public BottomSheetGftExitBinding(@NonNull TextView labelSeatBlockedAlready,
      @NonNull TextView textTitle, @NonNull AppCompatButton buttonContinueBooking,
      @NonNull AppCompatButton buttonGoBack, @NonNull AppCompatImageButton buttonClose,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinueBooking = buttonContinueBooking;
    this.buttonGoBack = buttonGoBack;
    this.labelSeatBlockedAlready = labelSeatBlockedAlready;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGftExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGftExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind gets the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_gft_exit, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGftExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order close, continue, go back, label, title; id is updated before each,
      // so a break leaves it on the first missing ID.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue_booking;
      AppCompatButton buttonContinueBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueBooking == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      AppCompatButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.label_seat_blocked_already;
      TextView labelSeatBlockedAlready = ViewBindings.findChildViewById(rootView, id);
      if (labelSeatBlockedAlready == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new BottomSheetGftExitBinding(labelSeatBlockedAlready, textTitle,
          buttonContinueBooking, buttonGoBack, buttonClose, (ConstraintLayout) rootView);
    }
    // The numeric ID is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
