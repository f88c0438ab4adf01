/*
 * Renders a boarding or dropping point card for one trip and turns the card's taps into dispatched
 * screen actions. The composable builds each piece of card data from the item state and the
 * passed-in gallery, feedback and van pickup data: the phone list, an optional feedback question,
 * the direction and call buttons, and a time subtitle. It hands these to RBpDpCardComponent along
 * with flags that decide which sections show. Taps come back through the actions callback, which
 * dispatches feedback answers, directions, calls, gallery opening or feedback-form opening. The
 * handlers share a feedback key built as "BUS_BUDDY_FEEDBACK_TIN" plus the trip tin: answering a
 * question records that key, and a direction tap stores pending tracking data only while the key
 * is not yet recorded.
 */
package com.lorralin.feature.velrenia.ui.components.bpdp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties.BpFeedbackFormData
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties.BtnData
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties.FeedbackSectionData
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties.VanPickupData
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.bpDpCard.RBpDpCardComponent
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction
import com.lorralin.core.utils.AppUtils.getFeedbackTinInUse
import com.lorralin.core.utils.AppUtils.getStringResource
import com.lorralin.core.utils.AppUtils.setVelreNiaBpFeedbackTinInUse
import com.lorralin.core.utils.AppUtils.setFeedbackTinInUse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.DateUtils.SDF_EEE_DD_MMM
import com.lorralin.core.utils.DateUtils.SDF_HH_MM_FORMAT
import com.lorralin.core.utils.DateUtils.SDF_YYYY_MM_DD_T_HH_MM
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.ShowSnackBarAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3.getLatLongDetails

/**
 * Takes its callbacks through dispatch rather than handling them itself, so every tap becomes an
 * Action that the screen processes.
 */
@Composable
fun BpDpUiComponent(
    modifier: Modifier = Modifier,
    state: VelreNiaBpDpDetailsItemUIState,
    dispatch: (Action) -> Unit,
    galleryData: GalleryData?,
    ctaFeedbackContent: VelreNiaScreenState.CTAFeedbackContent?,
    vanPickupData: VanPickupData?,
) {

    // The application context feeds a resource repository used inside the actions callback, which
    // runs on click outside composition.
    val context = LocalContext.current.applicationContext
    val resRepository = AndroidResourceRepository(context)

    // Remembered so the same interaction source survives recomposition and cardBaseContainer keeps
    // its pressed state.
    val mutableInteractionSource = remember { MutableInteractionSource() }


    val updatedModifier = modifier
        .cardBaseContainer(
            interactionSource = mutableInteractionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        )
        .cardBackground()

    Column(
        updatedModifier,
        Arrangement.Top,
    ) {
        // When cleanUpPhoneNumber returns null, the fallback is a one-entry list built from
        // state.boContact. So boPhoneNo is empty only if cleanUpPhoneNumber returns an empty
        // collection, and every pair carries an empty first element.
        val formattedContactNo = VelreNiaUtilsV3.cleanUpPhoneNumber(state.bpDpDetails.contactNo)
        val boPhoneNo: List<Pair<String, String>> = if (formattedContactNo != null) {
            (formattedContactNo.map { Pair("", it) })
        } else {
            (listOf(Pair("", state.boContact)))
        }

        // Only the first question is shown, and its first two tag options become the button texts,
        // so a question needs at least two tag options. Null or empty questions give null, which
        // hides the section through isFeedbackSectionAvailable.
        val feedbackSectionData = ctaFeedbackContent?.questions?.takeIf { it.isNotEmpty() }
            ?.let {
                it[0].let { question ->
                    FeedbackSectionData(
                        title = getStringResource(R.string.help_us_improve_txt),
                        subTitle = question.text,
                        primaryBtnText = question.tagOptions.get(0).message,
                        secondaryBtnText = question.tagOptions.get(1).message
                    )
                }
            }

        val bpFeedbackFormData = BpFeedbackFormData(
            image = RContent(RContentType.LOCAL_ID, R.drawable.img_point_feedback),
            title = getStringResource(R.string.tell_us_about_the_boarding_point)
        )
        // run is used only as a presence check: the direction button exists only when the
        // coordinates parse to non-null. The PrimaryActionClicked handler relies on that same
        // non-null result.
        val directionBtnData = getLatLongDetails(state.bpDpDetails.latLang)?.run {
            BtnData(
                getStringResource(R.string.direction_txt),
                ImageVector.vectorResource(R.drawable.bb_ic_view_direction)
            )
        }
        // Needs both a non-empty phone list and the state flag; otherwise the card gets no
        // secondary button.
        val callBtnData =
            if (boPhoneNo.isNotEmpty() && state.showCallBPDPButton) BtnData(
                getStringResource(R.string.bpDp_call_txt),
                ImageVector.vectorResource(R.drawable.bb_ic_call)
            ) else null

        // Parses the same timestamp twice with one input pattern and formats it once as a time and
        // once as a day, joined by a middle dot.
        val subtitle =
            "${
                DateUtils.formatDate(
                    state.bpDpDetails.dateTimeValue,
                    SDF_YYYY_MM_DD_T_HH_MM,
                    SDF_HH_MM_FORMAT
                )
            } \u00b7 ${
                DateUtils.formatDate(
                    state.bpDpDetails.dateTimeValue,
                    SDF_YYYY_MM_DD_T_HH_MM,
                    SDF_EEE_DD_MMM
                )
            }"

        // The thumbnail is always a local icon; whether the 360 section shows depends only on
        // streetViewLink being non-empty.
        val imageContent = RContent(RContentType.LOCAL_ID, R.drawable.street_view_icon)
        // vanPickupData reaches the card only for the boarding section, because takeIf turns it
        // into null for a dropping point.
        RBpDpCardComponent(
            bpDpCardDataProperties = BpDpCardDataProperties(
                headerTitle = state.title,
                tagMsg = subtitle,
                bodyTitle = state.bpDpDetails.address,
                bodySubTitle = state.bpDpDetails.location,
                imageList = galleryData?.imageList,
                primaryBtn = directionBtnData,
                secondaryBtn = callBtnData,
                feedbackSectionData = feedbackSectionData,
                view360ImageThumbnail = imageContent,
                bpFeedbackFormData = bpFeedbackFormData,
                vanPickupData = vanPickupData.takeIf { state.isBpSection }
            ),
            bpDpCardDesignProperties = BpDpCardDesignProperties(
                isFeedbackSectionAvailable = feedbackSectionData != null,
                is360ImageViewAvailable = !state.bpDpDetails.streetViewLink.isNullOrEmpty(),
                isBpFeedbackFormAvailable = state.showBpFeedbackCta
            ),
            actions = { action ->
                when (action) {
                    // Response 0 matches tagOptions[0], the primary button text. The pending BP
                    // feedback value is cleared first, then the tin key is recorded before the
                    // answer is dispatched. The key string is the same one the direction handler
                    // checks, so a later direction tap stores no tracking data.
                    BpDpActions.FeedbackPrimaryActionClicked -> {
                        setVelreNiaBpFeedbackTinInUse(null)
                        setFeedbackTinInUse("BUS_BUDDY_FEEDBACK_TIN" + state.tin)
                        dispatch(
                            VelreNiaAction.BpDpFeedbackAction(
                                feedbackQuestions = ctaFeedbackContent,
                                responseNo = 0,
                                bpSection = state.isBpSection
                            )
                        )
                        // Dispatches a loaded action with null content after the answer, then
                        // confirms with a snackbar.
                        dispatch(VelreNiaAction.TriggerCTAFeedbackAction.CTAFeedBackLoadedAction(null))
                        dispatch(
                            ShowSnackBarAction(
                                message = resRepository.getString(R.string.thank_you_for_your_feedback),
                                icon = R.drawable.bb_ic_check_outline
                            )
                        )
                    }

                    // Same sequence as the primary answer, except that responseNo 1 matches
                    // tagOptions[1], the secondary button text.
                    BpDpActions.FeedbackSecondaryActionClicked -> {
                        setVelreNiaBpFeedbackTinInUse(null)
                        setFeedbackTinInUse("BUS_BUDDY_FEEDBACK_TIN" + state.tin)
                        dispatch(
                            VelreNiaAction.BpDpFeedbackAction(
                                feedbackQuestions = ctaFeedbackContent,
                                responseNo = 1,
                                bpSection = state.isBpSection
                            )
                        )
                        dispatch(VelreNiaAction.TriggerCTAFeedbackAction.CTAFeedBackLoadedAction(null))
                        dispatch(
                            ShowSnackBarAction(
                                message = resRepository.getString(R.string.thank_you_for_your_feedback),
                                icon = R.drawable.bb_ic_check_outline
                            )
                        )
                    }

                    // For a boarding point, it requests CTA feedback with subType 1 before
                    // navigating. The !! depends on latLang parsing to non-null, the same
                    // condition that created the direction button.
                    BpDpActions.PrimaryActionClicked -> {
                        if (state.isBpSection) {
                            dispatch(VelreNiaAction.TriggerCTAFeedbackAction.LoadCTAFeedBackAction(subType = 1))
                        }
                        dispatch(
                            VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction(
                                latLng =
                                getLatLongDetails(
                                    state.bpDpDetails
                                        .latLang
                                )!!,
                                isBpCardClicked = state.isBpSection
                            )
                        )
                        // The key must match the one recorded by the feedback answer handlers, or
                        // the already-answered check would never succeed.
                        val bpFeedbackTin = state.tin
                        val tinKey = "BUS_BUDDY_FEEDBACK_TIN" + bpFeedbackTin
                        val isFeedbackAlreadyDone = getFeedbackTinInUse(
                            tinKey
                        )
                        if (!isFeedbackAlreadyDone) {
                            // For example, tin "T42" on a boarding card gives "T42_BOARDING", and
                            // a dropping card gives "T42_DROPPING".
                            val trackableData = "${state.tin}_${viewDirectionFeedBackType(state)}"

                            setVelreNiaBpFeedbackTinInUse(trackableData)
                        }
                    }

                    // For a boarding point, it requests CTA feedback with subType 2 (subType 1 is
                    // for directions) and then dispatches the call with the prepared phone pairs.
                    BpDpActions.SecondaryActionClicked -> {
                        if (state.isBpSection) {
                            dispatch(VelreNiaAction.TriggerCTAFeedbackAction.LoadCTAFeedBackAction(subType = 2))
                        }
                        dispatch(
                            (VelreNiaAction.CallAction(
                                title = resRepository.getString(R.string.bus_operator),
                                phoneNumbers = boPhoneNo,
                                cardType = viewDirectionFeedBackType(state)
                            ))
                        )
                    }

                    // Always opens at the first image. The !! assumes the gallery exists whenever
                    // the image section is tapped; the card's imageList is null when galleryData
                    // is null.
                    BpDpActions.ImageSectionActionClicked -> {
                        dispatch(
                            GalleryNavigationAction.OpenGalleryListScreen(
                                startIndex = 0,
                                galleryData = galleryData!!
                            )
                        )
                    }

                    // The form's visibility comes from state.showBpFeedbackCta, so this tap can
                    // only arrive when that flag was true.
                    BpDpActions.BpDpFeedBackFormActionClicked -> {
                        dispatch(VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction)
                    }

                    else -> {

                    }
                }

            },
        )
    }
}

// Direction label used for feedback tracking and call actions.
private fun viewDirectionFeedBackType(state: VelreNiaBpDpDetailsItemUIState): String =
    if (state.isBpSection) "BOARDING" else "DROPPING"
