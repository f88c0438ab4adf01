package in.redbus.android.hotel.roomselection;

import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.mvp.interfaces.CommonActions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * This Interface maintains all the callbacks
 * between view and presenter
 **/
interface RoomSelectionInterface {

    /**
     * Implemented by the room selection screen; the presenter reports only through these
     * callbacks.
     */
    interface View extends CommonActions {

        /**
         * Render the room rate list.
         */
        void showRooms(LinkedHashMap<String, ArrayList<Rpd>> rpdMap, boolean isAddOnPresent);

        /**
         * Called when room rate not available.
         */
        void showEmptyState();

        /**
         * Navigate to booking with the selected room rate
         * @param rpd Room rate selected by user
         */
        void navigateToBooking(Rpd rpd);

    }

    /**
     * Empty, so the activity calls the presenter's public methods directly.
     */
    interface Presenter {}

}
