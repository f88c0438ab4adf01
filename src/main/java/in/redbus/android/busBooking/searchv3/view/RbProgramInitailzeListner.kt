package `in`.redbus.android.busBooking.searchv3.view

/*
* this interface is used to sync rb program widget initialization
* */
interface RbProgramInitailzeListner {
    /*
    * this is for RB+ program
    * */
    fun rbProgramInitailsed()

    /*
   * this is for SponsorAds program
   * */
    fun checkForSponsorAds()

    /**
     * Receives the position of the clicked program widget item.
     */
    fun rbProgramClicked(position: Int)
}
