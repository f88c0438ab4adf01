/*
 * Binds the item_bus_buddy_cancelled layout: a CardView root with seventeen required children.
 * They cover a header, a ticket image, title, date and message texts, refund amount and credit
 * fields, and two parallel content blocks named default and quick, each with its own refund status
 * button and message. Both blocks and the Lottie animation are always bound together; this class
 * does not choose between them. inflate builds the view and hands it to bind, which looks up the
 * children in field order and stops at the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaCancelledBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Paired by name with buttonViewRefundStatusQuick. bind requires both, so a layout that drops
   * either variant fails to bind.
   */
  @NonNull
  public final MaterialButton buttonViewRefundStatus;

  @NonNull
  public final MaterialButton buttonViewRefundStatusQuick;

  /**
   * The default and quick content layouts are both required; nothing here hides one or the other.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutCancelledItemContentDefault;

  @NonNull
  public final ConstraintLayout constrainLayoutCancelledItemContentQuick;

  @NonNull
  public final ConstraintLayout constrainLayoutHeaderCancelled;

  @NonNull
  public final ImageView imageTicketCancelled;

  @NonNull
  public final TextView labelRefundAmount;

  /**
   * Bound as a LottieAnimationView; this class starts no animation and sets no composition.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationViewCancelQuick;

  @NonNull
  public final TextView textArn;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  /**
   * Required alongside textMessage; bind fetches text_message just before text_message_quick.
   */
  @NonNull
  public final TextView textMessageQuick;

  @NonNull
  public final TextView textRefundAmount;

  @NonNull
  public final TextView textRefundCreditDuration;

  @NonNull
  public final TextView textRefundCreditState;

  @NonNull
  public final TextView textTitle;

  /**
   * Bound as an ImageView despite its view prefix. A view of an incompatible type under
   * view_divider_refund_quick makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView viewDividerRefundQuick;

  /**
   * Takes the root plus the seventeen children in field order, and bind passes them in that order.
   * Adding a child therefore means changing the fields, this signature and the call in bind
   * together.
   */
  public ItemVelreNiaCancelledBinding(@NonNull CardView root,
      @NonNull MaterialButton buttonViewRefundStatus,
      @NonNull MaterialButton buttonViewRefundStatusQuick,
      @NonNull ConstraintLayout constrainLayoutCancelledItemContentDefault,
      @NonNull ConstraintLayout constrainLayoutCancelledItemContentQuick,
      @NonNull ConstraintLayout constrainLayoutHeaderCancelled,
      @NonNull ImageView imageTicketCancelled, @NonNull TextView labelRefundAmount,
      @NonNull LottieAnimationView lottieAnimationViewCancelQuick, @NonNull TextView textArn,
      @NonNull TextView textDate, @NonNull TextView textMessage, @NonNull TextView textMessageQuick,
      @NonNull TextView textRefundAmount, @NonNull TextView textRefundCreditDuration,
      @NonNull TextView textRefundCreditState, @NonNull TextView textTitle,
      @NonNull ImageView viewDividerRefundQuick) {
    this.root = root;
    this.buttonViewRefundStatus = buttonViewRefundStatus;
    this.buttonViewRefundStatusQuick = buttonViewRefundStatusQuick;
    this.constrainLayoutCancelledItemContentDefault = constrainLayoutCancelledItemContentDefault;
    this.constrainLayoutCancelledItemContentQuick = constrainLayoutCancelledItemContentQuick;
    this.constrainLayoutHeaderCancelled = constrainLayoutHeaderCancelled;
    this.imageTicketCancelled = imageTicketCancelled;
    this.labelRefundAmount = labelRefundAmount;
    this.lottieAnimationViewCancelQuick = lottieAnimationViewCancelQuick;
    this.textArn = textArn;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textMessageQuick = textMessageQuick;
    this.textRefundAmount = textRefundAmount;
    this.textRefundCreditDuration = textRefundCreditDuration;
    this.textRefundCreditState = textRefundCreditState;
    this.textTitle = textTitle;
    this.viewDividerRefundQuick = viewDividerRefundQuick;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaCancelledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaCancelledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only for layout params. The addView below runs
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_cancelled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaCancelledBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // That skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.button_view_refund_status;
      MaterialButton buttonViewRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewRefundStatus == null) {
        break missingId;
      }

      id = R.id.button_view_refund_status_quick;
      MaterialButton buttonViewRefundStatusQuick = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewRefundStatusQuick == null) {
        break missingId;
      }

      // The three ConstraintLayouts are ordinary children here, not the root, and each must exist
      // under the CardView.
      id = R.id.constrainLayout_cancelled_item_content_default;
      ConstraintLayout constrainLayoutCancelledItemContentDefault = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutCancelledItemContentDefault == null) {
        break missingId;
      }

      id = R.id.constrainLayout_cancelled_item_content_quick;
      ConstraintLayout constrainLayoutCancelledItemContentQuick = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutCancelledItemContentQuick == null) {
        break missingId;
      }

      id = R.id.constrainLayout_header_cancelled;
      ConstraintLayout constrainLayoutHeaderCancelled = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutHeaderCancelled == null) {
        break missingId;
      }

      id = R.id.image_ticket_cancelled;
      ImageView imageTicketCancelled = ViewBindings.findChildViewById(rootView, id);
      if (imageTicketCancelled == null) {
        break missingId;
      }

      id = R.id.label_refund_amount;
      TextView labelRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelRefundAmount == null) {
        break missingId;
      }

      // A missing animation view stops the bind just like a missing text, so every layout variant
      // under this name must include it.
      id = R.id.lottieAnimationView_cancel_quick;
      LottieAnimationView lottieAnimationViewCancelQuick = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewCancelQuick == null) {
        break missingId;
      }

      id = R.id.text_arn;
      TextView textArn = ViewBindings.findChildViewById(rootView, id);
      if (textArn == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_message_quick;
      TextView textMessageQuick = ViewBindings.findChildViewById(rootView, id);
      if (textMessageQuick == null) {
        break missingId;
      }

      id = R.id.text_refund_amount;
      TextView textRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRefundAmount == null) {
        break missingId;
      }

      id = R.id.text_refund_credit_duration;
      TextView textRefundCreditDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCreditDuration == null) {
        break missingId;
      }

      id = R.id.text_refund_credit_state;
      TextView textRefundCreditState = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCreditState == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_refund_quick;
      ImageView viewDividerRefundQuick = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerRefundQuick == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The CardView cast happens here, so a
      // root of another type throws ClassCastException after the children were already resolved.
      return new ItemVelreNiaCancelledBinding((CardView) rootView, buttonViewRefundStatus,
          buttonViewRefundStatusQuick, constrainLayoutCancelledItemContentDefault,
          constrainLayoutCancelledItemContentQuick, constrainLayoutHeaderCancelled,
          imageTicketCancelled, labelRefundAmount, lottieAnimationViewCancelQuick, textArn, textDate,
          textMessage, textMessageQuick, textRefundAmount, textRefundCreditDuration,
          textRefundCreditState, textTitle, viewDividerRefundQuick);
    }
    // Example: if only text_refund_amount is absent, the first twelve lookups pass and id ends as
    // R.id.text_refund_amount. The message then ends with package:id/text_refund_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
