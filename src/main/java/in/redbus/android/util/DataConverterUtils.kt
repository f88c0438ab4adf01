/*
 * Converts add-on and insurance responses into the app's InsuranceData, and builds city lookup and
 * search activity objects from simpler inputs. Both insurance converters copy all matching fields
 * by serialising the source to JSON with Gson and parsing it back as InsuranceData. They then
 * overwrite selected fields explicitly, so those explicit values win over the copied ones.
 */
package `in`.redbus.android.util

import com.google.gson.Gson
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonImage
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.InsuranceData
import `in`.redbus.android.data.objects.foodmodel.citylist.SingleCityData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.CarousalArgs
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity

object DataConverterUtils {
    /**
     * Maps a generic add-on, marking it non-Acko and keeping the source in addonInsurance. Only
     * the first terms entry is kept, and the title is set only when it is non-empty.
     */
    @JvmStatic
    fun convertToInsuranceData(datum: AddOnsData): InsuranceData {
        val gson = Gson()
        val data = gson.fromJson(gson.toJson(datum), InsuranceData::class.java)
        data.id = datum.uuid
        data.isAckoInsurance = false
        val tncs = datum.tnc
        if (tncs?.isNotEmpty() == true) data.tnc = tncs.get(0)
        datum.title?.length?.let {
            if (it > 0) {
                data.insuranceTitleText = datum.title
            }
        }
        // With a non-empty title the short details take the subtitle; otherwise they take the
        // title itself, which is null or "".
        data.ShortDetailsNew =
            if (datum.title?.isNotEmpty() == true) datum.subtitle
            else datum.title
        val benefits = datum.images
        if (benefits?.isNotEmpty() == true) data.policyBenefits =
            convertToAddonPolicyList(benefits as ArrayList<AddonImage>)
        data.addonInsurance = datum
        data.isPurchased = datum.isPurchased
        // A null mrp becomes 0.0.
        data.fare = datum.displayPrice.toDouble()
        data.mrp = datum.mrp?.toDouble() ?: 0.0
        data.optInAvailable = datum.optInAvailable
        data.optIn = datum.optIn
        data.insurancePositiveNudgeText = datum.insuranceTitleText
        return data
    }

    /**
     * Maps an Acko policy, marking it Acko and copying the purchase flag and nudge text.
     */
    @JvmStatic
    fun convertToInsuranceData(mPaxResponse: InsuranceDataPoko): InsuranceData {
        val gson = Gson()
        val data =
            gson.fromJson(gson.toJson(mPaxResponse), InsuranceData::class.java)
        data.id = mPaxResponse.id
        data.isAckoInsurance = true
        data.isPurchased = mPaxResponse.isPurchased
        data.insurancePositiveNudgeText = mPaxResponse.insurancePositiveNudgeText
        // The insured-passengers text is filled only for purchased policies. A blank server text
        // falls back to the plural resource, with noPassengersInsured both selecting the form and
        // filling the number.
        if (mPaxResponse.isPurchased) {
            data.passengersInsuredText =
                if (mPaxResponse.passengersInsuredText?.isNotEmpty() == true)
                    mPaxResponse.passengersInsuredText
                else App.getContext()
                    .resources.getQuantityString(
                    R.plurals.text_passenger_assured,
                    mPaxResponse.noPassengersInsured,
                    mPaxResponse.noPassengersInsured
                )
        }
        // A null policy number stays null; otherwise it becomes the localised label, " - ", then
        // the number.
        data.policyNo =
            mPaxResponse.policyNo?.let { App.getContext().getString(R.string.text_policy_number) + " - " + it }
        return data
    }

    /**
     * Null input yields an empty list; each image maps to a Benefits from its url, heading1 and
     * heading2 in the same order.
     */
    @JvmStatic
    fun convertToAddonPolicyList(policyBenefits: ArrayList<AddonImage>?): ArrayList<Benefits> {
        val policyList: ArrayList<Benefits> = ArrayList()
        if (policyBenefits != null) {
            for (policy in policyBenefits) policyList.add(
                Benefits(
                    policy.url,
                    policy.heading1,
                    policy.heading2
                )
            )
        }
        return policyList
    }


    @JvmStatic
    fun convertToLocData(
        id: String?,
        name: String?,
        lat: String?,
        lon: String?
    ): UserCityData? {
        val data = UserCityData(id?.toInt(),name,lat?.toDouble(),lon?.toDouble())
        return data
    }

    /**
     * Null input returns null. Missing tag ids become an empty list, and essences always starts
     * empty.
     */
    fun convertCarousalBannerToSearchActivity(data: CarousalArgs?): SearchActivity? {
        val activityData = data?.let {
                SearchActivity(coverImageURL = it.imageURL,
                id = it.id?.toInt(),
                isFreehold = it.freeHold,
                title = it.title,
                essences = arrayListOf(),
                tags = it.tagIDs ?: arrayListOf())
        }
        return activityData
    }
    fun convertDataToLookUpCityResponse(data: SingleCityData?) : LookUpCityResponse
    {
        // Null data yields id 0, an empty name and 0.0 coordinates, and a null response id;
        // success is always true.
        val userCityData =  UserCityData(data?.cityID ?: 0, data?.name ?: "", data?.lat ?: 0.0,
            data?.lon ?: 0.0)
        val response  = LookUpCityResponse(id = data?.cityID, success = true, data = userCityData)
        return  response
    }
}
