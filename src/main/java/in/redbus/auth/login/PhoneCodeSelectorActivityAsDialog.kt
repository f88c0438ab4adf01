/*
 * Builds its list from the phone codes held in MemCache and wires the query field to the adapter's
 * filter, so each keystroke refilters the list. As the adapter's selection listener, it ends
 * itself with the chosen code as its result.
 */
package `in`.redbus.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.data.MemCache
import my.com.prilaria.databinding.PhoneCodeSelectorViewBinding

/**
 * Country phone code picker: lists the known phone codes, filters them by country name as the user
 * types, and returns the chosen code as the "PHONE_CODE" extra of a RESULT_OK result.
 */
class PhoneCodeSelectorActivityAsDialog : AppCompatActivity(), PhoneCodeSelectorAdapter.OnPhoneCodeSelectedListener {

    private lateinit var binding: PhoneCodeSelectorViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneCodeSelectorViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null map from MemCache hands null to the adapter; otherwise the map's values are
        // copied into a new ArrayList in the map's iteration order.
        val adapter = PhoneCodeSelectorAdapter(this, this, MemCache.getPhoneCodes()?.values?.let { ArrayList(it) })
        binding.phoneCodeList.layoutManager = LinearLayoutManager(this)
        binding.phoneCodeList.adapter = adapter
        binding.editQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text is filtered as an empty query.
                adapter.filter.filter(s ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onPhoneCodeSelected(phnCode: PhoneCode) {
        // Finishing right after setResult gives the caller RESULT_OK with the code; backing out
        // instead leaves the default canceled result.
        setResult(Activity.RESULT_OK, Intent().putExtra("PHONE_CODE", phnCode.phoneCode))
        finish()
    }
}
