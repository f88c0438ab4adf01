package com.lorralin.feature.velrenia.entities.states

import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.annotation.ColorInt
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.utils.CLASS_NAME

// Each item state passes its class name and a numeric type code to the base constructor
sealed class VelreNiaItemUIState(className: String, val type: Int) : ViewState {
    data class VelreNiaModifiedCancelledItemUIState(
        val cancelledDate: String,
        val refundAmount: String?,
        val title: String,
        val message: Spannable,
        val ticketId: String?,
        val uuId: String?,
        val orderUuid: String?,
        val showRefundButton: Boolean,
        val travelPlanClaimRefundLink: String? = null,
        val coverGeniusClaimRefundLink: String? = null,
        val quickRefundState : QuickRefundState? = null
    ) : VelreNiaItemUIState(VelreNiaModifiedCancelledItemUIState::javaClass.CLASS_NAME, Companion.type) {
        companion object {
            /**
             * A compile-time constant, so the code is readable from the class without an instance;
             * the base constructor above receives this same value.
             */
            const val type = 19
        }
        data class QuickRefundState(
            val title: Spannable?,
            val subTitle: String,
            @ColorInt val subTitleColor: Int,
            @ColorInt val subTitleBackgroundColor: Int,
            val dividerDrawable : Drawable,
            val lottieFileUrl : String?,
            val arn : String?
        )
    }
    /**
     * A stateless item is an object, so every use shares one instance.
     */
    object VelreNiaOnTimeGuaranteeItemUIState : VelreNiaItemUIState(VelreNiaOnTimeGuaranteeItemUIState::javaClass.CLASS_NAME, 11)
    object VelreNiaNoInternetUiState : VelreNiaItemUIState(VelreNiaNoInternetUiState::javaClass.CLASS_NAME, 91)
    /**
     * Each state here carries a different type code.
     */
    data class VelreNiaNudgeUiState(
        val message: String,
        val icon: Any?,
         val changeState: Boolean = false,
        val snackType: SnackBarType
    ) : VelreNiaItemUIState(VelreNiaNudgeUiState::javaClass.CLASS_NAME, 79) {

    }

}
