package `in`.redbus.greenride.covid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.data.MemCache

/** The ride results' covid banner: a sheet with the rides safety page (config's covidSafetyUrl). */
class CovidSRPSafetyBSDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            loadUrl(MemCache.getCommonConfig()?.rPoolMessages?.covidSafetyUrl ?: "")
        }
}
