/*
 * Holds typed references to the views of the item_bus_buddy_rest_stop layout, whose root is a
 * CardView. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated view straight to bind. bind looks up seven child
 * views by ID in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first ID that was missing. All fields are final and set once in the
 * constructor, so each instance stays tied to the one view tree it was bound from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ItemVelreNiaRestStopBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Barrier barrierRestStops;

  @NonNull
  public final MaterialButton buttonGiveFeedback;

  @NonNull
  public final TextView labelNoRestStop;

  @NonNull
  public final TextView labelRestStopExperience;

  @NonNull
  public final TextView labelRestStopTitle;

  @NonNull
  public final RecyclerView recyclerViewRestStops;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views exactly as bind found them and does no lookup or null check of its own, so a
   * direct caller must pass views that really belong to one inflated tree.
   */
  public ItemVelreNiaRestStopBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierRestStops, @NonNull MaterialButton buttonGiveFeedback,
      @NonNull TextView labelNoRestStop, @NonNull TextView labelRestStopExperience,
      @NonNull TextView labelRestStopTitle, @NonNull RecyclerView recyclerViewRestStops,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrierRestStops = barrierRestStops;
    this.buttonGiveFeedback = buttonGiveFeedback;
    this.labelNoRestStop = labelNoRestStop;
    this.labelRestStopExperience = labelRestStopExperience;
    this.labelRestStopTitle = labelRestStopTitle;
    this.recyclerViewRestStops = recyclerViewRestStops;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaRestStopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes get no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaRestStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so the
    // parent only supplies layout params; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_bus_buddy_rest_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaRestStopBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it still names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw.
    missingId: {
      id = R.id.barrier_rest_stops;
      Barrier barrierRestStops = ((Barrier) ViewBindings.findChildViewById(rootView, id));
      if (barrierRestStops == null) {
        break missingId;
      }

      id = R.id.button_give_feedback;
      MaterialButton buttonGiveFeedback = ((MaterialButton) ViewBindings.findChildViewById(rootView, id));
      if (buttonGiveFeedback == null) {
        break missingId;
      }

      id = R.id.label_no_rest_stop;
      TextView labelNoRestStop = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelNoRestStop == null) {
        break missingId;
      }

      id = R.id.label_rest_stop_experience;
      TextView labelRestStopExperience = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelRestStopExperience == null) {
        break missingId;
      }

      id = R.id.label_rest_stop_title;
      TextView labelRestStopTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelRestStopTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_restStops;
      RecyclerView recyclerViewRestStops = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (recyclerViewRestStops == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Taken as a plain View, so a view of any type under this ID passes.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs the bound root to be a CardView; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new ItemVelreNiaRestStopBinding((CardView) rootView, barrierRestStops,
          buttonGiveFeedback, labelNoRestStop, labelRestStopExperience, labelRestStopTitle,
          recyclerViewRestStops, viewDivider);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing divider is
    // reported as package:id/view_divider rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
