/*
 * Gives typed access to the seven required child views of the fragment_bus_buddy_amenities layout,
 * among them a feedback button, a toolbar and the RecyclerView for the list of bus facilities.
 * inflate creates the tree and delegates to bind. bind looks up each child in a fixed order and
 * either returns a binding holding them all or throws, naming the first one missing. getRoot
 * returns the CoordinatorLayout root for the caller to place on screen.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_buddy_amenities}.
 */
public final class FragmentVelreNiaAmenitiesBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to CoordinatorLayout only after the child lookups
   * succeed, so a root of any other type fails there with a ClassCastException.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton buttonGiveFeedback;

  @NonNull
  public final ConstraintLayout constrainLayoutBusFacilitiesBottom;

  @NonNull
  public final TextView labelBusFacilitiesExperience;

  @NonNull
  public final TextView labelTitle;

  /**
   * Recycler view which will contain the list of Bus Facilities.
   */
  @NonNull
  public final RecyclerView recyclerViewBusFacilities;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDivider;

  /**
   * Assigns the eight references as given, without checks; bind is what guarantees they come from
   * one inflated layout.
   */
  public FragmentVelreNiaAmenitiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton buttonGiveFeedback,
      @NonNull ConstraintLayout constrainLayoutBusFacilitiesBottom,
      @NonNull TextView labelBusFacilitiesExperience, @NonNull TextView labelTitle,
      @NonNull RecyclerView recyclerViewBusFacilities, @NonNull Toolbar toolbar,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonGiveFeedback = buttonGiveFeedback;
    this.constrainLayoutBusFacilitiesBottom = constrainLayoutBusFacilitiesBottom;
    this.labelBusFacilitiesExperience = labelBusFacilitiesExperience;
    this.labelTitle = labelTitle;
    this.recyclerViewBusFacilities = recyclerViewBusFacilities;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelreNiaAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelreNiaAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is the view bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_bus_buddy_amenities, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelreNiaAmenitiesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves the failed view's ID for the
    // error message; later views are not looked up once one is missing.
    missingId: {
      id = R.id.button_give_feedback;
      AppCompatButton buttonGiveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonGiveFeedback == null) {
        break missingId;
      }

      id = R.id.constrainLayout_bus_facilities_bottom;
      ConstraintLayout constrainLayoutBusFacilitiesBottom = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutBusFacilitiesBottom == null) {
        break missingId;
      }

      id = R.id.label_bus_facilities_experience;
      TextView labelBusFacilitiesExperience = ViewBindings.findChildViewById(rootView, id);
      if (labelBusFacilitiesExperience == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_bus_facilities;
      RecyclerView recyclerViewBusFacilities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBusFacilities == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view; the root is cast here, not earlier.
      return new FragmentVelreNiaAmenitiesBinding((CoordinatorLayout) rootView, buttonGiveFeedback,
          constrainLayoutBusFacilitiesBottom, labelBusFacilitiesExperience, labelTitle,
          recyclerViewBusFacilities, toolbar, viewDivider);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing toolbar is
    // reported by its id/toolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
