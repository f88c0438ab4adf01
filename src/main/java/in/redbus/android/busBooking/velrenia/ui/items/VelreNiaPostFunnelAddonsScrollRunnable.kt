package `in`.redbus.android.busBooking.velrenia.ui.items

class VelreNiaPostFunnelAddonsScrollRunnable(
    private val addonsModel: VelreNiaPostFunnelAddonsItemModel
): Runnable {
    /**
     * Smoothly scrolls the add-ons list back to its first item. recyclerView is read when
     * this runs, not when it is built.
     */
    override fun run() {
        addonsModel.recyclerView.smoothScrollToPosition(0)
    }
}
