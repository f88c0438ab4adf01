/*
 * Binds the fragment_bus_buddy_v3_pilgrimage layout: an app bar with a collapsing toolbar, an
 * expanded title and help button, and a RecyclerView, all under a CoordinatorLayout root. inflate
 * creates the tree and delegates to bind. bind looks up six children by ID and throws on the first
 * one missing. It fills the coordinator field from the root instead of a lookup.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_buddy_v3_pilgrimage}.
 */
public final class FragmentVelreNiaV3PilgrimageBinding implements ViewBinding {
  /**
   * Same object as coordinatorVelreNiaRoot, because bind() passes the root view for both.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutVelreNia;

  @NonNull
  public final MaterialButton buttonHelpExpanded;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutVelreNia;

  @NonNull
  public final CoordinatorLayout coordinatorVelreNiaRoot;

  @NonNull
  public final RecyclerView recyclerViewVelreNiaPilgrimage;

  @NonNull
  public final TextView textTitleExpanded;

  @NonNull
  public final Toolbar toolBarExpanded;

  /**
   * Takes rootView and coordinatorVelreNiaRoot as separate parameters; only bind makes them one
   * object, and a direct caller may pass different views.
   */
  public FragmentVelreNiaV3PilgrimageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutVelreNia, @NonNull MaterialButton buttonHelpExpanded,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayoutVelreNia,
      @NonNull CoordinatorLayout coordinatorVelreNiaRoot,
      @NonNull RecyclerView recyclerViewVelreNiaPilgrimage, @NonNull TextView textTitleExpanded,
      @NonNull Toolbar toolBarExpanded) {
    this.rootView = rootView;
    this.appBarLayoutVelreNia = appBarLayoutVelreNia;
    this.buttonHelpExpanded = buttonHelpExpanded;
    this.collapsingToolbarLayoutVelreNia = collapsingToolbarLayoutVelreNia;
    this.coordinatorVelreNiaRoot = coordinatorVelreNiaRoot;
    this.recyclerViewVelreNiaPilgrimage = recyclerViewVelreNiaPilgrimage;
    this.textTitleExpanded = textTitleExpanded;
    this.toolBarExpanded = toolBarExpanded;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelreNiaV3PilgrimageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout attributes have no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelreNiaV3PilgrimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the CoordinatorLayout root itself because attachToRoot is false; with true the
    // inflater would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bus_buddy_v3_pilgrimage, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelreNiaV3PilgrimageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing view is reported: the first null among app bar, help
    // button, collapsing toolbar, RecyclerView, title and toolbar breaks out with its ID.
    missingId: {
      id = R.id.appBarLayout_bus_buddy;
      AppBarLayout appBarLayoutVelreNia = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutVelreNia == null) {
        break missingId;
      }

      id = R.id.button_help_expanded;
      MaterialButton buttonHelpExpanded = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpExpanded == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout_bus_buddy;
      CollapsingToolbarLayout collapsingToolbarLayoutVelreNia = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayoutVelreNia == null) {
        break missingId;
      }

      // The root view itself is the coordinator.
      CoordinatorLayout coordinatorVelreNiaRoot = (CoordinatorLayout) rootView;

      // ID lookups resume after the root cast; id still holds the collapsing toolbar's ID until
      // this assignment, which is harmless because the cast cannot break out.
      id = R.id.recyclerView_velreNia_pilgrimage;
      RecyclerView recyclerViewVelreNiaPilgrimage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVelreNiaPilgrimage == null) {
        break missingId;
      }

      id = R.id.text_title_expanded;
      TextView textTitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (textTitleExpanded == null) {
        break missingId;
      }

      id = R.id.toolBar_expanded;
      Toolbar toolBarExpanded = ViewBindings.findChildViewById(rootView, id);
      if (toolBarExpanded == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentVelreNiaV3PilgrimageBinding((CoordinatorLayout) rootView,
          appBarLayoutVelreNia, buttonHelpExpanded, collapsingToolbarLayoutVelreNia,
          coordinatorVelreNiaRoot, recyclerViewVelreNiaPilgrimage, textTitleExpanded,
          toolBarExpanded);
    }
    // Converts the failed ID to its resource name, such as the entry for toolBar_expanded when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
