/*
 * Binds the activity_lucky_draw layout to typed fields for its app bar, toolbar, title text,
 * progress bar and the FrameLayout held as scratchCardFragment. Callers get an instance from an
 * inflate overload, which inflates the layout and passes it to bind, or from bind on an existing
 * tree. bind looks the five views up in order, stops at the first missing one and throws with its
 * resource name, so it never returns a partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

@SuppressWarnings("all")
public final class ActivityLuckyDrawBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout scratchCardFragment;

  @NonNull
  public final Toolbar scratchCardToolBar;

  @NonNull
  public final TextView tvScratchCardTitle;

  public ActivityLuckyDrawBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout scratchCardFragment, @NonNull Toolbar scratchCardToolBar,
      @NonNull TextView tvScratchCardTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.scratchCardFragment = scratchCardFragment;
    this.scratchCardToolBar = scratchCardToolBar;
    this.tvScratchCardTitle = tvScratchCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports when several views are
      // missing, since only the first absent one is named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scratch_card_fragment;
      FrameLayout scratchCardFragment = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardFragment == null) {
        break missingId;
      }

      id = R.id.scratch_card_toolBar;
      Toolbar scratchCardToolBar = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardToolBar == null) {
        break missingId;
      }

      id = R.id.tvScratchCardTitle;
      TextView tvScratchCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCardTitle == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child has been found.
      return new ActivityLuckyDrawBinding((RelativeLayout) rootView, appBarLayout, progressBar,
          scratchCardFragment, scratchCardToolBar, tvScratchCardTitle);
    }
    // getResourceName gives the package-qualified name: for example, a missing progress_bar yields
    // a message ending in :id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
