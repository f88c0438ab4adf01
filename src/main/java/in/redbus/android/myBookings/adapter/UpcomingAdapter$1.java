/*
 * Runs when a trip row is tapped and launches the ticket screen for that row. The listener keeps
 * the adapter, which supplies the context, and the row's TicketSummary, both captured when the
 * listener is built.
 */
package in.redbus.android.myBookings.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.redbus.android.R;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Click listener for one upcoming-trip row; it opens that row's ticket in NewVelreNiaActivity.
 */
@EvdezoInclude
class UpcomingAdapter$1
  implements View.OnClickListener
{
  /**
   * Adapter whose access$3200 supplies the Context used to build the intent, start it and set the
   * transition.
   */
  final UpcomingAdapter adapter;
  final TicketSummary summary;

  UpcomingAdapter$1(UpcomingAdapter adapter, TicketSummary summary)
  {
    this.adapter = adapter;
    this.summary = summary;
  }
  
  @Override
  public void onClick(View view)
  {
    // A registered hot patch replaces the method body
    Patch patch = EvdezoCrashReporter.getPatch(UpcomingAdapter$1.class, "onClick", new Class[] { View.class });
    if (patch != null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { view }).toPatchJoinPoint());
      return;
    }
    // The same Context is cast to Activity below, so the adapter must hold an Activity or the
    // click throws ClassCastException.
    Intent intent = new Intent(UpcomingAdapter.access$3200(this.adapter), NewVelreNiaActivity.class);
    intent.putExtra("ticket_id", this.summary.getTicketNo());
    // Both flags are set to true for every row handled here; ticket_id carries the ticket number
    // from the summary.
    intent.putExtra("isFromMyTrips", true);
    intent.putExtra("isUpcoming", true);
    // The animation override follows startActivity because Android applies it to the transition
    // that was just requested.
    UpcomingAdapter.access$3200(this.adapter).startActivity(intent);
    ((Activity)UpcomingAdapter.access$3200(this.adapter)).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
