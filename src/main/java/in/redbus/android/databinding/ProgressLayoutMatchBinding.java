/*
 * Binds the progress_layout_match layout: a RelativeLayout root containing one ProgressBar.
 * inflate creates the layout and passes it to bind. bind finds the progress bar by id and throws a
 * NullPointerException naming it if the bar cannot be found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ProgressLayoutMatchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns the views directly; only bind checks that progressBar exists.
   */
  public ProgressLayoutMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the RelativeLayout itself instead of the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.progress_layout_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutMatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // With a single required child, the only id this method can report is progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ProgressLayoutMatchBinding((RelativeLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
