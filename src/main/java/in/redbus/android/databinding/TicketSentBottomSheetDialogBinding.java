/*
 * Binds the ticket_sent_bottom_sheet_dialog layout to typed fields: a back button, a close button,
 * a tick image, an auto-close text, a message and a title. inflate inflates the layout and
 * delegates to bind, while bind can also be called on a root view inflated elsewhere. bind finds
 * the six children by id one after another and stops at the first absent one with an exception
 * naming it. If every lookup succeeds, it casts the root to ConstraintLayout and builds the
 * binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class TicketSentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonBackToTicketDetails;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final AppCompatImageView ivTickMark;

  @NonNull
  public final AppCompatTextView tvAutoClose;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns fields; any checks that the views exist and have the right types happen in bind
   * before this is called.
   */
  public TicketSentBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonBackToTicketDetails, @NonNull AppCompatImageButton ivClose,
      @NonNull AppCompatImageView ivTickMark, @NonNull AppCompatTextView tvAutoClose,
      @NonNull AppCompatTextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBackToTicketDetails = buttonBackToTicketDetails;
    this.ivClose = ivClose;
    this.ivTickMark = ivTickMark;
    this.tvAutoClose = tvAutoClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; attaching is done by addView,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_sent_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSentBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the code after the labelled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.buttonBackToTicketDetails;
      // findChildViewById searches among rootView's children and returns null when no view has the
      // id; the null check then leaves the block with id still set.
      AppCompatButton buttonBackToTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToTicketDetails == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTickMark;
      AppCompatImageView ivTickMark = ViewBindings.findChildViewById(rootView, id);
      if (ivTickMark == null) {
        break missingId;
      }

      id = R.id.tvAutoClose;
      AppCompatTextView tvAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though all six children were found.
      return new TicketSentBottomSheetDialogBinding((ConstraintLayout) rootView,
          buttonBackToTicketDetails, ivClose, ivTickMark, tvAutoClose, tvMessage, tvTitle);
    }
    // For a missing close button, for example, id still equals R.id.ivClose, and getResourceName
    // turns it into a readable name that is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
