/*
 * Sends a request that turns a dropping point arrival alert on or off for a booked journey, and
 * reports the outcome to a Callback. The constructor fixes the journey, ticket id and on/off flag.
 * updateAlarm builds the request body from the journey data and hands it to the network manager.
 * The manager's ApiCommunicator answer is routed to handleResponse, handleError or
 * handleInternetFailure, each of which forwards to the matching Callback method. cancelAlarm asks
 * the same manager to cancel the pending update.
 */
package in.redbus.android.network;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.DateUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import org.jetbrains.annotations.NotNull;

/**
 * Handles calling the update dropping point alarm api.
 */

@EvdezoInclude
public class DroppingPointAlarmAPI {

    private final JourneyFeatureData journeyData;
    private final Callback callback;
    /**
     * Fixed at construction, so every updateAlarm call on this object sends the same enable value.
     */
    private final boolean enableAlert;
    private final String ticketId;
    private NetworkPackageNetworkManager networkManager;
    /**
     * Only echoed back through onAlarmFailed; the dropping point id in the request comes from
     * journeyData instead.
     */
    private int pointId;

    public DroppingPointAlarmAPI(Callback callback,
            JourneyFeatureData journeyData,
            boolean enableAlert,
            String tin) {
        this.journeyData = journeyData;
        this.callback = callback;
        this.ticketId = tin;
        this.enableAlert = enableAlert;
        networkManager = new NetworkPackageNetworkManager();
    }

    public void updateAlarm(int pointId){
        this.pointId = pointId;
        DroppingPointAlarmRequestData data = buildRequestData(enableAlert);
        // The ticket id given to the constructor addresses the call, while the body's tin field is
        // taken from journeyData.
        networkManager.fetchOrUpdateDroppingPointAlarm(ticketId, data, new ApiCommunicator() {
            @Override
            public void onSuccess(Object o) {
                // Assumes the success payload is a DroppingPointAlarmResponse; any other type
                // throws ClassCastException.
                handleResponse((DroppingPointAlarmResponse) o);
            }

            @Override
            public void onError(@NotNull NetworkErrorType networkErrorType) {
                // Every network error is reported as code 400; the NetworkErrorType itself is not
                // passed on.
                handleError(400);
            }

            @Override
            public void onInternetFailure() {
                handleInternetFailure();
            }
        });
    }

    private DroppingPointAlarmRequestData buildRequestData(boolean enable) {
        DroppingPointAlarmRequestData dpAlarmData = new DroppingPointAlarmRequestData();
        // Assumes journeyData and its dropping point details are non-null; a null here throws
        // before any request is made.
        dpAlarmData.setDateOfJourney(DateUtils.formatBoardingTimeToYYYYMMDD(journeyData.getJourneyDate()));
        dpAlarmData.setArrivalPointName(journeyData.getDPDetails().getAddress());
        dpAlarmData.setArrivalPointTime(journeyData.getDPDetails().getTime());
        dpAlarmData.setEnableAlert(enable);
        dpAlarmData.setPassengerMobile(journeyData.getMobileNo());
        dpAlarmData.setPassengerName(journeyData.getName());
        dpAlarmData.setRouteId(journeyData.getRouteId());
        dpAlarmData.setTin(journeyData.getTicketNo());
        // The numeric dropping point id is sent as a string, so 42 becomes "42".
        dpAlarmData.setRbDpId(String.valueOf(journeyData.getDPDetails().getId()));
        dpAlarmData.setYbOperatorId(journeyData.getYBOperatorId());
        dpAlarmData.setYbServiceId(journeyData.getYBServiceId());
        return dpAlarmData;
    }

    public void handleResponse(DroppingPointAlarmResponse dpResponse) {
        callback.onAlarmUpdated(dpResponse);
    }

    public void handleError(int errorCode) {
        callback.onAlarmError(errorCode);
    }

    public void handleInternetFailure() {
        callback.onAlarmFailed(pointId);
    }

    public interface Callback{
        public void onAlarmUpdated(DroppingPointAlarmResponse dpResponse);
        public void onAlarmError(int errorCode);
        public void onAlarmFailed(int id);
    }

    public void cancelAlarm(){
        networkManager.cancelUpdateDroppingPointAlarm();
    }
}
