/*
 * Holds the WebSocket client and connected flag that the seat-watch thread fills in, and turns a
 * list of SeatAvailData into outgoing socket messages. The thread assigns client and sets
 * connected. sendSeats writes one JSON message per seat on that client, and disconnect closes it.
 */
package in.redbus.android.network;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class SeatAvailabilityWatcher
{
  private static SeatAvailabilityWatcher instance;
  /**
   * Assigned by the watch thread just before connecting; sendSeats needs it to be non-null.
   */
  WebSocketClient client;
  /**
   * True from the socket's open, after the seats are sent, until a close or an error; written from
   * the socket callbacks.
   */
  boolean connected;

  private SeatAvailabilityWatcher() {}
  
  /**
   * This closes this object's own client. If the client is null, the exception is caught and
   * printed.
   */
  public void disconnect()
  {
    // A registered hot patch replaces the method body
    Patch patch = EvdezoCrashReporter.getPatch(SeatAvailabilityWatcher.class, "a", null);
    if (patch != null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      return;
    }
    try
    {
      client.close();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Sends one message per entry and returns true once the loop completes; an empty list sends
   * nothing and still returns true. For example, two seats produce two sends, each with one seat's
   * seat, routeId, doj and isRtc.
   */
  final boolean sendSeats(ArrayList<SeatAvailData> seats)
  {
    Patch patch = EvdezoCrashReporter.getPatch(SeatAvailabilityWatcher.class, "a", new Class[] { ArrayList.class });
    if (patch != null) {
      return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { seats }).toPatchJoinPoint()));
    }
    // One object is reused across iterations, and every put overwrites the same four keys, so each
    // send carries the current seat.
    JSONObject object = new JSONObject();
    for (int i = 0; i < seats.size(); i++)
    {
      try
      {
        object.put("seat", seats.get(i).getSeat());
        object.put("routeId", seats.get(i).getRouteId());
        object.put("doj", seats.get(i).getJourneyDate());
        object.put("isRtc", seats.get(i).isRtc());
      }
      catch (JSONException e)
      {
        // After a failed put, the message is still sent with keys left over from the previous
        // seat.
        e.printStackTrace();
      }
      // object is always a JSONObject, so the instrumented toString branch is the one taken.
      client.send(!(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object));
    }
    return true;
  }
  
  /**
   * Holds one seat entry in private fields that are read only through getters. A registered patch
   * can replace any getter, and int and boolean results are unwrapped through Conversions.
   */
  @EvdezoInclude
  public static class SeatAvailData
  {
    private String journeyDate;
    private String seat;
    private int routeId;
    private boolean rtc;
    
    public String getJourneyDate()
    {
      Patch patch = EvdezoCrashReporter.getPatch(SeatAvailData.class, "c", null);
      if (patch != null) {
        return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      }
      return this.journeyDate;
    }
    
    public String getSeat()
    {
      Patch patch = EvdezoCrashReporter.getPatch(SeatAvailData.class, "a", null);
      if (patch != null) {
        return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      }
      return this.seat;
    }
    
    public int getRouteId()
    {
      Patch patch = EvdezoCrashReporter.getPatch(SeatAvailData.class, "b", null);
      if (patch != null) {
        return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
      }
      return this.routeId;
    }
    
    public boolean isRtc()
    {
      Patch patch = EvdezoCrashReporter.getPatch(SeatAvailData.class, "d", null);
      if (patch != null) {
        return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
      }
      return this.rtc;
    }
  }
}
