/*
 * Turns an XPActivityDetails record into what the details screen shows: the ordered list of
 * section tags, each tag's title and view id, the amenity text-to-icon map, the rate-plan error
 * message and the HTML blocks of the useful-info section. getSectionListFromData decides which
 * sections exist, and getSectionTitle then labels each of them. The UsefulInfo tag is added only
 * when makeUsefulSections would find at least one of the same seven fields non-empty. The object
 * holds no state of its own, but getSectionListFromData writes cityID into the details it is
 * given. The two click methods hand off to handler classes from the fragment package.
 */
package `in`.redbus.android.foodandfun.helper

import android.content.Context
import android.view.ViewGroup

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetails
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivity
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPUsefulInfo
import `in`.redbus.android.foodandfun.ui.fragment.SimilarActivityClickHandler
import `in`.redbus.android.foodandfun.ui.fragment.UsefulInfoClickListener
import `in`.redbus.android.foodandfun.ui.fragment.XPDetailsFragment
import `in`.redbus.android.util.Constants

object XPDetailsHelper {

    /**
     * Returns true when at least one of the seven fields has content and false only when all are
     * empty, and getSectionListFromData adds the UsefulInfo tag on true. tnc and faqs are checked
     * with isEmpty, while the other five also treat null as empty. These are the same checks
     * makeUsefulSections uses, so the tag appears exactly when that list would be non-empty.
     */
    private fun isUsefulInfoEmpty(details: XPActivityDetails): Boolean {
        // whether it is not empty!!
        return !(details.tnc.isEmpty()
                && details.faqs.isEmpty()
                && details.cancellationPolicyArray.isNullOrEmpty()
                && details.howToRedeem.isNullOrEmpty()
                && details.schedule.isNullOrEmpty()
                && details.docsToCarry.isNullOrEmpty()
                && details.thingsToCarry.isNullOrEmpty()
                )
    }

    fun getAmenityMap(
        details: XPActivityDetails,
        amenityMap: HashMap<String, String>
    ): Map<String, Int> {
        // Null amenities give an empty map. Each id is looked up in amenityMap by its decimal
        // string for the label and mapped to a drawable. For example, 219 gives
        // (amenityMap["219"], ic_xp_amenities_wifi), and an id missing from amenityMap gets an
        // empty label. Because the label is the map key, toMap keeps only the last pair when
        // labels repeat, so two unlabelled amenities leave a single "" entry.
        return details.amenities?.map {
            val id = it.toInt()
            val text = amenityMap[id.toString()] ?: ""
            val drawable = when (id) {
                217 -> R.drawable.ic_xp_amenities_card
                219 -> R.drawable.ic_xp_amenities_wifi
                221 -> R.drawable.ic_xp_amenities_water
                229 -> R.drawable.ic_xp_amenities_firstaid
                235 -> R.drawable.ic_xp_amenities_mtkt
                237 -> R.drawable.ic_xp_amenities_zerocancel
                241 -> R.drawable.ic_xp_amenities_photos
                243 -> R.drawable.ic_xp_amenities_home_pickup
                211 -> R.drawable.ic_xp_amenities_parking
                239 -> R.drawable.ic_bus_amenity_tour_guide
                215 -> R.drawable.ic_bus_amenity_charging_socket
                223 -> R.drawable.ic_xp_amenities_luggage
                // Several ids share the generic icon, and any id not listed yields 0 while its
                // label is still kept in the map.
                213, 225, 227, 231, 233, 245 -> R.drawable.ic_generic_amenity
                else -> 0 /*No icon*/
            }
            text to drawable
        }?.toMap() ?: mapOf()
    }

    /**
     * isFreeHold only matters when isAvailable is true, so an unavailable rate plan always gets
     * the deals-unavailable text whatever isFreeHold is. The chosen string resource is wrapped as
     * a UiMessage.Code inside a UiHelper.
     */
    fun getRatePlanErrorMessage(isAvailable: Boolean, isFreeHold: Boolean) = XPUtils.UiHelper(
        12,
        XPUtils.UiMessage.Code(
            if (isAvailable && isFreeHold) R.string.xp_rateplan_err_freehold
            else if (isAvailable && !isFreeHold) R.string.xp_rateplan_err_nonfreehold
            else R.string.xp_rateplan_deals_unavailable)
    )

    fun getSectionListFromData(
        cityId: Int,
        details: XPActivityDetails,
        isSimilarActivityPresent:Boolean
    ): List<Constants.XPDetailsSectionTag> {
        val itemList = ArrayList<Constants.XPDetailsSectionTag>()


        details.apply {
            // Side effect: the passed details object keeps this cityId after the call returns.
            this.cityID = cityId
            // Insertion order is the display order. Deals and About are added unconditionally, so
            // the list never has fewer than two tags. For example, details with only highlights
            // and a vendor name, and no similar activities, give Deals, Highlights, About,
            // ServiceProvider.
            itemList.add(Constants.XPDetailsSectionTag.Deals)

            if (whyShouldIDoThis.isNotEmpty()) itemList.add(Constants.XPDetailsSectionTag.Highlights)
            itemList.add(Constants.XPDetailsSectionTag.About)
            if (inclusions.isNotEmpty() || exclusions.isNotEmpty()) itemList.add(Constants.XPDetailsSectionTag.Inclusions)
            if (venueDetail != null) itemList.add(Constants.XPDetailsSectionTag.Address)
            if (tips.isNotEmpty()) itemList.add(Constants.XPDetailsSectionTag.Tips)
            if (isUsefulInfoEmpty(details)) itemList.add(Constants.XPDetailsSectionTag.UsefulInfo)
            if (!vendorName.isNullOrEmpty()) itemList.add(Constants.XPDetailsSectionTag.ServiceProvider)
            if(isSimilarActivityPresent) itemList.add(Constants.XPDetailsSectionTag.Similar)
        }

        return itemList
    }

    /* Maps tag to its title text and returns (title, view id) */
    fun getSectionTitle(
        context: Context,
        i: Constants.XPDetailsSectionTag,
        currId: Int
    ): Pair<CharSequence, Int> {
        var id = currId
        // This when has no else, so a new XPDetailsSectionTag value will not compile until it gets
        // a branch here. Only Deals replaces the view id, with R.id.xpDealsList, and every other
        // tag returns currId unchanged along with its title text.
        val resId = when (i) {
            Constants.XPDetailsSectionTag.Deals -> {
                id = R.id.xpDealsList
                context.getText(R.string.xp_details_deals)
            }
            Constants.XPDetailsSectionTag.Highlights -> context.getText(R.string.xp_details_highlights)
            Constants.XPDetailsSectionTag.About -> context.getText(R.string.xp_details_about)
            Constants.XPDetailsSectionTag.Inclusions -> context.getText(R.string.xp_details_inclusions)
            Constants.XPDetailsSectionTag.Address -> context.getText(R.string.xp_details_address)
            Constants.XPDetailsSectionTag.Tips -> context.getText(R.string.xp_details_tips)
            Constants.XPDetailsSectionTag.UsefulInfo -> context.getText(R.string.xp_details_info)
            Constants.XPDetailsSectionTag.Similar -> context.getText(R.string.xp_details_similar)
            Constants.XPDetailsSectionTag.ServiceProvider -> context.getText(R.string.xp_details_svc_provider)
        }
        return Pair(resId, id)
    }

    fun makeUsefulSections(context: Context, details: XPActivityDetails): List<XPUsefulInfo> {
        val usefulInfo = ArrayList<XPUsefulInfo>()

        // Sections are added in a fixed order: terms, FAQs, cancellation policy, how to redeem,
        // schedule, documents, things to carry. Each is added only when its field has content, so
        // details with none of them yield an empty list. tnc and faqs go to htmlShim as they are,
        // while the list fields are first wrapped as an HTML bullet list.
        details.run {
            if (tnc.isNotEmpty()) {
                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.terms_conditions),
                        XPUtils.htmlShim(tnc)
                    )
                )
            }

            if (faqs.isNotEmpty()) {
                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_faq),
                        XPUtils.htmlShim(faqs)
                    )
                )
            }

            if (!cancellationPolicyArray.isNullOrEmpty()) {

                // Each policy contributes only its description; two policies described A and B
                // give "<ul><li>A</li><li>B</li></ul>".
                fun getCancellationString() = cancellationPolicyArray!!.joinToString(
                    prefix = "<ul>", postfix = "</ul>"
                ) { "<li>${it.description}</li>" }

                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_cancellation_policy),
                        XPUtils.htmlShim(getCancellationString())
                    )
                )
            }

            if (!howToRedeem.isNullOrEmpty()) {

                // Items are interpolated as-is between li tags, so any markup inside an item
                // passes through to htmlShim unchanged.
                fun getRedeemString(): String = howToRedeem.joinToString(
                    prefix = "<ul>", postfix = "</ul>"
                ) { "<li>$it</li>" }

                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_how_to_redeem),
                        XPUtils.htmlShim(getRedeemString())
                    )
                )
            }

            if (!schedule.isNullOrEmpty()) {

                fun getScheduleString(): String = schedule.joinToString(
                    prefix = "<ul>", postfix = "</ul>"
                ) { "<li>$it</li>" }

                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_schedule),
                        XPUtils.htmlShim(getScheduleString())
                    )
                )
            }

            if (!docsToCarry.isNullOrEmpty()) {

                fun getDocString(): String = docsToCarry.joinToString(
                    prefix = "<ul>", postfix = "</ul>"
                ) { "<li>$it</li>" }

                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_document_to_carry),
                        XPUtils.htmlShim(getDocString())
                    )
                )
            }

            if (!thingsToCarry.isNullOrEmpty()) {

                fun getToCarryString(): String = thingsToCarry.joinToString(
                    prefix = "<ul>", postfix = "</ul>"
                ) { "<li>$it</li>" }

                usefulInfo.add(
                    XPUsefulInfo(
                        context.getString(R.string.text_things_to_carry),
                        XPUtils.htmlShim(getToCarryString())
                    )
                )
            }
        }

        // Returns a new read-only List copied from the working ArrayList.
        return usefulInfo.toList()
    }

    /**
     * Opens the tapped similar activity's detail page (the body R8 moved to
     * SimilarActivityClickHandler).
     */
    fun openSimilarActivity(context: Context, similarActivity: XPSimilarActivity) {
        // A new handler is built for every tap, and nothing is kept between calls.
        SimilarActivityClickHandler(context).invoke(similarActivity)
    }

    /**
     * Shows the tapped entry in the useful-info dialog (the body R8 moved to
     * UsefulInfoClickListener). list and container are not read: a guess from that body.
     */
    fun showUsefulInfoDetail(fragment: XPDetailsFragment, info: XPUsefulInfo, list: List<XPUsefulInfo>, container: ViewGroup) {
        // onClick is called with null as its View argument, so this path has no view to pass on.
        UsefulInfoClickListener(info, fragment).onClick(null)
    }
}
