/*
 * Sets the contract for the ticket details activity. The Presenter fetches journey details by id
 * or PNR, handles the feedback button and claims a refund. The View switches between ticket,
 * no-internet and cancelled layouts, and sets the PNR, the feedback menu and the claim button.
 */
package in.redbus.android.mvp.interfaces;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

public interface TicketDetailsInterface {
    interface Presenter{
        void fetchJourneyDetails(String idOrPnr, String urlType);
        void handleFeedbackButtonClick();
        void claimRefund(String ticketNumberForFeedBackData);
    }

    interface View extends CommonActions{

        void setUpView(JourneyFeatureData journeyFeatureData);
        void hideNoInternetLayout();
        void hideTicketScreenLayout();
        void showNoInternetLayout();
        void showTicketScreenLayout();
        void showCancelledLayout(JourneyFeatureData journeyData);
        void showPnrLable(String label);
        void showPnrDetails(String pnr);
        void setFeedbackMenu(boolean isShow);
        void finishTheActivity();

        void setTicketFragment(JourneyFeatureData journeyFeatureData);

        void showClaimButton();
    }
}
