/*
 * Binds the bottom navigation activity layout to ten typed child fields plus its RelativeLayout
 * root. inflate loads R.layout.activity_bottom_navigation, adds it to a parent only if asked, and
 * always finishes in bind. bind looks up each required child in a fixed order and throws, naming
 * the first missing id, before any binding exists. Two children are held only as plain View and
 * three as FrameLayout, so code that needs a more specific type must cast them after binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.redbus.android.R;

public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Typed only as View, so any view class under R.id.bottom_sheet_root satisfies bind. A caller
   * that needs a specific type must cast the view itself.
   */
  @NonNull
  public final View bottomSheetRoot;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerInAppUpdate;

  @NonNull
  public final FrameLayout frameLayoutOverlay;

  @NonNull
  public final ProgressBar milestoneProgress;

  /**
   * bind requires the view under R.id.snackbar_ad to be an AdImageView; any other class makes the
   * assignment throw ClassCastException.
   */
  @NonNull
  public final AdImageView snackbarAd;

  /**
   * Also typed only as View, so any view class under R.id.tag_review_sheet_root is accepted.
   */
  @NonNull
  public final View tagReviewSheetRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Keeps the references as given, with no lookup or null check here. Only bind guarantees that
   * the fields point into the inflated tree.
   */
  public ActivityBottomNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull View bottomSheetRoot, @NonNull FrameLayout container,
      @NonNull FrameLayout containerInAppUpdate, @NonNull FrameLayout frameLayoutOverlay,
      @NonNull ProgressBar milestoneProgress, @NonNull AdImageView snackbarAd,
      @NonNull View tagReviewSheetRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarContainer = appbarContainer;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheetRoot = bottomSheetRoot;
    this.container = container;
    this.containerInAppUpdate = containerInAppUpdate;
    this.frameLayoutOverlay = frameLayoutOverlay;
    this.milestoneProgress = milestoneProgress;
    this.snackbarAd = snackbarAd;
    this.tagReviewSheetRoot = tagReviewSheetRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater parent,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so that the returned view is the new layout's root rather than the
    // parent.
    View view = parent.inflate(R.layout.activity_bottom_navigation, root, false);
    if (attachToRoot) {
      // Manual attach: a true attachToRoot needs a non-null root here.
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appbar_container;
      AppBarLayout appbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appbarContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_root;
      View bottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRoot == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_in_app_update;
      FrameLayout containerInAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (containerInAppUpdate == null) {
        break missingId;
      }

      // The id frameLayout_overlay mixes cases; it is bound to the field frameLayoutOverlay.
      id = R.id.frameLayout_overlay;
      FrameLayout frameLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.milestone_progress;
      ProgressBar milestoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (milestoneProgress == null) {
        break missingId;
      }

      id = R.id.snackbar_ad;
      AdImageView snackbarAd = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAd == null) {
        break missingId;
      }

      id = R.id.tag_review_sheet_root;
      View tagReviewSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagReviewSheetRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root is cast to RelativeLayout, the type that
      // getRoot returns.
      return new ActivityBottomNavigationBinding((RelativeLayout) rootView, appbarContainer,
          bottomNavigation, bottomSheetRoot, container, containerInAppUpdate, frameLayoutOverlay,
          milestoneProgress, snackbarAd, tagReviewSheetRoot, toolbar);
    }
    // getResourceName turns the failed numeric id back into a readable resource name for the
    // message. For example, if only the last lookup failed, the name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
