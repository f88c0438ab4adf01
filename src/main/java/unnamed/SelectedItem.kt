/*
 * Enumerates three selectable items: DEFAULT, FREE_BUS_CHANGE and CANCEL_TICKET.
 */
package unnamed

enum class SelectedItem {
    DEFAULT,
    FREE_BUS_CHANGE,
    CANCEL_TICKET
}
