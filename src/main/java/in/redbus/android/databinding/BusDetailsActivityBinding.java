/*
 * Binds the views of the bus_details_activity layout to typed final fields, so callers reach each
 * view without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up eighteen child views by resource id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws, naming only the first id that was not found. The layout
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class BusDetailsActivityBinding implements ViewBinding {
  /**
   * Root of the layout, the same view that was passed to bind; getRoot returns it, and every other
   * field refers to a view below it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final ConstraintLayout boardingDroppingContainer;

  @NonNull
  public final TextView boardingDroppingSelectedText;

  @NonNull
  public final TextView boardingDroppingUnselectedText;

  @NonNull
  public final ViewPager bugPager;

  @NonNull
  public final ConstraintLayout busFacilitiesContainer;

  @NonNull
  public final TextView busFacilitiesSelectedText;

  @NonNull
  public final TextView busFacilitiesUnselectedText;

  @NonNull
  public final ConstraintLayout busImagesContainer;

  @NonNull
  public final TextView busImagesSelectedText;

  @NonNull
  public final TextView busImagesUnselectedText;

  @NonNull
  public final ProgressBar busProgress;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout pagerTabs;

  @NonNull
  public final ConstraintLayout restStopContainer;

  @NonNull
  public final TextView restStopSelectedText;

  @NonNull
  public final TextView restStopUnselectedText;

  @NonNull
  public final TextView title;

  /**
   * Stores each view exactly as given and checks nothing; bind confirms every view exists before
   * it calls this, but direct callers must pass views from the matching layout themselves.
   */
  public BusDetailsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar baseToolBar,
      @NonNull ConstraintLayout boardingDroppingContainer,
      @NonNull TextView boardingDroppingSelectedText,
      @NonNull TextView boardingDroppingUnselectedText, @NonNull ViewPager bugPager,
      @NonNull ConstraintLayout busFacilitiesContainer,
      @NonNull TextView busFacilitiesSelectedText,
      @NonNull TextView busFacilitiesUnselectedText, @NonNull ConstraintLayout busImagesContainer,
      @NonNull TextView busImagesSelectedText, @NonNull TextView busImagesUnselectedText,
      @NonNull ProgressBar busProgress, @NonNull TextView errorText,
      @NonNull LinearLayout pagerTabs, @NonNull ConstraintLayout restStopContainer,
      @NonNull TextView restStopSelectedText, @NonNull TextView restStopUnselectedText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.boardingDroppingContainer = boardingDroppingContainer;
    this.boardingDroppingSelectedText = boardingDroppingSelectedText;
    this.boardingDroppingUnselectedText = boardingDroppingUnselectedText;
    this.bugPager = bugPager;
    this.busFacilitiesContainer = busFacilitiesContainer;
    this.busFacilitiesSelectedText = busFacilitiesSelectedText;
    this.busFacilitiesUnselectedText = busFacilitiesUnselectedText;
    this.busImagesContainer = busImagesContainer;
    this.busImagesSelectedText = busImagesSelectedText;
    this.busImagesUnselectedText = busImagesUnselectedText;
    this.busProgress = busProgress;
    this.errorText = errorText;
    this.pagerTabs = pagerTabs;
    this.restStopContainer = restStopContainer;
    this.restStopSelectedText = restStopSelectedText;
    this.restStopUnselectedText = restStopUnselectedText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view yet; the next step attaches it only if asked.
    View root = inflater.inflate(R.layout.bus_details_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static BusDetailsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the return, and
    // the return always exits first when every lookup succeeds.
    missingId: {
      // id is set before each lookup, so after a break it still holds the resource id of the view
      // that was not found.
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.boarding_dropping_container;
      ConstraintLayout boardingDroppingContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingContainer == null) {
        break missingId;
      }

      id = R.id.boarding_dropping_selected_text;
      TextView boardingDroppingSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingSelectedText == null) {
        break missingId;
      }

      id = R.id.boarding_dropping_unselected_text;
      TextView boardingDroppingUnselectedText = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingUnselectedText == null) {
        break missingId;
      }

      id = R.id.bug_pager;
      ViewPager bugPager = ViewBindings.findChildViewById(rootView, id);
      if (bugPager == null) {
        break missingId;
      }

      id = R.id.bus_facilities_container;
      ConstraintLayout busFacilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (busFacilitiesContainer == null) {
        break missingId;
      }

      id = R.id.bus_facilities_selected_text;
      TextView busFacilitiesSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (busFacilitiesSelectedText == null) {
        break missingId;
      }

      id = R.id.bus_facilities_unselected_text;
      TextView busFacilitiesUnselectedText = ViewBindings.findChildViewById(rootView, id);
      if (busFacilitiesUnselectedText == null) {
        break missingId;
      }

      id = R.id.bus_images_container;
      ConstraintLayout busImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (busImagesContainer == null) {
        break missingId;
      }

      id = R.id.bus_images_selected_text;
      TextView busImagesSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (busImagesSelectedText == null) {
        break missingId;
      }

      id = R.id.bus_images_unselected_text;
      TextView busImagesUnselectedText = ViewBindings.findChildViewById(rootView, id);
      if (busImagesUnselectedText == null) {
        break missingId;
      }

      id = R.id.bus_progress;
      ProgressBar busProgress = ViewBindings.findChildViewById(rootView, id);
      if (busProgress == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pager_tabs;
      LinearLayout pagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabs == null) {
        break missingId;
      }

      id = R.id.rest_stop_container;
      ConstraintLayout restStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (restStopContainer == null) {
        break missingId;
      }

      id = R.id.rest_stop_selected_text;
      TextView restStopSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (restStopSelectedText == null) {
        break missingId;
      }

      id = R.id.rest_stop_unselected_text;
      TextView restStopUnselectedText = ViewBindings.findChildViewById(rootView, id);
      if (restStopUnselectedText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it is
      // reached only after all eighteen lookups succeed.
      return new BusDetailsActivityBinding((ConstraintLayout) rootView, baseToolBar,
          boardingDroppingContainer, boardingDroppingSelectedText, boardingDroppingUnselectedText,
          bugPager, busFacilitiesContainer, busFacilitiesSelectedText,
          busFacilitiesUnselectedText, busImagesContainer, busImagesSelectedText,
          busImagesUnselectedText, busProgress, errorText, pagerTabs, restStopContainer,
          restStopSelectedText, restStopUnselectedText, title);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, if
    // the title view is absent, id is R.id.title and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so bind never yields a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
