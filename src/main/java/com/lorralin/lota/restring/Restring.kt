package com.lorralin.lota.restring

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.icu.text.PluralRules
import java.util.Locale

/**
 * Strings downloaded at runtime, by locale and resource name. Contexts and resources wrapped here
 * serve such a string in place of the packaged one with the same name, for the provider's current
 * locale; names with no downloaded value fall back to the packaged resources.
 */
object Restring {

    private val repository = MutableStringRepository()

    private var localeProvider: LocaleProvider = object : LocaleProvider {
        override var currentLocale: Locale = Locale.getDefault()
        override val isInitial: Boolean = true
    }

    /** Nothing to set up: the downloaded strings are kept in memory. */
    fun init(context: Context) {
    }

    fun setLocaleProvider(provider: LocaleProvider) {
        localeProvider = provider
    }

    fun getStringRepository(): StringRepository = repository

    fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
        repository.getStrings().getOrPut(locale) { HashMap() }.putAll(strings)
    }

    fun putStringArrays(locale: Locale, stringArrays: Map<String, Array<CharSequence>>) {
        repository.getStringArrays().getOrPut(locale) { HashMap() }.putAll(stringArrays)
    }

    fun putQuantityStrings(locale: Locale, quantityStrings: Map<String, Map<PluralKeyword, CharSequence>>) {
        repository.getQuantityStrings().getOrPut(locale) { HashMap() }.putAll(quantityStrings)
    }

    fun wrapContext(base: Context): Context = object : ContextWrapper(base) {
        private val wrapped by lazy { wrapResources(base, base.resources) }
        override fun getResources(): Resources = wrapped
    }

    fun wrapResources(context: Context, resources: Resources): Resources =
        if (resources is RestringResources) resources else RestringResources(resources)

    /**
     * Shares the wrapped resources' implementation and class loader (as the framework's own
     * Resources objects do), so drawables and configuration behave as in the packaged resources.
     */
    private class RestringResources(private val base: Resources) : Resources(base.classLoader) {

        init {
            impl = base.impl
        }

        private fun name(id: Int): String? = try {
            base.getResourceEntryName(id)
        } catch (e: NotFoundException) {
            null
        }

        private fun locale(): Locale = localeProvider.currentLocale

        override fun getText(id: Int): CharSequence =
            name(id)?.let { repository.getStrings()[locale()]?.get(it) } ?: base.getText(id)

        override fun getString(id: Int): String = getText(id).toString()

        override fun getString(id: Int, vararg formatArgs: Any?): String =
            String.format(locale(), getString(id), *formatArgs)

        override fun getTextArray(id: Int): Array<CharSequence> =
            name(id)?.let { repository.getStringArrays()[locale()]?.get(it) } ?: base.getTextArray(id)

        override fun getStringArray(id: Int): Array<String> =
            getTextArray(id).map { it.toString() }.toTypedArray()

        @SuppressLint("NewApi")
        override fun getQuantityText(id: Int, quantity: Int): CharSequence {
            val forms = name(id)?.let { repository.getQuantityStrings()[locale()]?.get(it) }
                ?: return base.getQuantityText(id, quantity)
            val keyword = PluralKeyword.valueOf(PluralRules.forLocale(locale()).select(quantity.toDouble()).uppercase(Locale.ROOT))
            return forms[keyword] ?: forms[PluralKeyword.OTHER] ?: base.getQuantityText(id, quantity)
        }

        override fun getQuantityString(id: Int, quantity: Int): String = getQuantityText(id, quantity).toString()

        override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String =
            String.format(locale(), getQuantityString(id, quantity), *formatArgs)
    }
}

/** Read side of the downloaded strings. */
interface StringRepository

/** The downloaded strings, arrays and quantity strings, each by locale and then by name. */
class MutableStringRepository : StringRepository {
    private val strings = HashMap<Locale, MutableMap<String, CharSequence>>()
    private val stringArrays = HashMap<Locale, MutableMap<String, Array<CharSequence>>>()
    private val quantityStrings = HashMap<Locale, MutableMap<String, Map<PluralKeyword, CharSequence>>>()

    fun getStrings(): MutableMap<Locale, MutableMap<String, CharSequence>> = strings
    fun getStringArrays(): MutableMap<Locale, MutableMap<String, Array<CharSequence>>> = stringArrays
    fun getQuantityStrings(): MutableMap<Locale, MutableMap<String, Map<PluralKeyword, CharSequence>>> = quantityStrings
}

fun StringRepository.toMutableRepository(): MutableStringRepository = this as MutableStringRepository
