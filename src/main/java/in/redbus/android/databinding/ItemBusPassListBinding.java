/*
 * Holds final references to the views of the item_bus_pass_list layout, so callers can reach each
 * child without searching the tree again. inflate builds the views from the layout and hands the
 * root to bind. bind looks up every required child by id in a fixed order, then either builds the
 * holder or throws an exception naming the first id it could not find. The constructor sets each
 * field once, so one holder always describes exactly one view tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the layout file {@code item_bus_pass_list.xml}.
 */
public final class ItemBusPassListBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind passes the same object here and as passItemContainer, so the two
   * fields are one ConstraintLayout.
   */
  public final ConstraintLayout root;

  @NonNull
  public final TextView actualPriceText;

  @NonNull
  public final TextView busPassPrice;

  @NonNull
  public final ConstraintLayout infoItem;

  @NonNull
  public final ConstraintLayout passItemContainer;

  @NonNull
  public final ConstraintLayout passPriceDetails;

  @NonNull
  public final TextView pricePerRide;

  @NonNull
  public final TextView pricePerRideBelow;

  @NonNull
  public final AppCompatRadioButton radio1;

  @NonNull
  public final TextView ridesLeft;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView totalSavings;

  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * @param actualPriceText {@code @id/actual_price_text}
   * @param busPassPrice {@code @id/bus_pass_price}
   * @param infoItem {@code @id/info_item}
   * @param passItemContainer the root view
   * @param passPriceDetails {@code @id/pass_price_details}
   * @param pricePerRide {@code @id/price_per_ride}
   * @param pricePerRideBelow {@code @id/pricePerRideBelow}
   * @param radio1 {@code @id/radio1}
   * @param ridesLeft {@code @id/rides_left}
   * @param separator {@code @id/separator}
   * @param totalSavings {@code @id/total_savings}
   * @param verticalCenterGuideline {@code @id/vertical_center_guideline}
   */
  public ItemBusPassListBinding(@NonNull ConstraintLayout root,
      @NonNull TextView actualPriceText, @NonNull TextView busPassPrice,
      @NonNull ConstraintLayout infoItem, @NonNull ConstraintLayout passItemContainer,
      @NonNull ConstraintLayout passPriceDetails, @NonNull TextView pricePerRide,
      @NonNull TextView pricePerRideBelow, @NonNull AppCompatRadioButton radio1,
      @NonNull TextView ridesLeft, @NonNull View separator, @NonNull TextView totalSavings,
      @NonNull Guideline verticalCenterGuideline) {
    this.root = root;
    this.actualPriceText = actualPriceText;
    this.busPassPrice = busPassPrice;
    this.infoItem = infoItem;
    this.passItemContainer = passItemContainer;
    this.passPriceDetails = passPriceDetails;
    this.pricePerRide = pricePerRide;
    this.pricePerRideBelow = pricePerRideBelow;
    this.radio1 = radio1;
    this.ridesLeft = ridesLeft;
    this.separator = separator;
    this.totalSavings = totalSavings;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBusPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params that suit it. attachToRoot
    // stays false so the call returns the item's own root, not the parent.
    View root = inflater.inflate(R.layout.item_bus_pass_list, parent, false);
    // Attaching by hand keeps bind working on the item root. When attachToParent is true, parent
    // must be non-null or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusPassListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After a break it still holds the failing id for the
    // message below.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw after it.
    missingId: {
      id = R.id.actual_price_text;
      // The view class is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than returning null.
      TextView actualPriceText = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceText == null) {
        break missingId;
      }

      id = R.id.bus_pass_price;
      TextView busPassPrice = ViewBindings.findChildViewById(rootView, id);
      if (busPassPrice == null) {
        break missingId;
      }

      id = R.id.info_item;
      ConstraintLayout infoItem = ViewBindings.findChildViewById(rootView, id);
      if (infoItem == null) {
        break missingId;
      }

      // The root has no id to search for. It is cast directly, which throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      ConstraintLayout passItemContainer = (ConstraintLayout) rootView;

      id = R.id.pass_price_details;
      ConstraintLayout passPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetails == null) {
        break missingId;
      }

      id = R.id.price_per_ride;
      TextView pricePerRide = ViewBindings.findChildViewById(rootView, id);
      if (pricePerRide == null) {
        break missingId;
      }

      id = R.id.pricePerRideBelow;
      TextView pricePerRideBelow = ViewBindings.findChildViewById(rootView, id);
      if (pricePerRideBelow == null) {
        break missingId;
      }

      id = R.id.radio1;
      AppCompatRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.rides_left;
      TextView ridesLeft = ViewBindings.findChildViewById(rootView, id);
      if (ridesLeft == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.total_savings;
      TextView totalSavings = ViewBindings.findChildViewById(rootView, id);
      if (totalSavings == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. rootView goes in twice, as root and as
      // passItemContainer.
      return new ItemBusPassListBinding((ConstraintLayout) rootView, actualPriceText, busPassPrice,
          infoItem, passItemContainer, passPriceDetails, pricePerRide, pricePerRideBelow, radio1,
          ridesLeft, separator, totalSavings, verticalCenterGuideline);
    }
    // Example: if bus_pass_price is absent, id still equals R.id.bus_pass_price and the lookups
    // after it never run. The message then ends with that id's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
