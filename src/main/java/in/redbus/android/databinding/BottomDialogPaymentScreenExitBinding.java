/*
 * Holds typed references to nineteen views of a ConstraintLayout-rooted layout: the root plus
 * eighteen children. The children include two nested ConstraintLayout groups, three images, two
 * MaterialButtons, a close image button and ten text views. Control flows from either inflate
 * overload into bind, which resolves all eighteen ids against the root before calling the
 * constructor once. Every field is final and set only there, so a holder never exists with a child
 * unset; one absent id aborts the whole bind with a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class BottomDialogPaymentScreenExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonContinueBooking;

  @NonNull
  public final MaterialButton buttonGoBack;

  /**
   * This and the next group share the ConstraintLayout type with rootView but are separate
   * children; getRoot returns only rootView.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutPaymentExitNudge;

  @NonNull
  public final ConstraintLayout constrainLayoutPaymentExitOffer;

  @NonNull
  public final ImageView imagePaymentExitDialog;

  @NonNull
  public final ImageView imagePaymentExitNudge;

  @NonNull
  public final ImageView imagePaymentExitOffer;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final TextView labelSeatBlockedAlready;

  @NonNull
  public final TextView textApplyOffer;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textPaymentExitNudge;

  @NonNull
  public final TextView textPaymentExitOffer;

  @NonNull
  public final TextView textPaymentExitOfferAmount;

  @NonNull
  public final TextView textPaymentExitOfferCode;

  @NonNull
  public final TextView textTitle;

  /**
   * Every child parameter except buttonClose shares its type with at least one other: ten
   * TextViews, three ImageViews, two MaterialButtons and two ConstraintLayouts besides the root.
   * Only the argument order in bind keeps them from being crossed, since the compiler checks types
   * alone.
   */
  public BottomDialogPaymentScreenExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull MaterialButton buttonContinueBooking,
      @NonNull MaterialButton buttonGoBack, @NonNull ConstraintLayout constrainLayoutPaymentExitNudge,
      @NonNull ConstraintLayout constrainLayoutPaymentExitOffer,
      @NonNull ImageView imagePaymentExitDialog, @NonNull ImageView imagePaymentExitNudge,
      @NonNull ImageView imagePaymentExitOffer, @NonNull TextView labelNote,
      @NonNull TextView labelSeatBlockedAlready, @NonNull TextView textApplyOffer,
      @NonNull TextView textNote, @NonNull TextView textOfferCode,
      @NonNull TextView textPaymentExitNudge, @NonNull TextView textPaymentExitOffer,
      @NonNull TextView textPaymentExitOfferAmount, @NonNull TextView textPaymentExitOfferCode,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinueBooking = buttonContinueBooking;
    this.buttonGoBack = buttonGoBack;
    this.constrainLayoutPaymentExitNudge = constrainLayoutPaymentExitNudge;
    this.constrainLayoutPaymentExitOffer = constrainLayoutPaymentExitOffer;
    this.imagePaymentExitDialog = imagePaymentExitDialog;
    this.imagePaymentExitNudge = imagePaymentExitNudge;
    this.imagePaymentExitOffer = imagePaymentExitOffer;
    this.labelNote = labelNote;
    this.labelSeatBlockedAlready = labelSeatBlockedAlready;
    this.textApplyOffer = textApplyOffer;
    this.textNote = textNote;
    this.textOfferCode = textOfferCode;
    this.textPaymentExitNudge = textPaymentExitNudge;
    this.textPaymentExitOffer = textPaymentExitOffer;
    this.textPaymentExitOfferAmount = textPaymentExitOfferAmount;
    this.textPaymentExitOfferCode = textPaymentExitOfferCode;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPaymentScreenExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPaymentScreenExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params and attaching is done below.
    // attachToParent as true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.bottom_dialog_payment_screen_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogPaymentScreenExitBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups follow alphabetical id order. Example: with every id present except text_note, the
    // first eleven lookups succeed and id is left at R.id.text_note. The remaining six lookups are
    // skipped, and the message names text_note.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue_booking;
      MaterialButton buttonContinueBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueBooking == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      MaterialButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.constrainLayout_payment_exit_nudge;
      // findChildViewById is generic, so the result is cast to the declared local type. A view of
      // another class with this id fails with ClassCastException here, not with the missing-view
      // exception.
      ConstraintLayout constrainLayoutPaymentExitNudge = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPaymentExitNudge == null) {
        break missingId;
      }

      id = R.id.constrainLayout_payment_exit_offer;
      ConstraintLayout constrainLayoutPaymentExitOffer = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPaymentExitOffer == null) {
        break missingId;
      }

      id = R.id.image_payment_exit_dialog;
      ImageView imagePaymentExitDialog = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentExitDialog == null) {
        break missingId;
      }

      id = R.id.image_payment_exit_nudge;
      ImageView imagePaymentExitNudge = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentExitNudge == null) {
        break missingId;
      }

      id = R.id.image_payment_exit_offer;
      ImageView imagePaymentExitOffer = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentExitOffer == null) {
        break missingId;
      }

      id = R.id.label_note;
      TextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      id = R.id.label_seat_blocked_already;
      TextView labelSeatBlockedAlready = ViewBindings.findChildViewById(rootView, id);
      if (labelSeatBlockedAlready == null) {
        break missingId;
      }

      id = R.id.text_apply_offer;
      TextView textApplyOffer = ViewBindings.findChildViewById(rootView, id);
      if (textApplyOffer == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_offer_code;
      TextView textOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferCode == null) {
        break missingId;
      }

      id = R.id.text_payment_exit_nudge;
      TextView textPaymentExitNudge = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentExitNudge == null) {
        break missingId;
      }

      id = R.id.text_payment_exit_offer;
      TextView textPaymentExitOffer = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentExitOffer == null) {
        break missingId;
      }

      id = R.id.text_payment_exit_offer_amount;
      TextView textPaymentExitOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentExitOfferAmount == null) {
        break missingId;
      }

      id = R.id.text_payment_exit_offer_code;
      TextView textPaymentExitOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentExitOfferCode == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only now, after all eighteen lookups. The argument order mirrors the
      // constructor's parameter order exactly, and same-typed arguments must not be reordered.
      return new BottomDialogPaymentScreenExitBinding((ConstraintLayout) rootView, buttonClose,
          buttonContinueBooking, buttonGoBack, constrainLayoutPaymentExitNudge,
          constrainLayoutPaymentExitOffer, imagePaymentExitDialog, imagePaymentExitNudge,
          imagePaymentExitOffer, labelNote, labelSeatBlockedAlready, textApplyOffer, textNote,
          textOfferCode, textPaymentExitNudge, textPaymentExitOffer, textPaymentExitOfferAmount,
          textPaymentExitOfferCode, textTitle);
    }
    // The id still holds the value set just before the failing lookup. getResourceName converts it
    // to a readable qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
