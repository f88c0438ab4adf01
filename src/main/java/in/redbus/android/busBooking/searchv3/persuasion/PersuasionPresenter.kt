/*
 * Decides whether persuasion tags are fetched from the network or loaded from the local file,
 * using a hash kept in SharedPreferenceManager as the change signal. savePersuasionHash sets the
 * changed flag that getAllMetaTags reads, so a new hash takes effect only if it is saved before
 * the tags are requested. The init block builds a subcomponent and injects manager, so manager is
 * ready once construction ends.
 */
package `in`.redbus.android.busBooking.searchv3.persuasion

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.di.persuasion.PersuasionComponent
import `in`.redbus.android.di.persuasion.PersuasionModule
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import javax.inject.Inject

class PersuasionPresenter @Inject constructor(){

    var component: PersuasionComponent

    @Inject
    lateinit var manager: PersuasionManager

    init {
        component =  App.getAppComponent().plus(PersuasionModule())
        component.inject(this)
    }

    fun clearFile() {
        manager.deleteFile()
        // Marking the hash as changed makes the next getAllMetaTags fetch from the network.
        SharedPreferenceManager.setPersuasionHashChanged(true)
    }

    fun getAllMetaTags() {

        if (AppUtils.appCountryISO != "UNKNOWN") {

            // Fetch when the hash changed or the file is gone; otherwise read the file only into
            // an existing but empty cache.
            if (SharedPreferenceManager.isPersuasionHashChanged() || !manager.isFileExist()) {

                val url = String.format(Constants.GET_PERSUASION_META, AppUtils.appCountryISO, Utils.getCAPILanguageCode(AppUtils.appLanguage))

                manager.getAllPersuasionTag(url)
            } else if (AppMemCache.getPersuasionTag()!= null && AppMemCache.getPersuasionTag().isEmpty()) {
                manager.readFromFile()
            }

        }
    }

    fun savePersuasionHash(hash : String?){
        // A null hash leaves both the stored hash and the flag untouched.
        if(hash == null)
            return

        val oldHash =  SharedPreferenceManager.getPersuasionHash()

        if (oldHash == null){
            SharedPreferenceManager.savePersuasionHash(hash)
            SharedPreferenceManager.setPersuasionHashChanged(true)
            return
        }

        if(oldHash != hash){
            SharedPreferenceManager.savePersuasionHash(hash)
            SharedPreferenceManager.setPersuasionHashChanged(true)
        }
        else{
            SharedPreferenceManager.setPersuasionHashChanged(false)
        }


    }
}
