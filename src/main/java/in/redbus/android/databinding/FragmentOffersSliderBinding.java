/*
 * Holds direct references to the views of R.layout.fragment_offers_slider, whose root is a
 * CoordinatorLayout. It has a pager of the custom LockableViewPager type, a progress group made of
 * a bar, a text and their LinearLayout, and a toolbar with its title view. The inflate overloads
 * inflate the layout and end in bind. bind looks up each of the six children in order and throws a
 * NullPointerException naming the first one absent, so a binding is never returned with a null
 * field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.LockableViewPager;

public final class FragmentOffersSliderBinding implements ViewBinding {
  /**
   * bind casts the given root to CoordinatorLayout, so a layout with another root type fails with
   * a ClassCastException instead of a missing-id error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A project view type; findChildViewById's generic result is assigned to it, so a view of
   * another type under this id fails at this assignment.
   */
  @NonNull
  public final LockableViewPager lockableViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores references only; bind calls it after every lookup has returned non-null.
   */
  public FragmentOffersSliderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LockableViewPager lockableViewPager, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressText,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.lockableViewPager = lockableViewPager;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offers_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the return, with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.lockableViewPager;
      LockableViewPager lockableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lockableViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The androidx Toolbar type is expected here, not the platform Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new FragmentOffersSliderBinding((CoordinatorLayout) rootView, lockableViewPager,
          progressBar, progressLayout, progressText, toolbar, toolbarTitle);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
