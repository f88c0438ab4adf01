/*
 * Loads one car booking confirmation and renders it on CarsBookingConfirmInterface.View. a(String)
 * starts the fetch through the CarsBookingNetworkManager that the constructor creates with this
 * presenter as its callback, and then shows a progress bar. a(BookingConfirm), a() and b() each
 * hide that bar and show, in turn, the booking details, a generic error or a no-internet state.
 * The view and the manager are final and set once in the constructor, and every method reads them.
 */
package in.redbus.android.mvp.presenter;

import in.redbus.android.data.objects.CarsBookingDataStore;
import in.redbus.android.data.objects.cars_booking_confirm.BookingConfirm;
import in.redbus.android.data.objects.cars_booking_confirm.GoCarOrderItemDetails;
import in.redbus.android.mvp.Interactor.CarsBookingNetworkManager;
import in.redbus.android.mvp.interfaces.CarsBookingConfirmInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

// Each method hands over to a Evdezo patch when one is registered for it (looked up by method name).
@EvdezoInclude
public class CarsBookingPresenter implements CarsBookingNetworkManager.CarsCallback, CarsBookingConfirmInterface.Presenter {

    /**
     * The class never checks this for null, so the constructor needs a non-null view.
     */
    private final CarsBookingConfirmInterface.View view;
    private final CarsBookingNetworkManager networkManager;

    public CarsBookingPresenter(CarsBookingConfirmInterface.View view) {
        this.view = view;
        // Each presenter owns its own manager, and cancelRequest cancels work on this instance
        // only.
        networkManager = new CarsBookingNetworkManager(this);
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingPresenter.class, "cancelRequest", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            networkManager.cancel();
        }

    }

    @Override
    public void a(String bookingId) {
        // The patch key is the method name plus its parameter types, so String.class keeps this
        // overload apart from a(BookingConfirm) and from the no-argument a().
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingPresenter.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookingId})
                    .toPatchJoinPoint());
        } else {
            // The request starts before the progress bar appears; a(BookingConfirm), a() and b()
            // hide the bar again.
            networkManager.fetchBookingConfirm(bookingId);
            view.showProgressBar();
        }
    }

    @Override
    public void a(BookingConfirm confirm) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingPresenter.class, "a", BookingConfirm.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{confirm})
                    .toPatchJoinPoint());
        } else {
            // The bar is hidden first on every outcome, including a null confirmation.
            view.hideProgressBar();
            // A null confirmation shows only the generic error, and the crashed-booking store is
            // left untouched.
            if (confirm == null) {
                view.showError();
            } else if (confirm.getOrderItems() != null
                    && confirm.getOrderItems().size() > 0
                    && confirm.getOrderItems().get(0).getCarOrderItemDetails() != null) {
                // Only the first order item is read. If the list is empty or its details are null,
                // the bar is hidden and nothing else is shown.
                GoCarOrderItemDetails orderItem = confirm.getOrderItems().get(0).getCarOrderItemDetails();
                view.showDepartureTime(orderItem.getDepTime());
                // Missing city names become a single space, where every other missing text below
                // becomes an empty string.
                view.showSourceDestination(orderItem.getSrcCity() == null ? " " : orderItem.getSrcCity(), orderItem.getDestCity() == null ? " " : orderItem.getDestCity());

                if (orderItem.getBpDpInfo() != null) {
                    // Each missing name falls back to "" on its own, so a boarding point with no
                    // dropping name still shows.
                    view.showBoardingDroppingPoints(orderItem.getBpDpInfo().getBpName() == null ? "" : orderItem.getBpDpInfo().getBpName(),
                            orderItem.getBpDpInfo().getDpName() == null ? "" : orderItem.getBpDpInfo().getDpName());
                }
                if (orderItem.getVechileInfo() != null) {
                    view.showVehicleDetails(orderItem.getVechileInfo().getName() == null ? "" : orderItem.getVechileInfo().getName(),
                            orderItem.getVechileInfo().getRegistrationNumber() == null ? "" : orderItem.getVechileInfo().getRegistrationNumber(),
                            orderItem.getDriverInfo() == null || orderItem.getDriverInfo().getName() == null ? "" : orderItem.getDriverInfo().getName(),
                            orderItem.getDriverInfo() == null || orderItem.getDriverInfo().getMobileNUmber() == null ? "" : orderItem.getDriverInfo().getMobileNUmber());
                }
                // The seat line and the booking references need at least one seat. Both use the
                // first seat and read the order transaction for the amount and the references.
                if (orderItem.getSeatInfo() != null && !orderItem.getSeatInfo().isEmpty()) {
                    view.showSeatDetails(orderItem.getSeatInfo().get(0).getName() == null ? "" : orderItem.getSeatInfo().get(0).getName(),
                            orderItem.getSeatInfo().get(0).getSeatNumber() == null ? "" : orderItem.getSeatInfo().get(0).getSeatNumber(),
                            confirm.getOrderTranscation().getTotalAmount());
                    view.showBookingReferences(confirm.getOrderTranscation().getExternalBookingRef(),
                            confirm.getOrderTranscation().getRedBusTIN());
                }
                // With three seats, for example, the first seat goes to showSeatDetails and all
                // three go to showAllSeats; a single seat skips this call.
                if (orderItem.getSeatInfo() != null && orderItem.getSeatInfo().size() > 1) {
                    view.showAllSeats(orderItem.getSeatInfo());
                }
                // The store is cleared only after a confirmation with item details has been
                // rendered; the error paths keep it.
                CarsBookingDataStore.clearCrashedBookingDataStore();
            }
        }
    }

    @Override
    public void a() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingPresenter.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The error is shown before the progress bar is hidden.
            view.showError();
            view.hideProgressBar();
        }
    }

    @Override
    public void b() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingPresenter.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The no-internet state is shown, then the bar is hidden, as in a().
            view.showNoInternet();
            view.hideProgressBar();
        }
    }
}
