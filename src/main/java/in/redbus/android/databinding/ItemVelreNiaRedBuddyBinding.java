/*
 * Wraps the red buddy card layout, whose root is a CardView, in an object with final references to
 * a chat button, a title label, three facility image and text pairs indexed 0 to 2, and the view
 * with ID test1. Both inflate methods inflate without attaching, add the root to parent only on
 * request, and finish in bind. bind resolves each ID in a fixed order and throws at the first
 * missing one, so every field of a returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ItemVelreNiaRedBuddyBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final MaterialButton buttonChat;

  /**
   * The facility images and the text views declared further down pair up by the same index 0, 1 or
   * 2.
   */
  @NonNull
  public final ImageView imageBusFacility0;

  @NonNull
  public final ImageView imageBusFacility1;

  @NonNull
  public final ImageView imageBusFacility2;

  @NonNull
  public final TextView labelBusFacilitiesTitle;

  @NonNull
  public final ImageView test1;

  @NonNull
  public final TextView textBusFacility0;

  @NonNull
  public final TextView textBusFacility1;

  @NonNull
  public final TextView textBusFacility2;

  /**
   * Stores the views exactly as passed. Only bind checks that each one exists.
   */
  public ItemVelreNiaRedBuddyBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonChat, @NonNull ImageView imageBusFacility0,
      @NonNull ImageView imageBusFacility1, @NonNull ImageView imageBusFacility2,
      @NonNull TextView labelBusFacilitiesTitle, @NonNull ImageView test1,
      @NonNull TextView textBusFacility0, @NonNull TextView textBusFacility1,
      @NonNull TextView textBusFacility2) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.imageBusFacility0 = imageBusFacility0;
    this.imageBusFacility1 = imageBusFacility1;
    this.imageBusFacility2 = imageBusFacility2;
    this.labelBusFacilitiesTitle = labelBusFacilitiesTitle;
    this.test1 = test1;
    this.textBusFacility0 = textBusFacility0;
    this.textBusFacility1 = textBusFacility1;
    this.textBusFacility2 = textBusFacility2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaRedBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaRedBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attaching happens below when attachToParent is true,
    // which then requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_bus_buddy_red_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws after the card is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaRedBuddyBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block that gives one failure exit. Each lookup sets id first, and a null result
    // breaks to the code after the block with id still naming the view that was not found.
    missingId: {
      id = R.id.button_chat;
      MaterialButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.image_bus_facility_0;
      ImageView imageBusFacility0 = ViewBindings.findChildViewById(rootView, id);
      if (imageBusFacility0 == null) {
        break missingId;
      }

      id = R.id.image_bus_facility_1;
      ImageView imageBusFacility1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBusFacility1 == null) {
        break missingId;
      }

      id = R.id.image_bus_facility_2;
      ImageView imageBusFacility2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBusFacility2 == null) {
        break missingId;
      }

      id = R.id.label_bus_facilities_title;
      TextView labelBusFacilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBusFacilitiesTitle == null) {
        break missingId;
      }

      // Checked like every other ID. Binding fails if the layout lacks test1.
      id = R.id.test1;
      ImageView test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.text_bus_facility_0;
      TextView textBusFacility0 = ViewBindings.findChildViewById(rootView, id);
      if (textBusFacility0 == null) {
        break missingId;
      }

      id = R.id.text_bus_facility_1;
      TextView textBusFacility1 = ViewBindings.findChildViewById(rootView, id);
      if (textBusFacility1 == null) {
        break missingId;
      }

      id = R.id.text_bus_facility_2;
      TextView textBusFacility2 = ViewBindings.findChildViewById(rootView, id);
      if (textBusFacility2 == null) {
        break missingId;
      }

      // rootView is cast to CardView only once all lookups pass. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemVelreNiaRedBuddyBinding((CardView) rootView, buttonChat, imageBusFacility0,
          imageBusFacility1, imageBusFacility2, labelBusFacilitiesTitle, test1, textBusFacility0,
          textBusFacility1, textBusFacility2);
    }
    // For example, if button_chat and image_bus_facility_0 are found but image_bus_facility_1 is
    // not, the message ends with that ID's resource name. Only this first missing ID is reported,
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
