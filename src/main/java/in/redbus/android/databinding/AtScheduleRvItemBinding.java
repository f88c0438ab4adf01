/*
 * Binds one schedule list row: a ConstraintLayout root with start and end images and times, two
 * detail lines each with a sub-detail, a title, and a plain View for the time path. inflate
 * creates the row from at_schedule_rv_item, and bind resolves all ten children in a fixed order.
 * It returns a binding only when every one is present. Holding the references in final fields lets
 * later code read each child without searching again.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AtScheduleRvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView firstDetail;

  @NonNull
  public final TextView firstSubDetail;

  @NonNull
  public final TextView secondDetail;

  @NonNull
  public final TextView secondSubDetail;

  @NonNull
  public final ImageView startImageView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final View timePath;

  @NonNull
  public final TextView title;

  public AtScheduleRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endImageView, @NonNull TextView endTime, @NonNull TextView firstDetail,
      @NonNull TextView firstSubDetail, @NonNull TextView secondDetail,
      @NonNull TextView secondSubDetail, @NonNull ImageView startImageView,
      @NonNull TextView startTime, @NonNull View timePath, @NonNull TextView title) {
    this.rootView = rootView;
    this.endImageView = endImageView;
    this.endTime = endTime;
    this.firstDetail = firstDetail;
    this.firstSubDetail = firstSubDetail;
    this.secondDetail = secondDetail;
    this.secondSubDetail = secondSubDetail;
    this.startImageView = startImageView;
    this.startTime = startTime;
    this.timePath = timePath;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtScheduleRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container type to build layout params for, so the
    // root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtScheduleRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the row comes back as its own root and bind can search inside it.
    View root = inflater.inflate(R.layout.at_schedule_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtScheduleRvItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ten lookups run, each preceded by setting id, and the first null ends the block. For
    // example, if everything up to secondDetail is found but secondDetail is absent, the error
    // names secondDetail and the later views are never searched.
    missingId: {
      id = R.id.endImageView;
      ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
      if (endImageView == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.firstDetail;
      TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstDetail == null) {
        break missingId;
      }

      id = R.id.firstSubDetail;
      TextView firstSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstSubDetail == null) {
        break missingId;
      }

      id = R.id.secondDetail;
      TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondDetail == null) {
        break missingId;
      }

      id = R.id.secondSubDetail;
      TextView secondSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondSubDetail == null) {
        break missingId;
      }

      id = R.id.startImageView;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // timePath is kept as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.time_path;
      View timePath = ViewBindings.findChildViewById(rootView, id);
      if (timePath == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share the
      // TextView type, so a swap would still compile.
      return new AtScheduleRvItemBinding((ConstraintLayout) rootView, endImageView, endTime,
          firstDetail, firstSubDetail, secondDetail, secondSubDetail, startImageView, startTime,
          timePath, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
