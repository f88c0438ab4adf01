/*
 * Holds typed references into the include_resume_booking layout, whose root is a ResumeBooking
 * view. inflate expands the layout and hands the root to bind, which looks up ten children by id
 * in order. bind constructs the holder only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root sits in two fields, root and
 * rootView, and bind passes the same object to both, while getRoot returns root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.custom_view.ResumeBooking;

public final class IncludeResumeBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same view as rootView, but a direct constructor
   * call could pass two different views.
   */
  public final ResumeBooking root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout collapseLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView month;

  @NonNull
  public final ResumeBooking rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Nothing here checks that root and rootView match, or that any argument is non-null; callers
   * building the holder directly must pass one root view for both.
   */
  public IncludeResumeBookingBinding(@NonNull ResumeBooking root, @NonNull ImageView arrow,
      @NonNull LinearLayout collapseLayout, @NonNull View divider,
      @NonNull LinearLayout expandLayout, @NonNull TextView month,
      @NonNull ResumeBooking rootView, @NonNull TextView textDate,
      @NonNull TextView textDestination, @NonNull TextView textSource, @NonNull TextView time,
      @NonNull LinearLayout timeLayout) {
    this.root = root;
    this.arrow = arrow;
    this.collapseLayout = collapseLayout;
    this.divider = divider;
    this.expandLayout = expandLayout;
    this.month = month;
    this.rootView = rootView;
    this.textDate = textDate;
    this.textDestination = textDestination;
    this.textSource = textSource;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ResumeBooking getRoot() {
    return root;
  }

  @NonNull
  public static IncludeResumeBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeResumeBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.include_resume_booking, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeResumeBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order matters only for reporting: if both arrow and time are missing, the error
      // names arrow, the first lookup, and stops there.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      LinearLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The cast to ResumeBooking happens here, between the month and text_date lookups, so a root
      // of another class throws ClassCastException before the last five children are checked; id
      // is not changed by this step.
      ResumeBooking resumeBooking = (ResumeBooking) rootView;

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_destination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // rootView and resumeBooking are the same object, so the root and rootView fields of the new
      // holder refer to one view.
      return new IncludeResumeBookingBinding((ResumeBooking) rootView, arrow, collapseLayout,
          divider, expandLayout, month, resumeBooking, textDate, textDestination, textSource, time,
          timeLayout);
    }
    // Only reached through a break, with id naming the failed lookup; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
