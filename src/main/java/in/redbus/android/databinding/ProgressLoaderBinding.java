/*
 * Binds the progress_loader layout: a LinearLayout root with a ProgressBar and two TextViews.
 * inflate creates the layout and hands it to bind. bind looks up the bar and both texts by id in a
 * fixed order. The first one missing ends the lookup with a NullPointerException carrying its
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ProgressLoaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView timerDesc;

  @NonNull
  public final TextView timerUpdateText;

  /**
   * Stores the views unchecked; bind confirms each one exists before calling this.
   */
  public ProgressLoaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView timerDesc, @NonNull TextView timerUpdateText) {
    this.rootView = rootView;
    this.progress = progress;
    this.timerDesc = timerDesc;
    this.timerUpdateText = timerUpdateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the loader's own root, which is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.progress_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // A null result breaks to the error lines below, with id holding the view just searched for.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Checked after progress, so if progress and timer_desc are both absent, the error names
      // progress.
      id = R.id.timer_desc;
      TextView timerDesc = ViewBindings.findChildViewById(rootView, id);
      if (timerDesc == null) {
        break missingId;
      }

      id = R.id.timer_update_text;
      TextView timerUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (timerUpdateText == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; another type throws ClassCastException.
      return new ProgressLoaderBinding((LinearLayout) rootView, progress, timerDesc,
          timerUpdateText);
    }
    // Looks up the name of the id that failed so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
