/*
 * Wraps the generic_checkbox_textview_layout layout by inflating it or accepting an inflated root.
 * It finds the layout's CheckBox and four TextViews by id and keeps them, with the RelativeLayout
 * root, in final fields. inflate defers to bind, and bind to the constructor, so an instance from
 * either path has all five children present. The class only exposes the views; reading or changing
 * the checkbox state is left to callers through selectSubscriptionCheckbox.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class GenericCheckboxTextviewLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView footerMessage;

  /**
   * bind assigns the view found under select_subscription_checkbox to a CheckBox variable. A view
   * of another type under that id therefore throws ClassCastException in bind, not later.
   */
  @NonNull
  public final CheckBox selectSubscriptionCheckbox;

  @NonNull
  public final TextView subBodyMessage;

  @NonNull
  public final TextView subscriptionMessage;

  @NonNull
  public final TextView subscriptionText;

  public GenericCheckboxTextviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerMessage, @NonNull CheckBox selectSubscriptionCheckbox,
      @NonNull TextView subBodyMessage, @NonNull TextView subscriptionMessage,
      @NonNull TextView subscriptionText) {
    this.rootView = rootView;
    this.footerMessage = footerMessage;
    this.selectSubscriptionCheckbox = selectSubscriptionCheckbox;
    this.subBodyMessage = subBodyMessage;
    this.subscriptionMessage = subscriptionMessage;
    this.subscriptionText = subscriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCheckboxTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCheckboxTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-aware layout params.
    // Attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.generic_checkbox_textview_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericCheckboxTextviewLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Five lookups run in a fixed order, footer_message first and subscription_text last, and the
    // first null ends the block.
    missingId: {
      id = R.id.footer_message;
      TextView footerMessage = ViewBindings.findChildViewById(rootView, id);
      if (footerMessage == null) {
        break missingId;
      }

      id = R.id.select_subscription_checkbox;
      CheckBox selectSubscriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionCheckbox == null) {
        break missingId;
      }

      id = R.id.sub_body_message;
      TextView subBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (subBodyMessage == null) {
        break missingId;
      }

      id = R.id.subscription_message;
      TextView subscriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMessage == null) {
        break missingId;
      }

      id = R.id.subscription_text;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      return new GenericCheckboxTextviewLayoutBinding((RelativeLayout) rootView, footerMessage,
          selectSubscriptionCheckbox, subBodyMessage, subscriptionMessage, subscriptionText);
    }
    // The break leaves id at the value of the failed lookup, so the message names exactly the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
