package `in`.redbus.greenride.covid

import `in`.redbus.android.common.ApiCommunicator

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface CovidQuesContract {

    interface Interactor {
        fun getQuesData(apiCommunicator: ApiCommunicator<QuestionData>)
        fun postQues(param: QuestionData, apiCommunicator: ApiCommunicator<String>)
    }
}
