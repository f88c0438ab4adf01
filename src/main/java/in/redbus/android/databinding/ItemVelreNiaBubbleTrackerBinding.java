/*
 * Binds the item_bus_buddy_bubble_tracker layout to a CardView root plus an image, a message
 * label, a title and a SwitchCompat. Both inflate overloads route through bind, which looks up
 * each of the four children in turn. The first missing child stops the bind with a
 * NullPointerException carrying its resource name. The holder only keeps references and sets no
 * text, listeners or switch state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaBubbleTrackerBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView imageBubbleTracker;

  @NonNull
  public final TextView labelBubbleTrackerMessage;

  /**
   * If the view under switch_bubble_tracker has an incompatible type, the assignment in bind
   * throws ClassCastException instead of returning null.
   */
  @NonNull
  public final SwitchCompat switchBubbleTracker;

  @NonNull
  public final TextView textBubbleTrackerTitle;

  public ItemVelreNiaBubbleTrackerBinding(@NonNull CardView root,
      @NonNull ImageView imageBubbleTracker, @NonNull TextView labelBubbleTrackerMessage,
      @NonNull SwitchCompat switchBubbleTracker, @NonNull TextView textBubbleTrackerTitle) {
    this.root = root;
    this.imageBubbleTracker = imageBubbleTracker;
    this.labelBubbleTrackerMessage = labelBubbleTrackerMessage;
    this.switchBubbleTracker = switchBubbleTracker;
    this.textBubbleTrackerTitle = textBubbleTrackerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaBubbleTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaBubbleTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. A true attachToParent adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_bubble_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaBubbleTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, message, switch, title. id is reassigned before each, so a break leaves
      // the missing view's ID in it.
      id = R.id.image_bubble_tracker;
      ImageView imageBubbleTracker = ViewBindings.findChildViewById(rootView, id);
      if (imageBubbleTracker == null) {
        break missingId;
      }

      id = R.id.label_bubble_tracker_message;
      TextView labelBubbleTrackerMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelBubbleTrackerMessage == null) {
        break missingId;
      }

      id = R.id.switch_bubble_tracker;
      SwitchCompat switchBubbleTracker = ViewBindings.findChildViewById(rootView, id);
      if (switchBubbleTracker == null) {
        break missingId;
      }

      id = R.id.text_bubble_tracker_title;
      TextView textBubbleTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBubbleTrackerTitle == null) {
        break missingId;
      }

      return new ItemVelreNiaBubbleTrackerBinding((CardView) rootView, imageBubbleTracker,
          labelBubbleTrackerMessage, switchBubbleTracker, textBubbleTrackerTitle);
    }
    // getResourceName converts id into its full resource name, for example
    // package:id/switch_bubble_tracker when the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
