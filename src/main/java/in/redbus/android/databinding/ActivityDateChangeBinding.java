/*
 * Binds the date change screen layout and exposes its child views, including two layout
 * guidelines, as typed final fields. inflate creates the view tree from the activity_date_change
 * layout and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * checks the eight children in a fixed order and throws on the first one that is absent, so a
 * returned binding has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityDateChangeBinding implements ViewBinding {
  /**
   * This is the layout root itself, distinct from container, which is a child ConstraintLayout
   * found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView flexiHeader;

  @NonNull
  public final ImageView flexiImage;

  @NonNull
  public final LinearLayout flexiTicketMainContainer;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind fail
   * even though it only serves as a positioning helper.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final Button searchBuses;

  @NonNull
  public final ProgressBar travelQuoteLoader;

  public ActivityDateChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView flexiHeader,
      @NonNull ImageView flexiImage, @NonNull LinearLayout flexiTicketMainContainer,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull Button searchBuses, @NonNull ProgressBar travelQuoteLoader) {
    this.rootView = rootView;
    this.container = container;
    this.flexiHeader = flexiHeader;
    this.flexiImage = flexiImage;
    this.flexiTicketMainContainer = flexiTicketMainContainer;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.searchBuses = searchBuses;
    this.travelQuoteLoader = travelQuoteLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflate, so the caller must place getRoot into the window
    // or a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_date_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateChangeBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this block with id still set to the missing view's id, which
    // the code after the block reports.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flexiHeader;
      TextView flexiHeader = ViewBindings.findChildViewById(rootView, id);
      if (flexiHeader == null) {
        break missingId;
      }

      id = R.id.flexiImage;
      ImageView flexiImage = ViewBindings.findChildViewById(rootView, id);
      if (flexiImage == null) {
        break missingId;
      }

      // The layout id is flexiTicket_main_container while the field is named
      // flexiTicketMainContainer; the lookup depends only on the id.
      id = R.id.flexiTicket_main_container;
      LinearLayout flexiTicketMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketMainContainer == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.search_buses;
      Button searchBuses = ViewBindings.findChildViewById(rootView, id);
      if (searchBuses == null) {
        break missingId;
      }

      id = R.id.travelQuoteLoader;
      ProgressBar travelQuoteLoader = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // rather than at a lookup.
      return new ActivityDateChangeBinding((ConstraintLayout) rootView, container, flexiHeader,
          flexiImage, flexiTicketMainContainer, leftMarginGuideline, rightMarginGuideline,
          searchBuses, travelQuoteLoader);
    }
    // Builds the exception message from the resource name of the first id that was not found, not
    // from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
