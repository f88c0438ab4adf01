/*
 * The presenter fetches the journey details and drives the trip screen through the view. Its work
 * covers cancel and book-return buttons, scratch card and promotion tiles, panorama views, email
 * and SMS resending, permissions, reminders and notifications. The view's abstract methods are
 * what every trip screen must provide. The default methods do nothing, or return null, so a screen
 * without a given card can ignore it. Both sides also inherit the common progress, message and
 * cancel actions.
 */
package in.redbus.android.mvp.interfaces;

import android.content.Context;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import in.redbus.android.busBooking.velrenia.entities.VelreNiaItemState;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import in.redbus.android.hotel.model.CrossSellModel;

/**
 * Contract of the trip (ticket) screen and its presenter.
 */
public interface VelreNiaInterface {

    /**
     * A view has to implement only the abstract members; every default member it leaves out
     * becomes a no-op.
     */
    interface View extends CommonActions {

        void showButtonHolder();

        void attachBusDetailsFrag();

        void attachTicketDetailFragment();

        void attachTipsFragment(JourneyFeatureData journeyFeatureData);

        void setUpPnrAndFareLayout();

        void showAmbassadorCard();

        void modifyBookReturnForReturnTrip(String bookReturnMessage);

        void enableCancelButton();

        void disableCancelButton();

        void openCancellationScreen();

        void showOrHideScratchCardTile(GenericPromotion genericPromotion);

        void showExpandedPano(String bpId, String bpPanoId, String bpPanoName);

        /**
         * Abstract and required of every view, unlike the no-argument showHomeScreen overload
         * below, which does nothing unless a view overrides it.
         */
        void showHomeScreen(boolean isRtoOperator);

        void enableSMSAndEmailLayout();

        void errorOnEmailSMSLayout();

        void startTimerForEmailSMSLayout();

        void askLocationPermission();

        void checkPermissionAndCreateCalendarEvent(JourneyFeatureData journeyFeatureData);

        void scheduleCrowdSourcing();

        void scheduleMMRNotification(JourneyFeatureData journeyFeatureData);

        void showFeedback();

        void showImmigrationTips();

        void showVelreNiaChat();

        void showShareTicket();

        void showSnackMessageWithAction(int messageId);

        void showPanoView(String panoUrl);

        void hidePanoView();

        Context getViewContext();

        void hideCancelButton();

        // The journey's social distance, safety plus and dynamic message cards; a screen without
        // these cards (NewVelreNiaActivity) shows nothing.
        default void showSocialDistance(VelreNiaItemState.VelreNiaSocialDistanceItemState state) {
        }

        default void showSafetyPlus(VelreNiaItemState.VelreNiaSafetyPlusItemState state) {
        }

        default void showDynamicMessageView(VelreNiaItemState.VelreNiaMessageItemState state) {
        }

        /** The promotion the screen was opened with; null when there is none. */
        default GenericPromotion getGenericPromotion() {
            return null;
        }

        default void showGenericPromotionMsg(String genericPromotionMessage) {
        }

        default void hideGenericPromotionMsg() {
        }

        /**
         * Takes the SMS text, ticket number and email id the resend layout shows; the default
         * leaves the screen unchanged.
         */
        default void showResendEmailSmsLayout(String smsText, String ticketNumber, String emailId) {
        }

        // The trip screen's members of NewVelreNiaActivity's version (hotel cross-sell, live tracking, driver card,
        // dropping point alarm); OldVelreNiaActivity has no such views.
        default void createHotelRecommendedAdapter(CrossSellModel crossSellModel) {}
        default void showMapContainer() {}
        default void hideMapContainer() {}
        default void showHomeScreen() {}
        default void attachLiveTrackingFrag() {}
        default void hideTrackMyBus() {}
        default void hideViewDirection() {}
        default void scheduleJourneyReminderNotification(JourneyFeatureData journeyFeatureData) {}
        default void triggerCrossCountryPush(JourneyFeatureData journeyFeatureData) {}
        default void setDriverNumber(String msg) {}
        default void setVehivleNumber(String msg) {}
        default void hideDriverNumberHolder() {}
        default void hideVehicleNumberHolder() {}
        /**
         * Takes the visibility as a plain int instead of a boolean.
         */
        default void showOrHideDriverCardHolder(int visibility) {}
        default void setViewForDroppingPointAlarm(JourneyFeatureData journeyFeatureData, DroppingPointAlarmResponse response) {}
        default void hideDroppingPointAlarmElements() {}
        default void revertCheckBoxState() {}
    }

    /**
     * fetchJourneyDetails loads the journey; the other calls act on the screen's buttons and
     * tiles. Through CommonPresenterActions it also has cancelRequest.
     */
    interface Presenter extends CommonPresenterActions {

        void fetchJourneyDetails(Context context, String source);

        /**
         * Returns the journey data the presenter holds, the same type the view receives in its
         * tips, calendar and notification calls.
         */
        JourneyFeatureData getJourneyFeatureData();

        void fetchApplicableScratchCard();

        void handleCancelClick();

        void handleBookReturnClick();

        void launchBPPano();

        void launchVelreNiaChat();
    }
}
