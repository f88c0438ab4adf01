/*
 * Binds the item_add_on_vertical_card layout, whose root is an AddOnVerticalCardView, including
 * two nested layouts that are exposed as their own bindings. bind finds each included root by id
 * and binds it at once with the matching V1 or V2 binding, so those nested bindings enforce their
 * own required children and root types. The remaining children are found by id, the root is reused
 * as parentContainer, and the constructor stores everything. A missing direct child gives a
 * NullPointerException naming its id, while a failure inside a nested bind is thrown from there.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.addons.AddOnVerticalCardView;

public final class ItemAddOnVerticalCardBinding implements ViewBinding {
  @NonNull
  public final AddOnVerticalCardView rootView;

  /**
   * This is the binding for the included V1 content, built in bind from the view whose id is
   * addOnCardContentV1.
   */
  @NonNull
  public final ItemAddOnCardContentV1Binding addOnCardContentV1;

  @NonNull
  public final ItemAddOnCardContentV2Binding addOnCardContentV2;

  @NonNull
  public final FrameLayout addOnContent;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final AppCompatCheckBox inputCheckBox;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutLogin;

  /**
   * This is the root view again, the same object as rootView.
   */
  @NonNull
  public final AddOnVerticalCardView parentContainer;

  @NonNull
  public final TextView textLogInToRedeem;

  public ItemAddOnVerticalCardBinding(@NonNull AddOnVerticalCardView rootView,
      @NonNull ItemAddOnCardContentV1Binding addOnCardContentV1,
      @NonNull ItemAddOnCardContentV2Binding addOnCardContentV2,
      @NonNull FrameLayout addOnContent, @NonNull ImageView imgRightArrow,
      @NonNull AppCompatCheckBox inputCheckBox, @NonNull ConstraintLayout layoutCard,
      @NonNull RelativeLayout layoutLogin, @NonNull AddOnVerticalCardView parentContainer,
      @NonNull TextView textLogInToRedeem) {
    this.rootView = rootView;
    this.addOnCardContentV1 = addOnCardContentV1;
    this.addOnCardContentV2 = addOnCardContentV2;
    this.addOnContent = addOnContent;
    this.imgRightArrow = imgRightArrow;
    this.inputCheckBox = inputCheckBox;
    this.layoutCard = layoutCard;
    this.layoutLogin = layoutLogin;
    this.parentContainer = parentContainer;
    this.textLogInToRedeem = textLogInToRedeem;
  }

  @Override
  @NonNull
  public AddOnVerticalCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOnVerticalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOnVerticalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_add_on_vertical_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOnVerticalCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addOnCardContentV1;
      // It is kept as a plain View because only the nested bind needs its type, and that bind
      // casts it to ConstraintLayout.
      View addOnCardContentV1 = ViewBindings.findChildViewById(rootView, id);
      if (addOnCardContentV1 == null) {
        break missingId;
      }
      // This nested bind runs before the next lookup, so a V1 content with a missing child throws
      // here, naming that child, even if later children of this layout are missing too.
      ItemAddOnCardContentV1Binding binding_addOnCardContentV1 = ItemAddOnCardContentV1Binding.bind(addOnCardContentV1);

      id = R.id.addOnCardContentV2;
      View addOnCardContentV2 = ViewBindings.findChildViewById(rootView, id);
      if (addOnCardContentV2 == null) {
        break missingId;
      }
      // The nested bind casts this view to ComposeView, so the included view must be one, or a
      // ClassCastException results.
      ItemAddOnCardContentV2Binding binding_addOnCardContentV2 = ItemAddOnCardContentV2Binding.bind(addOnCardContentV2);

      id = R.id.addOnContent;
      FrameLayout addOnContent = ViewBindings.findChildViewById(rootView, id);
      if (addOnContent == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.inputCheckBox;
      AppCompatCheckBox inputCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (inputCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      RelativeLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      // There is no lookup and no id change here; the cast throws ClassCastException if the
      // layout's root is not an AddOnVerticalCardView.
      AddOnVerticalCardView parentContainer = (AddOnVerticalCardView) rootView;

      id = R.id.textLogInToRedeem;
      TextView textLogInToRedeem = ViewBindings.findChildViewById(rootView, id);
      if (textLogInToRedeem == null) {
        break missingId;
      }

      return new ItemAddOnVerticalCardBinding((AddOnVerticalCardView) rootView,
          binding_addOnCardContentV1, binding_addOnCardContentV2, addOnContent, imgRightArrow,
          inputCheckBox, layoutCard, layoutLogin, parentContainer, textLogInToRedeem);
    }
    // id is the last value assigned before the break; for example, with layoutLogin absent, the
    // message names R.id.layoutLogin. Errors from the nested bind calls never reach this line,
    // because those calls throw on their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
