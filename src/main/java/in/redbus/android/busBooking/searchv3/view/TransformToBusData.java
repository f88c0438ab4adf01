/*
 * Copies one search result entry into a fresh BusData inside the constructor, so the object is
 * complete as soon as construction ends and getBusData only hands it back. Most values come
 * straight from the item's inventory, while the item's section, when present, supplies the source
 * and destination text instead. Some fields are written twice and the later write wins, so the
 * order of steps matters. Optional nested data (the P42 block, Perz filter data, program list,
 * campaign list) is null-checked before use.
 */
package in.redbus.android.busBooking.searchv3.view;

import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.DateUtils;

import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.common.BusCategory;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.BusRating;
import com.lorralin.core.entities.common.RatingDetails;

import java.util.List;

public class TransformToBusData {
    /**
     * Filled only by the constructor; the reference is final but the object stays mutable, and
     * callers see the same instance through getBusData.
     */
    public final BusData busData = new BusData();

    /**
     * Precondition: item.getInventory(), getRt() and getBc() must be non-null, since they are
     * dereferenced without checks.
     */
    public TransformToBusData(SearchResultUiItem item) {
        SearchResponse.Inventory inventory = item.getInventory();
        // The package id, days and nights come from the inventory, while the name is always the
        // literal "NA".
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.setId(inventory.getIternaryId());
        packageInfo.setDay(inventory.getDays());
        packageInfo.setNight(inventory.getNights());
        packageInfo.setName("NA");

        // Source and destination points are written only when present; otherwise this method
        // leaves them untouched.
        if (inventory.getP42() != null && inventory.getP42().getLocationSearchParams() != null) {
            if (inventory.getP42().getLocationSearchParams().getSourceBp() != null) {
                busData.setSourceBp(inventory.getP42().getLocationSearchParams().getSourceBp());
            }
            if (inventory.getP42().getLocationSearchParams().getDestinationDp() != null) {
                busData.setDestinationDp(inventory.getP42().getLocationSearchParams().getDestinationDp());
            }
        }

        busData.setBt(inventory.getBt());
        busData.setPackageInfo(packageInfo);
        busData.setSourceId(inventory.getSourceId());
        busData.setDestinationId(inventory.getDid());
        busData.setBusTravel(inventory.getBusTravel());

        SearchResponse.Rt rating = inventory.getRt();
        BusRating busRating = new BusRating();
        // The rating count goes both into BusRating and into a new RatingDetails, so the two
        // always carry the same number.
        busRating.setTotRt(rating.getTotRt());
        busRating.setCT(rating.getRatingCount());
        busRating.setSafetyRating(rating.getSafetyRating());
        RatingDetails details = new RatingDetails();
        details.setCt(rating.getRatingCount());
        busRating.setRatingDetails(details);

        busData.setBusRating(busRating);
        busData.setP42(inventory.getP42());
        // This first departure time is replaced further down whenever getStdBpTime() is non-null.
        busData.setDepartureTime(inventory.getDepartureTime());
        busData.setArrivalTime(inventory.getArrivalTime());
        busData.setDuration(inventory.getStandardDuration());
        busData.setIsSeatAvailable(inventory.isSeatAvailable());
        busData.setAmenityCodeList(inventory.getAmenityCodeList());
        busData.setIsCabService(inventory.getIsCabService());
        // The in-transit source city is set only for a non-null, non-empty service start point.
        if (inventory.getP42() != null && inventory.getP42().getServiceStartPoint() != null && !inventory.getP42().getServiceStartPoint().isEmpty()) {
            busData.setInTransitBusSourceCityName(inventory.getP42().getServiceStartPoint());
        }
        // This overwrites the earlier departure time, so a non-null getStdBpTime() takes
        // precedence; the same value is stored again as StdBpFullTime below.
        if (inventory.getStdBpTime() != null) {
            busData.setDepartureTime(inventory.getStdBpTime());
        }
        busData.setIsLiveTracking(inventory.isLiveTracking());
        busData.setIsBpDpRequired(inventory.getIsBpDpRequired());
        busData.setServiceId(inventory.getServiceId());
        busData.setOperatorId(inventory.getOid());
        busData.setServiceId(inventory.getServiceId());
        busData.setRouteId(inventory.getRid());
        busData.setNoOfSeatsAvailable(inventory.getNoOfSeatsAvailable());
        busData.setIsmt(inventory.isMticket());
        busData.setTravelsName(inventory.getTravelsName());
        busData.setCur(inventory.getCurrency());
        busData.setRBPCampaign(inventory.getRBPCampaign());
        busData.setLogoPath(inventory.getLp());
        busData.setGalleryId(inventory.getIgId());
        busData.setCancellationPolicy(inventory.getCp());
        busData.setPartialCancellation(inventory.isPartialCancellation());
        busData.setBsi(inventory.getBsi());

        // With a section, source and destination come from it, and sourceDest and serviceName both
        // become "src-dst", e.g. "Pune-Goa". Without a section only src and dst are set, from the
        // inventory, and the joined fields are not written.
        if (item.getSection() != null) {
            busData.setSourceDest(item.getSection().getSrc() + "-" + item.getSection().getDst());
            busData.setServiceName(item.getSection().getSrc() + "-" + item.getSection().getDst());
            busData.setSrc(item.getSection().getSrc());
            busData.setDst(item.getSection().getDst());
        } else {
            busData.setSrc(inventory.getSrc());
            busData.setDst(inventory.getDst());
        }
        busData.setDm(item.getInventory().getDm());
        busData.setFareList(item.getInventory().getFrLst());
        busData.setdfrLst(item.getInventory().getDfrLst());
        // The raw value passes through DateUtils.getFirstBoardingTime instead of being copied as
        // is.
        busData.setzCafeFirstBpTime(DateUtils.INSTANCE.getFirstBoardingTime(item.getInventory().getzCafeFirstBpTime()));
        busData.setMinfr(item.getInventory().getMinfr());
        busData.setBusTypeId(item.getInventory().getBusTypeId());
        busData.setReschedulable((item.getInventory().isReschedulable()));
        busData.setRescheduleCharge(item.getInventory().getRescheduleCharge());
        busData.setRescheduleTime(item.getInventory().getRescheduleTime());
        busData.setTripRoute(item.getInventory().getTripRoute());
        busData.setOperatorBusRating(item.getInventory().getOperatorRating());
        busData.setIsOfflineReschedule(item.getInventory().getIsOfflineReschedule());

        busData.setFirstBpTime(item.getInventory().getFisrtBpTIme());
        busData.setAdultRoundTripFare(item.getInventory().getRoundTrpAdultFare());
        busData.setRoundTrpChildFare(item.getInventory().getRoundTrpChildFare());
        busData.setChildFare(item.getInventory().getChildFare());
        busData.setMaxfr(item.getInventory().getMaxfr());
        busData.setSeatsPerTransaction(item.getInventory().getSeatsPerTransaction());
        busData.setOTService(item.getInventory().isOTService());

        // Each of the four category flags is copied one by one into a new BusCategory.
        BusCategory busCategory = new BusCategory();
        busCategory.setAc(item.getInventory().getBc().isAc());
        busCategory.setNonAc(item.getInventory().getBc().isNonAc());
        busCategory.setSleeper(item.getInventory().getBc().isSleeper());
        busCategory.setSeater(item.getInventory().getBc().isSeater());
        busData.setBusCategory(busCategory);

        // The exact-match flag falls back to false when there are no location search params.
        if (inventory.getP42() != null && inventory.getP42().getLocationSearchParams() != null) {
            busData.setExactMatch(inventory.getP42().getLocationSearchParams().getIsExactMatch());
        } else {
            busData.setExactMatch(false);
        }

        // An empty offer list is turned into null, so readers only need a null check.
        if (item.getEligibleOffer() != null && !item.getEligibleOffer().isEmpty()) {
            busData.setEligibleOffer(item.getEligibleOffer());
        } else {
            busData.setEligibleOffer(null);
        }

        busData.setTotalSeatCount(inventory.getTotalSeatCount());
        busData.setSafetyPlusBus(item.getInventory().isSafetyPlus());

        busData.setFlexiOp(inventory.isFlexiOp());
        busData.setNewBusOperator(inventory.isNewBusOperator());
        // The Perz recommended flag is true exactly when Perz filter data exists; otherwise the
        // filter id falls back to -1 and the type to null.
        busData.setPerzRecommendedBus(inventory.getPerzFilterData() != null);
        // The previously booked flag is written only when the P42 block exists.
        if (inventory.getP42() != null) {
            busData.setPreviouslyBooked(inventory.getP42().isLastBooked());
        }
        if (inventory.getPerzFilterData() != null) {
            busData.setPerzFilterId(inventory.getPerzFilterData().getID());
            busData.setPerzType(inventory.getPerzFilterData().getType());
        } else {
            busData.setPerzFilterId(-1L);
            busData.setPerzType(null);
        }
        if (item.getPreviouslyBookedData() != null) {
            busData.setPrevioulyBookedData(item.getPreviouslyBookedData());
        }
        if (item.getInventory() != null && item.getInventory().getEligibleNudges() != null) {
            busData.setEligibleNudges(item.getInventory().getEligibleNudges());
        }
        // Nitro flow is on when the last program list entry is 5 or the nitro type is nonzero. For
        // example, [2,5] with type 0 gives true and 0, [5,2] with type 3 takes the second branch
        // and gives true and 3, and an empty list with type 0 gives false and 0.
        if (item.getInventory() != null && item.getInventory().getProgramList() != null &&
                !item.getInventory().getProgramList().isEmpty() && item.getInventory().getProgramList().get(item.getInventory().getProgramList().size() - 1) == 5) {
            busData.setNitroFlow(true);
            busData.setNitroType(item.getInventory().getNitroType());
        } else if (item.getInventory() != null && item.getInventory().getNitroType() != 0) {
            busData.setNitroFlow(true);
            busData.setNitroType(item.getInventory().getNitroType());
        } else {
            busData.setNitroFlow(false);
            busData.setNitroType(0);
        }
        busData.setStdBpFullTime(item.getInventory().getStdBpTime());
        busData.setStdDpFullTime(item.getInventory().getStdDpTime());
        // The program feature is the last list entry, e.g. [1,4,5] gives 5; it is left unwritten
        // for a null or empty list.
        List<Integer> programList = item.getInventory().getProgramList();
        if (programList != null && programList.size() > 0) {
            busData.setProgramFeature(programList.get(programList.size() - 1));
        }
        busData.setRtc(inventory.isRtc());
        busData.setVendorDiscountCmpg(inventory.getVendorDiscountCampaign());
        // The tuple position is read from the BookingDataStore singleton at construction time, not
        // from the item.
        busData.setTuplePos(BookingDataStore.getInstance().getTuplePos());
        busData.setMerge(item.getInventory().isMerge());
        // This starts false and turns true only when the first campaign entry carries round-trip
        // red deal info; getCmpgList() must be non-null whenever getCmpg() is.
        busData.setIsRedDealOfferApplied(false);
        if (inventory.getCmpg() != null && !inventory.getCmpg().getCmpgList().isEmpty() && inventory.getCmpg().getCmpgList().get(0).getRoundTripRedDealInfo() != null) {
            busData.setIsRedDealOfferApplied(true);
        }
        // BPOffer is written only when best-price data exists.
        if (inventory.getBEstPriceData() != null) {
            busData.setBPOffer(inventory.getBEstPriceData());
        }
    }

    /**
     * Returns the same instance on every call.
     */
    public BusData getBusData() {
        return busData;
    }

}
