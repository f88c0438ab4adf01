/*
 * Runs an Android service that can be both started and bound, and relays a tracking socket's
 * events to clients. YBWebSocketManager calls the YBConnectionInterface callbacks, and each
 * callback pushes a Message with a DATA_* code in arg1, and sometimes a payload in obj, to every
 * Messenger registered by client type. Clients bind, reach the service instance through the
 * binder, register a Messenger and call one of the registerForLiveBusTracking overloads to open
 * the connection. After an abnormal close while the network is available, a static Handler
 * schedules a retry whose delay grows by one second per attempt, and a successful connect resets
 * the attempt count. Every method first asks getPatch for a replacement and, when one exists that
 * does not call super, runs it instead of its own body.
 */
package in.redbus.android.network.yb;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;
import java.util.Random;

@EvdezoInclude
public class YBSocketConnectionService extends Service implements YBWebSocketManager.YBConnectionInterface {

    /**
     * Codes pushed to clients in Message.arg1. DATA_RECEIVED and DATA_RECONNECTING also carry a
     * payload in obj: the received data, or the attempt count as an Integer. The other codes carry
     * none.
     */
    public static final int DATA_RECEIVED = 1;
    public static final int DATA_CONNECTED = 2;
    public static final int DATA_DISCONNECTED = 3;
    public static final int DATA_ERROR = 4;
    public static final int DATA_RECONNECTING = 5;
    public static final String EXTRA_MESSENGER = "YB_BRIDGE_MESSENGER";
    /**
     * Created once per instance in the constructor and returned from onBind on every bind, so all
     * clients of one instance share this binder.
     */
    IBinder binder;

    /**
     * One messenger per client type. The map is created only on onCreate's unpatched path, which
     * is why registerMessenger and unRegisterMessenger check for null.
     */
    private HashMap<Integer, Messenger> messengers;

    /**
     * Stored by the registerForLiveBusTracking overloads. Of these fields, only tin is read back,
     * through getTin.
     */
    private String trackingKey;
    private String tripId;
    private String deviceId;
    private String tin;
    private String serviceId;

    private final String logTag = "LiveTrackV2";
    /**
     * Retry limit per run of failures. With retryCount going from 1 to 5 and a delay of retryCount
     * seconds, the waits add up to 1+2+3+4+5 = 15 seconds.
     */
    private final int maxRetries = 5;
    private int retryCount = 0;

    /**
     * Static, so every instance of the service shares it. Each unpatched onCreate replaces it with
     * a new MessageHandler bound to the Looper of the thread running onCreate.
     */
    private static Handler retryHandler;
    private final Random random = new Random();

    /**
     * The binder is built here rather than in onCreate, so it exists even when a patched onCreate
     * skips the usual setup.
     */
    public YBSocketConnectionService() {
        super();
        binder = new YBSocketConnectionBinder();
    }

    @Override
    public void onCreate() {
        // Each method starts this way: getPatch looks up a replacement by class, method name and
        // parameter types. A patch that does not call super runs with this instance and the boxed
        // arguments, and where the method returns a value, the patch's result is converted back to
        // that type.
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onCreate", null);
        if (patch != null) {
            // A patch that calls super runs only super.onCreate. The callback registration, the
            // messenger map and the retry handler are set up only on the unpatched path.
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onCreate();
            }
        } else {
            super.onCreate();
            // Registering here routes every socket event to the callbacks below, so the map and
            // the handler must exist before the first event can be handled.
            YBWebSocketManager.getInstance().registerForCallback(this);
            messengers = new HashMap<Integer, Messenger>();
            retryHandler = new MessageHandler();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onStartCommand", Intent.class,
                int.class, int.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{intent, new Integer(flags), new Integer(startId)})
                        .toPatchJoinPoint()));
            } else {
                return super.onStartCommand(intent, flags, startId);
            }
        }
        return START_STICKY;
    }

    /**
     * Returns the same binder for every bind. A client casts it to YBSocketConnectionBinder and
     * calls a() to reach this service instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onBind", Intent.class);
        if (patch != null && !patch.callSuper()) {
            return (IBinder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{intent}).toPatchJoinPoint());
        }
        L.c(logTag, " YBS : Bind Request");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onUnbind", Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{intent}).toPatchJoinPoint()));
            } else {
                return super.onUnbind(intent);
            }
        } else {
            return super.onUnbind(intent);
        }
    }

    /**
     * Registering a second messenger under an existing client type replaces the first. The new one
     * receives pushes from the next event on.
     */
    public void registerMessenger(int clientType, Messenger messenger) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "registerMessenger", int.class,
                Messenger.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(clientType), messenger}).toPatchJoinPoint());
            return;
        }

        if (messengers != null) {
            messengers.put(clientType, messenger);
        }
    }

    /**
     * Removing a type that was never registered leaves the map unchanged.
     */
    public void unRegisterMessenger(int clientType) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "unRegisterMessenger", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(clientType)}).toPatchJoinPoint());
            return;
        }
        if (messengers != null) {
            messengers.remove(Integer.valueOf(clientType));
        }
    }


    @Override
    public void onDataReceived(Object data) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onDataReceived", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
                    .toPatchJoinPoint());
            return;
        }
        // The socket payload is forwarded unchanged as msg.obj with DATA_RECEIVED.
        L.c(logTag, " YBS : onDataReceived");
        a(YBSocketConnectionService.DATA_RECEIVED, data);
    }

    @Override
    public void onConnected(Object data, boolean reconnecting) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onConnected", Object.class,
                boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{data, new Boolean(reconnecting)}).toPatchJoinPoint());
            return;
        }
        L.c(logTag, " YBS : onConnected");
        // retryCount is reset on every successful connect, first connect or reconnect.
        retryCount = 0;

        // This push carries only the code, with no payload.
        a(YBSocketConnectionService.DATA_CONNECTED);
    }

    @Override
    public void onDisconnected(int code, String reason, boolean allowRetry) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onDisconnected", int.class,
                String.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(code), reason, new Boolean(allowRetry)})
                    .toPatchJoinPoint());
            return;
        }
        L.c(logTag, " YBS : onDisconnected" + reason);
        if (code != 1000) { // Normal Close
            if (Utils.isNetworkAvailable(this)) {
                a();
            }
        }

        // Sent even when a retry is pending, so clients see every disconnect.
        a(YBSocketConnectionService.DATA_DISCONNECTED);
    }

    @Override
    public void onError(Object error, boolean allowRetry) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onError", Object.class,
                boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{error, new Boolean(allowRetry)}).toPatchJoinPoint());
            return;
        }
        L.c(logTag, " YBS : onError " + error);
        a(YBSocketConnectionService.DATA_ERROR);
    }


    @Override
    public void onReconnecting(int count) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onReconnecting", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(count)}).toPatchJoinPoint());
            return;
        }
        L.c(logTag, " YBS : onReconnecting");
        // The attempt count from the manager arrives boxed as an Integer in msg.obj, beside
        // DATA_RECONNECTING.
        a(YBSocketConnectionService.DATA_RECONNECTING, Integer.valueOf(count));
    }

    public int getRandomNumber() {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "getRandomNumber", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // nextInt(100) yields a value from 0 to 99 inclusive.
        return random.nextInt(100);
    }

    /**
     * Push to clients
     *
     * @param type one of the DATA_* codes, sent as arg1
     */
    private void a(int type) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(type)}).toPatchJoinPoint());
            return;
        }
        // The try wraps the whole loop, so a RemoteException from one client's messenger ends this
        // push and the remaining clients miss this event. messengers is read without a null check,
        // so this path needs onCreate's unpatched setup.
        try {
            L.c(logTag, " YBS Attached client count is --> " + messengers.values().size());
            for (Messenger messenger : messengers.values()) {
                // Each client gets its own Message, because a sent Message belongs to the
                // receiving queue and cannot be sent again.
                Message msg = Message.obtain();
                msg.arg1 = type;
                messenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fan-out as a(int), except that msg.obj is set to data for each client.
     */
    private void a(int type, Object data) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "a", int.class, Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(type), data}).toPatchJoinPoint());
            return;
        }
        try {
            L.c(logTag, " YBS Attached client count is --> " + messengers.values().size());
            for (Messenger messenger : messengers.values()) {
                Message msg = Message.obtain();
                msg.arg1 = type;
                msg.obj = data;
                messenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects with connection type 2.
     */

    public void registerForLiveBusTracking(@NonNull String deviceId, @NonNull String tripId, @NonNull String serviceId,
            @NonNull String tin, @NonNull String firstOption, @NonNull String secondOption) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "registerForLiveBusTracking",
                String.class, String.class, String.class, String.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{deviceId, tripId, serviceId, tin, firstOption, secondOption})
                    .toPatchJoinPoint());
            return;
        }
        // The ids are stored before connecting, so getTin already returns the new tin even for a
        // callback delivered during connect.
        this.tin = tin;
        this.tripId = tripId;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
        // Passes connection type 2, then the six strings in this order. The two option strings are
        // passed on but not stored.
        YBWebSocketManager.getInstance().connect(2,
                deviceId,
                tripId,
                serviceId,
                tin,
                firstOption,
                secondOption);
    }

    /**
     * Connects with connection type 1.
     */

    public void registerForLiveBusTracking(@NonNull String trackingKey) {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "registerForLiveBusTracking",
                String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{trackingKey})
                    .toPatchJoinPoint());
            return;
        }
        // Here the key is stored only after connect returns, the opposite order from the
        // six-argument overload.
        YBWebSocketManager.getInstance().connect(1, trackingKey);
        this.trackingKey = trackingKey;
    }


    /**
     * Retry logic: schedules a retry with a growing delay, up to maxRetries attempts.
     */

    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // Called only from onDisconnected. While retryCount is below 5, each call increments it
        // and posts a message tagged arg1 = 1, delayed by retryCount seconds: 0 becomes 1 with
        // 1000 ms, and 4 becomes 5 with 5000 ms. At 5, no retry is posted and clients get
        // DATA_DISCONNECTED, until onConnected resets the count.
        L.c(logTag, " Started retry timer");
        if (retryCount < maxRetries) {
            retryCount++;
            // retryHandler is set only by an unpatched onCreate. obtainMessage targets that
            // handler, so MessageHandler.handleMessage receives the message.
            Message msg = retryHandler.obtainMessage();
            msg.arg1 = 1;
            retryHandler.sendMessageDelayed(msg, retryCount * 1000);
        } else {
            a(DATA_DISCONNECTED);
        }
    }

    @EvdezoInclude
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Patch patch = EvdezoCrashReporter.getPatch(MessageHandler.class, "handleMessage", Message.class);
            // With any patch present, the switch is skipped. A super-calling patch runs only
            // Handler's own handleMessage.
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg})
                            .toPatchJoinPoint());
                } else {
                    super.handleMessage(msg);
                }
                return;
            }
            switch (msg.arg1) {
                case 1:
                    b();
                    break;
            }
        }
    }

    private void b() {
        // Runs on the handler's thread once the delay ends. It reads retryCount at that moment,
        // not when the retry was scheduled, so a reset by onConnected in between passes 0 to the
        // manager's retry.
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        L.c(logTag, " Retrying ... " + retryCount);
        YBWebSocketManager.getInstance().retry(retryCount);
    }

    public String getTin() {
        // Returns the tin stored by the six-argument registerForLiveBusTracking, and null until
        // that overload has run unpatched.
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "getTin", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        return tin;
    }

    public boolean isSwitching() {
        // Returns false unless a patch replaces the body.
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "isSwitching", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return false;
    }

    @EvdezoInclude
    public class YBSocketConnectionBinder extends Binder {
        public YBSocketConnectionService a() {
            Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionBinder.class, "a", null);
            if (patch != null && !patch.callSuper()) {
                return (YBSocketConnectionService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
            }

            return YBSocketConnectionService.this;
        }
    }

    @Override
    public void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(YBSocketConnectionService.class, "onDestroy", null);
        // A patch that calls super runs only super.onDestroy, skipping the cleanup below.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
            return;
        }
        super.onDestroy();
        // Pending retry messages are dropped before the socket is closed, so a delayed b() cannot
        // call retry after close. removeCallbacksAndMessages(null) clears every message and
        // callback queued on this handler.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        YBWebSocketManager.getInstance().close();
    }
}
