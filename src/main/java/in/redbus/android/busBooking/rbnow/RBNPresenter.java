/*
 * Loads the boarding points and bus services for a source and destination city near a location,
 * indexes them, and tells the view what to show. fetchBoardingPoints checks the city, shows
 * loading and asks a new RBNowBusNetwork for page 1, passing this presenter as its callback. On
 * success, handleResponse attaches amenities, keys every service by its "operator#service" string
 * and every boarding point's ETAs by the point's id, then preselects the first boarding point.
 * selectBp joins the chosen point's ETAs with the stored services to build the list the view
 * displays. The error and failure callbacks clear the progress indicators and show a message.
 */
package in.redbus.android.busBooking.rbnow;

import com.google.android.gms.maps.model.LatLng;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import in.redbus.android.data.objects.RecentJourneyDataUtil;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.rbnow.BpListDatum;
import in.redbus.android.data.objects.rbnow.NextETA;
import in.redbus.android.data.objects.rbnow.RBNBusData;
import in.redbus.android.data.objects.rbnow.RbNowResponse;
import in.redbus.android.data.objects.rbnow.ServiceInfo;
import in.redbus.android.data.objects.rbnow.UserCityData;
import com.lorralin.core.entities.common.Amenities;
import in.redbus.android.events.BusEvents;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

@EvdezoInclude
public class RBNPresenter implements RBNInterface.RBNPresenter, RBNowBusNetwork.RBNowCallback {
    private RBNowBusNetwork busNetwork;

    private RBNInterface.RBNView view;
    private CityData sourceCity, destCity;

    private LinkedHashMap<String, ServiceInfo> servicesByKey;
    private LinkedHashMap<Integer, LinkedHashMap<String, NextETA>> etasByBlid;
    private LinkedHashMap<Integer, Amenities> amenitiesById;

    private RbNowResponse response;
    private int pageNumber = 1;

    public RBNPresenter(RBNInterface.RBNView view) {
        this.view = view;
        servicesByKey = new LinkedHashMap<>();
        etasByBlid = new LinkedHashMap<>();
        amenitiesById = new LinkedHashMap<>();
    }

    @Override
    public void fetchBoardingPoints(CityData sourceCity, CityData destCity, LatLng latLng, UserCityData cityData) {
        this.sourceCity = sourceCity;
        this.destCity = destCity;

        // When the source city id differs from the id in cityData, an error string is shown and no
        // request is sent.
        if (sourceCity.getCityId() != cityData.getCityData().getCityId()) {
            view.showErrorCode(R.string.same_origin_txt);
            return;
        }

        view.showLoading();
        view.showProgressBar();
        // pageNumber is never changed in this class, so every fetch asks for page 1 through a
        // newly built network object.
        busNetwork = new RBNowBusNetwork(sourceCity.getCityId(), destCity.getCityId(), latLng, this);
        busNetwork.getData(pageNumber);

    }

    @Override
    public void loadBpList() {
        // Before the first successful response there is nothing to show, so the call does nothing.
        if (response != null)
            view.showBpList((ArrayList<BpListDatum>) response.getBpListdata());
    }

    @Override
    public void handleResponse(RbNowResponse response) {
        // Amenities are set on the ServiceInfo objects of this response; the maps below store
        // those same objects, so they keep the amenities.
        attachAmenities(response);
        view.hideSnackMessage();
        view.hideProgressBar();
        view.hideLoading();
        this.response = response;
        // Neither map is cleared between responses, so a key seen again replaces its earlier entry
        // and keys missing from a newer response remain.
        for (ServiceInfo service: response.getServiceInfo()) {
            servicesByKey.put(service.getOidSid(), service);
        }

        for (BpListDatum boardingPoint: response.getBpListdata()) {
            LinkedHashMap<String, NextETA> etaLinkedHashMap = new LinkedHashMap<>();
            for (NextETA nextETA: boardingPoint.getNextETAs()) {
                // The key is built to match getOidSid on ServiceInfo, e.g. operator 12 and service
                // 345 give "12#345", which selectBp uses to find the service.
                etaLinkedHashMap.put(nextETA.getRbOpId()+"#"+nextETA.getServiceId(), nextETA);
            }
            etasByBlid.put(boardingPoint.getBlid(), etaLinkedHashMap);
        }

        // The first boarding point is preselected when one is present.
        if (response.getBpListdata().isEmpty()) {
            view.showNoBp();
        } else {
            selectBp(response.getBpListdata().get(0));
        }
        // Saves the cities held in BookingDataStore, not the sourceCity and destCity fields set by
        // fetchBoardingPoints.
        saveRecentJourney();
        BusEvents.sendRbNowSearchEvent(sourceCity.getName(), destCity.getName(), response.getBpListdata().size(), response.getServiceInfo().size());
    }

    @Override
    public void selectBp(BpListDatum boardingPoint) {
        //Select Services
        List<ServiceInfo> serviceInfoList = new ArrayList<>();

        LinkedHashMap<String, NextETA> oidSidLinkedHashMap = etasByBlid.get(boardingPoint.getBlid());

        // Services come out in the order of the point's nextETAs, since the ETA map keeps
        // insertion order.
        for (String oidSid: oidSidLinkedHashMap.keySet()) {
            ServiceInfo serviceInfo = servicesByKey.get(oidSid);
            // The ETA is written onto the shared ServiceInfo, so choosing another boarding point
            // overwrites the value on the same object.
            serviceInfo.getSInfo().setEta(oidSidLinkedHashMap.get(oidSid));
            // The key is split back into its numbers, e.g. "12#345" sets operator 12 here and
            // service 345 on the next line.
            serviceInfo.getSInfo().setOperatorId(Integer.parseInt(serviceInfo.getOidSid().split("#")[0]));
            serviceInfo.getSInfo().setServiceId(Integer.parseInt(serviceInfo.getOidSid().split("#")[1]));
            serviceInfoList.add(serviceInfo);
        }

        view.showServices(serviceInfoList);
        view.showSelectedBp(boardingPoint);
    }

    @Override
    public void handleError(ErrorObject errorObject) {
        // Only a detailed message is sent as an analytics event; without one, the message is
        // cleared and a generic snack is shown.
        if (errorObject.getDetailedMessage() != null) {
            BusEvents.sendRbNowErrorEvent(sourceCity.getName(), destCity.getName(), errorObject.getDetailedMessage());
            view.showMessage(errorObject.getDetailedMessage());
        } else {
            view.showMessage("");
            view.showSnackMessage(R.string.oops_something_went_wrong);
        }

        view.hideProgressBar();
        view.hideLoading();
    }

    @Override
    public void handleFailure(int errorCode) {
        view.hideProgressBar();
        view.hideLoading();
        // errorCode is not read, so every failure shows the no-internet snack.
        view.showSnackMessage(R.string.no_internet);
    }

    @Override
    public void cancelRequest() {
        // Any exception is ignored, including the one thrown when no fetch has created busNetwork
        // yet.
        try {
            busNetwork.cancelRequest();
        } catch (Exception e) {
            ;
        }
    }

    private void saveRecentJourney() {
        RecentJourney journey = new RecentJourney();
        BookingDataStore instance = BookingDataStore.getInstance();
        journey.setDestinationName(instance.getDestCity().getName());
        journey.setDestinationId(instance.getDestCity().getCityIdStr());
        journey.setDepartureName(instance.getSourceCity().getName());
        journey.setDepartureId(instance.getSourceCity().getCityIdStr());
        DateOfJourneyData dateOfJourneyData = instance.getDateOfJourneyData();
        // Without a stored journey date the current time is used; a stored date lacking a calendar
        // is given the current one, which changes the shared store.
        if (dateOfJourneyData == null) {
            journey.setDate(Calendar.getInstance().getTimeInMillis());
        } else {
            if (dateOfJourneyData.getCalendar() == null) {
                dateOfJourneyData.setCalendar(Calendar.getInstance());
            }
            journey.setDate(dateOfJourneyData.getCalendar().getTimeInMillis());
        }
        RecentJourneyDataUtil.updateJourneyData(journey, App.getContext());
    }


    /**
     * Rebuilds the id to Amenities map on each call and hands it to each service that has an
     * amenity code list. An exception is logged and stops the remaining services from getting
     * amenities.
     */
    void attachAmenities(RbNowResponse response) {
        try {
            amenitiesById.clear();
            for (Amenities amenities : response.getAmenitiesList()) {
                amenitiesById.put(amenities.getId(), amenities);
            }

            for (ServiceInfo serviceInfo : response.getServiceInfo()) {
                RBNBusData busInfo = serviceInfo.getSInfo();
                //The Amenity Code null check
                if (busInfo.getAmenityCodeList() != null) {
                    busInfo.setUpAmenities(amenitiesById);
                }
            }
        } catch (Exception e) {
            L.e("Amenity is null for route");
        }
    }
}
