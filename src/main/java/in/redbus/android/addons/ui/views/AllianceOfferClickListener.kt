/*
 * Handles taps in the alliance offer sheet: code 0 opens the offer's buttonAction in the default
 * browser through the sheet's dispatcher, and other codes dismiss the sheet.
 */
package `in`.redbus.android.addons.ui.views

import android.view.View

import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

// actionId: 0 opens the offer link, anything else closes the sheet
class AllianceOfferClickListener(private val sheet: AllianceOfferBottomSheet, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId){
            0->{
               sheet.also {
                   // Nothing happens on a null or empty buttonAction, so the sheet stays open.
                   if(it.allianceOfferData.buttonAction.isNullOrEmpty().not()){
                       it.dispatchAction(VelreNiaAction.OpenDefaultBrowser( it.allianceOfferData.buttonAction?: "",  it.allianceOfferData.title, true))
                   }
               }
            }
            else->{
                sheet.dismiss()
            }
        }
    }

}
