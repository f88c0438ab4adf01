/*
 * Builds the room-rate list for the room-selection screen and handles the user's pick.
 * onIntentReceived reads optional add-on data from the intent and then calls loadRooms. loadRooms
 * joins each rate from HotelDataStore with its room details and any six-AM check-in add-on, groups
 * the rates by room type code and sends the result to the view. onRoomSelected stores the chosen
 * rate, builds a map of offer code and discount, hands it to HotelAnalytics and tells the view to
 * navigate. Every method first asks EvdezoCrashReporter for a patch that can replace its body.
 */
package in.redbus.android.hotel.roomselection;

import android.content.Intent;

import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.model.AddOnsResponse;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.RmdNew;
import in.redbus.android.hotel.model.Rpd;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@EvdezoInclude
public class RoomSelectionPresenter implements RoomSelectionInterface.Presenter {

    private RoomSelectionInterface.View view;
    /**
     * Stays null unless the intent carries "add_on_details_response", and in that case loadRooms
     * attaches no add-ons.
     */
    private AddOnsResponse addOnsResponse;
    /**
     * Set only together with addOnsResponse, so it stays false when the intent has no add-on
     * response.
     */
    private boolean addOnEnabled;

    public RoomSelectionPresenter(RoomSelectionInterface.View view) {
        this.view = view;
    }

    public void onIntentReceived(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionPresenter.class, "a", Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent}).toPatchJoinPoint());
        } else {
            // The "add_on_enable" flag is read only when the response extra is present.
            if (intent != null && intent.getParcelableExtra("add_on_details_response") != null) {
                addOnsResponse = intent.getParcelableExtra("add_on_details_response");
                addOnEnabled = intent.getBooleanExtra("add_on_enable", false);
            }
            // Runs even when the intent is null, so rooms still load with no add-ons.
            loadRooms();
        }
    }

    /**
     * Reads rates from the fare detail model and room details from the hotel detail model, both in
     * HotelDataStore, and changes the Rpd objects in place.
     */
    private void loadRooms() {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionPresenter.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // LinkedHashMap keeps keys in the order each room type first appears, so categories
            // show in the same order as the rates.
            LinkedHashMap<String, ArrayList<Rpd>> mapRoomCategoryToRates = new LinkedHashMap<>();

            // If the hotel detail model or its data is null, neither showRooms nor showEmptyState
            // is called.
            if (HotelDataStore.getInstance().getHotelDetailModel() != null && HotelDataStore.getInstance().getHotelDetailModel().getData() != null) {
                List<Rpd> roomRates = HotelDataStore.getInstance().getHotelFareDetailModel().getRpd();
                List<RmdNew> roomDetails = HotelDataStore.getInstance().getHotelDetailModel().getData().getRmd();
                Rpd rpd = null;
                for (int i = 0; i < roomRates.size(); i++) {
                    rpd = roomRates.get(i);
                    if (roomDetails != null && roomDetails.size() > 0) {
                        for (int j = 0; j < roomDetails.size(); j++) {
                            // Type codes are compared ignoring case, and the first matching room
                            // detail is attached.
                            if (rpd.getRtc().equalsIgnoreCase(roomDetails.get(j).getTypeCode())) {
                                rpd.setRmd(roomDetails.get(j));
                                break;
                            }
                        }
                    }
                    // An add-on is looked up only when the rate's Rpc is a key in the response
                    // map.
                    if (addOnsResponse != null && addOnsResponse.getAddonDataWithRPCMap() != null && !addOnsResponse.getAddonDataWithRPCMap().isEmpty() && addOnsResponse.getAddonDataWithRPCMap().keySet().contains(rpd.getRpc())) {
                        ArrayList<AddOnData> list = addOnsResponse.getAddonDataWithRPCMap().get(rpd.getRpc());
                        if (list != null && !list.isEmpty())
                        {
                            for (AddOnData addOnData : list)
                            {
                                // Only SIX_AM_CHECKIN add-ons are attached, and if a list holds
                                // several, the last one is kept on the rate.
                                if (addOnData.getAddOnType() != null && addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
                                    rpd.setAddOnData(addOnData);
                                    // The add-on is preselected only when the intent's
                                    // "add_on_enable" flag was true.
                                    if(addOnEnabled)
                                        addOnData.setSelected(true);
                                }
                            }
                        }
                    }
                    // Rates with Rtc "DLX", "STD", "DLX" give {DLX: [rate0, rate2], STD: [rate1]},
                    // with DLX listed first.
                    if (mapRoomCategoryToRates.containsKey(rpd.getRtc())) {
                        mapRoomCategoryToRates.get(rpd.getRtc()).add(rpd);
                    } else {
                        ArrayList<Rpd> rpdList = new ArrayList<>();
                        rpdList.add(rpd);
                        mapRoomCategoryToRates.put(rpd.getRtc(), rpdList);
                    }
                }

                // The map is empty only when the fare model has no rates.
                if (mapRoomCategoryToRates.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showRooms(mapRoomCategoryToRates, addOnEnabled);
                }
            }
        }
    }

    /**
     * Stores the chosen rate in HotelDataStore before navigating, so the booking flow can read it
     * from there.
     */
    public void onRoomSelected(Rpd rpd) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionPresenter.class, "a", Rpd.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd}).toPatchJoinPoint());
        } else {
            HotelDataStore.getInstance().setSelectedRoomDetail(rpd);
            HotelAnalytics.d();
            Map<String, String> moEngageMap = new HashMap<>();
            HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
            // For a cross-sell push, the offer code comes from the push detail's tin, and no entry
            // is added if that detail is null; otherwise it comes from the rate's Rb_ofc.
            if (inputData != null && inputData.isFromCrossSellPush()) {
                CrossSellPushDetail crossSellPushDetail = inputData.getCrossSellPushDetail();
                if (crossSellPushDetail != null) {
                    moEngageMap.put("pre_offer_code", crossSellPushDetail.tin == null ? "" : crossSellPushDetail.tin);
                }
            } else {
                // A null offer code is stored as an empty string, so the map never holds null
                // values for this key.
                moEngageMap.put("pre_offer_code", rpd.getRb_ofc() == null ? "" : rpd.getRb_ofc());
            }
            // The discount is always added, whichever branch set the offer code.
            moEngageMap.put("pre_offer_amt", String.valueOf(rpd.getRb_disc()));
            HotelAnalytics.a(moEngageMap, rpd);
            view.navigateToBooking(rpd);
        }
    }

}
