/*
 * A dialog that asks for a name and a bus count, asks QuoteDetailViewModel to produce an invoice
 * PDF for the quote code passed to newInstance, and then opens or shares that PDF. Typing in
 * either field re-runs one check that enables or dims the download and share buttons together. A
 * click shows the progress bar and calls downloadPerfomaInvoiceUrl. The result comes back through
 * one of two LiveData, which hide the bar and hand an invoice name to launchInvoice or
 * shareInvoice. Both build a FileProvider URI under cacheDir/perfoma_invoice and send it to a
 * chooser. An error LiveData shows a toast and closes the dialog.
 */
package `in`.redbus.busHire.srp.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.util.L
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.srp.viewmodel.QuoteDetailViewModel

import java.io.File
import android.widget.TextView
import android.widget.ProgressBar

class DownloadInvoiceDialogFragment : DialogFragment() {
    /**
     * Scoped to this fragment through the factory, and created on first use, which is inside
     * initObservers.
     */
    private val quoteDetailViewModel: QuoteDetailViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { `in`.redbus.busHire.ViewModelProvider.provideQuoteDetailViewModel() }).get(QuoteDetailViewModel::class.java)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.quote_detail_download_performa_invoice_dialog_layout, container, false)
    }
    /**
     * This runs after onCreateView, so viewLifecycleOwner and the requireView-based view lookups
     * at the end of this file are ready here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        customizeDialogView()
        initObservers()
        initViews()
    }

    private fun customizeDialogView() {
        val displayMetrics = DisplayMetrics()
        // If there is no activity, displayMetrics is never filled and widthPixels stays 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Without a context the width falls back to 0
        val deviceWidth = context?.let { displayMetrics.widthPixels - UIUtils.convertDpToPixel(5f, it).toInt() } ?: 0
        dialog?.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets the dialog resize when the keyboard opens, so the inputs stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Both buttons are enabled only if the name is non-empty and the bus text parses to a nonzero
     * Int. For example, "", "abc" and "0" all count as 0 and disable them, while "3" or "-2"
     * enable them. A disabled button is dimmed to 0.3 alpha.
     */
    private fun handleDownloadShareButtonStatus() {
        if (
                name_et.text.isNullOrEmpty() ||
                bus_et.text.isNullOrEmpty() ||
                (bus_et.text?.toString()?.toIntOrNull() ?: 0) == 0
        ) {
            download.isEnabled = false
            share.isEnabled = false
            download.alpha = 0.3f
            share.alpha = 0.3f
        } else {
            download.isEnabled = true
            share.isEnabled = true
            download.alpha = 1f
            share.alpha = 1f
        }

    }

    private fun initObservers() {
        // The emitted value is an invoice name, and launchInvoice turns it into a file path.
        quoteDetailViewModel.perfomaInvoivcePathLDState.observe(viewLifecycleOwner, Observer {
            progress_bar.visibility = View.GONE
            launchInvoice(it)
        })

        quoteDetailViewModel.shareInvoiceLDState.observe(viewLifecycleOwner, Observer {
            progress_bar.visibility = View.GONE
            shareInvoice(it)
        })

        // Any error message ends the dialog, so the user has to open it again to retry.
        quoteDetailViewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            dialog?.dismiss()
        })
    }

    private fun initViews() {
        // Sets the starting button state, because the watchers only fire after the text changes.
        handleDownloadShareButtonStatus()

        name_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only afterTextChanged re-checks the buttons, once the new text is in place.
            override fun afterTextChanged(p0: Editable?) {
                handleDownloadShareButtonStatus()
            }

        })

        bus_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                handleDownloadShareButtonStatus()
            }

        })

        // With no quote_code argument an empty code is sent. The 0 fallback for the bus count
        // cannot be reached while the button is enabled, because the check above blocks zero.
        download.setOnClickListener {
            progress_bar.visibility = View.VISIBLE
            quoteDetailViewModel.downloadPerfomaInvoiceUrl(
                arguments?.getString("quote_code") ?: "",
                name_et.text.toString(),
                bus_et.text?.toString()?.toIntOrNull() ?: 0
            )
        }

        share.setOnClickListener {
            progress_bar.visibility = View.VISIBLE
            // This is the same request with shareUponDownload set. Which LiveData answers it is
            // decided in the view model.
            quoteDetailViewModel.downloadPerfomaInvoiceUrl(
                arguments?.getString("quote_code") ?: "",
                name_et.text.toString(),
                bus_et.text?.toString()?.toIntOrNull() ?: 0,
                shareUponDownload = true
            )
        }

        close_dialog.setOnClickListener {
            dialog?.dismiss()
        }

    }

    /**
     * Resolves cacheDir/perfoma_invoice/<invoiceName>.pdf; for example, "INV1" becomes
     * .../perfoma_invoice/INV1.pdf. getUriForFile needs a provider whose authority equals the
     * package name and whose paths cover this folder. Otherwise it throws, and the catch below
     * only logs the error.
     */
    private fun launchInvoice(invoiceName: String) {
        try {
            context?.let {
                val dirFile = File(activity?.cacheDir, "perfoma_invoice")
                val perfomainvoicePdfFile = File(dirFile, "$invoiceName.pdf")


                val pdfUri: Uri? =
                    FileProvider.getUriForFile(
                        it,
                        activity?.packageName ?: "",
                        perfomainvoicePdfFile
                    )
                pdfUri?.let { uri ->

                    val target = Intent().apply {
                        action = Intent.ACTION_VIEW
                        // Grants the receiving app read access to the content URI.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        type = activity?.contentResolver?.getType(uri)
                        // Setting data alone would clear the type, so setDataAndType sets both
                        // from the resolver's MIME type.
                        setDataAndType(uri, type)
                        putExtra(Intent.EXTRA_STREAM, uri)

                    }
                    // If no installed app can handle the intent, a short toast is shown instead of
                    // the chooser.
                    activity?.packageManager?.let {packageManager->
                    if (target.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(target, getString(R.string.choose_an_app_bh)))
                    } else {
                        Toast.makeText(
                            activity,
                            activity?.getString(R.string.no_suitable_app_found_bh),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    }
                }
            }

        } catch (e: Exception) {
            L.e(e)
        }
    }

    /**
     * Works like launchInvoice, but with ACTION_SEND so the PDF goes to a sharing app instead of a
     * viewer.
     */
    private fun shareInvoice(invoiceName: String) {
        try {
            context?.let {
                val dirFile = File(activity?.cacheDir, "perfoma_invoice")
                val perfomainvoicePdfFile = File(dirFile, "$invoiceName.pdf")

                val pdfUri: Uri? =
                    FileProvider.getUriForFile(
                        it,
                        activity?.packageName ?: "",
                        perfomainvoicePdfFile
                    )
                // A null URI silently does nothing.
                if (pdfUri != null) {

                    val target = Intent().apply {
                        action = Intent.ACTION_SEND
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        type = activity?.contentResolver?.getType(pdfUri)
                        setDataAndType(pdfUri, type)
                        putExtra(Intent.EXTRA_STREAM, pdfUri)

                    }
                    activity?.packageManager?.let {packageManager->
                    if (target.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(target, getString(R.string.choose_an_app_bh)))
                    } else {
                        Toast.makeText(
                            activity,
                            activity?.getString(R.string.no_suitable_app_found_bh),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    }

                }
            }

        } catch (e: Exception) {
            L.e(e)
        }
    }

    companion object {
        /**
         * Stores the quote code under "quote_code", the key the click handlers read back. Creating
         * the fragment any other way leaves the code empty.
         */
        fun newInstance(quoteCode: String): DownloadInvoiceDialogFragment {
            val downloadInvoiceDialogFragment = DownloadInvoiceDialogFragment()
            val bundle = Bundle()
            bundle.putString("quote_code", quoteCode)
            downloadInvoiceDialogFragment.arguments = bundle
            return downloadInvoiceDialogFragment
        }
    }
}

// Views of quote_detail_download_performa_invoice_dialog_layout, looked up by id in place of the synthetic view properties.
private val DownloadInvoiceDialogFragment.bus_et get() = requireView().findViewById<TextView>(R.id.bus_et)
/**
 * Each access runs a fresh findViewById on requireView, which throws once the view is destroyed or
 * before it is created. These properties are only valid between onCreateView and onDestroyView.
 */
private val DownloadInvoiceDialogFragment.close_dialog get() = requireView().findViewById<View>(R.id.close_dialog)
private val DownloadInvoiceDialogFragment.download get() = requireView().findViewById<View>(R.id.download)
private val DownloadInvoiceDialogFragment.name_et get() = requireView().findViewById<TextView>(R.id.name_et)
private val DownloadInvoiceDialogFragment.progress_bar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)
private val DownloadInvoiceDialogFragment.share get() = requireView().findViewById<View>(R.id.share)
