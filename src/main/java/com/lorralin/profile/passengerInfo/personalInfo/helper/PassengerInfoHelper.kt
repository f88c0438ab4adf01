/*
 * Turns passenger profile data into the rows and strings that the personal-info screens show, and
 * parses some of them back. ID types from PaxMeta become IDDetails; phone codes and countries from
 * MemCache, states from a bundled JSON asset or a location response, and rails preferences become
 * PaxGenericBottomSheetData or PreferenceItem lists, with the row matching a given current value
 * flagged as selected. The object holds no fields, so its methods can be called in any order.
 * refreshSelectedList and performFiltering take any such row list and re-mark or narrow it; other
 * helpers map gender to and from indexes, format dates and split full names.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.core.entities.profile.RailsPrefItem
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.GenderInfo
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxGenericBottomSheetData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@StabilityInferred(parameters = 0)
internal object PassengerInfoHelper {

    fun getIDDetailsList(paxMeta: PaxMeta?): ArrayList<IDDetails>{
        val idDetailsList = ArrayList<IDDetails>()
        // A null paxMeta or idList gives an empty list, and a null item still adds an entry whose
        // idType is the text "null", since toString on a null id returns that.
        paxMeta?.idList?.forEach { idListItem ->
            val idDetailItem = IDDetails(idType = idListItem?.id.toString(), name = idListItem?.name, regex = idListItem?.regex)
            idDetailsList.add(idDetailItem)
        }
        return idDetailsList
    }

    fun getIDTypeFromList(idDetailsList: ArrayList<IDDetails>?, name:String?): String{
        var idType = ""
        // The loop does not stop at a match, so with duplicate names the last match wins; a null
        // list or no match returns an empty string.
        idDetailsList?.forEach { idDetailsItem ->
            if(idDetailsItem.name==name){
                idType = idDetailsItem.idType.toString()
            }
        }
        return idType
    }

    fun getInitialGenderSelection(gender: String?=null): Int{
        // Index 0 is male and 1 is female, the same order getGenderFromID reads back; any other or
        // null gender returns -1.
        val initialSelection = when(gender){
            GenderInfo.MALE.value -> 0
            GenderInfo.FEMALE.value -> 1
            else -> -1
        }
        return initialSelection
    }

    fun getGenderFromID(id: Any, context: Context): String{
        // id is Any, so only an Int 0 or 1 matches; a Long 0 or the string "0" falls through to an
        // empty string.
        return when(id){
            0 -> context.getString(R.string.male)
            1 -> context.getString(R.string.female)
            else -> ""
        }
    }

    fun getPhoneCodeListWithCountry(phoneCode:String?= null): ArrayList<PaxGenericBottomSheetData>{
        val phoneCodesList = ArrayList<PaxGenericBottomSheetData>()
        // If the cache returns null the list is empty; otherwise rows follow the iteration order
        // of the cached map's values.
        MemCache.getPhoneCodes()?.values?.forEach { codeRespItem ->
            phoneCodesList.add(PaxGenericBottomSheetData(itemId = codeRespItem.phoneCode.toString(), title = codeRespItem.phoneCode.toString(), value = "${codeRespItem.country} (${codeRespItem.phoneCode})", isSelected = phoneCode == codeRespItem.phoneCode, code = codeRespItem.countryCode))
        }
        return phoneCodesList
    }

    fun getCountryList(country:String?=null): ArrayList<PaxGenericBottomSheetData>{
        val phoneCodesList = ArrayList<PaxGenericBottomSheetData>()
        MemCache.getPhoneCodes()?.values?.forEach { codeRespItem ->
            phoneCodesList.add(PaxGenericBottomSheetData(itemId = codeRespItem.country, title = codeRespItem.country, value = codeRespItem.country, isSelected = country == codeRespItem.country))
        }
        return phoneCodesList
    }

    fun getCountryWithPhoneCode(phoneCode: String?=null): String{
        // The map is read directly with the given phoneCode as key; a missing entry returns an
        // empty string.
        val codeRespItem = MemCache.getPhoneCodes()[phoneCode]
        codeRespItem?.let {
            return "${it.phoneCode} (${it.countryCode})"
        }
        return  ""
    }


    fun getStateList(baseState: String? = null): List<PaxGenericBottomSheetData> {
        val context = AppUtils.getAppContext()
        var json: String? = null
        // Without an app context, or when the asset does not load as a String, json stays null and
        // the result is an empty list.
        context?.let{
            json = DevUtils.loadJSONFromAsset("StateList.json",it) as? String
        }
        var hashMap: HashMap<String, String>? = null
        if (json != null) {
            hashMap = DevUtils.jsonToMap(json!!)
        }
        val stateList = arrayListOf<PaxGenericBottomSheetData>()
        hashMap?.values?.forEach { state ->
            stateList.add(PaxGenericBottomSheetData(itemId = state, title = state, value = state, isSelected = state == baseState))
        }
        // Rows are sorted by title, which equals the state name, so the list is alphabetical
        // whatever order the JSON map gave.
        if(stateList.size>1){
            stateList.sortBy{
                it.title
            }
        }
        return stateList.toList()
    }

    fun convertStateList(resp: List<SolarGetLocationResponse.LocationResultResponse>, baseState: String? = null): List<PaxGenericBottomSheetData>{
        val mutableList = mutableListOf<PaxGenericBottomSheetData>()
        resp.forEach {
            // Selection here ignores case, whereas getStateList compares names exactly.
            mutableList.add(PaxGenericBottomSheetData(title = it.name, value = it.name, isSelected = it.name.equals(baseState, true), itemId = it.id.toString()))
        }
        return mutableList.toList()
    }

    fun formatDate(selectedDateMillis: Long): String{
        val date = Date(selectedDateMillis)
        // Uses the device's default locale and time zone, so the same millis can show a different
        // day in another zone.
        val formattedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        return formattedDate
    }

    fun refreshSelectedList(list: List<PaxGenericBottomSheetData>, selectedItem: String): ImmutableList<PaxGenericBottomSheetData>{
        val mutableList = list.toMutableList()
        // Edits a copy, so the input list is left unchanged; every row whose itemId equals
        // selectedItem is marked and all others are cleared.
        mutableList.forEachIndexed { index, gBSD ->
            mutableList[index] = gBSD.copy(isSelected = gBSD.itemId == selectedItem)
        }
        return mutableList.toImmutableList()
    }

    fun getRailsPreferenceList(resp: List<RailsPrefItem>): ArrayList<PreferenceItem> {
        val prefList = ArrayList<PreferenceItem>()
        resp.forEach {
            // The icon address is built from the preference code.
            prefList.add(PreferenceItem(it.name ,it.code,
                iconUrl = "https://assets.example/Images/rubicon/RubiProfile/RailsPrefs/${it.code}.svg", iconType = RContentType.ICON_URL, listIconType = RowImageType.ICON ))
        }
        return prefList
    }

    fun performFiltering(
        prefix: String?,
        mOriginalValues: List<PaxGenericBottomSheetData>,
        stateKeyMap: HashMap<String, String>?,
    ): List<PaxGenericBottomSheetData> {
        var mObjects: ArrayList<PaxGenericBottomSheetData> = arrayListOf()
        // A null or empty prefix returns the original list itself, not a filtered copy.
        if (prefix == null || prefix.isEmpty()) {
            return mOriginalValues
        }
        val prefixString = prefix.lowercase(Locale.getDefault())
        val values = mOriginalValues
        val count = values.size

        val newValues = ArrayList<PaxGenericBottomSheetData>(count)
        val newValues2 = ArrayList<PaxGenericBottomSheetData>()
        val newValues3 = ArrayList<PaxGenericBottomSheetData>()
        val newValues4 = ArrayList<PaxGenericBottomSheetData>()

        // Prefix matches come first, then state-code matches, then substring matches
        for (value in values) {
            // The code is appended so typing it can match; title "Alpha" with code "AB" gives
            // "AlphaAB", and a null code adds nothing.
            val valueText: String = "${value.title}${value.code ?: ""}"
            val valueTextLower = valueText.lowercase(Locale.getDefault())

            if (valueTextLower.startsWith(prefixString)) {
                newValues2.add(value)
            } else if (valueText == stateKeyMap?.get(prefixString.uppercase(Locale.getDefault()))) {
                newValues3.add(value)
            } else if (valueTextLower.contains(prefixString)) {
                newValues4.add(value)
            }
        }
        // The else-if chain puts each row in at most one bucket, and concatenating them keeps
        // prefix, key and substring matches in that rank.
        newValues.addAll(newValues2)
        newValues.addAll(newValues3)
        newValues.addAll(newValues4)
        mObjects = newValues
        return mObjects
    }

    fun processName(s: String): Pair<String, String>{
        // Splits on single spaces, so "Ana Maria Lopez" gives ("Ana", "Maria Lopez"), a blank
        // input gives ("", ""), and double spaces leave empty parts.
        val nameList = s.trim().split(" ")
        var firstname = ""
        var lastname = ""
        if(nameList.size==1){
            firstname = nameList[0]
        }else{
            firstname = nameList[0]
            nameList.forEachIndexed { index, strName ->
                if (index!=0){
                    // Parts after the first are rejoined with single spaces and no trailing space
                    // after the last.
                    lastname+=strName
                    if(index!=nameList.size-1){
                        lastname+=" "
                    }
                }
            }
        }
        return Pair(firstname, lastname)
    }
}
