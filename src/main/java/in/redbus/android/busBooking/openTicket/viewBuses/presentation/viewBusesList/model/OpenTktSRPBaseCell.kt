package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

/**
 * OpenTktSRPBaseCell is a base class for all the cells that can be shown by the list
 * Each cell carries a cell view type that is used by the adapter to display the cell
 */
abstract class OpenTktSRPBaseCell {

    /**
     * Cell view type
     */
    abstract val cellType: Int

    /**
     * CellType holds different types of cells that can be displayed by the list
     */
    object CellType {

        /**
         * open ticket header view
         */
        const val OPEN_TICKET_HEADER_VIEW = 1

        /**
         * open ticket service view
         */
        const val OPEN_TICKET_ITEM_VIEW = 2

        /**
         * footer view
         */
        const val FOOTER = 3

        /**
         * progress view
         */
        const val PROGRESS_VIEW = 4

        /**
         * error view
         */
        const val ERROR_VIEW = 5

    }

}
