/*
 * Binds the item_bus_pass_list_new layout to a holder of final view references, one per required
 * child plus the root. Callers either inflate the layout, which immediately passes the new root to
 * bind, or call bind on a tree they already have. bind checks twelve ids in a fixed sequence under
 * the root and stops at the first one not found. The failing id is turned into a resource name for
 * the exception message, so a holder is only ever built with every field filled.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the layout file {@code item_bus_pass_list_new.xml}.
 */
public final class ItemBusPassListNewBinding implements ViewBinding {
  /**
   * Same object as passItemContainer, because bind hands rootView to both constructor arguments.
   */
  public final ConstraintLayout root;

  @NonNull
  public final TextView actualPriceText;

  /**
   * A separate id from actualPriceText above. Both must exist in the layout, or bind throws.
   */
  @NonNull
  public final TextView actualPriceTxt;

  @NonNull
  public final TextView busPassPrice;

  @NonNull
  public final ConstraintLayout infoItem;

  @NonNull
  public final ConstraintLayout passItemContainer;

  @NonNull
  public final ConstraintLayout passPriceDetails;

  /**
   * Found by id under the root, like passPriceDetails. It is distinct from the root container
   * itself.
   */
  @NonNull
  public final ConstraintLayout passPriceLayout;

  @NonNull
  public final TextView pricePerDealBelow;

  @NonNull
  public final TextView pricePerRide;

  @NonNull
  public final TextView ridesLeftTxt;

  /**
   * Declared as View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView totalSavings;

  @NonNull
  public final TextView validityTxt;

  /**
   * @param actualPriceText {@code @id/actual_price_text}
   * @param actualPriceTxt {@code @id/actual_price_txt}
   * @param busPassPrice {@code @id/bus_pass_price}
   * @param infoItem {@code @id/info_item}
   * @param passItemContainer the root view
   * @param passPriceDetails {@code @id/pass_price_details}
   * @param passPriceLayout {@code @id/pass_price_layout}
   * @param pricePerDealBelow {@code @id/pricePerDealBelow}
   * @param pricePerRide {@code @id/price_per_ride}
   * @param ridesLeftTxt {@code @id/rides_left_txt}
   * @param separator {@code @id/separator}
   * @param totalSavings {@code @id/total_savings}
   * @param validityTxt {@code @id/validity_txt}
   */
  public ItemBusPassListNewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView actualPriceText, @NonNull TextView actualPriceTxt,
      @NonNull TextView busPassPrice, @NonNull ConstraintLayout infoItem,
      @NonNull ConstraintLayout passItemContainer, @NonNull ConstraintLayout passPriceDetails,
      @NonNull ConstraintLayout passPriceLayout, @NonNull TextView pricePerDealBelow,
      @NonNull TextView pricePerRide, @NonNull TextView ridesLeftTxt, @NonNull View separator,
      @NonNull TextView totalSavings, @NonNull TextView validityTxt) {
    this.root = root;
    this.actualPriceText = actualPriceText;
    this.actualPriceTxt = actualPriceTxt;
    this.busPassPrice = busPassPrice;
    this.infoItem = infoItem;
    this.passItemContainer = passItemContainer;
    this.passPriceDetails = passPriceDetails;
    this.passPriceLayout = passPriceLayout;
    this.pricePerDealBelow = pricePerDealBelow;
    this.pricePerRide = pricePerRide;
    this.ridesLeftTxt = ridesLeftTxt;
    this.separator = separator;
    this.totalSavings = totalSavings;
    this.validityTxt = validityTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBusPassListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusPassListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. The parent
    // still lets the inflater pick matching layout params.
    View root = inflater.inflate(R.layout.item_bus_pass_list_new, parent, false);
    if (attachToParent) {
      // Attachment is done here instead of by the inflater. A null parent with attachToParent true
      // makes this call fail with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusPassListNewBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block early. Control then skips the constructor call and reaches the
    // code that reports id.
    missingId: {
      id = R.id.actual_price_text;
      TextView actualPriceText = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceText == null) {
        break missingId;
      }

      id = R.id.actual_price_txt;
      // If the view under this id is not a TextView, the inferred cast throws ClassCastException
      // rather than giving null.
      TextView actualPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceTxt == null) {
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

      // The root itself is taken by a cast instead of an id search, so rootView must be a
      // ConstraintLayout.
      ConstraintLayout passItemContainer = (ConstraintLayout) rootView;

      id = R.id.pass_price_details;
      ConstraintLayout passPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetails == null) {
        break missingId;
      }

      id = R.id.pass_price_layout;
      ConstraintLayout passPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (passPriceLayout == null) {
        break missingId;
      }

      id = R.id.pricePerDealBelow;
      TextView pricePerDealBelow = ViewBindings.findChildViewById(rootView, id);
      if (pricePerDealBelow == null) {
        break missingId;
      }

      id = R.id.price_per_ride;
      TextView pricePerRide = ViewBindings.findChildViewById(rootView, id);
      if (pricePerRide == null) {
        break missingId;
      }

      id = R.id.rides_left_txt;
      TextView ridesLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridesLeftTxt == null) {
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

      id = R.id.validity_txt;
      TextView validityTxt = ViewBindings.findChildViewById(rootView, id);
      if (validityTxt == null) {
        break missingId;
      }

      // Runs only when none of the twelve lookups returned null. rootView is passed twice, as root
      // and as passItemContainer.
      return new ItemBusPassListNewBinding((ConstraintLayout) rootView, actualPriceText,
          actualPriceTxt, busPassPrice, infoItem, passItemContainer, passPriceDetails,
          passPriceLayout, pricePerDealBelow, pricePerRide, ridesLeftTxt, separator, totalSavings,
          validityTxt);
    }
    // Worked case: with pass_price_layout absent, the first five lookups succeed, and id is left
    // at R.id.pass_price_layout. The exception message ends with that id's full resource name, and
    // the remaining six lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
