/*
 * Receives tab, image and invoice-download taps from quote detail cells.
 */
package `in`.redbus.busHire.srp.adapter

interface QuoteDetailListener {
    fun onTabClick(tab: String)
    fun onImageClick(urls: ArrayList<String>, baseUrl:String, selectedPosition :Int)
    fun onDownloadInVoiceClick()
}
