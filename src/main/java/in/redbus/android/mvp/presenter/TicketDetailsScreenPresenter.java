/*
 * Presenter for a ticket details screen. fetchJourneyDetails downloads the journey when the source
 * is "NETWORK". onJourneyDownloaded stores it in journeyData and drives the view: claim button,
 * PNR, cancelled layout and feedback menu. claimRefund reads the stored journeyData, so it must
 * follow a successful download. A successful cancellation claim marks the ticket cancelled in
 * local storage and closes the screen after two seconds, and the download error callbacks show
 * invalid-ticket or no-internet states.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.TicketDetailsInterface;
import in.redbus.android.mvp.network.ClaimRefundPostJourney;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.Utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class TicketDetailsScreenPresenter implements DownloadJourneyNetworkManager.DownloadJourneyDataCallback, TicketDetailsInterface.Presenter {
    public final TicketDetailsInterface.View view;
    public final Context context;
    public JourneyFeatureData journeyData;

    public TicketDetailsScreenPresenter(TicketDetailsInterface.View view, Context context, String tin) {
        this.view = view;
        this.context = context;
    }

    /**
     * With customised tickets enabled and a known inventory type, "EASYBOOK" gets the invoice
     * label and an "INV-" prefix, so PNR 123 shows "INV-123". Other types get the voucher label.
     * In every other case the PNR is shown without changing the label.
     */
    public final void showPnrInfo(JourneyFeatureData bookingJourney) {
        if (App.getCountryFeatures().isCustomisedTicket() && bookingJourney.getInventoryType() != null) {
            if (bookingJourney.getInventoryType().equalsIgnoreCase("EASYBOOK")) {
                view.showPnrLable(App.getContext().getString(R.string.invoice));
                view.showPnrDetails("INV-" + bookingJourney.getPnrNo());
            } else {
                view.showPnrLable(App.getContext().getString(R.string.voucher));
                view.showPnrDetails(bookingJourney.getPnrNo());
            }
        } else {
            view.showPnrDetails(bookingJourney.getPnrNo());
        }
    }

    @Override
    public void claimRefund(String tin) {
        view.showProgressBar();
        // journeyData must already hold the downloaded journey, because ClaimRefundPostJourney
        // reads its ticket number and email.
        ClaimRefundPostJourney claim = new ClaimRefundPostJourney(journeyData, new ApiCommunicator<CancellationResponseData>() {
            @Override
            public void onSuccess(CancellationResponseData data) {
                onClaimResponse(data);
            }

            @Override
            public void onError(@NotNull NetworkErrorType error) {
                onClaimError(error.getStatusErrorCode());
            }

            @Override
            public void onInternetFailure() {
                // No-internet during a claim is reported as a snack message rather than the full
                // no-internet layout used for downloads.
                view.hideProgressBar();
                view.showSnackMessage(R.string.no_internet);
            }
        });
        claim.getData(2);
    }

    @Override
    public void fetchJourneyDetails(String screenSource, String tin) {
        // A null screenSource throws here. Any other source leaves the view unchanged.
        if (screenSource.equalsIgnoreCase("NETWORK")) {
            view.showProgressBar();
            view.stopInteraction(true);
            // This presenter is the download callback, so onJourneyDownloaded or one of the error
            // methods below follows.
            new DownloadJourneyNetworkManager(tin, this, true).downloadJourneyData();
        }
    }

    @Override
    public void handleFeedbackButtonClick() {
        if (AuthUtils.isUserSignedIn() && AuthUtils.getEmail() != null)
            AuthUtils.getEmail();
        else
            journeyData.getEmailId();

        journeyData.getName();
        journeyData.getTicketNo();
    }

    /**
     * The error code is not used, and every claim failure shows the same generic message.
     */
    public void onClaimError(int errorCode) {
        view.hideProgressBar();
        view.showSnackMessage(R.string.oops_something_went_wrong);
    }

    public void onClaimResponse(CancellationResponseData data) {
        view.hideProgressBar();
        // On a cancelled claim, the server message is shown first. The local status update and the
        // finish run 2000 ms later on the main looper.
        if (data.getIsCancelled()) {
            view.showSnackMessage(data.getResponse().getResponseMessage());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TicketsHelper.setTicketStatusAsCancelledUsingTin(App.getContext(), journeyData.getTicketNo());
                    view.finishTheActivity();
                }
            }, 2000);
        } else
            view.showSnackMessage(data.getResponse().getResponseMessage());
    }

    /**
     * Any error object from the download is treated as an invalid ticket number.
     */
    @Override
    public void onDataErrorObject(int errorCode, Object response) {
        view.hideProgressBar();
        view.showSnackMessage(R.string.invalid_tin);
    }

    @Override
    public void onError(int errorCode) {
        view.hideProgressBar();
        // The same download error is shown as an invalid ticket number when the device has
        // connectivity, and as the no-internet layout when it does not.
        if (Utils.isNetworkAvailable(context)) {
            view.showSnackMessage(R.string.invalid_tin);
        } else
            view.showNoInternetLayout();
    }

    @Override
    public void onJourneyDownloaded(JourneyFeatureData journeyData) {
        // Any exception below is logged instead of propagating, so a partially set-up view can
        // remain.
        try {
            this.journeyData = journeyData;
            view.hideProgressBar();
            view.stopInteraction(false);

            if (journeyData != null) {

                // The claim button appears only for journeys cancellable after travel that are not
                // already cancelled.
                if (journeyData.isCancellablePostJourney() && !journeyData.isCancelled()) {
                    view.showClaimButton();
                }
                view.setTicketFragment(journeyData);
                view.setUpView(journeyData);

                showPnrInfo(journeyData);
                if (journeyData.isCancelled()) {
                    // A calendar removal failure is logged and ignored, so the cancelled layout
                    // and feedback menu are still set.
                    try {
                        new CalendarEventHandler().removeEvent(journeyData.getDestination(), journeyData.getBPDetails().getDateTimeValue());
                    } catch (Exception e) {
                        L.e(e);
                    }
                }

                if (journeyData.isCancelled()) {
                    view.showCancelledLayout(journeyData);
                }
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Milliseconds since the journey date. A journey 3 hours ago gives 10,800,000,
                // which is inside 0 to 43,200,000, so the feedback menu is on. A future journey
                // gives a negative value, so the menu is off.
                long timeInMillis = (calendar.getTimeInMillis() - journeyData.getJourneyDateObject().getTime());

                if (timeInMillis > 0 && timeInMillis < TimeUnit.HOURS.toMillis(12)) {
                    view.setFeedbackMenu(true);
                } else {
                    view.setFeedbackMenu(false);
                }
            } else {
                // A null journey closes the screen instead of showing an empty ticket.
                view.finishTheActivity();
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override

    public void onNetworkNotAvailable(int requestCode) {
        // Only request code 1 is handled here. Any other code leaves the view unchanged.
        if (requestCode == 1) {
            view.hideProgressBar();
            view.hideTicketScreenLayout();
            view.showNoInternetLayout();
        }
    }
}
