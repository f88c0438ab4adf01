/*
 * Screen with two buttons that binds to YBSocketConnectionService, asks it to start live bus
 * tracking, and shows service and socket status in two text views. onCreate wires the views and
 * creates a MessageHandler. The connect button binds the service and passes a Messenger around
 * that handler in the intent, so status codes sent back in msg.arg1 become socket status text. The
 * ServiceConnection callbacks store or clear the service and the connected flag, and the socket
 * button registers for tracking only while both are set. Every method first asks the crash
 * reporter for a patch and runs it in place of its body when one exists and callSuper() is false.
 */
package in.redbus.android.myBookings.busBooking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.R;
import in.redbus.android.events.BusEvents;
import in.redbus.android.network.yb.YBSocketConnectionService;
import in.redbus.android.root.RedbusFragmentActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Dummy class to test the live tracking module
 */
@EvdezoInclude
public class LiveTrackingScreenV2 extends RedbusFragmentActivity implements View.OnClickListener {

  /**
   * Written only by the ServiceConnection callbacks: true after a non-null binder arrives, false
   * after disconnect. It decides whether the connect button binds again and whether the tracking
   * request is sent.
   */
  boolean connected;
  /**
   * Taken from the binder in onServiceConnected; null before that and again after
   * onServiceDisconnected.
   */
  private YBSocketConnectionService service;

  Button connectButton;

  Button connectSocketButton;

  TextView serviceStatusView;

  TextView socketStatusView;

  /**
   * Must exist before connectService runs, because connectService wraps it in the Messenger it
   * hands to the service; initHandler sets it at the end of onCreate.
   */
  private Handler handler;

  @Override
  protected void onStart() {
    // With any patch present, the method returns early. Either the patch runs instead of the whole
    // method, or, when callSuper() is true, only super.onStart() runs; in both cases the
    // screen-open event below is not sent.
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "onStart", null);
    //Apply updates using Evdezo
    if (patch != null) {
      if (!patch.callSuper()) {
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
            .setClassOfMethod(patch.getClassForPatch())
            .setMethod(patch.getMethodForPatch())
            .setTarget(this)
            .setArguments(new Object[0])
            .toPatchJoinPoint());
      } else {
        super.onStart();
      }
      return;
    }

    super.onStart();
    BusEvents.gaOpenScreen("LiveTrackingScreenV2"); // this version's open-screen event
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Same rule as onStart: with any patch present, nothing after the return runs, so the views,
    // click listeners and handler are not set up by this method.
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "onCreate", Bundle.class);
    //Apply updates using Evdezo
    if (patch != null) {
      if (!patch.callSuper()) {
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
            .setClassOfMethod(patch.getClassForPatch())
            .setMethod(patch.getMethodForPatch())
            .setTarget(this)
            .setArguments(new Object[]{savedInstanceState})
            .toPatchJoinPoint());
      } else {
        super.onCreate(savedInstanceState);
      }
      return;
    }

    super.onCreate(savedInstanceState);

    setContentView(R.layout.test_layout);

    // These casts rely on test_layout defining these ids as Button and TextView views; a missing
    // id yields null and the setOnClickListener calls below throw.
    connectButton = (Button) findViewById(R.id.btn_connect);
    serviceStatusView =  (TextView) findViewById(R.id.txt_service_status);
    connectSocketButton = (Button) findViewById(R.id.btn_connect_socket);
    socketStatusView = (TextView) findViewById(R.id.txt_sock_status);

    connectButton.setOnClickListener(this);
    connectSocketButton.setOnClickListener(this);

    // Runs after the views are bound, because the handler it builds ends in showSocketStatus,
    // which writes to socketStatusView.
    initHandler();
  }

  private void initHandler() {
    // Unlike onStart, onCreate and handleMessage, a patch with callSuper() true falls through here
    // and the normal body still runs; only callSuper() false replaces it. The other methods in
    // this class follow this same rule.
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "a", null);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[0])
          .toPatchJoinPoint());
      return;
    }

    // A Handler built without a Looper argument attaches to the calling thread's looper. Since
    // onCreate runs on the main thread, handleMessage and its view updates run there too.
    this.handler = new MessageHandler();
  }

  @Override public void onClick(View v) {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "onClick", View.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{v})
          .toPatchJoinPoint());
      return;
    }

    // Clicks from any other view match no case and do nothing.
    switch (v.getId()) {
      case R.id.btn_connect:
        // Once bound, a further tap only shows a toast. Taps made before onServiceConnected
        // arrives still call connectService again, because connected changes only in that
        // callback.
        if(!connected) {
          connectService();
        } else {
          Toast.makeText(this, "Already connected to service", Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.btn_connect_socket:

        // No state check here; requestLiveBusTracking itself does nothing until the service is
        // bound, so an early tap has no visible effect.
        requestLiveBusTracking();

        break;
    }
  }

  private void requestLiveBusTracking() {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "b", null);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[0])
          .toPatchJoinPoint());
      return;
    }

    // Until the binding callback has delivered the service, the tap is silently ignored.
    if(connected && service != null) {
      service.registerForLiveBusTracking("AENERN-HYD");
    }
  }

  private void connectService() {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "c", null);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[0])
          .toPatchJoinPoint());
      return;
    }

    // Messages the service sends through this Messenger are delivered to
    // MessageHandler.handleMessage on the handler's thread.
    Intent intent = new Intent(this, YBSocketConnectionService.class);
    intent.putExtra("YB_BRIDGE_MESSENGER", new Messenger(handler));
    // BIND_AUTO_CREATE creates the service if it is not already running. A new anonymous
    // ServiceConnection is built on each call.
    bindService(intent, new ServiceConnection() {
      @Override public void onServiceConnected(ComponentName name, IBinder binder) {
        // Here getClass() is the anonymous ServiceConnection class, and the patch target is that
        // connection object, not the activity.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onServiceConnected", ComponentName.class, IBinder.class);
        //Apply updates using Evdezo
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[]{name, binder})
              .toPatchJoinPoint());
          return;
        }

        //here we have the service
        if(binder != null) {
          // Runs only for a non-null binder, so a null one leaves connected false and the socket
          // button inert. A binder of any type other than YBSocketConnectionBinder throws
          // ClassCastException at this cast.
          service = ((YBSocketConnectionService.YBSocketConnectionBinder) binder).a();
          connected = true;

          serviceStatusView.setText("Service Connected");
        }
      }

      @Override public void onServiceDisconnected(ComponentName name) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onServiceDisconnected", ComponentName.class);
        //Apply updates using Evdezo
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[]{name})
              .toPatchJoinPoint());
          return;
        }

        // Clearing both fields makes requestLiveBusTracking do nothing and lets the connect button
        // bind again.
        service = null;
        connected = false;

        serviceStatusView.setText("Service disconnected");
      }
    }, Context.BIND_AUTO_CREATE);
  }

  /**
   * The bridge we will use to communicate with the service
   */
  @EvdezoInclude
  public class MessageHandler extends Handler {
    /**
     * Like onStart, any patch ends the method early; with callSuper() true, only Handler's own
     * handleMessage runs.
     */
    @Override public void handleMessage(Message msg) {
      Patch patch = EvdezoCrashReporter.getPatch(MessageHandler.class, "handleMessage", Message.class);
      //Apply updates using Evdezo
      if (patch != null) {
        if (!patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[]{msg})
              .toPatchJoinPoint());
        } else {
          super.handleMessage(msg);
        }
        return;
      }

      // Only arg1 is read. A code outside these five constants leaves the status text unchanged.
      switch (msg.arg1) {
        case YBSocketConnectionService.DATA_DISCONNECTED:
          showSocketStatus("Disconnected");
          break;
        case YBSocketConnectionService.DATA_RECEIVED:
          showSocketStatus("Data received");
          break;
        case YBSocketConnectionService.DATA_CONNECTED:
          showSocketStatus("Connected");
          break;
        case YBSocketConnectionService.DATA_ERROR:
          showSocketStatus("Error");
          break;
        case YBSocketConnectionService.DATA_RECONNECTING:
          showSocketStatus("Reconnecting");
          break;
      }
    }
  }

  /**
   * Called from MessageHandler on that handler's thread, which is the main thread when the handler
   * was created in onCreate.
   */
  public void showSocketStatus(String message) {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreenV2.class, "a", String.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{message})
          .toPatchJoinPoint());
      return;
    }

    socketStatusView.setText(message);
  }
}
