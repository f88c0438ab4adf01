/*
 * Holds typed references to the views of the action_bar_pilgrimages layout, so callers can reach
 * its toolbar, date arrows, package texts and benefit card without their own findViewById calls.
 * inflate adds the layout's views straight into a caller's ViewGroup and then binds that parent.
 * bind can also be called directly on a view that already holds these children. bind looks up
 * thirteen children by id in a fixed order and builds the binding only when every one is found;
 * the first absent id ends the search with an exception naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActionBarPilgrimagesBinding implements ViewBinding {
  /**
   * The view given to bind, which after inflate is the caller's parent ViewGroup rather than a
   * view from the layout, so its type is plain View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final CardView benefitCard;

  @NonNull
  public final View bottomFakeView;

  @NonNull
  public final ConstraintLayout busToolBar;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ConstraintLayout expandableToolbar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final LinearLayout packageBenefits;

  @NonNull
  public final TextView packageInclude;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final ConstraintLayout packageToolbarContainer;

  @NonNull
  public final ImageView previousDate;

  /**
   * Stores the references as given with no checks of its own; bind is the path that guarantees
   * none of them is null.
   */
  public ActionBarPilgrimagesBinding(@NonNull View rootView, @NonNull Toolbar baseToolBar,
      @NonNull CardView benefitCard, @NonNull View bottomFakeView,
      @NonNull ConstraintLayout busToolBar, @NonNull TextView dateTitle,
      @NonNull ConstraintLayout expandableToolbar, @NonNull TextView loadingText,
      @NonNull ImageView nextDate, @NonNull LinearLayout packageBenefits,
      @NonNull TextView packageInclude, @NonNull TextView packageTitle,
      @NonNull ConstraintLayout packageToolbarContainer, @NonNull ImageView previousDate) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.benefitCard = benefitCard;
    this.bottomFakeView = bottomFakeView;
    this.busToolBar = busToolBar;
    this.dateTitle = dateTitle;
    this.expandableToolbar = expandableToolbar;
    this.loadingText = loadingText;
    this.nextDate = nextDate;
    this.packageBenefits = packageBenefits;
    this.packageInclude = packageInclude;
    this.packageTitle = packageTitle;
    this.packageToolbarContainer = packageToolbarContainer;
    this.previousDate = previousDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attachToParent flag and no one-argument form, because the layout's views are always
   * placed directly into the parent.
   */
  @NonNull
  public static ActionBarPilgrimagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null; a null parent would
    // leave the inflated views unattached and bind would be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent, so
    // the returned view is not needed and is dropped.
    inflater.inflate(R.layout.action_bar_pilgrimages, parent);
    // Binding the parent makes getRoot return the caller's ViewGroup, and the lookups search
    // everything in it, including children it held before inflating.
    return bind(parent);
  }

  @NonNull
  public static ActionBarPilgrimagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the exception code
    // only when a lookup came back null, with id still holding that lookup's value.
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.benefit_card;
      CardView benefitCard = ViewBindings.findChildViewById(rootView, id);
      if (benefitCard == null) {
        break missingId;
      }

      id = R.id.bottom_fake_view;
      View bottomFakeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFakeView == null) {
        break missingId;
      }

      id = R.id.busToolBar;
      ConstraintLayout busToolBar = ViewBindings.findChildViewById(rootView, id);
      if (busToolBar == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.expandable_toolbar;
      ConstraintLayout expandableToolbar = ViewBindings.findChildViewById(rootView, id);
      if (expandableToolbar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.next_date;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.package_benefits;
      LinearLayout packageBenefits = ViewBindings.findChildViewById(rootView, id);
      if (packageBenefits == null) {
        break missingId;
      }

      id = R.id.package_include;
      TextView packageInclude = ViewBindings.findChildViewById(rootView, id);
      if (packageInclude == null) {
        break missingId;
      }

      id = R.id.package_title;
      TextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.package_toolbar_container;
      ConstraintLayout packageToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageToolbarContainer == null) {
        break missingId;
      }

      id = R.id.previous_date;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument is non-null.
      return new ActionBarPilgrimagesBinding(rootView, baseToolBar, benefitCard, bottomFakeView,
          busToolBar, dateTitle, expandableToolbar, loadingText, nextDate, packageBenefits,
          packageInclude, packageTitle, packageToolbarContainer, previousDate);
    }
    // For example, if benefit_card is absent, id still holds R.id.benefit_card, getResourceName
    // turns it into the full package:type/entry name, and the message ends with that name; later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
