/*
 * Gives typed, non-null handles to the five child views of a layout whose root is a
 * ConstraintLayout: a close image button, two buttons and two text views. Both inflate overloads
 * end in bind, and a caller may also hand an already inflated view straight to bind. bind resolves
 * every child before it builds anything, so a holder either has all fields set or is never
 * created.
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

public final class BottomDialogPagoScreenExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonGoBack;

  @NonNull
  public final AppCompatButton buttonStayHere;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView tvComeBackVoucher;

  /**
   * Parameter order differs from field order, and the call in bind must match it. The two TextView
   * and the two AppCompatButton parameters share types, so swapping either pair would compile and
   * bind the wrong views.
   */
  public BottomDialogPagoScreenExitBinding(@NonNull TextView labelTitle,
      @NonNull TextView tvComeBackVoucher, @NonNull AppCompatButton buttonGoBack,
      @NonNull AppCompatButton buttonStayHere, @NonNull AppCompatImageButton buttonClose,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonGoBack = buttonGoBack;
    this.buttonStayHere = buttonStayHere;
    this.labelTitle = labelTitle;
    this.tvComeBackVoucher = tvComeBackVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPagoScreenExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPagoScreenExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching
    // happens on the next line. Passing attachToParent as true with a null parent therefore throws
    // on addView.
    View root = inflater.inflate(R.layout.bottom_dialog_pago_screen_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogPagoScreenExitBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Example: if button_close is found but button_go_back is not, id still holds
    // R.id.button_go_back at the break. The message names that id, and the last three lookups
    // never run.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      AppCompatButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.button_stay_here;
      AppCompatButton buttonStayHere = ViewBindings.findChildViewById(rootView, id);
      if (buttonStayHere == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.tv_come_back_voucher;
      TextView tvComeBackVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvComeBackVoucher == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five children are found. A root of another
      // class fails here with ClassCastException instead.
      return new BottomDialogPagoScreenExitBinding(labelTitle, tvComeBackVoucher, buttonGoBack,
          buttonStayHere, buttonClose, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
