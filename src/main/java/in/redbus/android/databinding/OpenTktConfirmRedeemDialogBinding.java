/*
 * Holds typed references to one open_tkt_confirm_redeem_dialog tree: a LinearLayout root, an
 * ImageView, a Button and two TextViews. The inflate overloads create the tree, optionally attach
 * it, and call bind. bind looks up the close image, the confirm button, textView16 and textView17
 * in that order. It builds the instance only when all four exist and otherwise throws with the
 * resource name of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktConfirmRedeemDialogBinding implements ViewBinding {
  /**
   * Root LinearLayout of the dialog content, returned by getRoot.
   */
  public final LinearLayout rootView;

  @NonNull
  public final ImageView openTicketRedeemDialogButtonClose;

  @NonNull
  public final Button openTicketRedeemDialogButtonConfirm;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  public OpenTktConfirmRedeemDialogBinding(LinearLayout rootView,
      ImageView openTicketRedeemDialogButtonClose,
      Button openTicketRedeemDialogButtonConfirm, TextView textView16,
      TextView textView17) {
    this.rootView = rootView;
    this.openTicketRedeemDialogButtonClose = openTicketRedeemDialogButtonClose;
    this.openTicketRedeemDialogButtonConfirm = openTicketRedeemDialogButtonConfirm;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktConfirmRedeemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent or attachment, so the caller must place getRoot() in a container, or set it as
    // dialog content, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktConfirmRedeemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView call.
    View root = inflater.inflate(R.layout.open_tkt_confirm_redeem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktConfirmRedeemDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects the four lookups into one error path, with id naming whichever
    // failed.
    missingId: {
      id = R.id.open_ticket_redeem_dialog_button_close;
      ImageView openTicketRedeemDialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (openTicketRedeemDialogButtonClose == null) {
        break missingId;
      }

      id = R.id.open_ticket_redeem_dialog_button_confirm;
      Button openTicketRedeemDialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (openTicketRedeemDialogButtonConfirm == null) {
        break missingId;
      }

      // The textView16 and textView17 ids are required like the others, so removing either from
      // the layout makes bind throw.
      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new OpenTktConfirmRedeemDialogBinding((LinearLayout) rootView,
          openTicketRedeemDialogButtonClose, openTicketRedeemDialogButtonConfirm, textView16,
          textView17);
    }
    // Example: the close image and confirm button are found but textView16 is not, so id is
    // R.id.textView16, textView17 is never checked, and the message names textView16.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
