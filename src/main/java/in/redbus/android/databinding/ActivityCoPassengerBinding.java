/*
 * Gives typed access to the views of the activity_co_passenger layout. inflate builds the tree and
 * passes its root to bind. bind finds three required children by ID and throws a
 * NullPointerException naming the first absent one. The root itself, cast to RelativeLayout,
 * serves both as rootView and as topLayout. The constructor only stores these references, and
 * getRoot returns the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityCoPassengerBinding implements ViewBinding {
  /**
   * When built through bind, this and topLayout refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView coPassengerList;

  @NonNull
  public final TextView noCoPassengerTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout topLayout;

  public ActivityCoPassengerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView coPassengerList, @NonNull TextView noCoPassengerTv,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.coPassengerList = coPassengerList;
    this.noCoPassengerTv = noCoPassengerTv;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching happens through addView, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_co_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoPassengerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it holding the ID that failed. If
      // no_co_passenger_tv is absent, the progress_bar lookup is skipped and the error names
      // no_co_passenger_tv.
      id = R.id.co_passenger_list;
      RecyclerView coPassengerList = ViewBindings.findChildViewById(rootView, id);
      if (coPassengerList == null) {
        break missingId;
      }

      id = R.id.no_co_passenger_tv;
      TextView noCoPassengerTv = ViewBindings.findChildViewById(rootView, id);
      if (noCoPassengerTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // topLayout is the root, not a searched child, so it can never be the missing view. A root
      // that is not a RelativeLayout throws ClassCastException here, after the three lookups.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      return new ActivityCoPassengerBinding((RelativeLayout) rootView, coPassengerList,
          noCoPassengerTv, progressBar, topLayout);
    }
    // Resolves the failed ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
