package `in`.redbus.android.busBooking.dateChange

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.databinding.DateChangePassangerV2Binding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class DateChangePassengerFragmentV2 : BaseFragmentK() {

    var binding: DateChangePassangerV2Binding? = null

    private val dateChangeViewModel: DateChangeViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.provideFlexiTicketViewModel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.date_change_passanger_v2
    }

    fun getViewModel(): DateChangeViewModel {
        return dateChangeViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DateChangePassangerV2Binding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().reschedulePolicyData?.headerObject?.let { headerObj ->

            if (!headerObj.programImg.isNullOrEmpty() && getViewModel().reschedulePolicyData?.policyProgramType == 1) {

                Picasso.with(binding!!.programLogo.context).load(headerObj.programImg + ".png").into(binding!!.programLogo)
                binding!!.programLogo.visible()
            }

            if (!headerObj.title.isNullOrEmpty()) {
                binding!!.programTitle.text = headerObj.title
                binding!!.programTitle.visible()
            }

            if (!headerObj.subTitle.isNullOrEmpty()) {
                val textString = headerObj.subTitle!!
                val priceString = headerObj.fare
                // "$$$$" in the subtitle marks where the fare is inserted and highlighted
                val startIndex = textString.indexOf("\$\$\$\$")

                val result: SpannableStringBuilder = if (startIndex >= 0 && !priceString.isNullOrEmpty()) {
                    val customTypeface: Typeface? = activity?.let {
                        try {
                            ResourcesCompat.getFont(it, R.font.montserrat_bold)
                        } catch (e: Resources.NotFoundException) {
                            null
                        }
                    }

                    val textWithPrice = textString.replace("\$\$\$\$", priceString)
                    val builder = SpannableStringBuilder(textWithPrice)

                    if (customTypeface != null) {
                        builder.setSpan(
                            CustomTypefaceSpan("", customTypeface),
                            startIndex,
                            startIndex + priceString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startIndex,
                            startIndex + priceString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    builder
                } else {
                    SpannableStringBuilder(textString)
                }

                binding!!.programSubTitle.text = result

                if (headerObj.title.isNullOrEmpty()) {
                    binding!!.programSubTitle.textSize = 14f
                }
                binding!!.programSubTitle.visible()
            }
        }

        val passengerDetails = getViewModel().reschedulePolicyData?.passengerDetails
        val pdTitle = getViewModel().reschedulePolicyData?.pdTitle
        val pdSubtitle = getViewModel().reschedulePolicyData?.pdSubtitle
        val stageCarrier = getViewModel().isStageCarrier()
        val passengerNote = getViewModel().reschedulePolicyData?.passengerNote

        if (!pdTitle.isNullOrEmpty() || !pdSubtitle.isNullOrEmpty()) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.date_change_passanger_list, null, false)
            val titleTextView = inflate.findViewById<TextView>(R.id.title)
            val subtitleTextView = inflate.findViewById<TextView>(R.id.subTitle)
            if (pdTitle.isNullOrEmpty()) {
                titleTextView.gone()
            } else {
                titleTextView.text = pdTitle
            }

            if (pdSubtitle.isNullOrEmpty()) {
                subtitleTextView.gone()
            } else {
                subtitleTextView.text = pdSubtitle
            }
            binding!!.passengerList.addView(inflate)
        }

        if (passengerDetails != null) {
            for (passengerDetail in passengerDetails) {
                val inflate =
                    LayoutInflater.from(activity).inflate(R.layout.date_change_passanger_list, null, false)
                val titleTextView = inflate.findViewById<TextView>(R.id.title)
                val subtitleTextView = inflate.findViewById<TextView>(R.id.subTitle)

                titleTextView.text = passengerDetail.title
                if (passengerDetail.subTitle.isNullOrEmpty() || stageCarrier) {
                    subtitleTextView.gone()
                } else {
                    subtitleTextView.text = passengerDetail.subTitle
                }
                binding!!.passengerList.addView(inflate)
            }
        } else {
            binding!!.passengerList.gone()
        }

        if (passengerNote.isNullOrEmpty()) {
            binding!!.passengerNotes.gone()
        } else {
            binding!!.passengerNotes.text = passengerNote
        }
    }
}
