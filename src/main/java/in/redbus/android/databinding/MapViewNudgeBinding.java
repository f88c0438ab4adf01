/*
 * Holds typed references to the views of the map_view_nudge layout: a ConstraintLayout root with a
 * guideline, a description container and three text views. The inflate overloads inflate the
 * layout and pass its root to bind, and callers with an already inflated view call bind directly.
 * bind looks up each required child by ID and throws if one is absent, so a returned instance
 * always has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class MapViewNudgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelinePu0;

  @NonNull
  public final ConstraintLayout mapViewDescContainer;

  @NonNull
  public final AppCompatTextView textGotIt;

  @NonNull
  public final AppCompatTextView textMapView;

  @NonNull
  public final AppCompatTextView textMapViewDesc;

  /**
   * Stores the views as given; only bind checks that they exist, so calling this constructor
   * directly skips those checks.
   */
  public MapViewNudgeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelinePu0,
      @NonNull ConstraintLayout mapViewDescContainer, @NonNull AppCompatTextView textGotIt,
      @NonNull AppCompatTextView textMapView, @NonNull AppCompatTextView textMapViewDesc) {
    this.rootView = rootView;
    this.guidelinePu0 = guidelinePu0;
    this.mapViewDescContainer = mapViewDescContainer;
    this.textGotIt = textGotIt;
    this.textMapView = textMapView;
    this.textMapViewDesc = textMapViewDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match that container, but the root is
    // always inflated detached and attached separately below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_view_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewNudgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id naming
    // the first missing view in the order guideline, description container, got-it text, title
    // text, description text.
    missingId: {
      id = R.id.guideline_pu_0;
      Guideline guidelinePu0 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePu0 == null) {
        break missingId;
      }

      id = R.id.map_view_desc_container;
      ConstraintLayout mapViewDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewDescContainer == null) {
        break missingId;
      }

      id = R.id.text_got_it;
      AppCompatTextView textGotIt = ViewBindings.findChildViewById(rootView, id);
      if (textGotIt == null) {
        break missingId;
      }

      id = R.id.text_mapView;
      AppCompatTextView textMapView = ViewBindings.findChildViewById(rootView, id);
      if (textMapView == null) {
        break missingId;
      }

      id = R.id.text_mapView_desc;
      AppCompatTextView textMapViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textMapViewDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new MapViewNudgeBinding((ConstraintLayout) rootView, guidelinePu0,
          mapViewDescContainer, textGotIt, textMapView, textMapViewDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
