/*
 * Turns the payment screen's offer state into the view state of its offer section, which has a
 * sign-in part and three offer parts: dynamic, preferred and static. For each offer part the code
 * first picks a usage state, preferring the applied one over the current one when its source
 * matches. It then maps that usage state's subtype to a display state, with strings and colors
 * from ResourceRepository. Where no usage state matches, the response's display style ("SCREEN" or
 * "RADIO") and the offer items decide, and otherwise the previous component state held in
 * PaymentScreenOfferState is kept, so each result depends on the one stored before it. The static
 * part's expansion reads the sign-in, dynamic and preferred results, so those are computed first.
 */
package com.lorralin.payment.domain.processor

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.caldroid.R
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState

import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore

/**
 * Holds no fields; each call reads only its arguments, the feature config from MemCache,
 * OfferProcessor and resource lookups.
 */
object OfferSectionComponentProcessor {
   /**
    * Builds the sign-in state first, then the dynamic and preferred states, because the static
    * section's expansion flag reads all three before the static state is built; the four parts and
    * orState are then assembled into one OfferComponentState.
    */
   fun getOfferComponentState(
        paymentScreenOfferState: PaymentScreenOfferState,
        resourceRepository : ResourceRepository,
        isUserSignedIn: Boolean,
        bookingDataStore: BookingDataStore,
        isBestPrice: Boolean
    ): OfferComponentState {

        // Order matters: a signed-in user is SignedInState even when isNitroFlow is true.
        // Otherwise isNitroFlow alone gives GuestState, and only outside it must isBestPrice and
        // the isBpgGuest flag both hold. Example: signed out, isNitroFlow false, isBestPrice true
        // but flag false gives Unknown.
        val signInState: OfferComponentState.SignInState = if(isUserSignedIn)
           OfferComponentState.SignInState.SignedInState
        else if (bookingDataStore.isNitroFlow()){
           OfferComponentState.SignInState.GuestState
        } else if(isBestPrice && MemCache.getFeatureConfig().isBpgGuest){
           OfferComponentState.SignInState.GuestState
        } else {
            OfferComponentState.SignInState.Unknown
        }

        // An applied state with DYNAMIC source wins over a current one; if neither has that source
        // the result is null and the fallbacks further down decide. Example: applied source STATIC
        // and current source DYNAMIC picks the current state.
        val dynamicOfferUsageState: PaymentScreenOfferState.OfferUsageState? =
            if (paymentScreenOfferState.appliedOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC ) {
                paymentScreenOfferState.appliedOfferUsageState
            } else if ( paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC ) {
                paymentScreenOfferState.currentOfferUsageState
            } else {null}

        val dynamicOfferState: OfferComponentState.DynamicOfferState =
            if (dynamicOfferUsageState != null) {
                // Every usage state other than Applied shows the same two Showcase texts, so an
                // invalid, removed or still applying dynamic offer looks the same as one never
                // touched.
                when (dynamicOfferUsageState) {
                    is PaymentScreenOfferState.OfferUsageState.Initial,
                    is PaymentScreenOfferState.OfferUsageState.Applying,
                    is PaymentScreenOfferState.OfferUsageState.Invalid,
                    is PaymentScreenOfferState.OfferUsageState.NotApplied,
                    is PaymentScreenOfferState.OfferUsageState.Removed -> {
                        val titleString = resourceRepository.getString(com.caldroid.R.string.view_apply)
                        val subtitleString = resourceRepository.getString(com.caldroid.R.string.offer_inside)
                        val callToAction = titleString
                        val cta = subtitleString
                        OfferComponentState.DynamicOfferState.Showcase(
                            callToAction,
                            cta
                        )
                    }

                    is PaymentScreenOfferState.OfferUsageState.Applied -> {
                        // The savedAmount string is looked up inside the formatted you_saved text,
                        // so the primary color span starts where the amount appears and runs to
                        // the end of the text.
                        val savedAmount = OfferProcessor.getSavedAmount(dynamicOfferUsageState.offerResponse)
                        val youSavedSpannableString = SpannableString(
                            resourceRepository.getString(
                                com.caldroid.R.string.you_saved,
                                savedAmount
                            )
                        )
                        val colorPrimary = resourceRepository.getColor(`in`.redbus.android.R.color.primaryColor)
                        youSavedSpannableString.setSpan(
                            ForegroundColorSpan(colorPrimary),
                            youSavedSpannableString.indexOf(savedAmount),
                            youSavedSpannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The title formats offer_applied with offerCode, which must be non-null
                        // for an Applied usage state reaching this branch; code and source are
                        // copied unchanged from the usage state.
                        OfferComponentState.DynamicOfferState.Applied(
                           resourceRepository.getString(
                                com.caldroid.R.string.offer_applied,
                               dynamicOfferUsageState.offerCode!!
                           ),
                            youSavedSpannableString.toString(),
                            code = dynamicOfferUsageState.code,
                           source = dynamicOfferUsageState.source
                        )
                    }
                }
            }
            else if (paymentScreenOfferState.isDynamicOfferAvailable &&
                (paymentScreenOfferState.paymentOfferResponseDataState.data as PaymentOfferResponse?)?.displayStyle == "SCREEN"
                && paymentScreenOfferState.appliedOfferUsageState != null
            ){
                // Reached when no usage state has DYNAMIC source but dynamic offers are available,
                // the response asks for "SCREEN" style and some offer is applied. The dynamic card
                // then shows that applied offer's savings even though its source is another
                // section. Unlike the branch above, the title is formatted with code, not
                // offerCode.
                val savedAmount = OfferProcessor.getSavedAmount(paymentScreenOfferState.appliedOfferUsageState!!.offerResponse)
                val youSavedSpannableString = SpannableString(  resourceRepository.getString(com.caldroid.R.string.you_saved, savedAmount))
                val colorPrimary = resourceRepository.getColor(`in`.redbus.android.R.color.primaryColor)
                youSavedSpannableString.setSpan(
                    ForegroundColorSpan(colorPrimary),
                    youSavedSpannableString.indexOf(savedAmount),
                    youSavedSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                OfferComponentState.DynamicOfferState.Applied(
                    resourceRepository.getString(com.caldroid.R.string.offer_applied, paymentScreenOfferState.appliedOfferUsageState!!.code),
                    youSavedSpannableString.toString(),
                    code = paymentScreenOfferState.appliedOfferUsageState!!.code,
                    source = paymentScreenOfferState.appliedOfferUsageState!!.source
                )
            }
            else if (paymentScreenOfferState.isDynamicOfferAvailable &&
                (paymentScreenOfferState.paymentOfferResponseDataState.data as PaymentOfferResponse?)?.displayStyle == "SCREEN"
            ) {
                // "SCREEN" style with nothing applied shows the same Showcase texts as the
                // non-Applied cases of the first branch.
                val titleString = resourceRepository.getString(com.caldroid.R.string.view_apply)
                val cta = resourceRepository.getString(com.caldroid.R.string.offer_inside)
                val offerHeader = titleString
                val offerDescription = cta
                OfferComponentState.DynamicOfferState.Showcase(
                    offerHeader,
                    offerDescription
                )
            } else {
                // With no DYNAMIC usage state and no "SCREEN" match, the dynamic state from the
                // previous result carries over unchanged, so it changes only when one of the
                // conditions above holds.
                paymentScreenOfferState.offerComponentState.dynamicOfferState
            }


        // Same precedence as for dynamic offers: applied with PREFERRED source first, then
        // current, else null.
        val preferredOfferUsageState =
            if (paymentScreenOfferState.appliedOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED ) {
            paymentScreenOfferState.appliedOfferUsageState
        } else if ( paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED ) {
            paymentScreenOfferState.currentOfferUsageState
        } else {null}

        val preferredOfferState = if (preferredOfferUsageState != null) {
            when (preferredOfferUsageState) {
                is PaymentScreenOfferState.OfferUsageState.Applied -> {
                    // offerItems must be non-null whenever a PREFERRED usage state exists; only
                    // the first entry in the map's values order is shown, so the preferred section
                    // displays one offer.
                    val offerItem = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Applied(
                        offerId = offerItem.id,
                        title = offerItem.offerCode,
                        subTitle = offerItem.description,
                        buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                        backgroundColor = `in`.redbus.android.R.color.frosted_mint,
                        strokeColor = `in`.redbus.android.R.color.oceanGreen,
                        termsAndConditions = offerItem.termsAndConditions
                    )

                }

                is PaymentScreenOfferState.OfferUsageState.Applying -> {
                    // Applying keeps Showcase's white and very_light_grey colors but shows
                    // applying_caps; only Applied above switches to frosted_mint and oceanGreen
                    // with a remove button.
                    val offerItem = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Applying(
                        offerId = offerItem.id,
                        title = offerItem.offerCode,
                        subTitle = offerItem.description,
                        buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                        backgroundColor = `in`.redbus.android.R.color.white,
                        strokeColor = `in`.redbus.android.R.color.very_light_grey,
                        termsAndConditions = offerItem.termsAndConditions
                    )
                }

                is PaymentScreenOfferState.OfferUsageState.Initial,
                is PaymentScreenOfferState.OfferUsageState.Invalid,
                is PaymentScreenOfferState.OfferUsageState.NotApplied,
                is PaymentScreenOfferState.OfferUsageState.Removed -> {
                    // Initial, Invalid, NotApplied and Removed all reset the card to Showcase; its
                    // apply_caps text is used as fetched, while the remove and applying texts
                    // above are uppercased.
                    val offerItem = paymentScreenOfferState.offerItems!!.values.first()
                    OfferComponentState.PreferredOfferState.Showcase(
                        offerId = offerItem.id,
                        title = offerItem.offerCode,
                        subTitle = offerItem.description,
                        buttonText = resourceRepository.getString(R.string.apply_caps),
                        backgroundColor = `in`.redbus.android.R.color.white,
                        strokeColor = `in`.redbus.android.R.color.very_light_grey,
                        termsAndConditions = offerItem.termsAndConditions
                    )
                }
            }
        }

        else if (!paymentScreenOfferState.offerItems.isNullOrEmpty() &&
            (paymentScreenOfferState.paymentOfferResponseDataState.data as PaymentOfferResponse?)?.displayStyle == "RADIO"
            && paymentScreenOfferState.offerComponentState.preferredOfferState !is OfferComponentState.PreferredOfferState.Showcase) {
            // With offers present, "RADIO" style and a previous state other than Showcase, the
            // card resets to Showcase from the current first item; a previous Showcase is instead
            // kept as it was by the else branch rather than rebuilt.
            val offerItem = paymentScreenOfferState.offerItems!!.values.first()
            OfferComponentState.PreferredOfferState.Showcase(
                offerId = offerItem.id,
                title = offerItem.offerCode,
                subTitle = offerItem.description,
                buttonText = resourceRepository.getString(R.string.apply_caps),
                backgroundColor = `in`.redbus.android.R.color.white,
                strokeColor = `in`.redbus.android.R.color.very_light_grey,
                termsAndConditions = offerItem.termsAndConditions
            )

        } else {
            // Otherwise the previous preferred state carries over as it was, whatever its kind.
            paymentScreenOfferState.offerComponentState.preferredOfferState
        }

        // Same precedence again, for the STATIC source.
        val staticOfferListUsageState =
            if (paymentScreenOfferState.appliedOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.STATIC ) {
                paymentScreenOfferState.appliedOfferUsageState
            } else if ( paymentScreenOfferState.currentOfferUsageState?.source == PaymentScreenOfferState.OfferUsageState.Source.STATIC
            ) {paymentScreenOfferState.currentOfferUsageState
            } else {
                null
            }


            // Visible for guests, when neither dynamic nor preferred offers are set up, or when expanded by default
            val isStaticOfferSectionInitialState =
                !(signInState !is OfferComponentState.SignInState.GuestState &&
                        (dynamicOfferState !is OfferComponentState.DynamicOfferState.Initial
                                || preferredOfferState !is OfferComponentState.PreferredOfferState.Initial)
                                        && !paymentScreenOfferState.isStaticOfferSectionExpandedByDefault)


          // isStaticOfferSectionInitialState is read only for Initial; every other static usage
          // state sets isExpanded to true. Trace of the flag: a signed-in user with dynamic
          // Showcase, preferred Initial and no default expansion gives !(true && true && true) =
          // false, so the section starts collapsed; any GuestState makes the inner condition false
          // and the flag true.
          val staticOfferState : OfferComponentState.StaticOfferState=  if (staticOfferListUsageState != null) {
              when (staticOfferListUsageState) {
                  is PaymentScreenOfferState.OfferUsageState.Applied -> {
                      // Applied shows a remove button and the usage state's message in
                      // greenish_teal.
                      OfferComponentState.StaticOfferState.Applied(
                          isExpanded = true,
                          buttonText = resourceRepository.getString(R.string.remove).uppercase(),
                          code = staticOfferListUsageState.code,
                          message = staticOfferListUsageState.message,
                          messageColor = `in`.redbus.android.R.color.greenish_teal
                      )
                  }
                  is PaymentScreenOfferState.OfferUsageState.Applying -> {
                      // Applying carries only the code and the uppercased applying text, with no
                      // message.
                      OfferComponentState.StaticOfferState.Applying(
                          isExpanded = true,
                          buttonText = resourceRepository.getString(R.string.applying_caps).uppercase(),
                          code = staticOfferListUsageState.code
                      )
                  }
                  is PaymentScreenOfferState.OfferUsageState.Initial -> {
                      OfferComponentState.StaticOfferState.Initial(
                          isExpanded = isStaticOfferSectionInitialState,
                          buttonText = resourceRepository.getString(R.string.apply_caps),
                          code = staticOfferListUsageState.code
                      )
                  }
                  is PaymentScreenOfferState.OfferUsageState.Invalid -> {
                      // Invalid shows errorMessage in red_color and passes fallbackOfferCode on
                      // with the code.
                      OfferComponentState.StaticOfferState.Invalid(
                          isExpanded = true,
                          buttonText = resourceRepository.getString(R.string.apply_caps),
                          code = staticOfferListUsageState.code,
                          message = staticOfferListUsageState.errorMessage,
                          messageColor = `in`.redbus.android.R.color.red_color,
                          fallbackOfferCode = staticOfferListUsageState.fallbackOfferCode,
                      )
                  }
                  is PaymentScreenOfferState.OfferUsageState.NotApplied -> {
                      // NotApplied shows its message in dusky_blue and also carries requireSignIn
                      // and isCodeAssociatedWithPaymentInstruments from the usage state.
                      OfferComponentState.StaticOfferState.NotApplied(
                          isExpanded = true,
                          buttonText = resourceRepository.getString(R.string.apply_caps),
                          code = staticOfferListUsageState.code,
                          message = staticOfferListUsageState.message,
                          messageColor = `in`.redbus.android.R.color.dusky_blue,
                          requireSignIn = staticOfferListUsageState.requireSignIn,
                          isCodeAssociatedWithPaymentInstruments = staticOfferListUsageState.isCodeAssociatedWithPaymentInstruments
                      )
                  }
                  is PaymentScreenOfferState.OfferUsageState.Removed -> {
                      // Removed is built with no code and no message, only the expanded flag and
                      // apply text.
                      OfferComponentState.StaticOfferState.Removed(
                          isExpanded = true,
                          buttonText = resourceRepository.getString(R.string.apply_caps),
                      )
                  }
              }
          }
            else { OfferComponentState.StaticOfferState.Initial(
                      isExpanded = isStaticOfferSectionInitialState,
                      buttonText = resourceRepository.getString(R.string.apply_caps),
                      code = null
                  )

            }


        // orState reads isUserSignedIn directly, not signInState, so a user in GuestState still
        // gets HIDE. Example: signed in with preferred Showcase gives SHOW; signed in with
        // preferred Initial, or any signed-out user, gives HIDE.
        val state =  OfferComponentState(
            signInState = signInState,
            dynamicOfferState = dynamicOfferState,
            preferredOfferState = preferredOfferState,
            staticOfferState = staticOfferState,

            orState = if (!isUserSignedIn
                || preferredOfferState is OfferComponentState.PreferredOfferState.Initial) {
                OfferComponentState.OrState.HIDE
            } else {
                OfferComponentState.OrState.SHOW
            }

        )
        return  state
    }
}
