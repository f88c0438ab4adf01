/*
 * Turns each add-on's AddOnsData into the ordered list of UI sections that describe it, keyed by
 * the add-on's uuid. getAddOnsDetailList walks the input once. For each add-on it adds a header
 * section first, then one section for each non-null optional field, in a fixed order. Section
 * titles come from string resources through ResourceRepository, and createStarPointsView builds
 * the star-bulleted sections that most of those fields share.
 */
package com.lorralin.feature.custinfo.helper.adons

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.general.ui.AddOnsUiDataModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import java.text.SimpleDateFormat
import java.util.Locale

object AddOnInfoHelper {

    /**
     * Wraps a titled list of points as a STAR-type points view, so every star-bulleted section is
     * built the same way.
     */
    private fun createStarPointsView(title: String, points: List<String>): AddOnsUiDataModel.AddOnsPointsView {
        return AddOnsUiDataModel.AddOnsPointsView(title, points, AddOnsUiDataModel.AddOnsPointsView.PointType.STAR)
    }

    /**
     * Result maps uuid to sections in this order: header, highlights, how to redeem, inclusions,
     * opening hours, address, booking, cancellation, reschedule, additional info. A field that is
     * null adds no section; an empty list still adds one. An empty input gives an empty map.
     */
    fun getAddOnsDetailList(data: List<AddOnsData>, resourceRepository: ResourceRepository): ImmutableMap<String, ImmutableList<AddOnsUiDataModel>> {
        val addonDetailsMap = mutableMapOf<String, ImmutableList<AddOnsUiDataModel>>()

        data.forEach {
            val addOnUUID = it.uuid
            val detailsList = mutableListOf<AddOnsUiDataModel>()

            val title = it.title
            val subtitle = it.subtitle
            val images = it.images
            val tags = it.textIconTagDetails
            val expiryDate = it.expiryDate

            // The expiry text is the localized label plus the date reformatted from yyyy-MM-dd to
            // dd MMM yyyy in the default locale. It is null when expiryDate is null, and the
            // header then receives an empty string.
            var expiryText = if (expiryDate != null)
                resourceRepository.getString(R.string.valid_till_rubi_home) + ": " + DateUtils.formatDate(
                    expiryDate,
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                    SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                )
            else
                null

            // The header is always added, even when every optional field below is null. Null image
            // and tag lists stay null, but single null urls or texts become empty strings, so list
            // sizes are kept.
            detailsList.add(
                AddOnsUiDataModel.AddOnsHeaderUiDataModel(
                    title = title,
                    subTitle = subtitle,
                    images = images?.map { it.url ?: "" },
                    tags = tags?.map { item -> item.text ?: "" },
                    validity = expiryText.orEmpty()
                )
            )
            it.highlights?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.highlights), points))
            }
            it.howToRedeem?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.how_to_redeem), points))
            }
            // Inclusions differ from the other point lists by using the TICK point type instead of
            // STAR.
            it.inclusions?.let { points ->
                detailsList.add(AddOnsUiDataModel.AddOnsPointsView(resourceRepository.getString(R.string.what_is_included), points, AddOnsUiDataModel.AddOnsPointsView.PointType.TICK))
            }
            // Each opening-hours entry becomes one info row; an entry without a header is shown
            // with the literal title "Title".
            it.openingHours?.let { openingHours ->
                detailsList.add(
                    AddOnsUiDataModel.AddOnInfoUiDataModel(
                        title = resourceRepository.getString(R.string.opening_hours_info_tab),
                        listOfItem = openingHours.map { AddOnsUiDataModel.AddOnInfoUiDataModel.InfoItem(title = it.header ?: "Title", it.description) },
                    )
                )
            }
            // The address becomes a single untitled info row.
            it.address?.let { address ->
                detailsList.add(
                    AddOnsUiDataModel.AddOnInfoUiDataModel(
                        title = resourceRepository.getString(R.string.address),
                        listOfItem = listOf(AddOnsUiDataModel.AddOnInfoUiDataModel.InfoItem(title = null, description = address)),
                    )
                )
            }
            it.bookingPolicy?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.booking_policy), points))
            }
            it.cancellationPolicyString?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.cancellation_policy), points))
            }
            it.reschedulePolicy?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.reschedule_policy_info_tab), points))
            }
            it.additionalInformation?.let { points ->
                detailsList.add(createStarPointsView(resourceRepository.getString(R.string.additional_info_tab), points))
            }


            // Assignment by key means a later add-on with the same uuid replaces an earlier one's
            // sections.
            addonDetailsMap[addOnUUID] = detailsList.toImmutableList()
        }

        return addonDetailsMap.toImmutableMap()
    }

}
