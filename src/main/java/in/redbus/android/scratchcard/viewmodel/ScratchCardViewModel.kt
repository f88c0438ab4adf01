/*
 * Exposes scratch-card data from the repository as LiveData. getAllScratchCards asks the
 * repository each time it is read, and scratchCard sends the body stored by setRequestBody to
 * updateScratchCard, so setRequestBody must run first.
 */
package `in`.redbus.android.scratchcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.data.objects.scratchcard.ScratchCardRequestBody
import `in`.redbus.android.scratchcard.ScratchCardScreenState
import `in`.redbus.android.scratchcard.ScratchCardUpdateScreenState
import `in`.redbus.android.scratchcard.repos.ScratchCardRepository

class ScratchCardViewModel (val scratchCardRepository: ScratchCardRepository): ViewModel(){
    /**
     * This is a getter, not a stored field, so each access calls the repository again.
     */
    val getAllScratchCards: MutableLiveData<ScratchCardScreenState>
        get() = scratchCardRepository.getAllScratchCards()
    lateinit var scratchCardRequestBody: ScratchCardRequestBody
    fun setRequestBody(scratchCardRequestBody: ScratchCardRequestBody){
        this.scratchCardRequestBody = scratchCardRequestBody
    }
    /**
     * Reading this before setRequestBody throws UninitializedPropertyAccessException, because the
     * lateinit body is not yet set.
     */
    val scratchCard: MutableLiveData<ScratchCardUpdateScreenState>
        get() = scratchCardRepository.updateScratchCard(scratchCardRequestBody)

}
