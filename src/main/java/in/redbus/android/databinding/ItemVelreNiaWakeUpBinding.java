/*
 * Binds the item_bus_buddy_wake_up layout: a CardView root holding a title, a message label, a
 * phone number text and a SwitchCompat toggle. inflate creates the layout and calls bind. bind
 * resolves the four children in a fixed order and reports the first missing one by its resource
 * name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the 'item_bus_buddy_wake_up.xml' layout file.
 */
public final class ItemVelreNiaWakeUpBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView labelWakeUpMessage;

  /**
   * The binding holds the switch but attaches no listener; callers must handle changes to its
   * checked state themselves.
   */
  @NonNull
  public final SwitchCompat switchWakeUpCall;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textWakeUpTitle;

  public ItemVelreNiaWakeUpBinding(@NonNull CardView rootView,
      @NonNull TextView labelWakeUpMessage, @NonNull SwitchCompat switchWakeUpCall,
      @NonNull TextView textPhoneNumber, @NonNull TextView textWakeUpTitle) {
    this.rootView = rootView;
    this.labelWakeUpMessage = labelWakeUpMessage;
    this.switchWakeUpCall = switchWakeUpCall;
    this.textPhoneNumber = textPhoneNumber;
    this.textWakeUpTitle = textWakeUpTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_bus_buddy_wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaWakeUpBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is label, switch, phone number, then title; if both the switch and the
      // title are missing, the error names switch_wake_up_call.
      id = R.id.label_wake_up_message;
      TextView labelWakeUpMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelWakeUpMessage == null) {
        break missingId;
      }

      id = R.id.switch_wake_up_call;
      SwitchCompat switchWakeUpCall = ViewBindings.findChildViewById(rootView, id);
      if (switchWakeUpCall == null) {
        break missingId;
      }

      id = R.id.text_phoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_wake_up_title;
      TextView textWakeUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWakeUpTitle == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ItemVelreNiaWakeUpBinding((CardView) rootView, labelWakeUpMessage, switchWakeUpCall,
          textPhoneNumber, textWakeUpTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
