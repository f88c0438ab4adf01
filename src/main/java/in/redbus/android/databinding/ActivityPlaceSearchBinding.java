/*
 * Gives typed access to the views of the place search layout. These include the app bar and
 * toolbar, a text input, location section containers and labels, a list of predicted places and a
 * scrolling popular-locations area. The inflate overloads build the view tree and call bind, which
 * looks up each child by ID in a fixed order. Bind treats the root itself as parentContainer and
 * passes all references to the constructor. Any missing child makes bind throw instead of
 * returning.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityPlaceSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree; when built by bind, parentContainer refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText autocomplete;

  @NonNull
  public final ImageButton backicon;

  @NonNull
  public final ImageView imgPoweredByGoogle;

  @NonNull
  public final AppCompatTextView labelCurrentLocation;

  @NonNull
  public final AppCompatTextView labelPopularLocation;

  @NonNull
  public final AppCompatTextView labelRecentSearches;

  @NonNull
  public final LinearLayout llCurrentLocation;

  @NonNull
  public final LinearLayout llRecentSearches;

  @NonNull
  public final LinearLayout llSavedLocationContainer;

  /**
   * Not a separate view: bind assigns the root itself here, so changes made through it affect
   * rootView too.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final RecyclerView rvPredictedPlaces;

  @NonNull
  public final ScrollView scrollPopularLocation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references; bind passes the same view as rootView and parentContainer, though
   * nothing here checks that.
   */
  public ActivityPlaceSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText autocomplete,
      @NonNull ImageButton backicon, @NonNull ImageView imgPoweredByGoogle,
      @NonNull AppCompatTextView labelCurrentLocation,
      @NonNull AppCompatTextView labelPopularLocation,
      @NonNull AppCompatTextView labelRecentSearches, @NonNull LinearLayout llCurrentLocation,
      @NonNull LinearLayout llRecentSearches, @NonNull LinearLayout llSavedLocationContainer,
      @NonNull ConstraintLayout parentContainer, @NonNull RecyclerView rvPredictedPlaces,
      @NonNull ScrollView scrollPopularLocation, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autocomplete = autocomplete;
    this.backicon = backicon;
    this.imgPoweredByGoogle = imgPoweredByGoogle;
    this.labelCurrentLocation = labelCurrentLocation;
    this.labelPopularLocation = labelPopularLocation;
    this.labelRecentSearches = labelRecentSearches;
    this.llCurrentLocation = llCurrentLocation;
    this.llRecentSearches = llRecentSearches;
    this.llSavedLocationContainer = llSavedLocationContainer;
    this.parentContainer = parentContainer;
    this.rvPredictedPlaces = rvPredictedPlaces;
    this.scrollPopularLocation = scrollPopularLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root needed by bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_place_search, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block early and falls to the throw below, which names the
    // last ID set.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autocomplete;
      // The found view is cast to AppCompatEditText on assignment; a view of another class under
      // this ID would throw ClassCastException rather than report a missing view.
      AppCompatEditText autocomplete = ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.backicon;
      ImageButton backicon = ViewBindings.findChildViewById(rootView, id);
      if (backicon == null) {
        break missingId;
      }

      id = R.id.img_powered_by_google;
      ImageView imgPoweredByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imgPoweredByGoogle == null) {
        break missingId;
      }

      id = R.id.labelCurrentLocation;
      AppCompatTextView labelCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentLocation == null) {
        break missingId;
      }

      id = R.id.labelPopularLocation;
      AppCompatTextView labelPopularLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelPopularLocation == null) {
        break missingId;
      }

      id = R.id.labelRecentSearches;
      AppCompatTextView labelRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (labelRecentSearches == null) {
        break missingId;
      }

      id = R.id.ll_current_location;
      LinearLayout llCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ll_recent_searches;
      LinearLayout llRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearches == null) {
        break missingId;
      }

      id = R.id.ll_saved_location_container;
      LinearLayout llSavedLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSavedLocationContainer == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches below rootView, so the root cannot be
      // found by its own ID and is cast directly. This cast runs before the last three lookups, so
      // a root of the wrong type throws ClassCastException here instead of a missing-view error.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.rv_predicted_places;
      RecyclerView rvPredictedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPredictedPlaces == null) {
        break missingId;
      }

      id = R.id.scrollPopularLocation;
      ScrollView scrollPopularLocation = ViewBindings.findChildViewById(rootView, id);
      if (scrollPopularLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Must be the AndroidX appcompat Toolbar class, not the platform android.widget.Toolbar, or
      // the assignment throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Repeats the cast already done for parentContainer on the same object, so by now it cannot
      // fail.
      return new ActivityPlaceSearchBinding((ConstraintLayout) rootView, appBarLayout,
          autocomplete, backicon, imgPoweredByGoogle, labelCurrentLocation, labelPopularLocation,
          labelRecentSearches, llCurrentLocation, llRecentSearches, llSavedLocationContainer,
          parentContainer, rvPredictedPlaces, scrollPopularLocation, toolbar);
    }
    // e.g. if toolbar is missing, id still holds R.id.toolbar and the message ends with
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
