/*
 * Drives the bus seat selection screen: it asks the injected network manager for the seat layout,
 * seat status, bus details, user images, offer validity and related data, and receives those
 * answers through its own success and failure callbacks, which tell results apart by runtime type
 * or by request code. A loaded SeatLayoutData is turned into lower and upper deck views by
 * setupSeatLayout and refreshSeatLayout, which also derive the legend flags, price categories and
 * per-row seat types that later getters read. The user's seats live in selectedSeats and in
 * BookingDataStore, using the round-trip store while a round-trip selection is active, and
 * mergeSelectedSeats and the auto-selection callback write them back there. seatLayoutData must be
 * set, normally through onSeatLayoutResult, before the layout, seat-limit and fare methods run.
 * DescendingDoubleComparator sorts the fare categories passed to the view.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.seat.Farelist;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.entities.seat.SeatMetaInfo;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.openTicket.OpenTktSeatConfirmationReq;
import in.redbus.android.busBooking.seatlayout.PriceCatData;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutComponent;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule;
import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;
import in.redbus.android.busBooking.seatlayout.SeatSelectionScreen;
import in.redbus.android.busBooking.seatlayout.limousine.LimousineHashmapData;
import in.redbus.android.busBooking.seatlayout.limousine.LimousineSeatData;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.buspass.data.AutoSelectSeatRequest;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.MMRBOResponse;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.OpenTktSeatLayoutReq;
import in.redbus.android.data.objects.TryAndApplyApiRequest;
import in.redbus.android.data.objects.search.AmenityIconMap;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.data.objects.seat.BusImageType;
import in.redbus.android.data.objects.seat.OpenTktEducateResponse;
import in.redbus.android.data.objects.seat.SeatCard;
import in.redbus.android.data.objects.seat.SeatPricePloyDescriptionData;
import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.data.objects.seat.SeatStatusBody;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;
import in.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * The presenter passes itself as the callback to each network call it starts, so success and
 * failure below receive every one of those response types; requestAutoSeatSelection is the one
 * call that supplies its own anonymous callback instead.
 */
public class SeatSelectionPresenter implements SeatSelectionInterface.Presenter, SeatSelectionNetworkManager.SeatDataCallback {

    /**
     * When this is DISABLE_SELECTED_SEAT, setupSeatLayout copies the current selection into
     * previouslySelectedSeats before clearing it, and that copy is handed to both deck views when
     * they are built.
     */
    public final Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    /**
     * Filled by seatLayoutComponent.inject in the constructor; every fetch method and
     * clearResources go through it.
     */
    @Inject
    SeatSelectionNetworkManager seatNetworkManager;
    /**
     * Boxed flags that stay null until refreshSeatLayout or toggleDeckClicked sets them; the
     * boolean getters unbox them, so those getters must not run before one of these calls.
     */
    public Boolean upperDeckClicked;
    public Boolean lowerDeckClicked;
    public HashMap analyticsParams = new HashMap();
    public final ArrayList analyticsList = new ArrayList();
    /**
     * Incremented by refreshSeatLayout only when the layout asks for the deck tooltip; the two
     * counts are compared to choose which deck to show first and which tooltip to display.
     */
    public int upperDeckAvailableCount = 0;
    public int lowerDeckAvailableCount = 0;
    /**
     * Built by refreshSeatLayout and keyed by the price written as a string, so one entry stands
     * for each distinct price.
     */
    public HashMap<String, PriceCatData> categoryInfo;
    /**
     * These presence flags are set to true during the seat scan in refreshSeatLayout and are not
     * cleared here; getSeatInfoText and getSeatInfoImages read them to decide which legend entries
     * to add.
     */
    public boolean tallSeatPresent;
    public boolean longSeatPresent;
    public boolean offerSeatPresent;
    public boolean femaleSeatPresent, maleSeatPresent;
    /**
     * Unlike the reservation flags, this one is raised only by a ladies seat that is still
     * available.
     */
    public boolean ladiesSeatPresent;
    /**
     * Copied from SeatLayoutData.isIdReqd in onSeatLayoutResult.
     */
    protected boolean isIdProofRequired;
    /**
     * Set by fetchSeatLayoutResponseForSHortRoutes before its request goes out, so
     * onSeatLayoutResult can pick the lone boarding or dropping point when the layout returns.
     */
    public boolean shortRouteEnabled;
    /**
     * Raw lists whose elements are cast to SeatData wherever they are read; refreshSeatLayout
     * replaces both on each run.
     */
    public List seats, amenities;

    /**
     * Raised when any scanned seat is reserved for social distancing; read by getSeatInfoText,
     * getSeatInfoImages and isReservedSocialDistanceSeatPresent.
     */
    public boolean socialDistanceSeatPresent;

    /**
     * Taken from the active BookingDataStore in the constructor; getSelectedSeats and
     * mergeSelectedSeats later replace it with newly built lists, so it does not keep pointing at
     * the list first obtained.
     */
    public ArrayList<SeatData> selectedSeats;
    /**
     * Set only by setupSeatLayout under DISABLE_SELECTED_SEAT; otherwise it stays null and null is
     * what the deck views receive.
     */
    public ArrayList previouslySelectedSeats;

    public final SeatSelectionInterface.View view;
    public final BusData busData;
    /**
     * Created and used for injection in the constructor, and set to null by clearResources.
     */
    public SeatLayoutComponent seatLayoutComponent;
    /**
     * The layout most recently handed to onSeatLayoutResult or setSeatLayoutData;
     * refreshSeatLayout, getMaxSeatsAllowed and getNoSlSeatsSelected dereference it without a null
     * check.
     */
    public SeatLayoutData seatLayoutData;
    /**
     * userResponse and busDetails arrive from separate requests; each success branch checks
     * whether the other one is already present before opening the info tab.
     */
    public MMRUserResponse userResponse;
    public BusDetails busDetails;
    /**
     * Always true and passed to view.showUserImages with each user image response.
     */
    public final boolean showUserImagesFlag = true;
    public String campaignCouponCode;
    public String campaignCouponCodeDiscount;

    public final Stack<SeatData> femaleSeats = new Stack<>();
    public final Stack<SeatData> maleSeats = new Stack<>();
    public final DateOfJourneyData dateOfJourneyData;
    /**
     * Set by getBoSafetyResponse to the number of bus-specific safety images, which is the
     * position in the combined list where the global images begin.
     */
    public int globalSafetyImgArrayIndex = 0;
    /**
     * Total of bus-specific and global safety images, computed by setBusSafetyImagesCount when bus
     * details arrive.
     */
    public int busSafetyImagesTotal = 0;
    /**
     * Set to true when the user image request fails, so that a later BusDetails response can still
     * open the info tab without a user response.
     */
    public boolean lowRatedShown = false;
    /**
     * Cleared and refilled by getSeatPricePloyData, which returns this same list instance each
     * time.
     */
    public final ArrayList<SeatPricePloyDescriptionData> seatPricePloyList = new ArrayList<>();
    /**
     * Result of the last offer validity response; it is true only when the response data says
     * SUCCESS.
     */
    public boolean nitroOfferValid = false;
    public String promoDiscountText = null;

    /**
     * Request codes that failure() switches on; a code without a case there, such as
     * SEAT_META_INFO, leads to no action on failure.
     */
    public static final int SEAT_LAYOUT = 1;
    public static final int SEAT_META_INFO = 7;
    public static final int SEAT_STATUS = 2;
    public static final int USER_IMAGE = 4;
    public static final int OPEN_TICKET = 5;
    public static final int BUS_DETAILS = 6;
    public static final int OFFER_VALIDITY = 8;

    /**
     * Chooses the round-trip or the normal BookingDataStore for the initial selection, then builds
     * the seat layout component and injects the network manager, which must happen before any
     * fetch call.
     */
    public SeatSelectionPresenter(SeatSelectionInterface.View view, BusData busData, DateOfJourneyData dateOfJourneyData,
                                  Constants.GenderTentativeFailureAction genderTentativeFailureAction) {
        this.view = view;
        this.busData = busData;
        this.dateOfJourneyData = dateOfJourneyData;
        this.genderTentativeFailureAction = genderTentativeFailureAction;
        // The round-trip store takes priority whenever a round-trip selection is in progress;
        // getSelectedSeats, mergeSelectedSeats, setupSeatLayout and getBookingType make the same
        // choice.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            selectedSeats = BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats();
        } else {
            selectedSeats = BookingDataStore.getInstance().getSelectedSeats();
        }
        seatLayoutComponent = App.getAppComponent().plus(new SeatLayoutModule());
        seatLayoutComponent.inject(this);
    }

    /**
     * The limousine plus button shows or hides the fare breakup and swaps its icon.
     */
    public void onLimbousinePlusClicked() {
        // The fare breakup toggle lives on the concrete screen class, so nothing happens for any
        // other view implementation.
        if (view instanceof SeatSelectionScreen) {
            SeatSelectionScreen.togglePriceBreakup((SeatSelectionScreen) view);
        }
    }

    /**
     * Does nothing; clearResources is where the network manager is disposed.
     */
    @Override
    public void cancelRequest() {
    }

    /**
     * Rebuilds both deck views from seatLayoutData, which must not be null. It shows the fare of
     * the current selection, scans seats and amenities to set the presence flags, price categories
     * and per-row seat types, sizes each deck from the largest x and y it saw, hands the seats to
     * the view, and then decides which deck and tooltip to show. The presence flags and the deck
     * tooltip counts are not reset first, so they accumulate across repeated calls.
     */
    @Override
    public void refreshSeatLayout() {
        // Each item built below carries seat counts of 1 for its single seat; the categories are
        // later keyed by price, so items sharing a price end up as one entry.
        HashSet<PriceCatData> catInfo = new HashSet<>();
        view.setBackButtonOverRidenInSubClass(true);
        if (view.isActionBarNotNull()) {
            view.setActionBarTitle(R.string.title_activity_seat_selection_screen);
            view.setActionBarSubTitle(busData.getTravelsName());
            view.setActionBarElevation(0);
        }
        float total = 0;
        float baseFareTotal = 0;
        // Sums the fare and base fare of every selected seat; with nothing selected both totals
        // stay 0.
        if (selectedSeats.size() > 0) {
            ArrayList<SeatData> tmpSeats = new ArrayList<>(selectedSeats.size());
            for (int i = 0; i < selectedSeats.size(); i++) {
                total = total + selectedSeats.get(i).getFare();
                baseFareTotal = baseFareTotal + selectedSeats.get(i).getBaseFare();
                tmpSeats.add(selectedSeats.get(i));
            }
            L.d("Trial", "Seat Selected");
        }
        // Shows the full fare when boarding and dropping points are required, otherwise the base
        // fare total if it is positive, otherwise the full fare. Example: two seats with fare 500
        // and base fare 450 on a bus without that requirement show "900.0", since a float
        // concatenated with "" prints its decimal part.
        if (busData != null && (busData.getIsBpDpRequired())) {
            view.setFareTextview(total + "");
        } else if (baseFareTotal > 0) {
            view.setFareTextview(baseFareTotal + "");
        } else {
            view.setFareTextview(total + "");
        }
        // A null or empty seat list becomes an empty list, so the scan below runs zero times and
        // the lower deck is built empty.
        if (seatLayoutData.getSeats() == null || seatLayoutData.getSeats().isEmpty()) {
            seats = new ArrayList<>();
        } else {
            seats = seatLayoutData.getSeats();
        }

        // With multi-seat support the legends are sent to the view and amenities are always taken
        // from the layout; without it amenities are kept only when the display-amenities flag is
        // on.
        if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
            if (seatLayoutData.getSeatLegends() != null)
                view.setSeatLegends(seatLayoutData.getSeatLegends());

            if (seatLayoutData.getSeatAmenities() == null)
                amenities = new ArrayList<>();
            else
                amenities = seatLayoutData.getSeatAmenities();
        } else {
            if (MemCache.getFeatureConfig().isDisplayAmenities()) {
                if (seatLayoutData.getSeatAmenities() == null)
                    amenities = new ArrayList<>();
                else
                    amenities = seatLayoutData.getSeatAmenities();

            } else {
                amenities = new ArrayList<>();
            }
        }

        ArrayList<SeatData> lowerDeckSeats = new ArrayList<>();
        ArrayList<SeatData> upperDeckSeats = new ArrayList<>();

        ArrayList<SeatData> lowerDeckAmenities = new ArrayList<>();
        ArrayList<SeatData> upperDeckAmenities = new ArrayList<>();
        // Spacing of 10 dp converted to pixels, added to each seat cell and used as the outer
        // padding of each deck.
        int margin = Utils.dpToPx(10, App.getContext());

        // Seat type per row, keyed by the seat's x; calculateDeckHeight later walks x from the
        // largest value down to 0, so x counts rows along the deck's height.
        HashMap<Integer, String> upSeatType = new HashMap<>();
        HashMap<Integer, String> loSeatType = new HashMap<>();
        // Largest x and y seen per deck, with the height of the seat that set the largest x and
        // the width of the seat that set the largest y, so a last seat spanning several cells
        // widens or lengthens the deck.
        int multiSeatLowerMaxX = 0;
        int multiSeatLowerHeight = 1;
        int multiSeatLowerWidth = 1;
        int multiSeatLowerMaxY = 0;
        int multiSeatUpperMaxX = 0;
        int multiSeatUpperHeight = 1;
        int multiSeatUpperWidth = 1;
        int multiSeatUpperMaxY = 0;
        for (int i = 0; i < seats.size(); i++) {
            SeatData seatData = (SeatData) seats.get(i);
            if (seatData.isLadies() && seatData.isAvailable()) {
                ladiesSeatPresent = true;
            }

            if (seatData.isOfferSeat()) {
                offerSeatPresent = true;
            }

            // A seat wider than one cell counts as tall; only when it is not wider does a height
            // above one make it long, so a seat that is both counts as tall only.
            if (seatData.getWidth() > 1) {
                tallSeatPresent = true;
            } else if (seatData.getHeight() > 1) {
                longSeatPresent = true;
            }

            if (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
                femaleSeatPresent = true;
            } else if (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                maleSeatPresent = true;
            } else if (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING) {
                socialDistanceSeatPresent = true;
            }

            PriceCatData item;
            // The price used for a category: with red deals on, the discount price when positive
            // and else the original price; otherwise the base fare. The deck index z is stored
            // with it.
            if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
                if (seatData.getDiscountPrice() > 0) {
                    item = new PriceCatData(seatData.getDiscountPrice(), seatData.getZ());
                } else {
                    item = new PriceCatData(seatData.getOriginalPrice(), seatData.getZ());
                }
            } else {
                item = new PriceCatData(seatData.getBaseFare(), seatData.getZ());
            }
            if (seatData.getZ() == 0) {
                item.setSeatCountInLowerDeck(1);
            }
            if (seatData.getZ() == 1) {
                item.setSeatCountInUpperDeck(1);
            }
            if (seatData.getZ() == 0 && seatData.isAvailable()) {
                item.setAvailableSeatCountInLowerDeck(1);
            }
            if (seatData.getZ() == 1 && seatData.isAvailable()) {
                item.setAvailableSeatCountInUpperDeck(1);
            }

            catInfo.add(item);

            // Only z equal to 0 is the lower deck; any other z, not just 1, is put on the upper
            // deck.
            if (seatData.getZ() == 0) {
                lowerDeckSeats.add(seatData);
                // A strictly greater y replaces the recorded width, so among seats sharing the
                // largest y the first one seen decides the extra width.
                if (seatData.getY() > multiSeatLowerMaxY) {
                    multiSeatLowerMaxY = seatData.getY();
                    multiSeatLowerWidth = seatData.getWidth();
                }
                if (seatData.getX() > multiSeatLowerMaxX) {
                    multiSeatLowerMaxX = seatData.getX();
                    multiSeatLowerHeight = seatData.getHeight();
                }

                if (seatLayoutData.isShouldShowSLToolTip() && seatData.isAvailable()) {
                    lowerDeckAvailableCount++;
                }

                // Seats without a fare breakup leave the row type map untouched. The first seat in
                // a row sets its type, or SLEEPER when that seat is taller than one cell; later
                // seats in the same row go through resolveSeatType.
                if (seatData.getFareBreakUp() != null) {
                    if (loSeatType.containsKey(seatData.getX())) {
                        loSeatType.put(seatData.getX(), resolveSeatType(loSeatType.get(seatData.getX()), seatData.getFareBreakUp().getSeatType(), seatData));
                    } else {
                        if (seatData.getHeight() > 1) {
                            loSeatType.put(seatData.getX(), "SLEEPER");
                        } else {
                            loSeatType.put(seatData.getX(), seatData.getFareBreakUp().getSeatType());
                        }
                    }
                }
            } else {
                upperDeckSeats.add(seatData);
                if (seatData.getY() > multiSeatUpperMaxY) {
                    multiSeatUpperMaxY = seatData.getY();
                    multiSeatUpperWidth = seatData.getWidth();
                }
                if (seatData.getX() > multiSeatUpperMaxX) {
                    multiSeatUpperMaxX = seatData.getX();
                    multiSeatUpperHeight = seatData.getHeight();
                }

                if (seatLayoutData.isShouldShowSLToolTip() && seatData.isAvailable()) {
                    upperDeckAvailableCount++;
                }

                if (seatData.getFareBreakUp() != null) {
                    if (upSeatType.containsKey(seatData.getX())) {
                        upSeatType.put(seatData.getX(), resolveSeatType(upSeatType.get(seatData.getX()), seatData.getFareBreakUp().getSeatType(), seatData));
                    } else {
                        if (seatData.getHeight() > 1) {
                            upSeatType.put(seatData.getX(), "SLEEPER");
                        } else {
                            upSeatType.put(seatData.getX(), seatData.getFareBreakUp().getSeatType());
                        }
                    }
                }
            }
        }


        // Reports a double deck when at least one seat went to the upper deck, else a single deck.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatDeckType(upperDeckSeats.size() > 0 ? "Double" : "Single");
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTotalAvailableSeats(SeatSelectionPresenter.countAvailableSeats(seats));

        // Amenity id "2" or "7" sets the pet friendly flag and id "9" sets the smoking room flag;
        // the view receives both flags negated below.
        boolean isPetFriendly = false;
        boolean isSmokingRoomAvailable = false;
        if (amenities != null) {
            ArrayList<String> amenitiesList = new ArrayList<>();
            for (int i = 0; i < amenities.size(); i++) {
                SeatData item = (SeatData) amenities.get(i);
                if (Objects.equals(item.getId(), "2") || Objects.equals(item.getId(), "7"))
                    isPetFriendly = true;
                if (Objects.equals(item.getId(), "9"))
                    isSmokingRoomAvailable = true;
                amenitiesList.add(item.getAmenitiesName());
                // Amenities also stretch the deck extents, and a row that holds only amenities is
                // typed SEATER without overriding a type a seat already gave it.
                if (item.getZ() == 0) {
                    lowerDeckAmenities.add(item);
                    if (item.getY() > multiSeatLowerMaxY) {
                        multiSeatLowerMaxY = item.getY();
                        multiSeatLowerWidth = item.getWidth();
                    }
                    if (item.getX() > multiSeatLowerMaxX) {
                        multiSeatLowerMaxX = item.getX();
                        multiSeatLowerHeight = item.getHeight();
                    }

                    if (!loSeatType.containsKey(item.getX())) {
                        loSeatType.put(item.getX(), "SEATER");
                    }
                } else {
                    upperDeckAmenities.add(item);

                    if (item.getY() > multiSeatUpperMaxY) {
                        multiSeatUpperMaxY = item.getY();
                        multiSeatUpperWidth = item.getWidth();
                    }
                    if (item.getX() > multiSeatUpperMaxX) {
                        multiSeatUpperMaxX = item.getX();
                        multiSeatUpperHeight = item.getHeight();
                    }

                    if (!upSeatType.containsKey(item.getX())) {
                        upSeatType.put(item.getX(), "SEATER");
                    }
                }
            }
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatLayoutAmenities(amenitiesList);
        }

        view.showHideNoSmokingRoomView(!isSmokingRoomAvailable, !isPetFriendly);

        categoryInfo = new HashMap<String, PriceCatData>();

        int seatWidth, seatHeight;

        // index the unique price categories by their price
        for (PriceCatData catData : catInfo) {
            // When two categories share a price the one iterated later replaces the earlier one,
            // and its seat counts are not added together.
            categoryInfo.put(String.valueOf(catData.getPrice()), catData);
        }
        BitmapFactory.decodeResource(App.getContext().getResources(),
                R.drawable.seat_layout_screen_nor_avl_min);
        // The steering icon's pixel height is added to each deck's layout height.
        Bitmap steering = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.steering_icon_min);
        RelativeLayout.LayoutParams layoutParams;

        boolean newLayout = MemCache.getFeatureConfig().isMultiSeatSupportEnabled();
        if (newLayout) {
            // Multi-seat layouts take their height from the summed per-row heights in
            // calculateDeckHeight; the width still uses one fixed seat side plus margin per
            // column.
            seatHeight = calculateDeckHeight(loSeatType, margin, multiSeatLowerMaxX);
            seatWidth = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
            // Columns across the deck are the largest y plus one, or 3 when the largest y is 0,
            // plus the extra cells of the widest last seat; a recorded width of 0 adds one column.
            // Example: largest y 4 and a last seat of width 2 give 5 + 1 = 6 columns, so the width
            // is 6 seat cells plus 5 dp of padding on each side.
            int deckRowCount = multiSeatLowerMaxY == 0 ? 3 : multiSeatLowerMaxY + 1;
            if (multiSeatLowerWidth == 0)
                multiSeatLowerWidth = 1;
            else
                multiSeatLowerWidth--;
            deckRowCount = deckRowCount + (multiSeatLowerWidth);
            int layoutWidth = (seatWidth * (deckRowCount));
            layoutWidth = layoutWidth + Utils.dpToPx(5, App.getContext()) * 2;
            // Height is the margin above and below, the steering icon and the rows computed by
            // calculateDeckHeight.
            int layoutHeight = margin * 2 + steering.getHeight() + seatHeight;
            layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

            layoutParams.setMargins(0, Utils.dp2px(10), 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            // Without multi-seat support every cell is a square of seat side plus margin.
            seatHeight = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
            seatWidth = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
            int deckRowCount = multiSeatLowerMaxY == 0 ? 3 : multiSeatLowerMaxY + 1;
            if (multiSeatLowerWidth == 0)
                multiSeatLowerWidth = 1;
            else
                multiSeatLowerWidth--;
            deckRowCount = deckRowCount + (multiSeatLowerWidth);
            int layoutWidth = (seatWidth * (deckRowCount));
            layoutWidth = layoutWidth + Utils.dpToPx(10, App.getContext()) * 2;
            // Height counts the rows 0 through the largest x plus the extra rows of the last
            // seat's height. Example: largest x 9 with a last seat of height 2 gives 10 + 1 = 11
            // cells, plus two margins and the steering icon.
            int layoutHeight = (multiSeatLowerMaxX + 1) * seatHeight + (multiSeatLowerHeight - 1) * seatHeight + (margin * 2) + steering.getHeight();
            layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);

            layoutParams.setMargins(0, Utils.dp2px(10), 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        // The lower deck view is created on every call, even when it has no seats, and receives
        // the seat limit from getMaxSeatsAllowed.
        view.createLowerSeatDeckView(lowerDeckSeats, lowerDeckAmenities, margin, multiSeatLowerMaxY, layoutParams, previouslySelectedSeats, getMaxSeatsAllowed(), loSeatType);

        // The upper deck is built only when it has seats; its column count starts at the largest y
        // plus one with no minimum of 3, and one is taken off the recorded width without the zero
        // check the lower deck uses.
        if (upperDeckSeats.size() > 0) {
            if (newLayout) {
                seatHeight = calculateDeckHeight(upSeatType, margin, multiSeatUpperMaxX);
                seatWidth = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
                int deckRowCount = multiSeatUpperMaxY + 1;
                multiSeatUpperWidth--;
                deckRowCount = deckRowCount + (multiSeatUpperWidth);
                int layoutWidth = (seatWidth * (deckRowCount));
                layoutWidth = layoutWidth + Utils.dpToPx(10, App.getContext()) * 2;
                int layoutHeight = margin * 2 + steering.getHeight() + seatHeight;

                layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            } else {
                seatHeight = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
                seatWidth = (int) (App.getContext().getResources().getDimension(R.dimen.seat_side_length)) + margin;
                int deckRowCount = multiSeatUpperMaxY + 1;
                multiSeatUpperWidth--;
                deckRowCount = deckRowCount + (multiSeatUpperWidth);
                int layoutWidth = (seatWidth * (deckRowCount));
                layoutWidth = layoutWidth + Utils.dpToPx(10, App.getContext()) * 2;
                int layoutHeight = (multiSeatUpperMaxX + 1) * seatHeight + (multiSeatUpperHeight - 1) * seatHeight + (margin * 2) + steering.getHeight();
                layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            }
            layoutParams.setMargins(0, Utils.dp2px(10), 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            view.createUpperSeatDeckView(upperDeckSeats, upperDeckAmenities, margin, multiSeatUpperMaxY, layoutParams, previouslySelectedSeats, getMaxSeatsAllowed(), upSeatType);
        }
        // After a rebuild the lower deck is marked as the selected one, even if the code below
        // switches the view to the upper deck.
        lowerDeckClicked = true;
        upperDeckClicked = false;
        if (upperDeckSeats.size() == 0) {
            view.setBusDeckSelectionLayout(View.GONE);
        } else {
            view.setBusDeckSelectionLayout(View.VISIBLE);
        }
        // The upper deck opens first when the tooltip is requested and it has more available
        // seats; otherwise the lower deck when it has any available seat, else the upper deck when
        // it has one. With no available seats anywhere, neither show call is made.
        if (seatLayoutData.isShouldShowSLToolTip() && upperDeckAvailableCount > lowerDeckAvailableCount) {
            view.showUpperDeck();
            view.toggleRadioCheck(false, true);
        } else if (countAvailableSeats(lowerDeckSeats) > 0) {
            view.showLowerDeck();
        } else if (countAvailableSeats(upperDeckSeats) > 0) {
            view.showUpperDeck();
            view.toggleRadioCheck(false, true);
        }
        if (seatLayoutData.isShouldShowSLToolTip() && upperDeckAvailableCount > lowerDeckAvailableCount) {
            view.showSeatLayoutDeckToolTip(true, false);
        } else if (seatLayoutData.isShouldShowSLToolTip() && lowerDeckAvailableCount > 0) {
            view.showSeatLayoutDeckToolTip(false, true);
        }
        // The child fare callout needs P42 age parameters and a first fare whose amount exceeds a
        // nonzero child fare; the fare list must therefore hold at least one entry when P42 age
        // parameters are present.
        if (seatLayoutData.getP42() != null && seatLayoutData.getP42().getAgeParams() != null &&
                seatLayoutData.getFareList().get(0).getAmount() > seatLayoutData.getFareList().get(0).getChildFare() && seatLayoutData.getFareList().get(0).getChildFare() != 0) {
            view.setUpChildFareCallout();
        }
    }

    /**
     * Decides which type a seat row keeps when a later seat in the same row (same x) brings a
     * different type. An incoming CAPSEATDLEGREST always replaces the current type. For the other
     * incoming types, the current type is kept when it ranks above the incoming one in the order
     * SEATER, CAPSEAT, LEGREST, CAPSEATLEGREST, DLEGREST. A current CAPSEATDLEGREST is kept
     * against every incoming type except DLEGREST. Otherwise the incoming type is used, or SLEEPER
     * when this seat spans more than one cell in height, so a current SLEEPER never survives a
     * height 1 seat. Example: current LEGREST with incoming CAPSEAT gives LEGREST; current CAPSEAT
     * with incoming LEGREST on a height 1 seat gives LEGREST. incomingType must not be null, because
     * a switch on a null String throws NullPointerException.
     */
    public static String resolveSeatType(String currentType, String incomingType, SeatData seatData) {
        // currentType is dereferenced in every listed case except an incoming CAPSEATDLEGREST, so
        // it must not be null there; an incomingType matching no case, such as SLEEPER, skips
        // straight to the height check below.
        switch (incomingType) {
            case "SEATER":
                if (currentType.equals("CAPSEATDLEGREST")
                        || currentType.equals("CAPSEATLEGREST")
                        || currentType.equals("DLEGREST")
                        || currentType.equals("CAPSEAT")
                        || currentType.equals("LEGREST"))
                    return currentType;
                break;
            case "CAPSEATDLEGREST":
                return incomingType;
            case "CAPSEAT":
                if (currentType.equals("CAPSEATDLEGREST")
                        || currentType.equals("CAPSEATLEGREST")
                        || currentType.equals("DLEGREST")
                        || currentType.equals("LEGREST"))
                    return currentType;
                break;
            case "LEGREST":
                if (currentType.equals("CAPSEATDLEGREST")
                        || currentType.equals("CAPSEATLEGREST")
                        || currentType.equals("DLEGREST"))
                    return currentType;
                break;
            case "CAPSEATLEGREST":
                if (currentType.equals("CAPSEATDLEGREST")
                        || currentType.equals("DLEGREST"))
                    return currentType;
                break;
            case "DLEGREST":
                if (currentType.equals("DLEGREST"))
                    return currentType;
                break;
        }
        // Reached when the current type did not win; a seat taller than one cell forces SLEEPER
        // whatever the incoming type. Example: incoming SEATER over current SEATER on a height 2
        // seat gives SLEEPER.
        if (seatData.getHeight() > 1)
            return "SLEEPER";

        return incomingType;
    }

    /**
     * Maps a row type to the bitmap resource name that calculateDeckHeight measures; SLEEPER and
     * any unlisted type fall back to the seater resource, and a null name throws because a switch
     * on a null String does.
     */
    public static String getSeatColorResource(String seatName) {

        switch (seatName) {
            case "DLEGREST":
                seatName = "nor_avl_dlegrest_color";
                break;
            case "CAPSEATLEGREST":
                seatName = "nor_avl_clegrest_color";
                break;
            case "LEGREST":
                seatName = "nor_avl_legrest_color";
                break;
            case "CAPSEAT":
                seatName = "nor_avl_cseater_color";
                break;
            case "CAPSEATDLEGREST":
                seatName = "nor_avl_cdlegrest_color";
                break;
            default:
                seatName = "nor_avl_seater_color";
                break;
        }
        return seatName;
    }

    /**
     * Counts elements whose isAvailable is true; each element must be a SeatData or the cast
     * throws, and an empty list gives 0.
     */
    public static int countAvailableSeats(List list) {
        L.d("::getAvailableSeats:");
        Iterator iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            SeatData dt = (SeatData) iterator.next();
            if (dt.isAvailable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums, for each row from max down to 0, the margin plus the height of that row type's bitmap;
     * rows missing from the map count as SEATER. When the last row is SLEEPER one more
     * seater-height row is added for the sleeper's overhang. Example: max 2, rows {0: SEATER, 2:
     * SLEEPER}, margin 10 and a 40 px bitmap give 50 extra + 3 × 50 = 200, since SLEEPER itself
     * maps to the seater bitmap. A negative max yields 0.
     */
    public static int calculateDeckHeight(HashMap<Integer, String> seatTypeMap, int margin, int max) {
        int height = 0;
        if (seatTypeMap.containsKey(max) && seatTypeMap.get(max).equals("SLEEPER"))
            height = height + margin + BitmapUtils.getInstance().getBitmap(getSeatColorResource("SEATER")).getHeight();
        for (int i = max; i >= 0; i--) {
            if (seatTypeMap.containsKey(i))
                height = height + margin + BitmapUtils.getInstance().getBitmap(getSeatColorResource(seatTypeMap.get(i))).getHeight();
            else
                height = height + margin + BitmapUtils.getInstance().getBitmap(getSeatColorResource("SEATER")).getHeight();
        }
        return height;
    }

    /**
     * Collects what the view holds as selected on each deck, copies names and selection flags onto
     * the matching layout seats, drops duplicates, keeps only seats that match an available layout
     * seat, and then either warns about a fare mismatch or saves the selection and tells the view
     * that seats were selected. Seat status success and both done paths call it.
     */
    public final void mergeSelectedSeats() {
        try {
            BookingDataStore bookingData =
                    BookingDataStore.getInstance();
            analyticsParams = new HashMap<>();
            analyticsParams.put("name", bookingData.getSourceCity() + " - "
                    + bookingData.getDestCity());
            analyticsParams.put("id",
                    Integer.toString(bookingData.getSelectedBus().getSourceId()));
            analyticsParams.put("price",
                    Double.toString(bookingData.getSelectedBus().getMinfr()));
            analyticsParams.put("brand", bookingData
                    .getSelectedBus().getTravelsName());
            analyticsParams.put("category", "Bus");
            analyticsParams.put("quantity",
                    Integer.toString(selectedSeats.size()));
            analyticsList.add(analyticsParams);
        } catch (Exception e) {
            L.e(e);
        }
        analyticsParams.clear();
        analyticsList.clear();
        ArrayList<SeatData> lowerDeckSelectedSeats = new ArrayList<>();
        ArrayList<SeatData> upperDeckSelectedSeats = new ArrayList<>();
        // Each deck's list from the view is used only when non-null; a null deck contributes
        // nothing, and each non-empty deck also sends a seat selection event.
        if (view.getLowerDeckSeats() != null) {
            lowerDeckSelectedSeats = view.getLowerDeckSeats();
            if (lowerDeckSelectedSeats != null && lowerDeckSelectedSeats.size() > 0) {
                BusEvents.gaLowerSeatsSelected();
                try {
                    BookingDataStore bookingData = BookingDataStore.getInstance();
                    if (bookingData != null) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectionEvent("Lower", bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
                    }
                } catch (Exception e) {
                    L.e("bus_seat_selected_deck", e.toString());
                }
            }
        }
        if (view.getHigherDeckSeats() != null) {
            upperDeckSelectedSeats = view.getHigherDeckSeats();
            if (upperDeckSelectedSeats != null && upperDeckSelectedSeats.size() > 0) {
                BusEvents.gaUpperSeatsSelected();
                try {
                    BookingDataStore bookingData = BookingDataStore.getInstance();
                    if (bookingData != null) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectionEvent("Upper", bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
                    }
                } catch (Exception e) {
                    L.e("bus_seat_selected_deck", e.toString());
                }
            }
        }
        // merge the selected seats for lower deck and upper deck
        L.d("merge");
        // selectedSeats is refilled in place with lower deck seats first, then upper deck seats.
        selectedSeats.clear();
        selectedSeats.addAll(lowerDeckSelectedSeats);
        selectedSeats.addAll(upperDeckSelectedSeats);
        if (seats == null)
            seats = new ArrayList();
        if (selectedSeats == null)
            selectedSeats = new ArrayList();
        // Layout seats are matched to selected seats by id, and each match takes over the selected
        // seat's name and selection flag.
        for (int i = 0; i < seats.size(); i++) {
            for (int j = 0; j < selectedSeats.size(); j++) {
                SeatData seatData = selectedSeats.get(j);
                SeatData seat = (SeatData) seats.get(i);
                if (seat.getId().equals(seatData.getId())) {
                    seat.setSeatName(seatData.getSeatName());
                    seat.setSelected(seatData.isSelected());
                }
            }
        }


        float total = 0;
        for (int i = 0; i < selectedSeats.size(); i++) {
            total = total + selectedSeats.get(i).getFare();
        }

        if (selectedSeats == null) {
            selectedSeats = new ArrayList<>(seatLayoutData.getMaxSeatsPerTransaction());
        } else {
            L.d("removeDuplicates");
            // Duplicates are removed through a HashSet using SeatData equality, so the list order
            // afterwards follows the set's iteration order, not lower-then-upper.
            HashSet<SeatData> set = new HashSet<>(selectedSeats);
            selectedSeats = new ArrayList<>(set);
        }
        ArrayList<SeatData> multiSeats = new ArrayList<>(selectedSeats.size());
        List<SeatData> allseats;
        if (seatLayoutData.getSeats() != null) {
            allseats = seatLayoutData.getSeats();
        } else {
            allseats = new ArrayList<>();
        }

        // Every layout seat is unselected first, then re-selected only if it equals a selected
        // seat and is available; selected seats without such a match are left out of the result.
        for (SeatData seat : allseats) {
            seat.setSelected(false);
        }

        for (SeatData selectedSeat : selectedSeats) {
            for (SeatData seat : allseats) {
                if (selectedSeat.equals(seat)) {

                    if (seat.isAvailable()) {
                        seat.setSelected(true);
                        selectedSeat.setSelected(true);
                        multiSeats.add(selectedSeat);
                    }

                }
            }
        }
        selectedSeats = multiSeats;

        // A nonzero previous seat number from the view means the total must match the previous
        // total; on a mismatch the user is asked to pick seats of that value and the selection is
        // not saved. Example: previous total 1000 and current total 900 show the message.
        if (view.getPrevSeatNo() != 0 && total != view.getPrevTotal()) {
            view.showSnackMessage("Please select seats worth Rs " + view.getPrevTotal());
        } else {
            // The saved list goes to the round-trip store during a round-trip selection, otherwise
            // to the main store, before triggerSeatSelected runs.
            if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(selectedSeats);
            } else {
                BookingDataStore.getInstance().setSelectedSeats(selectedSeats);
            }
            view.triggerSeatSelected();
        }

    }

    /**
     * The response reaches success as BusDetails, or failure with BUS_DETAILS, which clears
     * busDetails.
     */
    @Override
    public void fetchBusDetails() {
        seatNetworkManager.getBusDetailsData(busData.getSourceId(), busData.getDestinationId(), busData.getRouteId(), busData.getOperatorId(),
                DateUtils.getFormattedDate(dateOfJourneyData), this, view.getViewContext(), getBookingType(), busData.getPerzFilterId(), busData.getPerzType(), busData.getEligibleNudges());
    }

    /**
     * The short-route flag is stored before the request is sent so that onSeatLayoutResult can use
     * it when the layout arrives.
     */
    @Override
    public void fetchSeatLayoutResponseForSHortRoutes(boolean isShortRoute, boolean isReschedulable, Integer primoRouteId, Integer primoCoachId) {
        this.shortRouteEnabled = isShortRoute;
        seatNetworkManager.getSeatData(busData.getRouteId(),
                dateOfJourneyData.getDateOfJourney(2), busData.getOperatorId(), this,
                view.getViewContext(), isShortRoute, isReschedulable, primoRouteId, primoCoachId, view.isRedDealBus(), getBookingType(),
                (int) BookingDataStore.getInstance().getSourceCity().getCityId(), (int) BookingDataStore.getInstance().getDestCity().getCityId());
    }

    /**
     * Same as fetchSeatLayout.
     */
    public void fetchFreshSeatLayout() {
        fetchSeatLayout();
    }

    /**
     * Optionally requests seat meta info, which comes back to success as a List. Then it sends
     * exactly one layout request: the boarding/dropping point variant when the selected bus needs
     * those points, the city-based request for normal bookings, or the vehicle and pass request
     * for open tickets; if none applies the no-seats error runs. The selected bus in
     * BookingDataStore must be set, since the first condition dereferences it.
     */
    @Override
    public void fetchSeatLayout() {
        if (MemCache.getFeatureConfig().isSeatColoringEnabled() && MemCache.getFeatureConfig().isShowIDNSeatImages())
            seatNetworkManager.getSeatLayoutMetaInfo(busData.getRouteId(), dateOfJourneyData.getDateOfJourney(2),
                    busData.getOperatorId(), this, view.getViewContext(), view.isRedDealBus(), getBookingType());
        view.showGif_ProgessBar();
        BookingDataStore bookingData = BookingDataStore.getInstance();
        if (bookingData != null && busData != null && bookingData.getSourceCity() != null && bookingData.getDestCity() != null && bookingData.getSelectedBus().getIsBpDpRequired()) {
            // Missing boarding or dropping points are reported to Crashlytics with the city names,
            // and the screen is closed with an error instead of requesting a layout.
            if (bookingData.getBoardingPoint() == null || bookingData.getDroppingPoint() == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("BPDP in seat selection null : src = " + bookingData.getSourceCity().getName() + " Des = " + bookingData.getDestCity().getName()));
                view.finishSeatScreenAndDisplayError();
            } else {
                // The passenger category is "SENIOR_CITIZEN" when the senior citizen option is on,
                // else an empty string.
                seatNetworkManager.getRTCSeatLayoutData(this, busData.getRouteId(), dateOfJourneyData.getDateOfJourney(3), busData.getOperatorId(),
                        bookingData.getBoardingPoint().getBoardingPointId(), bookingData.getDroppingPoint().getBoardingPointId(), bookingData.isSeniorCitizenAvail() ?
                                "SENIOR_CITIZEN" : "", bookingData.isSingleLadiesAvail(), bookingData.isCatCardCitizenAvail(), view.getViewContext(), getBookingType(),
                        (int) bookingData.getSourceCity().getCityId(), (int) bookingData.getDestCity().getCityId(), busData.getIsBpDpRequired(), view.isRedDealBus());
            }
        } else if (bookingData != null && busData != null && bookingData.getSourceCity() != null && bookingData.getDestCity() != null && !view.isOpenTicketBooking()) {
            seatNetworkManager.getSeatLayoutData(busData.getRouteId(), dateOfJourneyData.getDateOfJourney(3), busData.getOperatorId(), this,
                    view.getViewContext(), view.isRedDealBus(), getBookingType(), (int) bookingData.getSourceCity().getCityId(), (int) bookingData.getDestCity().getCityId());
        } else if (view.isOpenTicketBooking()) {
            OpenTktSeatLayoutReq openTktSeatLayoutReq = new OpenTktSeatLayoutReq();
            openTktSeatLayoutReq.setVehicleNumber(view.getVehicleNo());
            openTktSeatLayoutReq.setPassOrderId(view.getOpenPassId());
            seatNetworkManager.getSeatLayoutData(openTktSeatLayoutReq, this);
        } else {
            showNoSeatsError("");
        }
    }

    /**
     * Hides the loader, shows the no-seat message, logs the error text and sends the user back to
     * search; fetchSeatLayout passes an empty string when it could not build any request.
     */
    public final void showNoSeatsError(String errorResponse) {
        view.hideGif_ProgressBar();
        view.showSnackMessage(R.string.error_noseat_ex);
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutLoadErrorEventV2(busData.getSourceDest(), busData.getTravelsName(), errorResponse);
        view.redirectToSearch();
    }

    @Override
    public void fetchUserImages() {
        // The response reaches success as MMRUserResponse, or failure with USER_IMAGE.
        seatNetworkManager.getMMRUserImages(busData.getRouteId(), this, view.getViewContext());
    }

    /**
     * Dispatches on the runtime type of the result, checked in this order: layout, seat status,
     * user images, bus details, String URL, open ticket info, List of seat meta info, offer
     * validity. A result of any other type is ignored, and any List is treated as seat meta info.
     */
    @Override
    public void success(Object object) {
        if (object instanceof SeatLayoutData) {
            onSeatLayoutResult((SeatLayoutData) object);
        } else if (object instanceof SeatStatus) {
            SeatStatus seatStatus = (SeatStatus) object;
            L.d("SeatStatus", "onResponse " + seatStatus);
            if (seatStatus != null) {
                view.hideProgressBar();
                // An available seat status merges the selection; otherwise the view shows a toast
                // and closes.
                if (seatStatus.isAvailable()) {
                    mergeSelectedSeats();
                } else {
                    view.showToastAndFinishActivity();
                }
            }
        } else if (object instanceof MMRUserResponse) {
            // The info tab opens here only when nothing is selected and bus details already
            // arrived; with the matching check in the BusDetails branch, whichever of the two
            // responses comes second opens it.
            MMRUserResponse userResponse1 = (MMRUserResponse) object;
            view.showUserImages(userResponse1, showUserImagesFlag);
            this.userResponse = userResponse1;
            if ((selectedSeats == null || selectedSeats.isEmpty())) {
                if (busDetails != null)
                    view.displayInfoTab();
            }
            view.showLowRatedSnackIfApplicable();
        } else if (object instanceof BusDetails) {
            busDetails = (BusDetails) object;
            if ((selectedSeats == null || selectedSeats.isEmpty())) {
                // A failed user image request, recorded in lowRatedShown, counts like a received
                // user response here.
                if (userResponse != null || lowRatedShown)
                    view.displayInfoTab();
            }
            setBusSafetyImagesCount();
            if (busDetails != null && busDetails.getCmpg() != null) {
                // The deals card is shown from the campaign data unless the bus is on the nitro
                // flow.
                if (busDetails.getCmpg().getSeatCard() != null && !busData.isNitroFlow())
                    view.setUpDealsInfoView(busDetails.getCmpg().getSeatCard());
            }
            if ((busDetails).getNudges() != null) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNudgeSlEvents((busDetails).getNudges().getImgUrl());
            }
            // The eligible nudges are stored into BookingDataStore as received, null included.
            BookingDataStore.getInstance().eligibleNudges = (busDetails).getEligibleNudges();
            if (busDetails.getBusImagesMeta() != null) {
                String imageBaseURL = busDetails.getBusImagesMeta().getBusImageBaseUrl();
                List<BusImageType> busImageTypeList = (busDetails).getBusImagesMeta().getBusImageTypeList();
                if (busImageTypeList != null) {
                    for (BusImageType busImageType : busImageTypeList) {
                        // The first image with category "XR" becomes the panorama, its URL built
                        // as base URL + category + large URL; later XR images are skipped.
                        // Example: base "b/", category "XR" and "/1.jpg" give "b/XR/1.jpg".
                        if (busImageType.getCat().equals("XR")) {
                            final String url = imageBaseURL + busImageType.getCat() + busImageType.getLUrl();
                            view.displayPanoramaImage(url);
                            break;
                        }
                    }
                }
            }

        } else if (object instanceof String) {
            // A String result is read as a URL whose "tin" query parameter is passed on. The
            // loader is hidden before parsing, and a parse failure is swallowed, leaving the user
            // on this screen with no message.
            String url = (String) object;
            try {
                view.hideGif_ProgressBar();
                URL url1 = new URL(url);
                URI uri = url1.toURI();
                String tin = Uri.parse(uri.toString()).getQueryParameter("tin");
                view.sendConfirmationScreenLaunchEvent();
                view.navigateToVelreNiaActivity(tin);
            } catch (Exception ignored) {
            }
        } else if (object instanceof OpenTktEducateResponse) {
            OpenTktEducateResponse openTktEducateResponse = (OpenTktEducateResponse) object;
            // The dialog appears only when the response carries a non-empty data list.
            if (openTktEducateResponse != null & openTktEducateResponse.getDataList() != null) {
                if (openTktEducateResponse.getDataList() != null && !(openTktEducateResponse.getDataList().isEmpty()))
                    view.showOpenTktDialog(openTktEducateResponse);
            }
        } else if (object instanceof List) {
            view.seatMetaInfoData((List<SeatMetaInfo>) object);
        } else if (object instanceof TryAndApplyOfferResponse) {
            TryAndApplyOfferResponse tryAndApplyOfferResponse = (TryAndApplyOfferResponse) object;
            // The offer counts as valid only when data is present and its response equals
            // "SUCCESS"; the view is updated only once bus details have arrived.
            nitroOfferValid = tryAndApplyOfferResponse.getData() != null && tryAndApplyOfferResponse.getData().getResponse().equals("SUCCESS");
            if (busDetails != null)
                view.setUpNitroOfferView(nitroOfferValid);
        }
    }

    /**
     * Handles a new layout: optional route switch, early exits for layouts without seat selection,
     * nudges, boarding points, open ticket info and nitro flags, then either automatic seat
     * selection or the full layout build with legends, open ticket captions, the upcoming boarding
     * point and the cutoff promo. The auto selection failure path calls this method again with the
     * same layout.
     */
    public final void onSeatLayoutResult(SeatLayoutData seatLayoutData) {
        L.d("seatLayout onResult " + seatLayoutData);

        String version = Pokus.getTupleMergeExpVariant();
        // For the V2 merge variant with a non-empty route id, the selected bus is switched to that
        // route, which must parse as an int, and bus details are fetched again for it.
        if (version != null && version.equalsIgnoreCase("V2") && seatLayoutData.isMerge() && seatLayoutData.getRouteId() != null && !seatLayoutData.getRouteId().isEmpty()) {
            BookingDataStore.getInstance().getSelectedBus().setNewRouteId(Integer.parseInt(seatLayoutData.getRouteId()));
            fetchBusDetails();
        }

        // The field is assigned before the null check, so getters see null after a null layout.
        this.seatLayoutData = seatLayoutData;
        if (seatLayoutData == null) {
            view.finishSeatScreenAndDisplayError();
        } else {
            // Grouped limousine layouts and layouts for buses without seat availability skip the
            // seat map: they hide the loader, fetch user images and show their own selection
            // screens, then return.
            if (seatLayoutData.getP42().isMim() && seatLayoutData.getP42().isSeatGrouping()) {
                view.hideGif_ProgressBar();
                fetchUserImages();
                view.displayLimbousineNoSLSelection();
                return;
            } else if (!busData.getIsSeatAvailable() && MemCache.getFeatureConfig().isIdnNoSLEnabled()) {
                view.hideGif_ProgressBar();
                fetchUserImages();
                view.displayNoSLSelection();
                return;
            }
            // show the bus pass nudge
            if (!(view instanceof SeatSelectionScreen && ((SeatSelectionScreen) view).getIntent().hasExtra("is_gft_rebooking")) && (seatLayoutData.isBusPass() && seatLayoutData.getBusPassTxtMsg() != null && !seatLayoutData.getBusPassTxtMsg().isEmpty()) && !BookingDataStore.getInstance().isPassRedemption() && (view.getPreSelectedSeats() == null || view.getPreSelectedSeats().isEmpty()) && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && SharedPreferenceManager.isShowBusPassSeatLayoutNudge()) {
                view.setBusPassData(seatLayoutData.getBusPassTxtMsg(), seatLayoutData.getBusPassDiscount(), seatLayoutData.getStaticOfferData());
            }

            if (shortRouteEnabled) {
                // Only a single boarding point or a single dropping point is chosen automatically;
                // with several the user still picks.
                if (!seatLayoutData.getBoardingPoints().isEmpty() && seatLayoutData.getBoardingPoints().size() == 1)
                    BookingDataStore.getInstance().setBoardingPoint(seatLayoutData.getBoardingPoints().get(0));

                if (!seatLayoutData.getDroppingPoints().isEmpty() && seatLayoutData.getDroppingPoints().size() == 1)
                    BookingDataStore.getInstance().setDroppingPoint(seatLayoutData.getDroppingPoints().get(0));

            }
            // Open ticket services also request education details, only when source city,
            // destination city and journey date are all known.
            if (view.isOpenTicketService()) {
                BookingDataStore bookingData = BookingDataStore.getInstance();
                if (bookingData.getSourceCity() != null && bookingData.getDestCity() != null && bookingData.getDateOfJourneyData() != null) {
                    seatNetworkManager.getOpenTktEducateDetails(this, bookingData.getSourceCity().getCityIdStr(),
                            bookingData.getDestCity().getCityIdStr(), bookingData.getDateOfJourneyData().getDateOfJourney(11));
                }
            }

            isIdProofRequired = seatLayoutData.isIdReqd();
            view.setUpHotDealsHeaderView(seatLayoutData.getRedDealMeta(), seatLayoutData.getNitroType());
            BookingDataStore.getInstance().setNitroType(seatLayoutData.getNitroType());
            // Any nonzero nitro type marks the booking as a nitro flow.
            BookingDataStore.getInstance().setNitroFlow(seatLayoutData.getNitroType() != 0);
            // The strike-through flag is false only when both fare lists are non-empty and differ;
            // the new-user strike-through event is sent when it is true and a nonzero redBus
            // discount applies.
            boolean setStrikeThrough = !(seatLayoutData.getOriginalFareList() != null && seatLayoutData.getOriginalFareList().size() >= 1 && seatLayoutData.getDiscountedFareList() != null && seatLayoutData.getDiscountedFareList().size() != 0 && seatLayoutData.getDiscountedFareList().size() >= 1 && !seatLayoutData.getOriginalFareList().equals(seatLayoutData.getDiscountedFareList()));
            if (setStrikeThrough && seatLayoutData != null && seatLayoutData.getIsrbDisc() && seatLayoutData.getRbDiscAmt() != 0) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSLNewUserStrikeThroughPrice("Yes");
            }
            // Automatic selection defers the layout build; its failure callback turns automatic
            // selection off and calls this method again, which then builds the layout through the
            // else branch as long as the stored flag reads back as off.
            if (isAutoSeatSelectionRequire()) {
                requestAutoSeatSelection(seatLayoutData);
            } else {
                // setupSeatLayout must run before the legend and ladies toggle calls, because it
                // sets the presence flags they depend on.
                setupSeatLayout();
                fetchUserImages();
                if (!view.isOpenTicketBooking())
                    fetchUserImages();
                view.hideGif_ProgressBar();

                view.showNonRefundableTagIfApplicable();
                view.displayLegend();
                view.displayLadiesToggle();
                view.setPlaceHolderMessage(seatLayoutData.getPlaceHolder());
                view.setMaxCF(seatLayoutData.getMaxCF());
                // Load time is measured from the screen's startTime to now and sent as a fetch
                // speed event.
                if (view instanceof SeatSelectionScreen) {
                    ((SeatSelectionScreen) view).endTime = System.currentTimeMillis();
                    L.d("Load Time: " + (((SeatSelectionScreen) view).endTime - ((SeatSelectionScreen) view).startTime));
                    BusEvents.gaBusSeatFetchSpeedEvent((((SeatSelectionScreen) view).endTime - ((SeatSelectionScreen) view).startTime));
                }
                if (view.isOpenTicketBooking()) {
                    view.setActionTextCaption(view.getOpenTicketPaxCount());
                    view.setOperatorAndVehicleNo(view.getVehicleNo(), seatLayoutData.getTravels());
                    view.sendSeatLayoutLaunchEvent(view.getSourceCity(), view.getDestinationCity(), view.getOpenTktDoj().getDateOfJourney(20), view.getVehicleNo(), seatLayoutData.getTravels());
                }
                if (isLMBBookingFlow()) {
                    String bpName = getUpcomingBpName();
                    if (bpName != null)
                        view.showUpcomingBp(bpName);
                }
                // boCutoffTime is multiplied by 1000 to compare it with the clock in milliseconds;
                // the promo runs only while the cutoff lies ahead, with the remaining time.
                // Example: a cutoff 100 s away passes 100000.
                if (seatLayoutData.getP42() != null && (seatLayoutData.getP42().boCutoffTime * 1000L) > System.currentTimeMillis())
                    view.setLMRDPromoView((seatLayoutData.getP42().boCutoffTime * 1000L) - System.currentTimeMillis());
            }


            if (seatLayoutData != null && seatLayoutData.getRedDealMeta() != null && seatLayoutData.getRedDealMeta().getSeatCount() > 0) {
                RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL load hot deals avbl", String.valueOf(seatLayoutData.getRedDealMeta().getSeatCount()));
            }
            if (busData != null && dateOfJourneyData != null && seatLayoutData != null)
                BusEvents.sendSeatLayoutLoadEvent(busData, dateOfJourneyData, null, seatLayoutData);
        }

    }

    /**
     * Rebooking requires exactly as many selected seats as the first order item's trip had;
     * otherwise an empty-seat message is shown. A matching count goes to the seat status check
     * when it is enabled, or straight to the merge.
     */
    public void validateSeatAndMoveToGFTScreen(RebookTicketStatusResponse rebookingTicketStatus) {
        String message;
        int seatcount = rebookingTicketStatus.getCOBody().getItems().get(0).getItemInfo().getTrip().getSelectedSeats().size();
        if (getSelectedSeats().size() != seatcount) {
            message = App.getContext().getString(R.string.empty_seat);
            view.showSnackMessage(message);
            return;
        }
        if (MemCache.getFeatureConfig().isSeatStatusEnabled()) {
            checkSeatStatus();
        } else {
            mergeSelectedSeats();
        }
    }

    /**
     * Called when the user confirms the selection. With no seats it shows a message, sends done
     * events with a fare of 0 and stops; otherwise it sums the fares, sends the done events with
     * that total, and checks seat status or merges. getSelectedSeats refreshes selectedSeats from
     * the store first.
     */
    public void triggerDone() {
        float totalSeatPrice = 0;

        String message;

        if (getSelectedSeats().size() <= 0) {
            message = App.getContext().getString(R.string.empty_seat);
            view.showSnackMessage(message);
            ET.trackSeatSelectionDoneClick();
            try {
                BookingDataStore bookingData = BookingDataStore.getInstance();
                if (bookingData.isNitroFlow()) {
                    // For nitro buses with hot deal seats, the event value is the selected count,
                    // an underscore, then the smaller of the selected count and the deal seat
                    // count.
                    if (null != bookingData.getSeatLayoutData().getRedDealMeta() && bookingData.getSeatLayoutData().getRedDealMeta().getSeatCount() > 0 && null != selectedSeats) {
                        String customProp = String.valueOf(selectedSeats.size());
                        customProp = customProp + "_";
                        if (selectedSeats.size() <= bookingData.getSeatLayoutData().getRedDealMeta().getSeatCount())
                            customProp = customProp + selectedSeats.size();
                        else
                            customProp = customProp + bookingData.getSeatLayoutData().getRedDealMeta().getSeatCount();
                        RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL proceed Hot Deal avbl", customProp);
                    }
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectDoneEvent(selectedSeats.size(), 0, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));

                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectedPricePloy(0, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectedFareDetails(0, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
            } catch (Exception e) {
                L.e("bus_seat_number_of_seats", e.toString());
            }
            return;
        }

        for (int i = 0; i < selectedSeats.size(); i++) {
            totalSeatPrice = totalSeatPrice + selectedSeats.get(i).getFare();
        }
        try {
            BookingDataStore bookingData = BookingDataStore.getInstance();
            if (bookingData != null) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectDoneEvent(selectedSeats.size(), totalSeatPrice, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));

                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectedPricePloy(totalSeatPrice, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatSelectedFareDetails(totalSeatPrice, bookingData.getSelectedBus().getRouteId().toString(), bookingData.getSourceCity().getName(), bookingData.getDestCity().getName(), bookingData.getDateOfJourneyData().getDateOfJourney(1));
            }
        } catch (Exception e) {
            L.e("bus_seat_number_of_seats", e.toString());
        }
        if (MemCache.getFeatureConfig().isSeatStatusEnabled()) {
            checkSeatStatus();
        } else {
            mergeSelectedSeats();
        }
    }

    /**
     * Only the listed request codes trigger handling; other codes are ignored.
     */
    @Override
    public void failure(String errorResponse, int requestCode) {
        switch (requestCode) {
            case SEAT_LAYOUT:
                showNoSeatsError(errorResponse);
                break;
            case SEAT_STATUS:
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutErrorEvent(errorResponse);
                view.hideProgressBar();
                view.displayToast(errorResponse);
                break;
            case BUS_DETAILS:
                // Clearing bus details keeps the user image branch from opening the info tab.
                busDetails = null;
                break;
            case OPEN_TICKET:
                view.hideGif_ProgressBar();
                view.showOpenTicketErrorScreen();
                break;
            case USER_IMAGE:
                // Marks lowRatedShown so that a later BusDetails response opens the info tab, and
                // opens it now if bus details are already present.
                if (busDetails != null)
                    view.displayInfoTab();
                lowRatedShown = true;
                view.showLowRatedSnackIfApplicable();
                view.setBottomSheetAndAppBarForSEA();
                break;
            case OFFER_VALIDITY:
                view.setUpNitroOfferView(false);
                break;
        }
    }

    /**
     * Sends the route, journey date and selected seats; the answer reaches success as SeatStatus,
     * which merges or closes the screen, or failure with SEAT_STATUS, which hides the loader and
     * shows the error.
     */
    @Override
    public void checkSeatStatus() {
        view.showProgressBar();
        SeatStatusBody seatStatusBody = new SeatStatusBody(busData.getRouteId(),
                DateUtils.getDateInYYYY_MM_DDformat(dateOfJourneyData.getDateOfJourney(3)),
                SeatStatusBody.getSelectedSeats(selectedSeats));
        seatNetworkManager.getSeatStatus(seatStatusBody, this, view.getViewContext());
    }

    @Override
    public void bookOpenTicketClicked() {
        // Only asks the view for a confirmation dialog; the seat confirmation request itself is
        // built in confirmOpenTicket.
        if (view != null) {
            view.showConfirmationDialog();
        }
    }

    @Override
    @Deprecated
    public void confirmOpenTicket() {
        // Does nothing without selected seats. The trip uses the first boarding point and the last
        // dropping point of the layout, when those lists are non-empty, and lists the selected
        // seat ids.
        if (getSelectedSeats().size() > 0) {
            view.showGif_ProgessBar();
            OpenTktSeatConfirmationReq openTktSeatConfirmationReq = new OpenTktSeatConfirmationReq();
            openTktSeatConfirmationReq.setSelectedCurrency(AppUtils.INSTANCE.getAppCurrencyName());
            openTktSeatConfirmationReq.setPassId(view.getOpenPassId());
            BusCreteOrderRequest.Trips trips = new BusCreteOrderRequest.Trips();
            openTktSeatConfirmationReq.getTrips().add(trips);
            trips.setDateOfJourney(view.getOpenTktDoj().getDateOfJourney(2));
            trips.setRouteId(getSeatLayoutData().getRouteId());
            trips.setOperatorId(getSeatLayoutData().getOperatorId());
            if (getSeatLayoutData().getBoardingPoints() != null && !(getSeatLayoutData().getBoardingPoints().isEmpty())) {
                trips.setBoardingPointId(getSeatLayoutData().getBoardingPoints().get(0).getBoardingPointId());
            }
            if (getSeatLayoutData().getDroppingPoints() != null && !(getSeatLayoutData().getDroppingPoints().isEmpty())) {
                trips.setDroppingPointId(getSeatLayoutData().getDroppingPoints().get(getSeatLayoutData().getDroppingPoints().size() - 1).getBoardingPointId());
            }
            trips.setSelectedSeats(new ArrayList<>());
            for (SeatData item : getSelectedSeats()) {
                trips.getSelectedSeats().add(item.getId());
            }
            seatNetworkManager.confirmOpenTicketSeats(openTktSeatConfirmationReq, this);
            view.sendSlidToConfirmEvent();
        }
    }

    /**
     * Clears the selection in the presenter and in the active store, rebuilds the decks through
     * refreshSeatLayout, then sends price categories to the view and shows or hides the generic
     * promotion message. Requires seatLayoutData to be set, since refreshSeatLayout dereferences
     * it.
     */
    @Override
    public void setupSeatLayout() {
        // clear the current selection before the layout is rebuilt
        if (genderTentativeFailureAction == Constants.GenderTentativeFailureAction.DISABLE_SELECTED_SEAT)
            previouslySelectedSeats = (ArrayList<SeatData>) selectedSeats.clone();
        selectedSeats.clear();
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
            BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().clear();
        else
            BookingDataStore.getInstance().getSelectedSeats().clear();
        if (busData == null || !(busData.getIsBpDpRequired())) {
            // The fare breakup image is hidden unless the bus requires boarding and dropping
            // points.
            view.setFareBrkUpImageVisiblity(false);
        }
        refreshSeatLayout();

        if (seatLayoutData != null && MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {

            // Discounted categories are used only when both lists exist, both have more than one
            // entry and they differ; the || short-circuits, so equals is reached only when both
            // lists are present with more than one entry. Example: original [500, 400] and
            // discounted [450, 400] give discounted categories.
            boolean addOnlyDiscount = !(seatLayoutData.getOriginalFareList() != null && seatLayoutData.getOriginalFareList().size() > 1 &&
                    seatLayoutData.getDiscountedFareList() != null && seatLayoutData.getDiscountedFareList().size() > 1) ||
                    seatLayoutData.getOriginalFareList().equals(seatLayoutData.getDiscountedFareList());
            if (addOnlyDiscount) {
                // With red deals on but no distinct discounts, categories are shown only if the
                // original list has more than one fare.
                if (seatLayoutData.getOriginalFareList() != null && seatLayoutData.getOriginalFareList().size() > 1)
                    view.addPricePloyCat(seatLayoutData.getOriginalFareList());
            } else {
                view.addDiscountedPricePloyCat(seatLayoutData.getOriginalFareList(), seatLayoutData.getDiscountedFareList());
            }
        } else {
            if (seatLayoutData != null && seatLayoutData.getFareList() != null && seatLayoutData.getFareList().size() > 1) {
                // Each fare uses its basic fare when positive, else its net fare, and the list is
                // sorted from highest to lowest. Example: {basic 0, net 600} and {basic 450} give
                // [600.0, 450.0]. A single fare shows no categories.
                ArrayList<Double> categoryFares = new ArrayList();
                for (Farelist item : seatLayoutData.getFareList()) {
                    if (item.getBasicFare() > 0)
                        categoryFares.add((double) item.getBasicFare());
                    else
                        categoryFares.add((double) item.getNet());
                }
                Collections.sort(categoryFares, new DescendingDoubleComparator());
                view.addPricePloyCat(categoryFares);
            }
        }


        // The promotion message appears only when the seat layout section says show and has a
        // non-empty message; otherwise it is hidden.
        if (view.getGenericPromotion() != null && view.getGenericPromotion().getSeatLayout() != null && view.getGenericPromotion().getSeatLayout().getShow() && view.getGenericPromotion().getSeatLayout().getMessage() != null && !view.getGenericPromotion().getSeatLayout().getMessage().isEmpty()) {
            view.showGenericPromotionMsg(view.getGenericPromotion().getSeatLayout().getMessage());
        } else {
            view.hideGenericPromotionMsg();
        }
    }

    /**
     * Legend labels that must line up index by index with getSeatInfoImages: both begin with the
     * same two fixed entries, add the flagged entries in the same order, and end with the same
     * unique amenities. Long and tall seats both add the Sleeper label.
     */
    @Override
    public List<String> getSeatInfoText() {
        Context context = App.getContext();
        ArrayList<String> seatInfoText = new ArrayList<>(Arrays.asList(
                context.getString(R.string.Seater),
                context.getString(R.string.Selected_Seat)
        ));
        if (longSeatPresent)
            seatInfoText.add(context.getString(R.string.Sleeper));
        if (tallSeatPresent)
            seatInfoText.add(context.getString(R.string.Sleeper));
        if (femaleSeatPresent)
            seatInfoText.add(context.getString(R.string.female));
        if (maleSeatPresent)
            seatInfoText.add(context.getString(R.string.male));
        if (offerSeatPresent)
            seatInfoText.add(context.getString(R.string.Offer_seat));
        if (socialDistanceSeatPresent)
            seatInfoText.add(context.getString(R.string.Social_Distancing_seat));

        if (amenities == null)
            return seatInfoText;

        ArrayList<SeatData> selectedAmenities = getUniqueAmenities();
        for (SeatData seatData : selectedAmenities) {
            String label = "";
            // Amenity ids other than "1" to "6" add an empty label, which keeps this list the same
            // length as the image list.
            switch (seatData.getId()) {
                case "2":
                    label = App.getContext().getString(R.string.amenity_SSHH);
                    break;
                case "1":
                    label = App.getContext().getString(R.string.amenity_TV);
                    break;
                case "3":
                    label = App.getContext().getString(R.string.amenity_Cafe);
                    break;
                case "4":
                    label = App.getContext().getString(R.string.amenity_meal);
                    break;
                case "5":
                    label = App.getContext().getString(R.string.amenity_snack);
                    break;
                case "6":
                    label = App.getContext().getString(R.string.amenity_sc);
                    break;
            }
            seatInfoText.add(label);
        }

        return seatInfoText;
    }

    /**
     * Keeps the first amenity for each id in its original order; after a removal j steps back so
     * the element that moved into place is checked too. Example: ids [2, 5, 2, 2] become [2, 5].
     * amenities must not be null.
     */
    public final ArrayList<SeatData> getUniqueAmenities() {
        ArrayList<SeatData> compareList = new ArrayList<>(amenities);
        for (int i = 0; i < compareList.size(); i++) {
            for (int j = i + 1; j < compareList.size(); j++) {
                if ((compareList.get(i)).getId().equals(compareList.get(j).getId())) {
                    compareList.remove(j);
                    j--;
                }
            }
        }
        return compareList;
    }

    /**
     * Images for the legend in the same order as getSeatInfoText, with long and tall seats getting
     * separate images.
     */
    @Override
    public List<Integer> getSeatInfoImages() {
        ArrayList<Integer> seatInfoImages = new ArrayList<>(Arrays.asList(
                R.drawable.nor_avl_highlight_min,
                R.drawable.nor_std_highlight_min
        ));
        if (longSeatPresent)
            seatInfoImages.add(R.drawable.long_avl_highlight_min);
        if (tallSeatPresent)
            seatInfoImages.add(R.drawable.tall_avl_highlight_min);
        if (femaleSeatPresent)
            seatInfoImages.add(R.drawable.nor_lad_avl_highlight_min);
        if (maleSeatPresent)
            seatInfoImages.add(R.drawable.nor_mal_avl_highlight_min);
        if (offerSeatPresent)
            seatInfoImages.add(R.drawable.seat_layout_screen_offer_avl_min);
        if (socialDistanceSeatPresent)
            seatInfoImages.add(R.drawable.nor_covid_avl_highlight_min);


        if (amenities == null)
            return seatInfoImages;

        ArrayList<SeatData> selectedAmenities = getUniqueAmenities();
        for (SeatData seatData : selectedAmenities) {
            // The icon for each unique amenity comes from AmenityIconMap by the amenity's id.
            seatInfoImages.add(AmenityIconMap.getInstance().getSeatAmenityIconId(seatData.getId()));
        }

        return seatInfoImages;
    }

    public boolean isLadiesSeatPresent() {
        return ladiesSeatPresent;
    }

    public boolean isLowerDeckClicked() {
        return lowerDeckClicked;
    }

    public boolean isUpperDeckClicked() {
        return upperDeckClicked;
    }

    /**
     * Records which deck the user switched to; the two arguments are stored as given.
     */
    public void toggleDeckClicked(boolean lowerDeck, boolean upperDeck) {
        lowerDeckClicked = lowerDeck;
        upperDeckClicked = upperDeck;
    }

    public MMRUserResponse getUserResponse() {
        return userResponse;
    }

    public BusDetails getBusDetails() {
        return busDetails;
    }

    /**
     * Returns an empty response without bus image data. Each path is the category followed by the
     * large URL when it is non-empty, otherwise the other URL; the base URL is stored separately.
     */
    public MMRBOResponse getBoResponse() {
        MMRBOResponse moResponse = new MMRBOResponse();
        if (busDetails != null && busDetails.getBusImagesMeta() != null) {
            moResponse.setImageBaseUrl(busDetails.getBusImagesMeta().getBusImageBaseUrl());
            List<BusImageType> busImageTypeList = busDetails.getBusImagesMeta().getBusImageTypeList();
            if (busImageTypeList != null && !(busImageTypeList.isEmpty())) {
                ArrayList<String> baseImagePaths = new ArrayList<>();
                String baseImagePath;
                for (BusImageType busImageType : busImageTypeList) {
                    StringBuilder builder = new StringBuilder(busImageType.getCat());
                    if (busImageType.getLUrl() != null && busImageType.getLUrl().length() > 0)
                        builder.append(busImageType.getLUrl());
                    else
                        builder.append(busImageType.getMlUrl());
                    baseImagePath = builder.toString();
                    baseImagePaths.add(baseImagePath);
                }
                moResponse.setImagePath(baseImagePaths);
            }
        }
        return moResponse;
    }

    /**
     * Combines bus-specific safety images first and global ones after, each with its own base URL,
     * and records where the global images start. Images without a category are skipped; the text
     * list runs parallel to the paths, with an empty string when the category has no text.
     */
    public MMRBOResponse getBoSafetyResponse() {
        MMRBOResponse moResponse = new MMRBOResponse();
        if (busDetails != null && busDetails.getSafetyBusImg() != null) {
            ArrayList<BusImageType> safetyBusImageList = new ArrayList<>();
            if (busDetails.getSafetyBusImg().getBusImageArray() != null && busDetails.getSafetyBusImg().getBusImageArray().getBusImageTypeList() != null) {
                safetyBusImageList.addAll(busDetails.getSafetyBusImg().getBusImageArray().getBusImageTypeList());
                globalSafetyImgArrayIndex = busDetails.getSafetyBusImg().getBusImageArray().getBusImageTypeList().size();
                moResponse.setImageBaseUrl(busDetails.getSafetyBusImg().getBusImageArray().getBusImageBaseUrl());
            }
            if (busDetails.getSafetyBusImg().getBusImageGlobalArray() != null && busDetails.getSafetyBusImg().getBusImageGlobalArray().getBusImageTypeList() != null) {
                safetyBusImageList.addAll(busDetails.getSafetyBusImg().getBusImageGlobalArray().getBusImageTypeList());
                moResponse.setImageBaseUrlGlobal(busDetails.getSafetyBusImg().getBusImageGlobalArray().getBusImageBaseUrl());
            }
            if (!(safetyBusImageList.isEmpty())) {
                ArrayList<String> baseImagePaths = new ArrayList<>();
                ArrayList<String> imageText = new ArrayList<>();
                String baseImagePath;
                for (BusImageType busImageType : safetyBusImageList) {
                    if (busImageType.getCat() == null) {
                        continue;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(busImageType.getCat());
                    if (busImageType.getLUrl() != null && busImageType.getLUrl().length() > 0)
                        builder.append(busImageType.getLUrl());
                    else
                        builder.append(busImageType.getMlUrl());
                    if (busDetails.getSafetyBusImg().getImageTextMap() != null && busDetails.getSafetyBusImg().getImageTextMap().containsKey(busImageType.getCat())) {
                        String imgText = busDetails.getSafetyBusImg().getImageTextMap().get(busImageType.getCat());
                        imageText.add(imgText);
                    } else
                        imageText.add("");
                    baseImagePath = builder.toString();
                    baseImagePaths.add(baseImagePath);
                }
                moResponse.setImageText(imageText);
                moResponse.setImagePath(baseImagePaths);
            }
        }
        return moResponse;
    }

    /**
     * True only when bus details carry a non-empty list of bus image types.
     */
    public boolean isBusImagesAvailable() {
        return busDetails != null && busDetails.getBusImagesMeta() != null &&
                busDetails.getBusImagesMeta().getBusImageTypeList() != null && busDetails.getBusImagesMeta().getBusImageTypeList().size() > 0;
    }

    /**
     * True when either safety image array is present, even if its image list is empty.
     */
    public boolean isBusSafetyImagesAvailable() {
        return busDetails != null && busDetails.getSafetyBusImg() != null &&
                (busDetails.getSafetyBusImg().getBusImageArray() != null || busDetails.getSafetyBusImg().getBusImageGlobalArray() != null);
    }

    public boolean isOfferSeatPresent() {
        return offerSeatPresent;
    }

    public HashMap<String, PriceCatData> getCategoryInfo() {
        return categoryInfo;
    }

    /**
     * The seat limit is chosen in priority order: rescheduling limit, then the open ticket
     * passenger count, then 1 for pass redemption, then the layout's per-transaction maximum,
     * which needs seatLayoutData.
     */
    public final int getMaxSeatsAllowed() {
        if (view.isReschedulable())
            return view.getReschedulableMaxSeats();
        else if (view.isOpenTicketBooking())
            return view.getOpenTicketPaxCount();
        else if (BookingDataStore.getInstance().isPassRedemption())
            return 1;
        else return seatLayoutData.getMaxSeatsPerTransaction();
    }


    /**
     * Builds selectedSeat placeholder seats with ids "1" onward and the bus's minimum fare, saves
     * them as the selection in BookingDataStore and returns them with the layout, which must be
     * set. Limousine map entries are expanded into one entry per counted seat in HashMap iteration
     * order, and seat i takes entry i, so when that data is present it must hold at least
     * selectedSeat entries.
     */
    public Pair<ArrayList<SeatData>, SeatLayoutData> getNoSlSeatsSelected(int selectedSeat, String boardingPointID,
                                                                          HashMap<Integer, LimousineHashmapData> limousineHashmapData) {
        L.d("search buses onResult " + seatLayoutData.toString());
        String seatPref = boardingPointID;
        ArrayList<LimousineSeatData> limousineSeatData = new ArrayList<>();
        if (limousineHashmapData != null) {
            Iterator hmIterator = limousineHashmapData.entrySet().iterator();
            while (hmIterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry) hmIterator.next();
                int bpidKey = (int) mapElement.getKey();

                LimousineHashmapData hashmapData = (LimousineHashmapData) mapElement.getValue();
                String seatNameValue = hashmapData.getSeatName();
                int seatQty = hashmapData.getSeatCount();
                for (int y = 0; y < seatQty; y++) {
                    limousineSeatData.add(new LimousineSeatData(hashmapData.getAmount(), seatNameValue, bpidKey));
                }
            }
        }
        ArrayList multiSeats = new ArrayList<SeatData>();
        for (int i = 0; i < selectedSeat; i++) {
            SeatData sdata = new SeatData();
            sdata.setId(String.valueOf(i + 1));
            if (!limousineSeatData.isEmpty()) {
                sdata.setSeatPrefID(limousineSeatData.get(i).getSeatPref());
                seatPref = limousineSeatData.get(i).getSeatName();
            }
            // Without limousine data every seat takes boardingPointID as its preference; with it,
            // each seat takes its entry's seat name.
            sdata.setSeatPref(seatPref);
            sdata.setFare(busData.getMinfr().floatValue());
            sdata.setBaseFare(busData.getMinfr().floatValue());

            // Prices come from the layout's first seat when seats exist, else from the limousine
            // amounts for grouped limousine layouts, else from the minimum fare.
            if (seatLayoutData != null && seatLayoutData.getSeats() != null && seatLayoutData.getSeats().size() > 0) {
                sdata.setOriginalPrice(seatLayoutData.getSeats().get(0).getOriginalPrice());
                sdata.setDiscountPrice(seatLayoutData.getSeats().get(0).getDiscountPrice());
            } else if (seatLayoutData.getP42().isSeatGrouping() && seatLayoutData.getP42().isMim()) {
                if (!limousineSeatData.isEmpty()) {
                    sdata.setOriginalPrice(limousineSeatData.get(i).getAmount());
                    sdata.setDiscountPrice(limousineSeatData.get(i).getAmount());
                }
            } else {
                sdata.setOriginalPrice(busData.getMinfr().floatValue());
                sdata.setDiscountPrice(busData.getMinfr().floatValue());
            }
            multiSeats.add(sdata);
        }
        // The ID-proof requirement is copied into BookingDataStore together with the placeholder
        // seats.
        BookingDataStore.getInstance().setIdProofRequired(seatLayoutData.isIdReqd());
        BookingDataStore.getInstance().setSelectedSeats(multiSeats);

        return new Pair<ArrayList<SeatData>, SeatLayoutData>(multiSeats, this.seatLayoutData);
    }

    public SeatLayoutData getSeatLayoutData() {
        return seatLayoutData;
    }

    /**
     * Builds one description per meta info entry, keeping its position as the index; the image URL
     * is the base URL plus the first seat image's large URL, or null. A null or empty input leaves
     * the previous list contents as they were and returns them.
     */
    public List<SeatPricePloyDescriptionData> getSeatPricePloyData(List<SeatMetaInfo> seatMetaInfoList) {
        if (seatMetaInfoList != null && !seatMetaInfoList.isEmpty()) {
            seatPricePloyList.clear();
            int index = 0;
            for (SeatMetaInfo seatMetaInfo : seatMetaInfoList) {
                String imageUrl = null;
                if (seatMetaInfo.getFareDescriptionMediaData() != null
                        && seatMetaInfo.getFareDescriptionMediaData().getSeatImageList() != null
                        && !seatMetaInfo.getFareDescriptionMediaData().getSeatImageList().isEmpty())
                    imageUrl = seatMetaInfo.getImageBaseURL() + seatMetaInfo.getFareDescriptionMediaData().getSeatImageList().get(0).getLUrl();
                // -1.0 is kept as the discount fare whenever the discounted list does not qualify.
                Double discountFare = -1.0;
                seatMetaInfo.setSeatDiscountFare(-1.0);
                // discounted fares are only mapped when they line up one to one with the meta info entries
                if (seatLayoutData != null && MemCache.getFeatureConfig().isCapiRedDealsEnabled()
                        && seatLayoutData.getOriginalFareList() != null && seatLayoutData.getDiscountedFareList() != null
                        && !seatLayoutData.getOriginalFareList().equals(seatLayoutData.getDiscountedFareList())
                        && seatLayoutData.getDiscountedFareList().size() == seatLayoutData.getOriginalFareList().size()
                        && seatLayoutData.getDiscountedFareList().size() == seatMetaInfoList.size()) {
                    discountFare = seatLayoutData.getDiscountedFareList().get(index);
                    seatMetaInfo.setSeatDiscountFare(discountFare);
                }
                seatPricePloyList.add(new SeatPricePloyDescriptionData(seatMetaInfo.getSeatFare(), seatMetaInfo.getSeatProperties(), imageUrl,
                        seatMetaInfo.getSeatDescription(), seatMetaInfo.getSeatColor(), index, discountFare.doubleValue()));
                index++;
            }
        }
        return seatPricePloyList;
    }

    /**
     * Replaces selectedSeats with a new copy of the active store's list on every call, so changes
     * made to the returned list do not reach the store until something saves them.
     */
    public ArrayList<SeatData> getSelectedSeats() {

        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
            selectedSeats = new ArrayList(BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats());
        else
            selectedSeats = new ArrayList(BookingDataStore.getInstance().getSelectedSeats());
        return selectedSeats;
    }

    public Stack<SeatData> getFemaleSeats() {
        return femaleSeats;
    }

    public Stack<SeatData> getMaleSeats() {
        return maleSeats;
    }

    /**
     * "3" for a round-trip selection, which takes priority, "2" for rescheduling, "1" otherwise;
     * sent with bus details, layout and meta info requests.
     */
    public String getBookingType() {
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
            return "3";
        return view.isReschedulable() ? "2" : "1";
    }

    /**
     * Returns the first boarding point flagged as upcoming, with a leading space before its name,
     * and stores that point in BookingDataStore; null when none is flagged.
     */
    public String getUpcomingBpName() {
        String upcomingBpLMB = null;
        if (seatLayoutData != null && seatLayoutData.getBoardingPoints() != null && seatLayoutData.getBoardingPoints().size() > 0) {
            for (BoardingPointData bp : seatLayoutData.getBoardingPoints()) {
                if (bp.isUpcomingBpLMB()) {
                    BookingDataStore.getInstance().setUpcomingBpLMB(bp);
                    upcomingBpLMB = " " + bp.getName();
                    break;
                }
            }
        }
        return upcomingBpLMB;
    }

    @NonNull
    public String getBoImageUrlWithoutIndex() {
        // Example: base URL "x", operator 12 and bus type 3 give "x/12_3".
        return BookingDataStore.getInstance().getBusImageBaseURL() + "/" + busData.getOperatorId() + "_" + busData.getBusTypeId();
    }

    public boolean isLMBBookingFlow() {
        return BookingDataStore.getInstance().isLMBFlow();
    }

    /**
     * Maps each fare's amount, written as a string, to its description; a later fare with the same
     * amount replaces the earlier one. With more than one entry the map is sorted by key as text,
     * so "1000" comes before "500". Returns null without a layout or fare list.
     */
    public Map<String, String> getPriceDescription() {

        if (seatLayoutData == null || seatLayoutData.getFareList() == null)
            return null;

        List<Farelist> fares = seatLayoutData.getFareList();
        HashMap<String, String> fareMap = new HashMap<>();
        for (int i = 0; i < fares.size(); i++) {
            fareMap.put(String.valueOf(fares.get(i).getAmount()), fares.get(i).getDescription());
        }
        Map<String, String> priceDescription = fareMap;

        if (fareMap.size() > 1) {
            TreeMap<String, String> treeMap = new TreeMap<>(fareMap);
            Set<String> keySet = treeMap.keySet();
            for (String key : keySet) {
                treeMap.put(key, fareMap.get(key));

            }
            priceDescription = treeMap;
        }

        return priceDescription;
    }

    public boolean isPDAvailable() {
        // False until a layout has been stored.
        if (seatLayoutData != null)
            return seatLayoutData.isPDAvail();
        else
            return false;
    }

    public boolean isReservedSocialDistanceSeatPresent() {
        return socialDistanceSeatPresent;
    }

    /**
     * Null unless bus details with a campaign seat card have arrived.
     */
    public SeatCard getDealsSeatCard() {
        if (busDetails != null && busDetails.getCmpg() != null) {
            if (busDetails.getCmpg().getSeatCard() != null) {
                return busDetails.getCmpg().getSeatCard();
            }
        }
        return null;
    }

    public boolean shouldShowNitroOfferView() {
        // Requires a nitro route with a loaded layout, and either nitro type 2 or red deal data
        // reporting zero deal seats.
        return isNitroRoute() && getSeatLayoutData() != null && (getSeatLayoutData().getNitroType() == 2 || ((null != getSeatLayoutData().getRedDealMeta() && getSeatLayoutData().getRedDealMeta().getSeatCount() == 0)));
    }

    public boolean isNitroRoute() {
        return busData.isNitroFlow();
    }

    /**
     * Assigns the bus-specific image count, then adds the global count; without safety image data
     * the previous total is left unchanged.
     */
    public void setBusSafetyImagesCount() {
        if (busDetails != null && busDetails.getSafetyBusImg() != null) {
            if (busDetails.getSafetyBusImg().getBusImageArray() != null && busDetails.getSafetyBusImg().getBusImageArray().getBusImageTypeList() != null) {
                busSafetyImagesTotal = busDetails.getSafetyBusImg().getBusImageArray().getBusImageTypeList().size();
            }
            if (busDetails.getSafetyBusImg().getBusImageGlobalArray() != null && busDetails.getSafetyBusImg().getBusImageGlobalArray().getBusImageTypeList() != null) {
                busSafetyImagesTotal += busDetails.getSafetyBusImg().getBusImageGlobalArray().getBusImageTypeList().size();
            }
        }
    }

    /**
     * Disposes the network manager and drops the DI component.
     */
    public void clearResources() {
        seatNetworkManager.dispose();
        seatLayoutComponent = null;
    }

    public void setPromoDiscountText(String promoDiscountText) {
        this.promoDiscountText = promoDiscountText;
    }

    public String getPromoDiscountText() {
        return promoDiscountText;
    }


    /**
     * Clears the presenter's selection and empties the fare and seat texts while disabling the
     * sliding panel.
     */
    @Override
    public void clearSeatSelection() {
        selectedSeats.clear();
        view.setSlidingPanelLayoutEnabled(false);
        view.setFareTextview("");
        view.setSeatSelectedTextView("");
    }

    @Nullable
    public String getCampaignCouponCode() {
        return campaignCouponCode;
    }

    @Nullable
    public String getCampaignCouponCodeDiscount() {
        return campaignCouponCodeDiscount;
    }

    public void setCampaignCouponCode(String campaignCouponCode) {
        this.campaignCouponCode = campaignCouponCode;
    }

    public void setCampaignCouponCodeDiscount(String campaignCouponCodeDiscount) {
        this.campaignCouponCodeDiscount = campaignCouponCodeDiscount;
    }

    /**
     * Nitro routes use the last non-fallback eligible offer code, which is null when there is
     * none; other routes use the stored campaign coupon. The response reaches success as
     * TryAndApplyOfferResponse, or failure with OFFER_VALIDITY, which shows the offer as invalid.
     */
    @Override
    public void getOfferValidity() {
        String offerCode;
        if (isNitroRoute()) {
            offerCode = null;
            // the last non-fallback offer wins
            if (busData.getEligibleOffer() != null) {
                for (SearchResponse.EligibleOffer eligibleOffer : busData.getEligibleOffer()) {
                    if (!eligibleOffer.isFallback())
                        offerCode = eligibleOffer.getOfferCode();
                }
            }
        } else {
            offerCode = getCampaignCouponCode();
        }
        // The bus's minimum fare fills every amount field of the request, with a quantity of 1 and
        // the current time formatted as yyyy-MM-dd HH:mm:ss.
        seatNetworkManager.getOfferValidity(this, new TryAndApplyApiRequest(busData.getMinfr(), AppUtils.INSTANCE.getAppCurrencyName(),
                DateUtils.getCurrentTimeBasedOnPattern("yyyy-MM-dd HH:mm:ss"),
                busData.getDepartureTime(), 1,
                offerCode,
                busData.getOperatorId(),
                busData.getRouteId(), busData.getMinfr(), "", "", "MOBILE_APP", busData.getMinfr(),
                busData.getSourceId(), busData.getDestinationId()));
    }

    public boolean isNitroOfferValid() {
        return nitroOfferValid;
    }

    /**
     * Lets callers provide a layout without going through onSeatLayoutResult, which is needed
     * before methods such as refreshSeatLayout run.
     */
    public void setSeatLayoutData(SeatLayoutData seatLayoutData) {
        this.seatLayoutData = seatLayoutData;
    }

    /**
     * Stores the layout in BookingDataStore, then asks for an automatic seat using the selected
     * bus's boarding and dropping point ids. Success takes the first boarding and dropping point
     * from the response and saves the single chosen seat as the selection; failure turns automatic
     * selection off and reruns onSeatLayoutResult so the normal layout is built.
     */
    public void requestAutoSeatSelection(SeatLayoutData seatLayoutData) {
        final BookingDataStore bookingData = BookingDataStore.getInstance();
        final SeatLayoutData finalSeatLayoutData = seatLayoutData;
        bookingData.setSeatLayoutData(seatLayoutData);
        AutoSelectSeatRequest autoSelectSeatRequest = new AutoSelectSeatRequest(
                bookingData.getSelectedBus().getP42().getLocationSearchParams().getBpId(), DateUtils.formatDate(bookingData.getDateOfJourneyData().getCalendar().getTime(), "yyyy-MM-dd"),
                bookingData.getSelectedBus().getP42().getLocationSearchParams().getDpId(), busData.getOperatorId(), busData.getRouteId());
        seatNetworkManager.getAutoSelectData(autoSelectSeatRequest, new SeatSelectionNetworkManager.SeatDataCallback() {
            @Override
            public void success(Object object) {
                if (object instanceof AutoSeatSelectionResponse) {
                    AutoSeatSelectionResponse autoSeatSelectionResponse = (AutoSeatSelectionResponse) object;
                    // Both point lists in the response must be non-empty, because the first
                    // element of each is read directly.
                    BoardingPointData boardingPointData = autoSeatSelectionResponse.getBpInformationList().get(0);
                    bookingData.setBoardingPoint(boardingPointData);
                    BoardingPointData droppingPointData = autoSeatSelectionResponse.getDpInformationList().get(0);
                    bookingData.setDroppingPoint(droppingPointData);
                    SeatData seatData = autoSeatSelectionResponse.getSelectedSeatData();
                    ArrayList<SeatData> arrayList = new ArrayList<>();
                    arrayList.add(seatData);
                    bookingData.setSelectedSeats(arrayList);
                    view.onAutoSeatSelectSuccess(autoSeatSelectionResponse);
                }
            }

            @Override
            public void failure(String errorResponse, int requestCode) {
                bookingData.setAutoSeatSelection(false);
                onSeatLayoutResult(finalSeatLayoutData);
            }
        });
    }

    /**
     * Automatic seat selection applies only when both pass redemption and the auto-selection flag
     * are set in BookingDataStore.
     */
    public boolean isAutoSeatSelectionRequire() {
        BookingDataStore bookingData = BookingDataStore.getInstance();
        return bookingData.isPassRedemption() && bookingData.isAutoSeatSelection();
    }

}
