/*
 * Renders a fixed list of transaction-processing steps as RecyclerView rows, one row per
 * TransactionProcessingStatusData. onCreateViewHolder inflates a row binding. onBindViewHolder
 * passes ViewHolder.bindData the item at that position, whether it is the last row, and the shared
 * base image URL. bindData then picks the icon, tint, text, font and progress visibility from the
 * item's status. The list and URL are set once in the constructor, and nothing in this adapter
 * replaces them or reports a change.
 */
package `in`.redbus.android.payment.paymentv3.ui.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.ItemPaymentProcessingStepsBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingStatusData
import `in`.redbus.android.util.PicassoUtils

class TransactionProcessingAdapter(
    private val transactionProcessingStatusList: List<TransactionProcessingStatusData>,
    private val baseImageUrl: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return transactionProcessingStatusList.size;
    }
    /**
     * The cast holds because onCreateViewHolder creates only ViewHolder instances, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the final row so bindData hides its connector; with three items, positions 0 and 1
        // keep the connector and position 2 drops it.
        val isLastPosition = position == itemCount - 1
        (holder as ViewHolder).bindData(
            transactionProcessingStatusList[position],
            isLastPosition,
            baseImageUrl
        )
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView can add the row itself; attaching here
     * would give the view a parent, and adding it again would then throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemPaymentProcessingStepsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Rows are recycled, so a property is current only if this bind's branch sets it; anything a
     * branch leaves alone keeps the value from the row's earlier bind.
     */
    class ViewHolder(private val binding: ItemPaymentProcessingStepsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * status is compared with enum ordinals, so it holds an Int index into
         * TransactionProcessingStatusData.Status, and reordering that enum changes which branch
         * runs. A status that matches none of FAILURE, SUCCESS or IN_PROGRESS leaves every view
         * except the connector untouched.
         */
        fun bindData(stateInfo: TransactionProcessingStatusData, lastPosition:Boolean, imgBaseURL: String) {
            // Base URL and image name are joined with no separator added. FAILURE and SUCCESS
            // rows set a local drawable on this same view instead, so no URL is loaded for them
            // and a load still pending from an earlier bind is cancelled.
            if (stateInfo.status != TransactionProcessingStatusData.Status.FAILURE.ordinal &&
                stateInfo.status != TransactionProcessingStatusData.Status.SUCCESS.ordinal) {
                PicassoUtils.loadUrl(binding.imgPaymentStatusStepsIcon,imgBaseURL + stateInfo.image)
            } else {
                Picasso.with(binding.root.context).cancelRequest(binding.imgPaymentStatusStepsIcon)
            }
            when (stateInfo.status) {
                TransactionProcessingStatusData.Status.FAILURE.ordinal -> {
                    // getDrawable can return null; the ?. below then skips the tint, and
                    // setImageDrawable(null) clears the circle.
                    val backgroundImgDrawable = AppCompatResources.getDrawable(
                        App.context,
                        R.drawable.ic_blue_fill_circle
                    )
                    // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the
                    // circle keeps its shape and takes the brand colour.
                    backgroundImgDrawable?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.brand_color),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    binding.imgBackgroundOuterCircle.setImageDrawable(backgroundImgDrawable)
                    // Failure rows show the error text, while SUCCESS and IN_PROGRESS show the
                    // active text.
                    binding.tvPaymentProcessingStatusStep.text = stateInfo.message.error
                    binding.tvPaymentProcessingStatusStep.setSafeTypeface(R.font.montserrat)
                    binding.tvPaymentProcessingStatusStep.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.brand_color
                        )
                    )
                    binding.imgPaymentStatusStepsIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            App.context,
                            R.drawable.ic_info_white
                        )
                    )
                    // Full opacity marks a finished step; IN_PROGRESS dims this same circle to
                    // 0.3.
                    binding.imgBackgroundOuterCircle.alpha = 1.0f
                    binding.imgProcessingStatus.gone()
                    binding.imgPaymentStatusStepsIcon.visible()
                    binding.progressBar.gone()
                }
                TransactionProcessingStatusData.Status.SUCCESS.ordinal -> {
                    val backgroundImgDrawable =
                        AppCompatResources.getDrawable(
                            App.context,
                            R.drawable.ic_blue_fill_circle
                        )
                    backgroundImgDrawable?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.track_green_dark),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    binding.imgBackgroundOuterCircle.setImageDrawable(backgroundImgDrawable)
                    binding.tvPaymentProcessingStatusStep.setSafeTypeface(R.font.montserrat)
                    binding.tvPaymentProcessingStatusStep.text = stateInfo.message.active
                    binding.imgPaymentStatusStepsIcon.visible()
                    binding.tvPaymentProcessingStatusStep.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.charcoal_grey
                        )
                    )
                    // Only SUCCESS colours the connector, so the line below a completed step turns
                    // green; the other branches leave its colour as it was.
                    binding.viewConnector.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.track_green_dark
                        )
                    )
                    binding.imgPaymentStatusStepsIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.ic_right_tick_mark
                        )
                    )
                    binding.imgBackgroundOuterCircle.alpha = 1.0f
                    binding.progressBar.gone()
                    binding.imgProcessingStatus.gone()
                }
                TransactionProcessingStatusData.Status.IN_PROGRESS.ordinal -> {
                    binding.tvPaymentProcessingStatusStep.text = stateInfo.message.active
                    // When isShowProgressBar is false, this branch sets only the text; the icon,
                    // tint, font and progress bar keep their earlier state.
                    if(stateInfo.isShowProgressBar) {
                        binding.imgPaymentStatusStepsIcon.visible()

                        val imgProcessingStatus =
                            AppCompatResources.getDrawable(App.context, R.drawable.ic_circle_grey)
                        // The grey ring is recoloured green over its opaque pixels, the same green
                        // that SUCCESS uses.
                        imgProcessingStatus?.colorFilter =
                            PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.track_green_dark
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        binding.imgProcessingStatus.setImageDrawable(imgProcessingStatus)

                        binding.tvPaymentProcessingStatusStep.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.charcoal_grey
                            )
                        )
                        // The bold font sets the active step apart from finished steps, which use
                        // regular montserrat.
                        binding.tvPaymentProcessingStatusStep.setSafeTypeface(R.font.montserrat_bold)
                        binding.imgBackgroundOuterCircle.alpha = 0.3f
                        binding.progressBar.visible()
                    }
                }
            }
            // This runs after the status branch for every row, so connector visibility is reset on
            // each bind, even for recycled rows and unmatched statuses.
            if(lastPosition){
                binding.viewConnector.gone()
            } else {
                binding.viewConnector.visible()
            }

        }
    }
}
