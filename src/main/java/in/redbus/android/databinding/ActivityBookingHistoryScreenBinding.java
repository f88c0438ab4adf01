/*
 * Binds the booking history screen layout. inflate loads R.layout.activity_booking_history_screen
 * and passes it to bind, which finds six required children beneath the root and hands them, along
 * with the root cast to RelativeLayout, to the constructor. A missing child makes bind throw
 * instead of returning a binding, so screen code can use every field without null checks.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.GifMovieView;

public final class ActivityBookingHistoryScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field is named exactly like its id, R.id.BookingList, leading capital included, so in
   * calling code it reads like a type name.
   */
  @NonNull
  public final ListView BookingList;

  @NonNull
  public final RelativeLayout bookingHistoryLayout;

  @NonNull
  public final Button btnDial;

  /**
   * findChildViewById is generic, so if the view under R.id.redbusLoadingView is not a
   * GifMovieView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifMovieView redbusLoadingView;

  @NonNull
  public final LinearLayout showBookingLayout;

  @NonNull
  public final TextView syncMsg;

  public ActivityBookingHistoryScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView BookingList, @NonNull RelativeLayout bookingHistoryLayout,
      @NonNull Button btnDial, @NonNull GifMovieView redbusLoadingView,
      @NonNull LinearLayout showBookingLayout, @NonNull TextView syncMsg) {
    this.rootView = rootView;
    this.BookingList = BookingList;
    this.bookingHistoryLayout = bookingHistoryLayout;
    this.btnDial = btnDial;
    this.redbusLoadingView = redbusLoadingView;
    this.showBookingLayout = showBookingLayout;
    this.syncMsg = syncMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingHistoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingHistoryScreenBinding inflate(@NonNull LayoutInflater parent,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so that the returned view is the new layout's root. Attaching, when
    // requested, happens on the next line and needs a non-null root.
    View view = parent.inflate(R.layout.activity_booking_history_screen, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBookingHistoryScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.BookingList;
      ListView BookingList = ViewBindings.findChildViewById(rootView, id);
      if (BookingList == null) {
        break missingId;
      }

      id = R.id.bookingHistoryLayout;
      RelativeLayout bookingHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingHistoryLayout == null) {
        break missingId;
      }

      // The ids btn_dial, show_booking_layout and sync_msg are bound to the camel-case fields
      // btnDial, showBookingLayout and syncMsg.
      id = R.id.btn_dial;
      Button btnDial = ViewBindings.findChildViewById(rootView, id);
      if (btnDial == null) {
        break missingId;
      }

      id = R.id.redbusLoadingView;
      GifMovieView redbusLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusLoadingView == null) {
        break missingId;
      }

      id = R.id.show_booking_layout;
      LinearLayout showBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (showBookingLayout == null) {
        break missingId;
      }

      id = R.id.sync_msg;
      TextView syncMsg = ViewBindings.findChildViewById(rootView, id);
      if (syncMsg == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. That cast is checked only after all six children
      // have been found.
      return new ActivityBookingHistoryScreenBinding((RelativeLayout) rootView, BookingList,
          bookingHistoryLayout, btnDial, redbusLoadingView, showBookingLayout, syncMsg);
    }
    // For example, if sync_msg is absent, the first five lookups pass and the message names the
    // sync_msg id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
