/*
 * Binds the ticket_details_view layout, whose root is a LinearLayout, to four required TextViews
 * and to a field for the root itself. inflate builds the tree and hands its root to bind. bind
 * searches for each TextView id in a fixed order and throws, naming the first id it cannot find.
 * The ticketDetailsViewRoot field is not searched for: bind fills it with the root view itself.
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

public final class TicketDetailsViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyPoints;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout ticketDetailsViewRoot;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final TextView travelsName;

  /**
   * The parameter order puts ticketDetailsViewRoot second, ahead of the TextViews, which differs
   * from the field order; callers must follow the parameter order.
   */
  public TicketDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketDetailsViewRoot, @NonNull TextView journeyDate,
      @NonNull TextView journeyPoints, @NonNull TextView ticketId, @NonNull TextView travelsName) {
    this.rootView = rootView;
    this.journeyDate = journeyDate;
    this.journeyPoints = journeyPoints;
    this.ticketDetailsViewRoot = ticketDetailsViewRoot;
    this.ticketId = ticketId;
    this.travelsName = travelsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, so bind searches the right tree; any
    // attaching happens below.
    View root = inflater.inflate(R.layout.ticket_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      id = R.id.journey_points;
      TextView journeyPoints = ViewBindings.findChildViewById(rootView, id);
      if (journeyPoints == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, never the root itself, so the root's
      // own id cannot be found that way. The root is cast directly instead, with no null check. A
      // root that is not a LinearLayout throws ClassCastException here, only after journeyDate and
      // journeyPoints have been found.
      LinearLayout ticketDetailsViewRoot = (LinearLayout) rootView;

      id = R.id.ticket_id;
      TextView ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }

      id = R.id.travels_name;
      TextView travelsName = ViewBindings.findChildViewById(rootView, id);
      if (travelsName == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as rootView and once as ticketDetailsViewRoot.
      return new TicketDetailsViewBinding(ticketDetailsViewRoot, ticketDetailsViewRoot,
          journeyDate, journeyPoints, ticketId, travelsName);
    }
    // getResourceName gives the failed id in "package:id/entry" form, e.g. ending in id/ticket_id
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
