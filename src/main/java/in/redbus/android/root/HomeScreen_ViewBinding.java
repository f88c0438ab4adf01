/*
 * Connects HomeScreen's view fields and two click handlers to the inflated layout, and later tears
 * them down. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one looks up each id under that root, throwing if any is missing or of the wrong
 * type, and wires debounced listeners for the shortlist and ecometer icons. unbind nulls every
 * field it set, detaches both listeners through the kept view references, and refuses a second
 * call.
 */
package in.redbus.android.root;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevo.AdImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.redbus.android.R;
import in.redbus.android.feedback.TagReviewSheet;
import in.redbus.android.feedback.TripRatingSheet;

public class HomeScreen_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public HomeScreen target;

  /**
   * Kept only so unbind can remove the click listener after the screen's own field has been
   * cleared.
   */
  public View shortListIconView;

  public View ecometerIconView;

  @UiThread
  public HomeScreen_ViewBinding(HomeScreen target) {
    // The decor view covers the whole window, so the layout must already be in place or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreen_ViewBinding(final HomeScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the same view is both stored as an ImageView and
    // given a click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.img_shortlist_hotels, "field 'shortListIcon' and method 'shortListHotels'");
    target.shortListIcon = Utils.castView(view, R.id.img_shortlist_hotels, "field 'shortListIcon'", ImageView.class);
    shortListIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one's re-enable has
    // run on the main thread, so a quick double tap calls shortListHotels once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shortListHotels(clickedView);
      }
    });
    // The view variable is reused; ecometerIconView keeps this second view so unbind can still
    // reach it.
    view = Utils.findRequiredView(source, R.id.img_ecometer, "field 'imgEcometerToolbarIcon' and method 'navigateToEcometerPage'");
    target.imgEcometerToolbarIcon = Utils.castView(view, R.id.img_ecometer, "field 'imgEcometerToolbarIcon'", ImageView.class);
    ecometerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.navigateToEcometerPage(clickedView);
      }
    });
    target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandicon, "field 'brandIcon'", ImageView.class);
    target.actionBartitleBold = Utils.findRequiredViewAsType(source, R.id.brandtitle_bold, "field 'actionBartitleBold'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.rating_bottom_sheet, "field 'bottomSheet'", TripRatingSheet.class);
    target.tagReviewBottomSheet = Utils.findRequiredViewAsType(source, R.id.tag_review_bottom_sheet, "field 'tagReviewBottomSheet'", TagReviewSheet.class);
    // No cast is needed for the two sheet roots, so they stay typed as View.
    target.bottomSheetRoot = Utils.findRequiredView(source, R.id.bottom_sheet_root, "field 'bottomSheetRoot'");
    target.tagReviewSheetRoot = Utils.findRequiredView(source, R.id.tag_review_sheet_root, "field 'tagReviewSheetRoot'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.milestone_progress, "field 'progressBar'", ProgressBar.class);
    target.snackbarAd = Utils.findRequiredViewAsType(source, R.id.snackbar_ad, "field 'snackbarAd'", AdImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreen target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above, even if a step below throws.
    this.target = null;

    target.bottomNavigationView = null;
    target.container = null;
    target.toolbar = null;
    target.shortListIcon = null;
    target.imgEcometerToolbarIcon = null;
    target.brandIcon = null;
    target.actionBartitleBold = null;
    target.bottomSheet = null;
    target.tagReviewBottomSheet = null;
    target.bottomSheetRoot = null;
    target.tagReviewSheetRoot = null;
    target.progressBar = null;
    target.snackbarAd = null;

    // The anonymous listeners hold the final target parameter, so removing them stops the views
    // from referencing the screen.
    shortListIconView.setOnClickListener(null);
    shortListIconView = null;
    ecometerIconView.setOnClickListener(null);
    ecometerIconView = null;
  }
}
