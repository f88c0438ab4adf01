/*
 * Fetches live tracking for a trip through PersonalizedLiveTrackingMinimalManager and turns the
 * response into text lines and state codes for LiveTrackingInterface.View.
 * fetchCurrentLiveTrackingPersonalizedInfo subscribes an observer whose success path calls
 * processBpDpInfo. processBpDpInfo picks which stop to describe from the personal boarding and
 * dropping data, the stop list and the crossed flags. Every display path ends in the
 * eleven-argument a(...), which calls view.showBusDetails; errors go through the b overloads to
 * showErrorText or showErrorResource. Subscriptions share one CompositeDisposable, which
 * cancelRequest disposes.
 */
package in.redbus.android.mvp.presenter;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.Personal.Boarding;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.Personal.Dropping;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.Personal;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.LiveTrackingInterface;
import in.redbus.android.myBookings.busBooking.PersonalizedLiveTrackingMinimalManager;
import in.redbus.android.util.L;
import in.redbus.android.yourbus.YBLiveTrackingFullScreenInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

// Each method hands over to a Evdezo patch when one is registered for it (looked up by method name).
@EvdezoInclude
public class LiveTrackingPresenter implements LiveTrackingInterface.Presenter {

    /**
     * These are the codes passed to the view as busState and dropState: CROSSED is 1, NOT_CROSSED
     * 2 and UNIDENTIFIED 3. In processBpDpInfo, the 0 that both locals start with is replaced
     * before any call reaches the view.
     */
    public static final int NOT_CROSSED = 2;
    public static final int CROSSED = 1;
    public static final int UNIDENTIFIED = 3;
    /**
     * This is set only by the first constructor, and the network callbacks skip all display while
     * it is null.
     */
    LiveTrackingInterface.View view;
    YBLiveTrackingFullScreenInterface.View fullScreenView;
    /**
     * Only the constructor taking LiveTrackingInterface.View fills this, through
     * App.getAppComponent().inject(this).
     */
    @Inject
    PersonalizedLiveTrackingMinimalManager trackingManager;
    /**
     * This is created lazily by fetchCurrentLiveTrackingPersonalizedInfo and shared by every fetch
     * until it is disposed.
     */
    private CompositeDisposable disposables;

    public LiveTrackingPresenter(LiveTrackingInterface.View view) {
        this.view = view;
        // Injection runs after view is assigned; the full-screen constructor skips it, so
        // trackingManager stays unset there.
        App.getAppComponent().inject(this);
    }

    public LiveTrackingPresenter(YBLiveTrackingFullScreenInterface.View view) {
        fullScreenView = view;
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "cancelRequest", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Disposing the composite cancels every subscription added to it. Once disposed, it
            // reports isDisposed, so the next fetch builds a new composite.
            disposables.dispose();
        }
    }

    public void fetchCurrentLiveTrackingPersonalizedInfo(String tripId, String zoneId, String zipCode, String blockId, String journeyDate) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class,
                "fetchCurrentLiveTrackingPersonalizedInfo", String.class, String.class, String.class, String.class,
                String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{tripId, zoneId, zipCode, blockId, journeyDate}).toPatchJoinPoint());
        } else {
            L.log("Fetching live tracking");

            // A fetch reuses disposables until it is disposed, so cancelRequest disposes every
            // running fetch's subscription.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            // subscribeWith returns the observer itself, and that observer is what the composite
            // holds and disposes.
            disposables.add(trackingManager.fetchLiveTracking(tripId, zoneId, zipCode, blockId, journeyDate).subscribeWith(new NetworkCallSingleObserver() {
                @Override
                public void onCallSuccess(Object response) {
                    // Inside the anonymous observer, getClass() is the observer's own class, so
                    // patches for these callbacks are looked up under that class and not under
                    // LiveTrackingPresenter.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                    } else {
                        // The tracking call's result is expected to be a LiveTrackingPoko.
                        a((LiveTrackingPoko) response);
                    }
                }

                // A null response, or a presenter without a view, makes this a no-op: no display
                // and no analytics event.
                public void a(LiveTrackingPoko response) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", LiveTrackingPoko.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                    } else {
                        L.log("Live Tracking response : " + response);
                        if (LiveTrackingPresenter.this.view != null && response != null) {
                            LiveTrackingPresenter.this.processBpDpInfo(response);
                            // The shown event is sent after processBpDpInfo returns, even when
                            // that call displayed an error text such as "Data not available".
                            RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().sendLiveTrackingShownEvent();
                        }
                    }
                }

                @Override
                public void onNetworkError(NetworkErrorType type) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{type}).toPatchJoinPoint());
                    } else if (LiveTrackingPresenter.this.view != null) {
                        // The same fixed text goes to the view and to analytics, together with the
                        // tripId and zoneId captured from the enclosing fetch call.
                        LiveTrackingPresenter.this.b("Oops! Something went wrong");
                        RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents()
                                .sendLiveTrackingErrorEvent("Oops! Something went wrong", tripId, zoneId);
                    }
                }

                @Override
                public void onNoInternet() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else if (LiveTrackingPresenter.this.view != null) {
                        // Unlike onNetworkError, this path sends no analytics event.
                        LiveTrackingPresenter.this.b("No internet connectivity");
                    }
                }
            }));
        }
    }

    public void processBpDpInfo(LiveTrackingPoko response) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "processBpDpInfo",
                LiveTrackingPoko.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response})
                    .toPatchJoinPoint());
        } else {
            // Every text starts as "", so any part that the response lacks reaches the view as an
            // empty string and not as null.
            String bpDpInfo = "";
            String crossedStopText = "";
            String bpInfo = "";
            String boardMins = "";
            String lastCrossedStopDistance = "";
            String dropMins = "";
            Double js = 0.0;
            int dropState = 0;
            int busState = 0;
            String delayString = "";

            // A null response does nothing at all. A response whose st flag is false goes to the
            // error branch at the end.
            if (response != null && response.getSt()) {
                if (response.getData() != null) {
                    General general = response.getData().getGeneral();
                    // BASIC mode stops early: the view gets only the coordinates and the delay
                    // text, with both states UNIDENTIFIED and no stop texts.
                    if (general != null && general.getMode() != null &&
                            general.getMode().equalsIgnoreCase("BASIC")) {
                        delayString = a(response.getData().getGeneral().getLftd());
                        a(response.getData().getGeneral().getLt(), response.getData().getGeneral().getLg(), "", "", "", "", js, UNIDENTIFIED, UNIDENTIFIED, delayString, "");
                        return;
                    }
                }
                // This check comes after the BASIC test, so data or general being absent outside
                // BASIC mode shows "Data not available".
                if (response.getData() == null || response.getData().getGeneral() == null) {
                    b("Data not available");
                    return;
                }
                Personal personal = response.getData().getPersonal();
                Double mLt = response.getData().getGeneral().getLt();
                Double mLg = response.getData().getGeneral().getLg();
                Boarding boarding = personal != null ? personal.getBoarding() : null;
                Dropping dropping = personal != null ? personal.getDropping() : null;
                // A null value is passed on as null and overwrites the 0.0 default; otherwise the
                // number is widened to double.
                js = response.getData().getJs() == null ? null : response.getData().getJs().doubleValue();
                List<Di> di = response.getData().getGeneral().getDi();
                // The delay text is whatever follows the '#' in lftd, so "a#b" gives "b".
                delayString = a(response.getData().getGeneral().getLftd());

                //last crossed stop
                if (di != null && di.size() > 0) {
                    List<Di> diNew = new ArrayList<>();

                    // The filter keeps list order, so the last kept entry is the one latest in the
                    // list that is marked crossed.
                    for (Di xx : di) {
                        if (xx.getBs().equalsIgnoreCase("crossed")) {
                            diNew.add(xx);
                        }
                    }

                    if (diNew != null && diNew.size() > 0) {

                        // With name "Stop X" and time "10:30" this builds "Bus crossed: Stop X at
                        // 10:30". With name "" it builds "Bus crossed: 10:30", and with time null
                        // it stays "Bus crossed: Stop X".
                        crossedStopText = "Bus crossed: " + diNew.get(diNew.size() - 1).getNm();
                        String nm = diNew.get(diNew.size() - 1).getNm();
                        String tm = diNew.get(diNew.size() - 1).getTm();
                        if (nm == null || nm.isEmpty() || tm == null || tm.isEmpty()) {
                            crossedStopText += tm == null ? "" : tm;
                        } else {
                            crossedStopText += " at " + tm;
                        }
                        lastCrossedStopDistance = a(diNew.get(diNew.size() - 1).getDl());
                    }
                }

                // Boarding text needs a non-empty name; the arrival time line is added only when
                // tm is non-null.
                if (boarding != null && boarding.getBpname() != null && !boarding.getBpname().isEmpty()) {
                    bpInfo = "You board at: " + boarding.getBpname();
                    if (boarding.getTm() != null) {
                        boardMins = "Estimated arrival time: " + boarding.getTm();
                    }
                }

                // Dropping text follows the same rule: a non-empty name is required and the time
                // is optional.
                if (dropping != null && dropping.getDpname() != null && !dropping.getDpname().isEmpty()) {
                    bpDpInfo = "Bus drops you at: " + dropping.getDpname();
                    if (dropping.getTm() != null) {
                        dropMins = "Estimated arrival time: " + dropping.getTm();
                    }
                }

                //logic to get onwards state
                if (personal != null && (boarding != null || dropping != null)) {
                    // A true cdc sets dropState to CROSSED and replaces the drop text with "Bus
                    // reached your destination", even when no dropping name was found. False gives
                    // NOT_CROSSED, and null gives UNIDENTIFIED.
                    if (personal.getCdc() != null) {
                        if (personal.getCdc()) {
                            dropState = CROSSED;
                            bpDpInfo = "Bus reached your destination";
                        } else {
                            dropState = NOT_CROSSED;

                        }
                    } else {
                        dropState = UNIDENTIFIED;

                    }
                    if (personal.getCbc() != null) {
                        // When cbc is true there are two cases. With drop text present, busState
                        // is CROSSED and the drop text and time are shown. With no drop text, the
                        // view falls back to the next stop from the list.
                        if (personal.getCbc()) {
                            //fetchDropping info
                            if (bpDpInfo == null || bpDpInfo.isEmpty()) {
                                a(di, mLt, mLg, crossedStopText, lastCrossedStopDistance, js, delayString, "");
                            } else {
                                busState = CROSSED;
                                a(mLt, mLg, crossedStopText, bpDpInfo, lastCrossedStopDistance, dropMins, js, busState, dropState, delayString, "");
                            }
                        } else {
                            //fetch boarding info
                            if (bpInfo != null && !bpInfo.isEmpty()) {
                                busState = NOT_CROSSED;
                                a(mLt, mLg, crossedStopText, bpInfo, lastCrossedStopDistance, boardMins, js, busState, dropState, delayString, "");
                            } else if (bpDpInfo != null && !bpDpInfo.isEmpty()) {
                                a(mLt, mLg, crossedStopText, bpDpInfo, lastCrossedStopDistance, dropMins, js, NOT_CROSSED, dropState, delayString, "");
                            }
                        }
                    } else {
                        // When cbc is null, the drop text is preferred over the boarding text, and
                        // busState is UNIDENTIFIED in both cases.
                        if (bpDpInfo != null && !bpDpInfo.isEmpty()) {
                            busState = UNIDENTIFIED;
                            a(mLt, mLg, crossedStopText, bpDpInfo, lastCrossedStopDistance, dropMins, js, busState, dropState, delayString, "");
                        } else if (bpInfo != null && !bpInfo.isEmpty()) {
                            a(mLt, mLg, crossedStopText, bpInfo, lastCrossedStopDistance, boardMins, js, UNIDENTIFIED, dropState, delayString, "");
                        }
                    }
                }

                //api level data not available
                if ((boarding == null && dropping == null) || (bpInfo != null && bpDpInfo != null && bpInfo.isEmpty() && bpDpInfo.isEmpty())) {
                    a(di, mLt, mLg, crossedStopText, lastCrossedStopDistance, js, delayString, "");
                }
            } else if (response != null && !response.getSt()) {
                // Code 107 shows a string resource through b(int); any other failure shows the
                // server's own message through b(String).
                if (response.getCode() == 107)
                    b(R.string.live_tracking_not_ready_msg);
                else b(response.getMsg());
            }
        }
    }

    /**
     * Turns a signed minute count into delay text. For example, -30 gives "Bus is running 30 mins
     * early", 0 gives "on time", 75 gives "1 hr and 15 mins late", and 150 gives "2 hr and 30 mins
     * late".
     */
    private String a(int eta) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(eta)}).toPatchJoinPoint());
        } else {
            String arrivalStatus = "";
            if (eta < 0) {
                // A negative value is flipped to positive so that the early branch can reuse the
                // same hour and minute split as the late one.
                eta *= -1;
                if (eta >= 60) {
                    // Integer division gives whole hours, and the leftover minutes replace eta:
                    // -150 becomes 150, which gives 2 hours with 30 minutes left.
                    int diffHour = eta / 60;
                    if (diffHour > 1) {
                        eta = eta - (diffHour * 60);
                        arrivalStatus = "Bus is running " + diffHour + " hr and " + eta + " mins early";
                    } else {
                        eta = eta - 60;
                        arrivalStatus = "Bus is running " + 1 + " hr and " + eta + " mins early";
                    }
                } else {
                    arrivalStatus = "Bus is running " + +(eta) + " mins early";
                }
            } else if (eta == 0) {
                arrivalStatus = "Bus is running on time";
            } else if (eta > 0) {
                if (eta >= 60) {
                    int diffHour = eta / 60;
                    if (diffHour > 1) {
                        eta = eta - (diffHour * 60);
                        arrivalStatus = "Bus is running " + diffHour + " hr and " + eta + " mins late";
                    } else {
                        eta = eta - 60;
                        arrivalStatus = "Bus is running " + 1 + " hr and " + eta + " mins late";
                    }
                } else {
                    arrivalStatus = "Bus is running " + +(eta) + " mins late";
                }
            }
            return arrivalStatus;
        }
    }

    private void a(List<Di> diList, Double mLt, Double mLg, String crossedStopText, String lastCrossedStopDistance, Double js, String delayString, String s) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "a", List.class, Double.class,
                Double.class, String.class, String.class, Double.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{diList, mLt, mLg, crossedStopText, lastCrossedStopDistance, js, delayString, s})
                    .toPatchJoinPoint());
        } else {
            Di upcomingStopList = null;
            if (diList != null) {
                // The loop does not break, so if several entries are marked "next", the last one
                // wins.
                for (Di x : diList) {
                    if (x.getBs().equalsIgnoreCase("next")) {
                        upcomingStopList = x;
                    }
                }

                if (upcomingStopList != null) {
                    // The first letter of bs is capitalised, so "next" gives the line "Next :"
                    // followed by the stop name, and the time line is "Estimated arrival time :"
                    // followed by tm.
                    String toBeAttachedString = Character.toUpperCase(upcomingStopList.getBs().charAt(0)) + upcomingStopList.getBs().substring(1);
                    a(mLt, mLg, crossedStopText, toBeAttachedString + " :" + upcomingStopList.getNm(),
                            lastCrossedStopDistance, "Estimated arrival time :" + upcomingStopList.getTm(), js, UNIDENTIFIED, UNIDENTIFIED, delayString, s);
                } else {
                    // With no "next" entry the view still gets the coordinates and the
                    // crossed-stop text, but the stop and time lines are empty.
                    a(mLt, mLg, crossedStopText, "", lastCrossedStopDistance,
                            "", js, UNIDENTIFIED, UNIDENTIFIED, delayString, s);
                }
            } else {
                // Only a null list reaches this message; an empty list takes the branch above and
                // shows empty texts.
                b("Data not available");
            }
        }
    }

    private void a(Double mLt, Double mLg, String crossedStopText, String bpDpInfo, String lastCrossedStopDistance,
                   String dropMins, Double js, int busState, int dropState, String delayString, String s) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "a", Double.class, Double.class,
                String.class, String.class, String.class, String.class, Double.class, int.class, int.class,
                String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{mLt, mLg, crossedStopText, bpDpInfo, lastCrossedStopDistance, dropMins, js,
                            new Integer(busState), new Integer(dropState), delayString, s})
                    .toPatchJoinPoint());
        } else {
            // This is the single exit to the view for every display path, and the view itself is
            // not null-checked here.
            view.showBusDetails(mLt, mLg, crossedStopText, bpDpInfo, lastCrossedStopDistance, dropMins, js, busState, dropState, delayString);
        }
    }

    // part of the text after the '#' separator, or "" when there is none
    private String a(String lftd) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{lftd}).toPatchJoinPoint());
        }
        // The -1 limit keeps trailing empty fields, so "12#" yields "" and does not fail on index
        // 1. For "a#b#c", only "b" is returned.
        return lftd != null && lftd.indexOf("#") > -1 ? lftd.split("#", -1)[1] : "";
    }

    private void b(String msg) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg})
                    .toPatchJoinPoint());
        } else {
            // Free text, such as fixed messages and the server's msg, is shown through this
            // overload.
            view.showErrorText(msg);
        }
    }

    private void b(int resourceId) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(resourceId)})
                    .toPatchJoinPoint());
        } else {
            // Callers that pass an int, such as R.string.live_tracking_not_ready_msg, reach this
            // overload; the view resolves the resource.
            view.showErrorResource(resourceId);
        }
    }
}
