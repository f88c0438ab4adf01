/*
 * Binds the upcoming_enlarge_view layout, whose LinearLayout root holds one RecyclerView; inflate
 * ends in bind, which checks only that single child id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class UpcomingEnlargeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, so either field reaches the one LinearLayout.
   */
  @NonNull
  public final LinearLayout upcomingEnlargeContainer;

  public UpcomingEnlargeViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout upcomingEnlargeContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.upcomingEnlargeContainer = upcomingEnlargeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingEnlargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingEnlargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attaching happens below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.upcoming_enlarge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingEnlargeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the RecyclerView is searched for; if it is absent, the exception names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout is itself the enlarge container.
      LinearLayout upcomingEnlargeContainer = (LinearLayout) rootView;

      // Both casts of rootView throw ClassCastException if the root is not a LinearLayout.
      return new UpcomingEnlargeViewBinding((LinearLayout) rootView, recyclerView,
          upcomingEnlargeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
