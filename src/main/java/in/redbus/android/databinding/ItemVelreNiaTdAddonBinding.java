/*
 * Binds the item_bus_buddy_td_addon layout, whose root is a MaterialCardView, to fourteen typed
 * view fields. The inflate methods inflate that layout and pass the root on to bind, which can
 * also be called directly on an existing view. bind looks up each ID in a fixed order, casting
 * each result to the field's type, and breaks out at the first null so the exception names that
 * ID; the constructor runs only after all fourteen are found. A returned binding therefore has
 * every field set, and its fields cannot be reassigned later.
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
import in.redbus.android.insurance.InsuranceV2View;

public final class ItemVelreNiaTdAddonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * A ConstraintLayout found by ID inside the card, separate from the MaterialCardView root.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemAddon;

  @NonNull
  public final ImageView imageViewConfirm;

  /**
   * Must be an instance of InsuranceV2View in the layout, since bind casts the found view to that
   * class.
   */
  @NonNull
  public final InsuranceV2View insuranceV2View;

  /**
   * Booking and PNR each have a label view and a value view with separate IDs, and bind requires
   * all four.
   */
  @NonNull
  public final TextView labelBookingId;

  @NonNull
  public final TextView labelPnrIds;

  @NonNull
  public final TextView textBookingId;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textOrderState;

  @NonNull
  public final TextView textPnrIds;

  @NonNull
  public final TextView textQuantity;

  @NonNull
  public final TextView textTitle;

  /**
   * The only field typed as plain View; bind checks that the ID exists but not its class.
   */
  @NonNull
  public final View viewDivider0;

  /**
   * Takes the fourteen views in the same order bind passes them; it does no checks, so a direct
   * caller is responsible for supplying views from one tree.
   */
  public ItemVelreNiaTdAddonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonCancel, @NonNull ConstraintLayout constraintLayoutItemAddon,
      @NonNull ImageView imageViewConfirm, @NonNull InsuranceV2View insuranceV2View,
      @NonNull TextView labelBookingId, @NonNull TextView labelPnrIds,
      @NonNull TextView textBookingId, @NonNull TextView textDescription,
      @NonNull TextView textError, @NonNull TextView textOrderState, @NonNull TextView textPnrIds,
      @NonNull TextView textQuantity, @NonNull TextView textTitle, @NonNull View viewDivider0) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.constraintLayoutItemAddon = constraintLayoutItemAddon;
    this.imageViewConfirm = imageViewConfirm;
    this.insuranceV2View = insuranceV2View;
    this.labelBookingId = labelBookingId;
    this.labelPnrIds = labelPnrIds;
    this.textBookingId = textBookingId;
    this.textDescription = textDescription;
    this.textError = textError;
    this.textOrderState = textOrderState;
    this.textPnrIds = textPnrIds;
    this.textQuantity = textQuantity;
    this.textTitle = textTitle;
    this.viewDivider0 = viewDivider0;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTdAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the detached root wrapped in a binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTdAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_bus_buddy_td_addon, parent, false);
    // With a true flag the parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTdAddonBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks to the same throw, which reads id to name the first lookup that
    // failed.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ((MaterialButton) ViewBindings.findChildViewById(rootView, id));
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout_item_addon;
      ConstraintLayout constraintLayoutItemAddon = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (constraintLayoutItemAddon == null) {
        break missingId;
      }

      id = R.id.imageView_confirm;
      ImageView imageViewConfirm = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imageViewConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view with this ID is not an InsuranceV2View,
      // rather than reaching the missing-ID path.
      id = R.id.insuranceV2View;
      InsuranceV2View insuranceV2View = ((InsuranceV2View) ViewBindings.findChildViewById(rootView, id));
      if (insuranceV2View == null) {
        break missingId;
      }

      id = R.id.label_booking_id;
      TextView labelBookingId = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelBookingId == null) {
        break missingId;
      }

      id = R.id.label_pnr_ids;
      TextView labelPnrIds = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelPnrIds == null) {
        break missingId;
      }

      id = R.id.text_booking_id;
      TextView textBookingId = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textBookingId == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_order_state;
      TextView textOrderState = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textOrderState == null) {
        break missingId;
      }

      id = R.id.text_pnr_ids;
      TextView textPnrIds = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textPnrIds == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textQuantity == null) {
        break missingId;
      }

      // The same text_title ID is used in other layouts here, but the search covers only this
      // tree, so it finds this layout's view.
      id = R.id.text_title;
      TextView textTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textTitle == null) {
        break missingId;
      }

      // Example: with every other view present but view_divider_0 absent, thirteen lookups
      // succeed, this one returns null, and the exception names view_divider_0.
      id = R.id.view_divider_0;
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast fails with ClassCastException otherwise.
      return new ItemVelreNiaTdAddonBinding((MaterialCardView) rootView, buttonCancel,
          constraintLayoutItemAddon, imageViewConfirm, insuranceV2View, labelBookingId,
          labelPnrIds, textBookingId, textDescription, textError, textOrderState, textPnrIds,
          textQuantity, textTitle, viewDivider0);
    }
    // Converts the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
