/*
 * Keeps one shared dispatcher that hands out analytics helper objects and sends a few one-off
 * events straight to AnalyticsEngine. Each helper is created on its first request and reused after
 * that. Callers first get the dispatcher through getInstance, then ask it for a helper such as the
 * search, seat layout or hotel events, and call that helper's own methods. Several getters are
 * aliases: the live-tracking and hotel aliases return the one object their base getter holds, so
 * all their callers share it. The send and log methods build a property map on each call from
 * their arguments, fixed strings or app and auth state, and push it under an event name.
 */
package in.redbus.android.analytics;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.AuthUtil;
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction;

import in.redbus.android.analytics.addons.AdditionalServicesEvent;
import in.redbus.android.analytics.airporttransfers.AirportTransferScreenEvents;
import in.redbus.android.analytics.bus.LiveTrackingEvents;
import in.redbus.android.analytics.bus.AddonsBottomSheetABEvents;
import in.redbus.android.analytics.bus.AutoStartDialogEvents;
import in.redbus.android.analytics.bushire.BusHireEvents;
import in.redbus.android.analytics.bus.BusBookingEvents;
import in.redbus.android.analytics.bus.VelreNiaScreenEvents;
import in.redbus.android.analytics.bus.BusDetailEvents;
import in.redbus.android.analytics.bus.BusErrorEvents;
import in.redbus.android.analytics.bus.BusScreenEvents;
import in.redbus.android.analytics.bus.BusWFTScreenEvents;
import in.redbus.android.analytics.bus.CoPassengerScreenEvents;
import in.redbus.android.analytics.bus.ConfigChangeEvents;
import in.redbus.android.analytics.bus.CustInfoScreenEvents;
import in.redbus.android.analytics.bus.CustInfoV2ScreenEvents;
import in.redbus.android.analytics.bus.GftFlowGaEvents;
import in.redbus.android.analytics.bus.HomeScreenEvents;
import in.redbus.android.analytics.bus.IntShortRouteEvents;
import in.redbus.android.analytics.bus.IntermediateBpDpEvents;
import in.redbus.android.analytics.bus.LocationPermissionEvents;
import in.redbus.android.analytics.bus.MMREvents;
import in.redbus.android.analytics.bus.MobileRechargeEvents;
import in.redbus.android.analytics.bus.NewHomeScreenEvents;
import in.redbus.android.analytics.bus.NewPackageScreenEvents;
import in.redbus.android.analytics.bus.NitroEvents;
import in.redbus.android.analytics.bus.OfferDiscoveryFunnelABEvents;
import in.redbus.android.analytics.bus.OneTouchBookingEvents;
import in.redbus.android.analytics.bus.OpenTicketNordaliaEvents;
import in.redbus.android.analytics.bus.PaymentScreenEvents;
import in.redbus.android.analytics.bus.PaymentV3ScreenEvents;
import in.redbus.android.analytics.bus.PilgrimagePackageDetailEvents;
import in.redbus.android.analytics.bus.PilgrimagePackagesEvents;
import in.redbus.android.analytics.bus.ProfileEvents;
import in.redbus.android.analytics.bus.PushNotificationEvents;
import in.redbus.android.analytics.bus.RatingReviewDisplayEvents;
import in.redbus.android.analytics.bus.RatingScreenEvents;
import in.redbus.android.analytics.bus.ReferNEarnScreenEvents;
import in.redbus.android.analytics.bus.RescheduleScreenEvents;
import in.redbus.android.analytics.bus.RestStopScreenEvents;
import in.redbus.android.analytics.bus.RestoreAnalyticsEvents;
import in.redbus.android.analytics.bus.ScratchCardEvents;
import in.redbus.android.analytics.bus.SearchScreenEvents;
import in.redbus.android.analytics.bus.SeatLayoutEvents;
import in.redbus.android.analytics.bus.ShortCutEvents;
import in.redbus.android.analytics.bus.SortEvents;
import in.redbus.android.analytics.bus.FilterEvents;
import in.redbus.android.analytics.clm.CLMFunnelEvents;
import in.redbus.android.analytics.bus.ShortRouteEvents;
import in.redbus.android.analytics.bus.SignUpEvents;
import in.redbus.android.analytics.bus.UgcFeedbackScreenEvents;
import in.redbus.android.analytics.buspass.BusPassGaEvents;
import in.redbus.android.analytics.buspass.BusPassNordaliaEvents;
import in.redbus.android.analytics.buspass.EnhancedBusPassEcomEvents;
import in.redbus.android.analytics.ferry.EnhancedFerryEcomEvents;
import in.redbus.android.analytics.ferry.FerryGaEvents;
import in.redbus.android.analytics.ferry.FerryNordaliaEvents;
import in.redbus.android.analytics.general.AppLinkEvents;
import in.redbus.android.analytics.general.CyberSourceLogEvents;
import in.redbus.android.analytics.general.DeferredDeeplinkingEvents;
import in.redbus.android.analytics.general.EnhancedEcomEvents;
import in.redbus.android.analytics.general.InAppUpdateEvents;
import in.redbus.android.analytics.general.MyRewards;
import in.redbus.android.analytics.hotels.HotelEvents;
import in.redbus.android.analytics.hotels.HotelSRPScreenEvents;
import in.redbus.android.analytics.travelprotectionplan.TravelPlanGaEvents;
import in.redbus.android.analytics.travelprotectionplan.TravelPlanNordaliaEvents;
import in.redbus.android.analytics.xp.XPEvents;
import in.redbus.android.analytics.rpool.RPoolGAEvents;
import in.redbus.android.busBooking.dateChange.DateChangeScreenEvents;
import com.lorralin.core.uiaction.SendScreenOnStartEventAction;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.OpenTicketEvents;
import in.redbus.android.events.PrimoBusesEvent;
import in.redbus.android.payment.payment.XpPaymentScreenEvents;
import in.redbus.android.temporary.notifyme.ui.screen.InlineFilterEvents;
import in.redbus.android.temporary.notifyme.ui.screen.PermissionEvents;
import in.redbus.android.temporary.notifyme.ui.screen.SafetyAuditEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Process-wide holder for the app's analytics helpers, plus a few one-off events sent straight to
 * AnalyticsEngine. Each helper field begins as null and is filled the first time its getter runs.
 * The fields are private, so every read (Kotlin's property form too) goes through the getter.
 */
public class RBAnalyticsEventDispatcher {
    /**
     * Starts null and is set by the first getInstance call. Code that reads this field directly
     * before then gets null, not a dispatcher.
     */
    public static RBAnalyticsEventDispatcher instance;
    /**
     * The helper fields here and those scattered further down are assigned only inside their
     * getters. A null field therefore just means that helper has not been requested yet on this
     * dispatcher.
     */
    private RescheduleScreenEvents rescheduleScreenEvents;
    private MyRewards myRewards;
    private ScratchCardEvents scratchCardEvents;
    private OpenTicketEvents openTicketEvents;
    private MobileRechargeEvents mobileRechargeEvents;
    private ProfileEvents profileEvents;
    private DateChangeScreenEvents dateChangeScreenEvents;
    private UgcFeedbackScreenEvents ugcFeedbackScreenEvents;
    private RestStopScreenEvents restStopScreenEvents;
    private RatingScreenEvents ratingScreenEvents;
    private ReferNEarnScreenEvents referNEarnScreenEvents;
    private AirportTransferScreenEvents airportTransferScreenEvents;
    private SignUpEvents signUpEvents;
    private LocationPermissionEvents locationPermissionEvents;
    private BusScreenEvents busScreenEvents;
    private BusDetailEvents busDetailEvents;
    private NewHomeScreenEvents newHomeScreenEvents;
    private SafetyAuditEvents safetyAuditEvents;
    private SortEvents sortEvents;
    private FilterEvents filterEvents;
    private CLMFunnelEvents clmFunnelEvents;
    private InlineFilterEvents inlineFilterEvents;
    private CustInfoScreenEvents custInfoScreenEvents;
    private CustInfoV2ScreenEvents custInfoV2ScreenEvents;
    private XPEvents xpEvents;

    /**
     * Being private, the constructor can only be called from inside this class, and only
     * getInstance calls it. Other code therefore shares the single set of helper fields held by
     * that one object.
     */
    private RBAnalyticsEventDispatcher() {}

    /**
     * Backs three getters, getLiveTrackingEvents and the two aliases below. Whatever state the
     * helper keeps is shared by callers of all three names.
     */
    private LiveTrackingEvents liveTrackingEvents;

    /**
     * The aliases delegate here rather than reading the field. This keeps the null check in one
     * place, and the first call through any of the three names creates the helper.
     */
    public LiveTrackingEvents getLiveTrackingEvents() {
        if (null == liveTrackingEvents) {
            liveTrackingEvents = new LiveTrackingEvents();
        }
        return liveTrackingEvents;
    }

    /** Events of the live tracking screen opened from the GFT flow: the same live-tracking events (guess). */
    public LiveTrackingEvents getGftLiveTracking() {
        // Returns the very object (==) that getLiveTrackingEvents returns, not a separate
        // live-tracking helper for the GFT flow.
        return getLiveTrackingEvents();
    }

    /** The live-tracking events under the name LiveTrakScreenV2 uses. */
    public LiveTrackingEvents getLiveTrackEvents() {
        // Same delegation as the alias above, so all three live-tracking names resolve to one
        // cached object.
        return getLiveTrackingEvents();
    }

    /**
     * Every getter in this class follows one rule: create the helper when its field is null, then
     * return the stored object. Later calls return the same object. None of the getters take a lock.
     */
    public RescheduleScreenEvents getRescheduleScreenEvents() {
        if (null == rescheduleScreenEvents) {
            rescheduleScreenEvents = new RescheduleScreenEvents();
        }
        return rescheduleScreenEvents;
    }


    /**
     * Read through getBusPaymentScreenEvents. It is a different object from paymentEvents,
     * PaymentV3ScreenEvents and XpPaymentScreenEvents, which each have their own field and getter.
     */
    private PaymentScreenEvents paymentScreenEvents;

    private BusBookingEvents busBookingEvents;

    /**
     * The only getter for searchScreenEvents. The Bus prefix appears on the method name only, not
     * on the field or its type.
     */
    public SearchScreenEvents getBusSearchScreenEvents() {
        if (null == searchScreenEvents) {
            searchScreenEvents = new SearchScreenEvents();
        }
        return searchScreenEvents;
    }

    /**
     * Declared after the method that uses it. Where a field is declared in the class body has no
     * effect on method bodies, so these scattered declarations can be moved without changing
     * behaviour.
     */
    private SearchScreenEvents searchScreenEvents;

    public LocationPermissionEvents getLocationPermissionEvents() {
        if (null == locationPermissionEvents) {
            locationPermissionEvents = new LocationPermissionEvents();
        }
        return locationPermissionEvents;
    }

    /**
     * Set only by getShortCutEvents near the end of the class.
     */
    private ShortCutEvents shortCutEvents;

    /**
     * The getter name adds Screen, but the field and type do not. The object returned is a
     * FerryNordaliaEvents.
     */
    public FerryNordaliaEvents getFerryNordaliaScreenEvents() {
        if (null == ferryNordaliaEvents) {
            ferryNordaliaEvents = new FerryNordaliaEvents();
        }
        return ferryNordaliaEvents;
    }

    /**
     * Same naming split as the ferry getter. It returns the busPassNordaliaEvents field, which is
     * separate from the bus pass GA and enhanced ecom helpers.
     */
    public BusPassNordaliaEvents getBusPassNordaliaScreenEvents() {
        if (null == busPassNordaliaEvents) {
            busPassNordaliaEvents = new BusPassNordaliaEvents();
        }
        return busPassNordaliaEvents;
    }

    /**
     * Returns travelPlanNordaliaEvents. The GA-side travel plan helper from
     * getTravelProtectionGaEvents is a different object with its own field.
     */
    public TravelPlanNordaliaEvents getTravelPlanNordaliaScreenEvents() {
        if (null == travelPlanNordaliaEvents) {
            travelPlanNordaliaEvents = new TravelPlanNordaliaEvents();
        }
        return travelPlanNordaliaEvents;
    }

    public BusWFTScreenEvents getBusWFTScreenEvents() {
        if (null == busWFTScreenEvents) {
            busWFTScreenEvents = new BusWFTScreenEvents();
        }
        return busWFTScreenEvents;
    }

    private FerryNordaliaEvents ferryNordaliaEvents;
    private BusPassNordaliaEvents busPassNordaliaEvents;
    private TravelPlanNordaliaEvents travelPlanNordaliaEvents;
    private BusWFTScreenEvents busWFTScreenEvents;


    /**
     * Independent of getOpenTicketEvents, which returns an OpenTicketEvents from the events
     * package. The two helpers never share an object.
     */
    public OpenTicketNordaliaEvents getOpenTktNordaliaScreenEvents() {
        if (null == openTicketNordaliaEvents) {
            openTicketNordaliaEvents = new OpenTicketNordaliaEvents();
        }
        return openTicketNordaliaEvents;
    }

    private OpenTicketNordaliaEvents openTicketNordaliaEvents;


    /**
     * Its backing field, seatLayoutEvents, is declared further down with the home screen and
     * permission fields.
     */
    public SeatLayoutEvents getBusSeatLayoutEvents() {
        if (null == seatLayoutEvents) {
            seatLayoutEvents = new SeatLayoutEvents();
        }
        return seatLayoutEvents;
    }

    /**
     * Typed BusHireEvents even though its name ends in ScreenEvents. Only getBusHireScreenEvents
     * sets it.
     */
    private BusHireEvents busHireScreenEvents;

    public BusHireEvents getBusHireScreenEvents() {
        if (null == busHireScreenEvents) {
            busHireScreenEvents = new BusHireEvents();
        }
        return busHireScreenEvents;
    }

    public AutoStartDialogEvents getAutoStartDialogEvents() {
        if (null == autoStartDialogEvents) {
            autoStartDialogEvents = new AutoStartDialogEvents();
        }
        return autoStartDialogEvents;
    }

    /**
     * InlineFilterEvents comes from the notifyme screen package. The FilterEvents and SortEvents
     * helpers further down are separate objects.
     */
    public InlineFilterEvents getInlineFilterEvents() {
        if (null == inlineFilterEvents) {
            inlineFilterEvents = new InlineFilterEvents();
        }
        return inlineFilterEvents;
    }

    /**
     * Returns the pushNotificationEvents field. The getter's Bus prefix is not part of the type
     * name.
     */
    public PushNotificationEvents getBusPushNotificationEvents() {
        if (null == pushNotificationEvents) {
            pushNotificationEvents = new PushNotificationEvents();
        }
        return pushNotificationEvents;
    }

    /**
     * Separate from getLocationPermissionEvents. PermissionEvents and LocationPermissionEvents are
     * different types, each held in its own field.
     */
    public PermissionEvents getPermissionEvents() {
        if (null == permissionEvents) {
            permissionEvents = new PermissionEvents();
        }
        return permissionEvents;
    }

    /**
     * Returns HomeScreenEvents. getNewHomeScreenEvents keeps a separate NewHomeScreenEvents, so
     * events from the two home getters go through different objects.
     */
    public HomeScreenEvents getBusHomeScreenEvents() {
        if (null == homeScreenEvents) {
            homeScreenEvents = new HomeScreenEvents();
        }
        return homeScreenEvents;
    }

    /**
     * Backing fields for the home, permission, seat layout, push notification and auto-start
     * getters declared above them.
     */
    private HomeScreenEvents homeScreenEvents;
    private PermissionEvents permissionEvents;
    private SeatLayoutEvents seatLayoutEvents;
    private PushNotificationEvents pushNotificationEvents;
    private AutoStartDialogEvents autoStartDialogEvents;

    /**
     * Returns the coPassengerScreenEvents field, which is declared a little further down.
     */
    public CoPassengerScreenEvents getCoPassengerEvents() {
        if (null == coPassengerScreenEvents) {
            coPassengerScreenEvents = new CoPassengerScreenEvents();
        }
        return coPassengerScreenEvents;
    }

    /**
     * Returns the mmrEvents field. The Bus prefix exists on the method name only.
     */
    public MMREvents getBusMMREvents() {
        if (null == mmrEvents) {
            mmrEvents = new MMREvents();
        }
        return mmrEvents;
    }

    public SortEvents getSortEvents() {
        if (null == sortEvents) {
            sortEvents = new SortEvents();
        }
        return sortEvents;
    }

    public FilterEvents getFilterEvents() {
        if (null == filterEvents) {
            filterEvents = new FilterEvents();
        }
        return filterEvents;
    }

    public CLMFunnelEvents getCLMFunnelEvents() {
        if (null == clmFunnelEvents) {
            clmFunnelEvents = new CLMFunnelEvents();
        }
        return clmFunnelEvents;
    }

    public SafetyAuditEvents getSafetyAuditEvents() {
        if (null == safetyAuditEvents) {
            safetyAuditEvents = new SafetyAuditEvents();
        }
        return safetyAuditEvents;
    }

    private MMREvents mmrEvents;
    private CoPassengerScreenEvents coPassengerScreenEvents;

    /**
     * The general enhanced ecom helper. Bus pass and ferry each have their own Enhanced…EcomEvents
     * getter and field, so these three never share an object.
     */
    public EnhancedEcomEvents getEnhancedEcomEvents() {
        if (null == enhancedEcomEvents) {
            enhancedEcomEvents = new EnhancedEcomEvents();
        }
        return enhancedEcomEvents;
    }

    private EnhancedEcomEvents enhancedEcomEvents;

    /**
     * A third payment helper, separate from both PaymentScreenEvents and XpPaymentScreenEvents.
     */
    public PaymentV3ScreenEvents getPaymentV3ScreenEvents() {
        if (null == paymentV3ScreenEvents) {
            paymentV3ScreenEvents = new PaymentV3ScreenEvents();
        }
        return paymentV3ScreenEvents;
    }

    private PaymentV3ScreenEvents paymentV3ScreenEvents;

    public EnhancedBusPassEcomEvents getEnhancedBusPassEcomEvents() {
        if (null == enhancedBusPassEcomEvents) {
            enhancedBusPassEcomEvents = new EnhancedBusPassEcomEvents();
        }
        return enhancedBusPassEcomEvents;
    }

    private OfferDiscoveryFunnelABEvents offerDiscoveryFunnelABEvents;
    private BusPassGaEvents busPassGaEvents;

    /**
     * Sets the offerDiscoveryFunnelABEvents field declared just above.
     */
    public OfferDiscoveryFunnelABEvents getOfferDiscoveryFunnelABEvents() {
        if (null == offerDiscoveryFunnelABEvents) {
            offerDiscoveryFunnelABEvents = new OfferDiscoveryFunnelABEvents();
        }
        return offerDiscoveryFunnelABEvents;
    }

    public BusPassGaEvents getBusPassGaEvents() {
        if (null == busPassGaEvents) {
            busPassGaEvents = new BusPassGaEvents();
        }
        return busPassGaEvents;
    }

    public EnhancedFerryEcomEvents getEnhancedFerryEcomEvents() {
        if (null == enhancedFerryEcomEvents) {
            enhancedFerryEcomEvents = new EnhancedFerryEcomEvents();
        }
        return enhancedFerryEcomEvents;
    }

    private EnhancedBusPassEcomEvents enhancedBusPassEcomEvents;
    private EnhancedFerryEcomEvents enhancedFerryEcomEvents;
    private FerryGaEvents ferryGaEvents;

    public FerryGaEvents getFerryGaEvents() {
        if (null == ferryGaEvents) {
            ferryGaEvents = new FerryGaEvents();
        }
        return ferryGaEvents;
    }

    /**
     * The method says TravelProtection while the field and type say TravelPlan. It returns
     * travelPlanGaEvents.
     */
    public TravelPlanGaEvents getTravelProtectionGaEvents() {
        if (null == travelPlanGaEvents) {
            travelPlanGaEvents = new TravelPlanGaEvents();
        }
        return travelPlanGaEvents;
    }

    private TravelPlanGaEvents travelPlanGaEvents;

    /**
     * Set only by getRestoreSessionEvents. The getter and the field use different names.
     */
    private RestoreAnalyticsEvents restoreAnalyticsEvents;


    /**
     * Returns the paymentScreenEvents field declared near the top of the class.
     */
    public PaymentScreenEvents getBusPaymentScreenEvents() {
        if (null == paymentScreenEvents) {
            paymentScreenEvents = new PaymentScreenEvents();
        }
        return paymentScreenEvents;
    }

    /**
     * PaymentEvents is used without an import, so it resolves to a type in this class's own
     * package.
     */
    private PaymentEvents paymentEvents;

    public PaymentEvents getPaymentEvents() {
        if (null == paymentEvents) {
            paymentEvents = new PaymentEvents();
        }
        return paymentEvents;
    }

    /**
     * Returns the profileEvents field. The Screen in the method name is not part of the field or
     * type name.
     */
    public ProfileEvents getProfileScreenEvents() {
        if (null == profileEvents) {
            profileEvents = new ProfileEvents();
        }
        return profileEvents;
    }

    public RatingScreenEvents getRatingScreenEvents() {
        if (null == ratingScreenEvents) {
            ratingScreenEvents = new RatingScreenEvents();
        }
        return ratingScreenEvents;
    }

    /**
     * DateChangeScreenEvents comes from the bus booking date-change package, not from the
     * analytics packages.
     */
    public DateChangeScreenEvents getDateChangeScreenEvents() {
        if (null == dateChangeScreenEvents) {
            dateChangeScreenEvents = new DateChangeScreenEvents();
        }
        return dateChangeScreenEvents;
    }



    private NewPackageScreenEvents newPackageScreenEvents;
    private PilgrimagePackageDetailEvents pilgrimagePackageDetailEvents;
    private PilgrimagePackagesEvents pilgrimagePackagesEvents;

    /**
     * The type and field are singular (PrimoBusesEvent) even though the getter ends in Events.
     */
    public PrimoBusesEvent getPrimoBusesEvents() {
        if (null == primoBusesEvent) {
            primoBusesEvent = new PrimoBusesEvent();
        }
        return primoBusesEvent;
    }

    private PrimoBusesEvent primoBusesEvent;
    private RatingReviewDisplayEvents ratingReviewDisplayEvents;

    /**
     * Returns the pilgrimagePackageDetailEvents field. getPackageEvents returns the separate
     * list-level pilgrimage helper.
     */
    public PilgrimagePackageDetailEvents getPackageDetailEvents() {
        if (null == pilgrimagePackageDetailEvents) {
            pilgrimagePackageDetailEvents = new PilgrimagePackageDetailEvents();
        }
        return pilgrimagePackageDetailEvents;
    }

    private IntermediateBpDpEvents intermediateBpDpEvents;

    public RatingReviewDisplayEvents getRatingReviewDisplayEvents() {
        if (null == ratingReviewDisplayEvents) {
            ratingReviewDisplayEvents = new RatingReviewDisplayEvents();
        }
        return ratingReviewDisplayEvents;
    }


    public IntermediateBpDpEvents getIntermediateBpDpEvents() {
        if (null == intermediateBpDpEvents) {
            intermediateBpDpEvents = new IntermediateBpDpEvents();
        }
        return intermediateBpDpEvents;
    }

    /**
     * Returns restoreAnalyticsEvents. Callers looking for a RestoreSessionEvents type will not
     * find one.
     */
    public RestoreAnalyticsEvents getRestoreSessionEvents() {
        if (null == restoreAnalyticsEvents) {
            restoreAnalyticsEvents = new RestoreAnalyticsEvents();
        }
        return restoreAnalyticsEvents;
    }



    /**
     * Separate from both pilgrimage package helpers. Each of the three package getters keeps its
     * own object.
     */
    public NewPackageScreenEvents getNewPackageScreenEvents() {
        if (null == newPackageScreenEvents) {
            newPackageScreenEvents = new NewPackageScreenEvents();
        }
        return newPackageScreenEvents;
    }

    public NewHomeScreenEvents getNewHomeScreenEvents() {
        if (null == newHomeScreenEvents) {
            newHomeScreenEvents = new NewHomeScreenEvents();
        }
        return newHomeScreenEvents;
    }

    /**
     * Read by getShortRoutesEvents only. The Int variant has its own intShortRouteEvents field.
     */
    private ShortRouteEvents shortRouteEvents;

    /**
     * Returns pilgrimagePackagesEvents, despite the shorter method name.
     */
    public PilgrimagePackagesEvents getPackageEvents() {
        if (null == pilgrimagePackagesEvents) {
            pilgrimagePackagesEvents = new PilgrimagePackagesEvents();
        }
        return pilgrimagePackagesEvents;
    }

    /**
     * Returns oneTouchBookingEvents, whose field is declared further down next to
     * getShortCutEvents.
     */
    public OneTouchBookingEvents getOTBEvents() {
        if (null == oneTouchBookingEvents) {
            oneTouchBookingEvents = new OneTouchBookingEvents();
        }
        return oneTouchBookingEvents;
    }
    /**
     * Uses a double null check around a lock. Once the dispatcher exists, calls return it without
     * locking. The first callers may race, but only one of them constructs it.
     */
    public static RBAnalyticsEventDispatcher getInstance() {
        // Fast path: after the first creation this check fails, so the synchronized block is never
        // entered again.
        if (instance == null) {
            // The lock is the class object itself, so only one thread at a time runs the inner
            // check and assignment.
            synchronized (RBAnalyticsEventDispatcher.class) {
                // Checked again inside the lock. A thread that passed the outer check while
                // another was constructing would otherwise create a second dispatcher and replace
                // the first, splitting cached helpers between two objects.
                if (instance == null) {
                    instance = new RBAnalyticsEventDispatcher();
                }
            }
        }
        return instance;
    }

    public OpenTicketEvents getOpenTicketEvents() {
        if (null == openTicketEvents) {
            openTicketEvents = new OpenTicketEvents();
        }
        return openTicketEvents;
    }

    /**
     * The backing field, additionalServicesEvent, is declared further down next to
     * inAppUpdateEvents.
     */
    public AdditionalServicesEvent getAdditionalServicesEvent() {
        if (null == additionalServicesEvent) {
            additionalServicesEvent = new AdditionalServicesEvent();
        }
        return additionalServicesEvent;
    }
    /**
     * BusScreenEvents also supplies, through a static getter, the event name that sendGenericEvent
     * pushes under. That use does not go through this cached object.
     */
    public BusScreenEvents getBusScreenEvents() {
        if (null == busScreenEvents) {
            busScreenEvents = new BusScreenEvents();
        }
        return busScreenEvents;
    }



    public CyberSourceLogEvents getCyberSourceLogEvents() {
        if (null == cyberSourceLogEvents) {
            cyberSourceLogEvents = new CyberSourceLogEvents();
        }
        return cyberSourceLogEvents;
    }

    /**
     * Set only by getXpPaymentScreenEvents.
     */
    private XpPaymentScreenEvents xpPaymentScreenEvents;

    public AddonsBottomSheetABEvents getAddonsBottomSheetABEvents() {
        if (null == addonsBottomSheetABEvents) {
            addonsBottomSheetABEvents = new AddonsBottomSheetABEvents();
        }
        return addonsBottomSheetABEvents;
    }

    private AddonsBottomSheetABEvents addonsBottomSheetABEvents;

    private ConfigChangeEvents configChangeEvents;

    /**
     * Returns the myRewards field, typed MyRewards, even though the getter name ends in
     * ScreenEvents.
     */
    public MyRewards getMyRewardsScreenEvents() {
        if (null == myRewards) {
            myRewards = new MyRewards();
        }
        return myRewards;
    }

    private AppLinkEvents appLinkEvents;

    public ReferNEarnScreenEvents getReferNEarnScreenEvents() {
        if (null == referNEarnScreenEvents) {
            referNEarnScreenEvents = new ReferNEarnScreenEvents();
        }
        return referNEarnScreenEvents;
    }

    private AdditionalServicesEvent additionalServicesEvent;
    private InAppUpdateEvents inAppUpdateEvents;


    /**
     * XpPaymentScreenEvents comes from the payment package and is separate from the PaymentV3 and
     * bus payment helpers.
     */
    public XpPaymentScreenEvents getXpPaymentScreenEvents() {
        if (null == xpPaymentScreenEvents) {
            xpPaymentScreenEvents = new XpPaymentScreenEvents();
        }
        return xpPaymentScreenEvents;
    }

    public AppLinkEvents getAppLinkEvents() {
        if (null == appLinkEvents) {
            appLinkEvents = new AppLinkEvents();
        }
        return appLinkEvents;
    }

    public VelreNiaScreenEvents getVelreNiaScreenEvents() {
        if (null == velreNiaScreenEvents) {
            velreNiaScreenEvents = new VelreNiaScreenEvents();
        }
        return velreNiaScreenEvents;
    }

    private VelreNiaScreenEvents velreNiaScreenEvents;

    /**
     * The method name repeats Events. It returns the nitroEvents field.
     */
    public NitroEvents getNitroEventsEvents() {
        if (null == nitroEvents) {
            nitroEvents = new NitroEvents();
        }
        return nitroEvents;
    }

    private NitroEvents nitroEvents;

    public ShortRouteEvents getShortRoutesEvents() {
        if (null == shortRouteEvents) {
            shortRouteEvents = new ShortRouteEvents();
        }
        return shortRouteEvents;
    }

    /**
     * Separate from getShortRoutesEvents. The two short-route helpers are different types in
     * different fields.
     */
    public IntShortRouteEvents getIntShortRoutesEvents() {
        if (null == intShortRouteEvents) {
            intShortRouteEvents = new IntShortRouteEvents();
        }
        return intShortRouteEvents;
    }

    private IntShortRouteEvents intShortRouteEvents;

    public DeferredDeeplinkingEvents getDeferredDeeplinkingEvents() {
        if (null == deferredDeeplinkingEvents) {
            deferredDeeplinkingEvents = new DeferredDeeplinkingEvents();
        }
        return deferredDeeplinkingEvents;
    }

    private DeferredDeeplinkingEvents deferredDeeplinkingEvents;
    private CyberSourceLogEvents cyberSourceLogEvents;


    public AirportTransferScreenEvents getAirportTransferScreenEvents() {
        if (null == airportTransferScreenEvents) {
            airportTransferScreenEvents = new AirportTransferScreenEvents();
        }
        return airportTransferScreenEvents;
    }

    public ConfigChangeEvents getConfigChangeEvents() {
        if (null == configChangeEvents) {
            configChangeEvents = new ConfigChangeEvents();
        }
        return configChangeEvents;
    }

    /**
     * Unlike the other getters, this one constructs nothing: it caches the shared
     * InAppUpdateEvents.INSTANCE object. If INSTANCE is still null on the first call, the field
     * stays null and the next call reads INSTANCE again.
     */
    public InAppUpdateEvents getInAppUpdateEvents() {
        if (null == inAppUpdateEvents) {
            inAppUpdateEvents = InAppUpdateEvents.INSTANCE;
        }
        return inAppUpdateEvents;
    }


    public MobileRechargeEvents getMobileRechargeEvents() {
        if (null == mobileRechargeEvents) {
            mobileRechargeEvents = new MobileRechargeEvents();
        }
        return mobileRechargeEvents;
    }

    public GftFlowGaEvents getGftFlowEvents() {
        if (null == gftFlowGaEvents) {
            gftFlowGaEvents = new GftFlowGaEvents();
        }
        return gftFlowGaEvents;
    }

    private GftFlowGaEvents gftFlowGaEvents;

    public ScratchCardEvents getScratchCardEvents() {
        if (null == scratchCardEvents) {
            scratchCardEvents = new ScratchCardEvents();
        }
        return scratchCardEvents;
    }




    public BusBookingEvents getBusBookingEvents() {
        if (null == busBookingEvents) {
            busBookingEvents = new BusBookingEvents();
        }
        return busBookingEvents;
    }

    /**
     * The method name says Ga, but the field is busDetailEvents, typed BusDetailEvents.
     */
    public BusDetailEvents getBusDetailGaEvents() {
        if (null == busDetailEvents) {
            busDetailEvents = new BusDetailEvents();
        }
        return busDetailEvents;
    }

    /**
     * Returns busErrorEvents, whose field is declared just before sendGenericEvent.
     */
    public BusErrorEvents getBusErrorScreenEvents() {
        if (null == busErrorEvents) {
            busErrorEvents = new BusErrorEvents();
        }
        return busErrorEvents;
    }

    /**
     * The first customer-info helper. The V2 getter below keeps its own CustInfoV2ScreenEvents, so
     * each version's events go through a separate object.
     */
    public CustInfoScreenEvents getBusCustInfoScreenEvents() {
        if (null == custInfoScreenEvents) {
            custInfoScreenEvents = new CustInfoScreenEvents();
        }
        return custInfoScreenEvents;
    }

    public CustInfoV2ScreenEvents getBusCustInfoV2ScreenEvents() {
        if (null == custInfoV2ScreenEvents) {
            custInfoV2ScreenEvents = new CustInfoV2ScreenEvents();
        }
        return custInfoV2ScreenEvents;
    }

    /**
     * Returns the signUpEvents field. The Bus prefix is on the method name only.
     */
    public SignUpEvents getBusSignUpEvents() {
        if (null == signUpEvents) {
            signUpEvents = new SignUpEvents();
        }
        return signUpEvents;
    }

    public XPEvents getXPEvents() {
        if (null == xpEvents) {
            xpEvents = new XPEvents();
        }
        return xpEvents;
    }

    private RPoolGAEvents rPoolGAEvents;

    /**
     * Same create-once pattern as the other getters. The lowercase r after get is part of the name
     * callers must use, and each call returns the same cached object.
     */
    public RPoolGAEvents getrPoolGAEventsInstance() {
        if (null == rPoolGAEvents) {
            rPoolGAEvents = new RPoolGAEvents();
        }
        return rPoolGAEvents;
    }

    private OneTouchBookingEvents oneTouchBookingEvents;

    public ShortCutEvents getShortCutEvents() {
        if (null == shortCutEvents) {
            shortCutEvents = new ShortCutEvents();
        }
        return shortCutEvents;
    }

    public RestStopScreenEvents getRestStopScreenEvents() {
        if (null == restStopScreenEvents) {
            restStopScreenEvents = new RestStopScreenEvents();
        }
        return restStopScreenEvents;
    }

    public UgcFeedbackScreenEvents getUgcFeedbackScreenEvents() {
        if (null == ugcFeedbackScreenEvents) {
            ugcFeedbackScreenEvents = new UgcFeedbackScreenEvents();
        }
        return ugcFeedbackScreenEvents;
    }

    /**
     * Backing field for getBusErrorScreenEvents.
     */
    private BusErrorEvents busErrorEvents;

    /**
     * Builds a fresh three-entry map on each call and pushes it under the name that
     * BusScreenEvents returns, so changing that name moves every generic event. HashMap accepts
     * null values, so a null argument is still stored under its key. Example:
     * sendGenericEvent("Home", "Tap", "Search") pushes {category=Home, action=Tap, label=Search}.
     */
    public void sendGenericEvent(String category, String action, String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("action", action);
        map.put("label", label);
        AnalyticsEngine.Companion.getInstance().pushEvent(BusScreenEvents.getGENERIC_EVENT_NAME(), map);
    }


    /**
     * Takes no arguments: every call pushes the same three fixed values under COMMON_HOME.
     */
    public void sendAutoRidesClickEvent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("home_clicks", "Auto ride");
        map.put("screenName", "my bookings");
        map.put("home_values", "Clicks");
        AnalyticsEngine.Companion.getInstance().pushEvent("COMMON_HOME", map);
    }


    /**
     * Only the argument varies from caller to caller; lob and my_account_clicks are fixed strings.
     * The argument lands under my_account_values, and the event is pushed as my_account_event.
     */
    public void sendLoyaltyPassBackEvent(String myAccountValues) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lob", "bus");
        // Country and user type are read at call time, not cached. A change to either shows up in
        // the next event sent.
        map.put("selected_country", AppUtils.INSTANCE.getAppCountry());
        map.put("userType", AuthUtil.INSTANCE.getUserType());
        map.put("my_account_clicks", "back button tapped");
        map.put("my_account_values", myAccountValues);
        AnalyticsEngine.Companion.getInstance().pushEvent("my_account_event", map);
    }

    /**
     * Puts each argument under a key that matches its parameter name and pushes the map as
     * COMMON_HOME_RDL. Comparing the local, server and stored variants is left to whoever reads
     * the event.
     */
    public void sendRDLPokusEvent(String variantName, String variantNameFromServer, String storedValue) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("variantName", variantName);
        map.put("variantNameFromServer", variantNameFromServer);
        map.put("storedValue", storedValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("COMMON_HOME_RDL", map);
    }
    /**
     * The caller chooses the event name, and the map is always empty. This method still uses the
     * two-argument pushEvent, whereas logGAEvents switches to the one-argument form when its map
     * is empty.
     */
    public void sendRDLHomeScreenInternalEvent(String event) {
        HashMap<String, Object> map = new HashMap<>();
        AnalyticsEngine.Companion.getInstance().pushEvent(event,map);
    }

    /**
     * Sends two of the three keys sendRDLPokusEvent uses, with no storedValue, under the fixed
     * name COMMON_HOME_RDL_POKUS_INTERNAL.
     */
    public void sendRDLHomeScreenApiInternalEvent(String variant, String variantServer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("variantName", variant);
        map.put("variantNameFromServer", variantServer);
        AnalyticsEngine.Companion.getInstance().pushEvent("COMMON_HOME_RDL_POKUS_INTERNAL", map);
    }

    /**
     * Routes by runtime type. A SendScreenOnStartEventAction becomes a screen-open call to
     * BusEvents. Any other action is pushed with no properties, so an action class named ButtonTap
     * would be sent as the event ButtonTap.
     */
    public void logAnalyticsAction(AnalyticsAction analyticsAction) {
        if (analyticsAction instanceof SendScreenOnStartEventAction) {
            SendScreenOnStartEventAction action = (SendScreenOnStartEventAction) analyticsAction;
            // With a null screen name nothing is sent at all. The else branch is not taken either,
            // so the action leaves no trace.
            if (action.getScreenName() != null) {
                BusEvents.gaOpenScreen(action.getScreenName());
            }
        } else {
            // Other actions are pushed under their class name
            AnalyticsEngine.Companion.getInstance().pushEvent(analyticsAction.getClass().getSimpleName());
        }
    }

    /**
     * Passes the caller's String-valued map to the engine as is; no copy is made here.
     */
    public void pushEvent(String event, Map<String, String> props) {
        AnalyticsEngine.Companion.getInstance().pushEvent(event, props);
    }

    /**
     * Chooses the engine overload by map content. A null or empty map sends the bare event name,
     * and any entries send the name with the map. Example: an empty map gives pushEvent(gaEvent),
     * while {seat=12} gives pushEvent(gaEvent, {seat=12}).
     */
    public void logGAEvents(String gaEvent, Map<String, Object> moengageEventsMap) {
        Objects.toString(moengageEventsMap);
        // The null test comes first, and || stops evaluating there, so isEmpty is never called on
        // a null map.
        if (moengageEventsMap == null || moengageEventsMap.isEmpty()) {
            AnalyticsEngine.Companion.getInstance().pushEvent(gaEvent);
        } else {
            AnalyticsEngine.Companion.getInstance().pushEvent(gaEvent,moengageEventsMap);
        }

    }

    /**
     * Set only by getHotelSrpScreenEvents. It is a different object from the HotelEvents returned
     * by the five hotel getters below.
     */
    private HotelSRPScreenEvents hotelSRPScreenEvents;

    public HotelSRPScreenEvents getHotelSrpScreenEvents() {
        if (null == hotelSRPScreenEvents) {
            hotelSRPScreenEvents = new HotelSRPScreenEvents();
        }
        return hotelSRPScreenEvents;
    }

    /**
     * Backs getHotelEvents and all four hotel aliases, so room, detail and review events share one
     * object.
     */
    private HotelEvents hotelEvents;

    /**
     * The base getter. The aliases call it instead of reading the field, so the null check stays
     * in one place.
     */
    public HotelEvents getHotelEvents() {
        if (null == hotelEvents) {
            hotelEvents = new HotelEvents();
        }
        return hotelEvents;
    }

    // The red-hotel reviews and hotel detail screen events are kept with the other hotel events.
    public HotelEvents getRedHotelEvents() {
        return getHotelEvents();
    }

    public HotelEvents getHotelDetailScreenEvents() {
        return getHotelEvents();
    }

    /**
     * Room selection events are not a separate helper. This returns the same object (==) as
     * getHotelEvents.
     */
    public HotelEvents getRoomSelectionEvents() {
        return getHotelEvents();
    }

    /**
     * Another alias to the same cached HotelEvents object, sharing whatever state it holds with
     * the other hotel names.
     */
    public HotelEvents getHotelRoomEvents() {
        return getHotelEvents();
    }
}
