/*
 * Runs on its own thread to open a WebSocket for the watcher it is given. Before start, the caller
 * must set seats and watcher. run stores the new client in watcher.client and then connects. When
 * the socket opens, the seats are sent through the watcher and it is marked connected. The first
 * message ends the watch and, if it names a seat, posts a seat-not-available event on the default
 * EventBus. A close or an error clears the connected flag.
 */
package in.redbus.android.network;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.greenrobot.event.EventBus;

import in.redbus.android.data.objects.Events;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
class SeatAvailabilityWatcher$1
  extends Thread
{
  /**
   * List handed to watcher.sendSeats once the socket opens; it must be set before start.
   */
  ArrayList seats;
  /**
   * Shared watcher whose client and connected fields this thread and its socket callbacks write.
   */
  SeatAvailabilityWatcher watcher;
  
  SeatAvailabilityWatcher$1() {}
  
  @Override
  public void run()
  {
    // A registered hot patch replaces the method body
    Patch patch = EvdezoCrashReporter.getPatch(SeatAvailabilityWatcher$1.class, "run", null);
    if (patch != null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      return;
    }
    // The thread was built with no Runnable target, so this call does nothing, and the connection
    // work follows.
    super.run();
    try
    {
      URI uri = new URI("wss://rt.seatwatch.example:443");
      // The client is stored before connect is called, so sendSeats and disconnect act on this
      // same socket when the callbacks run.
      watcher.client = new WebSocketClient(uri)
      {
        @Override
        public void onClose(int code, String reason, boolean remote)
        {
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClose", new Class[] { Integer.TYPE, String.class, Boolean.TYPE });
          if (patch != null)
          {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { Integer.valueOf(code), reason, Boolean.valueOf(remote) }).toPatchJoinPoint());
            return;
          }
          L.i("Closed " + reason);
          // Runs for local and remote closes, including the one that disconnect triggers in
          // onMessage.
          watcher.connected = false;
        }
        
        @Override
        public void onError(Exception exception)
        {
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError", new Class[] { Exception.class });
          if (patch != null)
          {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { exception }).toPatchJoinPoint());
            return;
          }
          // Any error closes the socket, and nothing here reconnects.
          close();
          watcher.connected = false;
          L.i("Error " + exception.getMessage());
        }
        
        @Override
        public void onMessage(String message)
        {
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onMessage", new Class[] { String.class });
          if (patch != null)
          {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { message }).toPatchJoinPoint());
            return;
          }
          // The watch ends on the first message, even when that message is blank or cannot be
          // parsed. disconnect closes the watcher's own client, which is this socket.
          watcher.disconnect();
          // A null or blank message posts nothing.
          if ((message != null) && (!message.trim().equals(""))) {
            try
            {
              JSONObject object = JSONObjectInstrumentation.init(message);
              EventBus bus = EventBus.getDefault();
              // A message without a seat key throws JSONException here, so the trace is printed
              // and no event is posted.
              String seat = object.getString("seat");
              bus.post(new Events.ErrorSeatNotAvailable(true, false, seat));
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
        }
        
        @Override
        public void onOpen(ServerHandshake handshake)
        {
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onOpen", new Class[] { ServerHandshake.class });
          if (patch != null)
          {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { handshake }).toPatchJoinPoint());
            return;
          }
          L.i("Opened");
          watcher.sendSeats(seats);
          // connected becomes true only after sendSeats has returned.
          watcher.connected = true;
        }
      };
      watcher.client.connect();
      return;
    }
    catch (URISyntaxException e)
    {
      // With a bad URI no client is created or stored, and the thread ends.
      e.printStackTrace();
    }
  }
}
