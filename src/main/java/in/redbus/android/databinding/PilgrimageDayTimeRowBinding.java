/*
 * Binds the pilgrimage_day_time_row layout, a LinearLayout root with four text views for a date, a
 * day, a time and an am/pm marker. bind finds them in the order am_pm, date, day, time and throws
 * on the first missing one. The root is also exposed as dayTimeRow, the same object as rootView.
 * Both inflate overloads end in bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PilgrimageDayTimeRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amPm;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout dayTimeRow;

  @NonNull
  public final TextView time;

  /**
   * The order is root, the root again, then amPm, date, day and time.
   */
  public PilgrimageDayTimeRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayTimeRow, @NonNull TextView amPm, @NonNull TextView date,
      @NonNull TextView day, @NonNull TextView time) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.date = date;
    this.day = day;
    this.dayTimeRow = dayTimeRow;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageDayTimeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageDayTimeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.pilgrimage_day_time_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageDayTimeRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.am_pm;
      TextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // This cast comes before the time lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when time is missing.
      LinearLayout dayTimeRow = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new PilgrimageDayTimeRowBinding((LinearLayout) rootView, dayTimeRow, amPm, date, day,
          time);
    }
    // For a row lacking both day and time, day is checked first, so the message names day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
