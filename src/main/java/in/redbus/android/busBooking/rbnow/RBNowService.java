/*
 * Runs a foreground Android service that follows one ticket's bus live. A start command supplies a
 * ticket id, and the journey is reused if it is already held with both operator and service ids,
 * otherwise it is downloaded. The service then goes foreground, may launch a floating chat-head
 * and a notification, and binds to the socket service. Once bound, it registers a Messenger backed
 * by its handler, and each data message becomes status text that refreshes the notification and,
 * unless it is "Connected", the chat-head. EventBus events report whether the tracking screen is
 * open, and while it is, start commands do nothing.
 */
package in.redbus.android.busBooking.rbnow;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.network.yb.YBSocketConnectionService;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.yourbus.LiveTrakScreenV2;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Date;

@EvdezoInclude
public class RBNowService extends Service implements RbNowLiveTrackUtility.UserConsentCallback, DownloadJourneyNetworkManager.DownloadJourneyDataCallback {
    /**
     * Key obtained from the socket service and used both to register and to unregister this
     * service's Messenger; stays -1 until the connection callback runs.
     */
    private int randomNumber = -1;
    private RBNowService.MessageHandler messageHandler;
    private JourneyFeatureData journey;
    /**
     * Static, so other classes can read it without an instance; set true after registration is
     * sent, false on disconnect or destroy.
     */
    public static boolean isBound = false;
    private YBSocketConnectionService socketService;
    /**
     * Lets onDestroy call unbindService only after bindService has actually been requested.
     */
    private boolean socketBindRequested;
    /**
     * Updated from OnActivityOpened events; while true, onStartCommand ignores every intent.
     */
    private boolean isActivityOpen;
    private String ticketId;
    private String stopStatusText;
    private String statusMessage;
    /**
     * Recomputed from scratch on each successful tracking message, together with nextStop.
     */
    private Double nextStopDistance;
    private Di nextStop;
    /**
     * Connection callbacks arrive asynchronously after bindSocketService, so socketService stays
     * null until onServiceConnected runs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            L.debug("LiveTracking:connected to LiveTrackingService");
            RBNowService.this.socketService = ((YBSocketConnectionService.YBSocketConnectionBinder)binder).a();
            RBNowService.this.randomNumber = RBNowService.this.socketService.getRandomNumber();
            // messageHandler already exists here because onCreate runs before any start command
            // can trigger the bind.
            RBNowService.this.socketService.registerMessenger(RBNowService.this.randomNumber, new Messenger(RBNowService.this.messageHandler));
            // In either branch this journey's ticket is registered next, so a socket already
            // tracking another ticket is pointed at this one; the mismatch is only logged.
            if(RBNowService.this.socketService.getTin() != null && !RBNowService.this.socketService.getTin().equalsIgnoreCase(RBNowService.this.journey.getTicketNo())) {
                L.e("Live tracking running for different tin. Expected:" + RBNowService.this.journey.getTicketNo() + " instead found:" + RBNowService.this.socketService.getTin());
                RBNowService.this.registerLiveTracking();
            } else {
                RBNowService.this.registerLiveTracking();
            }

        }

        public void onServiceDisconnected(ComponentName className) {
            L.debug("LiveTracking:disconnected to LiveTrackingService");
            // Only the flag is cleared; socketService and socketBindRequested keep their values,
            // so onDestroy still unregisters and unbinds.
            RBNowService.isBound = false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        L.debug("RBNowService.onBind()");
        // Returning null means clients cannot bind here; the service is driven only through start
        // commands.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // The no-argument Handler attaches to the current thread's looper, which is the main
        // thread in onCreate, so tracking messages are handled there.
        this.messageHandler = new RBNowService.MessageHandler();
    }

    public int onStartCommand(final Intent intent, int flags, int startId) {
        if(!this.isActivityOpen) {
            // Bubble path: posts OnBubbleBack, then reopens the tracking screen if a journey is
            // held, or reloads only when a ticket id is already set and the intent carries one.
            if(intent != null && intent.hasExtra("is_bubble_open") && intent.getBooleanExtra("is_bubble_open", false)) {
                EventBus.getDefault().post(new Events.OnBubbleBack());
                if(this.journey != null) {
                    this.startActivity(this.createBubbleIntent(journey));
                } else if(this.ticketId != null && intent.hasExtra("ticket_id")) {
                    this.ticketId = intent.getStringExtra("ticket_id");
                    this.loadJourney();
                }
            } else {
                // A null intent, as the system delivers when recreating a sticky service, ends
                // this path and asks not to be restarted again.
                if(intent == null) {
                    return START_NOT_STICKY;
                }

                // The guard is needed because EventBus throws when the same subscriber registers
                // twice, and start commands can arrive repeatedly.
                if(!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                this.ticketId = intent.getStringExtra("ticket_id");
                this.loadJourney();
            }
        }
        // START_STICKY makes the system recreate the service after it is killed, delivering a null
        // intent.
        return START_STICKY;
    }

    private void loadJourney() {
        // The held journey is reused only when its ticket matches case-insensitively and both
        // tracking ids exist; otherwise the download reports back through onJourneyDownloaded or
        // one of the error callbacks.
        if(this.journey != null && this.journey.getTicketNo().toLowerCase().equalsIgnoreCase(this.ticketId.toLowerCase()) && this.journey.getYBOperatorId() != null && this.journey.getYBServiceId() != null) {
            this.startForegroundTracking();
        } else {
            (new DownloadJourneyNetworkManager(this.ticketId, this, true)).downloadJourneyData();
        }

    }

    private void bindSocketService() {
        Intent intent = new Intent(this, YBSocketConnectionService.class);
        // BIND_AUTO_CREATE creates the socket service if it is not running; the result arrives
        // later in serviceConnection.
        this.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
        this.socketBindRequested = true;
    }

    /**
     * Requires journey and socketService to be set; it is reached from onServiceConnected and from
     * the consent callback.
     */
    private void registerLiveTracking() {
        String operatorId = this.journey.getYBOperatorId();
        String serviceId = this.journey.getYBServiceId();
        String phone = this.journey.getMobileNo();
        String tin = this.journey.getTicketNo();
        // Boarding- and dropping-point ids are sent as text, falling back to an empty string when
        // the details are absent.
        String bpid = this.journey == null || this.journey.getBPDetails() == null || this.journey.getBPDetails().getId() < -1? "" : Integer.toString(this.journey.getBPDetails().getId());
        String dpid = this.journey != null && this.journey.getDPDetails() != null && this.journey.getDPDetails().getId() != null? this.journey.getDPDetails().getId() : "";
        this.socketService.registerForLiveBusTracking(operatorId, serviceId, phone, tin, bpid, dpid);
        isBound = true;
    }

    private void handleTrackModel(LiveTrackingPoko trackModel) {
        // Messages for a different ticket are ignored; a null ticket on the socket service is
        // accepted.
        if(this.socketService.getTin() == null || this.socketService.getTin().equalsIgnoreCase(this.journey.getTicketNo())) {
            // A false status flag means a failed update: its message is shown and reported as a
            // tracking failure.
            if(trackModel.getSt()) {
                this.nextStop = null;
                this.nextStopDistance = null;
                // nextStop ends as the last stop, in iteration order, marked "next" with a
                // distance or marked "missed". Example: one stop named X marked "next" at 3.5
                // gives "Next stop is X, 3.5 KM away".
                for(Di di : trackModel.getData().getGeneral().getDi()) {
                    if(di.getBs() != null && di.getBs().trim().equals("next") && di.getDs() != null) {
                        this.nextStopDistance = di.getDs().doubleValue();
                        this.nextStop = di;
                    }

                    String delayText = this.getDelayText(di.getDl());
                    // Formats the bus_crossed_text resource with the delay text; stopStatusText
                    // keeps only the last stop's value after the loop.
                    String stopStatus = delayText == null?"":this.getString(R.string.bus_crossed_text, delayText);
                    if(delayText == null || delayText.isEmpty()) {
                        stopStatus = di.getDs() == null?"":"Bus is " + di.getDs() + " KM away from here";
                    }

                    this.stopStatusText = stopStatus;
                    if(di.getBs() != null && di.getBs().trim().equals("missed")) {
                        this.stopStatusText = "Bus missed this stop";
                        this.nextStop = di;
                    }

                    if(di.getBs() != null && (di.getBs().trim().equals("crossed") || di.getBs().trim().equals("missed"))) {
                        this.statusMessage = "Your bus is not passing through your bpPoint";
                        continue;
                    }

                    if(di.getBs() != null && !di.getBs().trim().equals("crossed")) {
                        this.statusMessage = "Your bus has crossed boarding point. Wish you happy journey.";
                    }
                }

                // Whatever the loop left in statusMessage is replaced here, in both branches.
                if(this.nextStop != null) {
                    this.statusMessage = "Next stop is " + this.nextStop.getNm() + ", " + this.nextStopDistance + " KM away";
                } else {
                    this.statusMessage = "Connected";
                }
            } else {
                this.statusMessage = trackModel.getMsg();
                BusEvents.trackLiveTrackingFailure(this.statusMessage);
            }

            // "Connected" only refreshes the notification; any other text also pops up the
            // chat-head. The refresh never vibrates.
            if(this.statusMessage != null && !this.statusMessage.equalsIgnoreCase("Connected")) {
                this.showChatHead(this.statusMessage);
            }

            this.postTrackingNotification(this.journey, false);
        }

    }

    private void showChatHead(String message) {
        // Storing the message lets the notification posted afterwards show the same text.
        this.statusMessage = message;
        Intent intent = new Intent(this, RBChatHeadService.class);
        intent.putExtra("extra_msg", message);
        this.startService(intent);
    }

    public void onEventMainThread(Events.OnSocketClosed event) {
        L.debug("RBNowService " + event.msg);
    }

    /**
     * Value is in minutes, negative meaning early. Example: -75 gives "Bus is running 1 hr and 15
     * mins early"; 45 gives "Bus is running 45 mins late"; 0 gives "on time".
     */
    private String getDelayText(int delay) {
        String status = "";
        if(delay < 0) {
            delay = -delay;
            if(delay >= 60) {
                status = "Bus is running " + delay / 60 + " hr and " + delay % 60 + " mins early";
            } else {
                status = "Bus is running " + delay + " mins early";
            }
        } else if(delay == 0) {
            status = "Bus is running on time";
        } else if(delay > 0) {
            if(delay >= 60) {
                status = "Bus is running " + delay / 60 + " hr and " + delay % 60 + " mins late";
            } else {
                status = "Bus is running " + delay + " mins late";
            }
        }

        return status;
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(this.socketService != null) {
            // The number must be the one registered in onServiceConnected, and socketService is
            // non-null once that callback has run.
            this.socketService.unRegisterMessenger(this.randomNumber);
        }
        if(this.socketBindRequested) {
            this.unbindService(this.serviceConnection);
            this.socketBindRequested = false;
        }
        isBound = false;

        // Passing true also removes the foreground notification before the ticket id is recorded
        // as stopped.
        this.stopForeground(true);
        SharedPreferenceManager.saveStoppedBubbleTin(this.ticketId);
        NotificationManager notificationManager = (NotificationManager)this.getBaseContext().getSystemService(NOTIFICATION_SERVICE);
        // The same id is passed to startForeground.
        notificationManager.cancel(RbNowLiveTrackUtility.BUBBLE_NOTIF_ID);
        super.onDestroy();
    }

    /**
     * Consent callback: re-sends registration, so socketService and journey must already be set.
     */
    public void onProceed() {
        this.registerLiveTracking();
    }

    public void onCancel() {
    }

    public void onJourneyDownloaded(JourneyFeatureData journeyFeatureData) {
        // Stores the downloaded journey, then goes foreground and starts tracking as on the cached
        // path.
        this.journey = journeyFeatureData;
        this.startForegroundTracking();
    }

    private void startForegroundTracking() {
        // Order matters: foreground first with placeholder text, then tracking and the chat-head,
        // then the socket bind whose callback registers the ticket.
        this.startForeground(RbNowLiveTrackUtility.BUBBLE_NOTIF_ID, RbNowLiveTrackUtility.getNotificationBuilder(this.getBaseContext(), "", "Live Tracking", "Starting service", false).build());
        this.startTrackingForJourney(this.journey);
        this.bindSocketService();
    }

    private void startTrackingForJourney(JourneyFeatureData data) {
        boolean timeBasedTrackingEligibility = false;
        Date selJourneyDate = data.getJourneyDateObject();
        Date today = new Date();
        // tracking starts only within four hours of the journey
        timeBasedTrackingEligibility = (selJourneyDate.getTime() - today.getTime()) < 14400000L;
        // The ticket is saved whether or not it is eligible.
        SharedPreferenceManager.saveLiveTrackTicket(data);
        if(!timeBasedTrackingEligibility) {
            L.e("Time of tracking is more than two hrs");
        } else {
            // The chat-head service receives the ready-made screen intent under the "intent"
            // extra.
            Intent intent = new Intent(this, RBChatHeadService.class);
            intent.putExtra("intent", createBubbleIntent(data));
            this.startService(intent);
            this.postTrackingNotification(data, true);
            BusEvents.trackLiveTrackingStarted(data.getSource(), data.getDestination());
        }

    }

    /**
     * Builds the LiveTrakScreenV2 intent; the call number prefers the driver's number and falls
     * back to the boarding point's contact. The board and drop details must be non-null here.
     */
    private Intent createBubbleIntent(JourneyFeatureData data) {
        Intent intent = new Intent();
        intent.putExtra("bploc", data.getBPDetails().getLatlang());
        intent.putExtra("dploc", data.getDPDetails().getLatLong());
        intent.putExtra("ybsno", data.getYBServiceId());
        intent.putExtra("yb_bpid", Integer.toString(data.getBPDetails().getId()));
        intent.putExtra("yb_dpid", data.getDPDetails().getId());
        intent.putExtra("phone", AuthUtils.getUserMobileNumber());
        intent.putExtra("yb_oid", data.getYBOperatorId() != null?data.getYBOperatorId():"");
        intent.putExtra("callnum", data.getDriverCard() == null || data.getDriverCard().getDriverNumber() == null?data.getBPDetails().getContactNo():data.getDriverCard().getDriverNumber());
        intent.putExtra("bpadd", data.getBPDetails().getLandmark());
        intent.putExtra("dpadd", data.getDPDetails().getLandmark());
        intent.putExtra("bname", data.getTravelsName());
        intent.putExtra("ticket_id", data.getTicketNo());
        intent.putExtra("bpsch", data.getBPDetails().getTime());
        intent.putExtra("dpsch", data.getDPDetails().getTime());
        intent.putExtra("bpname", data.getBPDetails().getLocation() != null?data.getBPDetails().getLocation():"");
        intent.setClass(App.getContext(), LiveTrakScreenV2.class);
        intent.putExtra("JourneyDetails", data);
        // NEW_TASK is needed to start an activity from a Service context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the screen out of the back stack and recents.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    private void postTrackingNotification(JourneyFeatureData data, boolean vibrate) {
        if(data != null) {
            // Empty status falls back to "Connecting...." when both tracking ids exist, else to
            // the generic error string.
            if(this.statusMessage == null || this.statusMessage.trim().length() == 0) {
                if(data.getYBOperatorId() != null && data.getYBServiceId() != null) {
                    this.statusMessage = "Connecting....";
                } else {
                    this.statusMessage = this.getString(R.string.oops_something_went_wrong);
                }
            }

            // The notification is keyed by ticketId and shows the current statusMessage.
            RbNowLiveTrackUtility.postNotification(this.getBaseContext(), this.ticketId, data.getSource(), data.getDestination(), this.statusMessage, vibrate);
        }
    }

    public void onEventMainThread(Events.OnActivityOpened event) {
        // Read by onStartCommand, which does nothing while the screen is open.
        this.isActivityOpen = event.isOpened;
    }

    /**
     * Download errors are only logged; no retry or stopSelf happens here, so the service stays
     * started without going foreground.
     */
    public void onError(int errorCode) {
        L.debug("Error:" + errorCode);
    }

    public void onDataErrorObject(int errorCode, Object obj) {
        L.debug("Invalid tin");
    }

    public void onNetworkNotAvailable(int message) {
        L.debug("No intenert");
    }

    /**
     * Inner class, so it can call handleTrackModel on the enclosing service directly.
     */
    @EvdezoInclude
    private class MessageHandler extends Handler {
        private MessageHandler() {
        }

        public void handleMessage(Message msg) {
            // Only arg1 == DATA_RECEIVED is handled, and it carries a LiveTrackingPoko in obj.
            // Other messages are dropped.
            switch(msg.arg1) {
                case YBSocketConnectionService.DATA_RECEIVED:
                    // Runs on the main thread; it assumes socketService and journey are already
                    // set, which holds once registration has been sent.
                    RBNowService.this.handleTrackModel((LiveTrackingPoko)msg.obj);
                default:
            }
        }
    }
}
