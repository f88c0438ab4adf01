/*
 * Gives typed access to the views of the ticket_no_layout layout so callers can use them without
 * repeated id lookups. A binding comes either from inflate, which inflates the layout and hands
 * the result to bind, or from bind on a view that is already inflated. bind looks up each required
 * child by id in a fixed order and throws on the first one it cannot find, so a binding returned
 * by bind has every field set. The root RelativeLayout is reachable both as rootView and as
 * ticketRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class TicketNoLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelledText;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView ticketFareText;

  @NonNull
  public final RelativeLayout ticketLayout;

  @NonNull
  public final TextView ticketNo;

  @NonNull
  public final RelativeLayout ticketNoLayout;

  /**
   * Holds the same object as rootView, because bind casts the root view itself instead of
   * searching for a child with this role.
   */
  @NonNull
  public final RelativeLayout ticketRoot;

  @NonNull
  public final TextView totalFare;

  /**
   * Stores the given views as they are and checks nothing, so the non-null promise on the fields
   * holds only for bindings made through bind.
   */
  public TicketNoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelledText,
      @NonNull View dummyView, @NonNull TextView ticketFareText, @NonNull RelativeLayout ticketLayout,
      @NonNull TextView ticketNo, @NonNull RelativeLayout ticketNoLayout,
      @NonNull RelativeLayout ticketRoot, @NonNull TextView totalFare) {
    this.rootView = rootView;
    this.cancelledText = cancelledText;
    this.dummyView = dummyView;
    this.ticketFareText = ticketFareText;
    this.ticketLayout = ticketLayout;
    this.ticketNo = ticketNo;
    this.ticketNoLayout = ticketNoLayout;
    this.ticketRoot = ticketRoot;
    this.totalFare = totalFare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketNoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while attaching separately below; attachToParent set to true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.ticket_no_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketNoLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when a lookup fails and the labelled block is left,
    // id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.cancelled_text;
      TextView cancelledText = ViewBindings.findChildViewById(rootView, id);
      if (cancelledText == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.ticket_fare_text;
      TextView ticketFareText = ViewBindings.findChildViewById(rootView, id);
      if (ticketFareText == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      RelativeLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.ticketNo;
      TextView ticketNo = ViewBindings.findChildViewById(rootView, id);
      if (ticketNo == null) {
        break missingId;
      }

      id = R.id.ticket_no_layout;
      RelativeLayout ticketNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoLayout == null) {
        break missingId;
      }

      // There is no lookup here; a root that is not a RelativeLayout fails with ClassCastException
      // rather than with the missing-view error below.
      RelativeLayout ticketRoot = (RelativeLayout) rootView;

      id = R.id.totalFare;
      TextView totalFare = ViewBindings.findChildViewById(rootView, id);
      if (totalFare == null) {
        break missingId;
      }

      return new TicketNoLayoutBinding((RelativeLayout) rootView, cancelledText, dummyView,
          ticketFareText, ticketLayout, ticketNo, ticketNoLayout, ticketRoot, totalFare);
    }
    // Reached only through a break: the numeric id is turned into its resource name for the
    // message, so a missing total fare view would report the name of R.id.totalFare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
