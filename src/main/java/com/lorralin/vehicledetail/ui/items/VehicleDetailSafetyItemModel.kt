/*
 * Fills one list item with the safety section of a vehicle detail response: a row of up to four
 * safety photos, a social-distancing card and a safety-plus card. Instances come only from the
 * companion's create, which inflates the binding. bind then reads state.vehicleDetailResponse and
 * fills or hides each container. The photo row is cleared and rebuilt on every bind.
 * socialDistanceDivider is captured while the social-distancing card is built, so the final
 * divider check depends on that step having run earlier in the same bind.
 */
package com.lorralin.vehicledetail.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.vehicledetail.databinding.ItemVehicleDetailSafetyBinding
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaSafetyPlusItemModel
import `in`.redbus.android.databinding.BusPhotosViewBinding
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation

import app.vehicledetail.listeners.VehicleDetailSafetyClickListener

/**
 * The private constructor means callers must go through create, so the binding is always inflated
 * against a parent.
 */
class VehicleDetailSafetyItemModel private constructor(binding: ItemVehicleDetailSafetyBinding) :
    BaseViewBindingItemModel<ItemVehicleDetailSafetyBinding, VehicleDetailScreenState.VehicleDetailItemState.SafetyItemState>(binding) {

    /**
     * This stays null until a social-distancing card has been inflated, and then keeps pointing at
     * the divider in the latest such card.
     */
    var socialDistanceDivider: View? = null

    override fun bind() {
        val response = state.vehicleDetailResponse

        // The photo area is shown when either the bus-specific list or the global list has
        // entries, and hidden in the else branch otherwise.
        if (response.safetyBusImg?.busImageArray?.busImageTypeList.isNullOrEmpty().not() ||
            response.safetyBusImg?.busImageGlobalArray?.busImageTypeList.isNullOrEmpty().not()
        ) {
            // Clearing the row first stops a rebind from adding a second set of photos after the
            // first.
            binding.firstRowPhotosSafety.removeAllViews()
            binding.amenitiesPhotosDividerSafety.visibility = View.VISIBLE
            binding.firstRowPhotosSafety.visibility = View.VISIBLE
            binding.busImagesTitle.visibility = View.VISIBLE
            // One rounded-corner transformation object is shared by every photo loaded in this
            // bind.
            val transformation = RoundedCornersTransformation(15, 15)
            val newImageList =
                arrayListOf<VehicleDetailResponse.BusImagesMeta.BusImageType>()

            val imageTypeList =
                arrayListOf<VehicleDetailResponse.BusImagesMeta.BusImageType>()

            // Bus-specific images are copied first and global ones after them, and the base URL
            // choice below depends on this order.
            response.safetyBusImg?.busImageArray?.busImageTypeList?.let {
                imageTypeList.addAll(it)
            }

            val globalImageTypeList = response.safetyBusImg?.busImageGlobalArray?.busImageTypeList

            if (imageTypeList.isNotEmpty()) {
                imageTypeList.forEach {
                    newImageList.add(it)
                }
            }

            if (globalImageTypeList.isNullOrEmpty().not()) {
                globalImageTypeList?.forEach {
                    newImageList.add(it)
                }
            }

            if (newImageList.isNotEmpty()) {
                for ((index, s) in newImageList.withIndex()) {
                    val busPhotoBinding = BusPhotosViewBinding.inflate(
                        LayoutInflater.from(itemView.context),
                        itemView as ViewGroup,
                        false
                    )
                    // Base URL example: with 2 bus-specific and 3 global images, indices 0 and 1
                    // use the bus-specific base URL, and indices 2 and 3 use the global one. If
                    // the bus-specific base URL is null, every photo uses the global one.
                    var baseUrl = response.safetyBusImg?.busImageArray?.busImageBaseUrl
                    val busArraySize = response.safetyBusImg?.busImageArray?.busImageTypeList?.size

                    // Images past the bus-specific list come from the global list
                    if (baseUrl == null || (busArraySize != null && index >= busArraySize)) {
                        baseUrl = response.safetyBusImg?.busImageGlobalArray?.busImageBaseUrl
                    }

                    // The URL is the base URL, then cat, then mlUrl, falling back to lUrl when
                    // mlUrl is null or empty.
                    val imageUrl = StringBuilder()
                    imageUrl.append(baseUrl)
                    imageUrl.append(s.cat)
                    if (!s.mlUrl.isNullOrEmpty()) imageUrl.append(s.mlUrl) else imageUrl.append(s.lUrl)

                    Picasso.with(itemView.context)
                        .load(imageUrl.toString())
                        .fit()
                        .centerCrop()
                        .transform(transformation)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .into(busPhotoBinding.imgBusImage)

                    // A width of 0 with weight 1 divides the row's width equally among the photos
                    // added.
                    val params =
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)

                    // Each photo gets its own listener built around this item model.
                    busPhotoBinding.imgBusImage.setOnClickListener(
                        VehicleDetailSafetyClickListener(
                            this
                        )
                    )

                    params.weight = 1.0f

                    // The fourth photo (index 3) also shows the view-all label and ends the loop.
                    // This caps the row at four photos even when the combined list is longer.
                    if (index == 3) {
                        busPhotoBinding.tvViewAll.setVisibility(View.VISIBLE)
                        binding.apply {
                            firstRowPhotosSafety.addView(busPhotoBinding.root, params)
                        }
                        break
                    }

                    binding.apply {
                        firstRowPhotosSafety.addView(busPhotoBinding.root, params)
                    }
                }
            }
        } else {
            binding.amenitiesPhotosDividerSafety.visibility = View.GONE
            binding.firstRowPhotosSafety.visibility = View.GONE
            binding.busImagesTitle.visibility = View.GONE
        }

        // The social-distancing and safety-plus cards are each built only when their own data is
        // present. Each one replaces whatever its frame held before.
        if (response.safetyData != null) {
            if (response.safetyData?.socialDistanceData != null) {
                // The layout is inflated against the frame for layout params but not attached, and
                // is added explicitly further down.
                val view: View = LayoutInflater
                    .from(itemView.context)
                    .inflate(R.layout.busdetails_social_distancing, binding.frameLayoutSocialDistance, false)
                // ImageView
                val imageView: ImageView =
                    view.findViewById(R.id.social_distance_image)

                val headTextView: TextView =
                    view.findViewById(R.id.social_distance_head)

                val descTextView: TextView =
                    view.findViewById(R.id.social_distance_desc)

                socialDistanceDivider =  view.findViewById<TextView>(R.id.divider_social_dist)

                // The image field gets ".png" appended to form the load URL.
                Picasso.with(itemView.context)
                    .load("${response.safetyData?.socialDistanceData?.image}.png")
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(imageView)

                headTextView.text = response.safetyData?.socialDistanceData?.title
                descTextView.text = response.safetyData?.socialDistanceData?.desc

                binding.frameLayoutSocialDistance.removeAllViews()
                binding.frameLayoutSocialDistance.addView(view)
                binding.frameLayoutSocialDistance.visibility = View.VISIBLE
            }

            if (response.safetyData?.safetyMeasures != null) {
                val imageUrl = response.safetyData?.safetyMeasures?.imgUrl
                // Each description becomes a pair of its title and an image URL made from imgUrl,
                // the description id and ".png". When imgUrl is null, the URL is an empty string.
                val safetyPlusList= response.safetyData?.safetyMeasures?.descList?.map { desc ->
                    Pair(desc.title, imageUrl?.let { "$it${desc.id}.png" } ?: "")
                }

                // Only the title and the pair list are filled in. The title falls back to an empty
                // string, and the other fields are passed as null.
                val adapter = VelreNiaItemState.VelreNiaSafetyPlusItemState(
                    null,
                    null,
                    response.safetyData?.safetyMeasures?.title ?: "",
                    safetyPlusList,
                    null,
                    null,
                    null
                )

                binding.frameLayoutSafetyPlus.removeAllViews()
                // The safety-plus view is built by VelreNiaSafetyPlusItemModel's helper inside
                // this frame, after the frame is emptied.
                binding.frameLayoutSafetyPlus.addView(
                    VelreNiaSafetyPlusItemModel.getVelreNiaSafetyPlusView(
                        binding.frameLayoutSafetyPlus,
                        adapter,
                        false
                    )
                )
                binding.frameLayoutSafetyPlus.visibility = View.VISIBLE
            }
        }

        if (response.safetyData != null) {
            // The divider is hidden only when there is no safety photo object, no safety measures,
            // and social-distancing data is present. This check runs after the cards so that
            // socialDistanceDivider has already been set.
            if (response.safetyBusImg == null && response.safetyData?.safetyMeasures == null && response.safetyData?.socialDistanceData != null) {
                socialDistanceDivider?.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is released here. Views and image loads stay as bind left them until the next bind
     * replaces them.
     */
    override fun unbind() {

    }

    companion object{

        /**
         * The binding is inflated with the parent's context and layout params but is not attached,
         * so the caller decides where it goes.
         */
        fun create(parent: ViewGroup): VehicleDetailSafetyItemModel{
            val binding = ItemVehicleDetailSafetyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VehicleDetailSafetyItemModel(binding)
        }
    }
}
