/*
 * Holds direct references to the views of the item_bus_buddy_group_chat_entry layout, whose root
 * is a MaterialCardView. inflate builds the tree from the layout and passes it to bind. bind finds
 * eleven child views by id in a fixed order and stops at the first one that is absent; it creates
 * the binding only when all are found. Every field is final and non-null, so a constructed binding
 * always has a complete set of views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

/**
 * ViewBinding for R.layout.item_bus_buddy_group_chat_entry
 */
public final class ItemVelreNiaGroupChatEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the typed return lets callers use MaterialCardView methods without a
   * cast.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonOpenGroupChat;

  @NonNull
  public final ConstraintLayout constrainLayoutGroupChat;

  @NonNull
  public final ConstraintLayout constrainLayoutGroupChatLastMsg;

  @NonNull
  public final ImageView imageBusOperatorOnline;

  @NonNull
  public final TextView labelAboutGroupChat;

  @NonNull
  public final TextView labelBusOperatorOnline;

  @NonNull
  public final TextView labelGroupChatTitle;

  @NonNull
  public final TextView textGroupChatCount;

  @NonNull
  public final TextView textLastMessage;

  @NonNull
  public final TextView textLastMessageTime;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the given views as they are and does no lookups or checks, so a caller that bypasses
   * bind must pass the right views itself.
   */
  public ItemVelreNiaGroupChatEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonOpenGroupChat,
      @NonNull ConstraintLayout constrainLayoutGroupChat,
      @NonNull ConstraintLayout constrainLayoutGroupChatLastMsg,
      @NonNull ImageView imageBusOperatorOnline, @NonNull TextView labelAboutGroupChat,
      @NonNull TextView labelBusOperatorOnline, @NonNull TextView labelGroupChatTitle,
      @NonNull TextView textGroupChatCount, @NonNull TextView textLastMessage,
      @NonNull TextView textLastMessageTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonOpenGroupChat = buttonOpenGroupChat;
    this.constrainLayoutGroupChat = constrainLayoutGroupChat;
    this.constrainLayoutGroupChatLastMsg = constrainLayoutGroupChatLastMsg;
    this.imageBusOperatorOnline = imageBusOperatorOnline;
    this.labelAboutGroupChat = labelAboutGroupChat;
    this.labelBusOperatorOnline = labelBusOperatorOnline;
    this.labelGroupChatTitle = labelGroupChatTitle;
    this.textGroupChatCount = textGroupChatCount;
    this.textLastMessage = textLastMessage;
    this.textLastMessageTime = textLastMessageTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaGroupChatEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaGroupChatEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself rather than
    // parent; the addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_group_chat_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaGroupChatEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.button_open_group_chat;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // sends control to the error path.
      MaterialButton buttonOpenGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenGroupChat == null) {
        break missingId;
      }

      id = R.id.constrainLayout_groupChat;
      ConstraintLayout constrainLayoutGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutGroupChat == null) {
        break missingId;
      }

      id = R.id.constrainLayout_group_chat_last_msg;
      ConstraintLayout constrainLayoutGroupChatLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutGroupChatLastMsg == null) {
        break missingId;
      }

      id = R.id.image_bus_operator_online;
      ImageView imageBusOperatorOnline = ViewBindings.findChildViewById(rootView, id);
      if (imageBusOperatorOnline == null) {
        break missingId;
      }

      id = R.id.label_about_group_chat;
      TextView labelAboutGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutGroupChat == null) {
        break missingId;
      }

      id = R.id.label_bus_operator_online;
      TextView labelBusOperatorOnline = ViewBindings.findChildViewById(rootView, id);
      if (labelBusOperatorOnline == null) {
        break missingId;
      }

      id = R.id.label_group_chat_title;
      TextView labelGroupChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupChatTitle == null) {
        break missingId;
      }

      id = R.id.text_group_chat_count;
      TextView textGroupChatCount = ViewBindings.findChildViewById(rootView, id);
      if (textGroupChatCount == null) {
        break missingId;
      }

      id = R.id.text_last_message;
      TextView textLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLastMessage == null) {
        break missingId;
      }

      id = R.id.text_last_message_time;
      TextView textLastMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastMessageTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Typed as plain View, so any widget with the view_divider id satisfies this lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast here, so a root of another
      // type fails with ClassCastException even though every child was found.
      return new ItemVelreNiaGroupChatEntryBinding((MaterialCardView) rootView, buttonOpenGroupChat,
          constrainLayoutGroupChat, constrainLayoutGroupChatLastMsg, imageBusOperatorOnline,
          labelAboutGroupChat, labelBusOperatorOnline, labelGroupChatTitle, textGroupChatCount,
          textLastMessage, textLastMessageTime, viewDivider);
    }
    // Turns the numeric id into its resource name in package:type/entry form; for example, a
    // missing text_last_message gives a message ending in id/text_last_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
