/*
 * Loads translated strings, string arrays and plurals into Restring's repository, optionally
 * fetched from a store URL over HTTP. initLota has to run first: it initializes Restring, clears
 * English entries and installs the locale provider. The optional fetch runs in the background: it
 * reads the body, unzips it if needed, parses it with Gson into UpdationData and hands the
 * resources to setLotaResources. The chosen locale lives in one shared field that the provider
 * reads and writes.
 */
package com.lorralin.lota.libraryClasses

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.google.gson.Gson
import com.lorralin.lota.data.LangContent
import com.lorralin.lota.data.UpdationData
import com.lorralin.lota.restring.PluralKeyword
import com.lorralin.lota.restring.Restring
import com.lorralin.lota.restring.toMutableRepository
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump
import java.io.BufferedReader
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LotaHelper {

    /**
     * Read and written through AppLocaleLocaleProvider, so Restring sees whatever setLocaleForLota
     * stored last.
     */
    private var currentAppLocale: Locale? = null

    fun initLota(
        context:Context,
        curAppLocale: Locale,
        storeUrl:String,
        lob: String? = null,
        geo: String? = null,
        getDataFromStore:Boolean?=false,
        callback: LotaCallback? = null) {

        // Restring must be initialized before the repository, the provider or any put call below
        // is used.
        Restring.init(context)
        // Clears the English entries whatever curAppLocale is.
        clearLotaResources(Locale("en"))
        Restring.setLocaleProvider(AppLocaleLocaleProvider)
        setLocaleForLota(curAppLocale)
        // Null and false both skip the fetch, and the call returns without any network work.
        if (getDataFromStore==true) {
            localizationStoreAndSetResources(curAppLocale, storeUrl, lob, geo, callback)
        }
    }

     fun attachLotaContext(base: Context): Context {
        return Restring.wrapContext(base)
    }

     fun getLotaResources(context: Context, resources: Resources): Resources {
        return Restring.wrapResources(context, resources)
    }

     fun setLotaResources(locale: Locale, localizationData: LangContent) {
            // Flattens every map into one; a repeated key keeps its last value, so
            // [{a:x},{b:y,a:z}] gives a→z and b→y.
            val stringMap = localizationData.string.flatMap { it.entries }.associate { it.key to it.value }
            val resultArrStr = localizationData.string_array.associate { map ->
                val key = map.keys.first()
                val value = map[key]!!
                // Each element must carry a "content" entry; a missing one makes the cast fail,
                // and the whole call throws before anything is stored.
                key to value.map { it["content"] as CharSequence }.toTypedArray()
            }
            val resultPlurals = localizationData.plurals.associate { map ->
                val key = map.keys.first()
                val value = map[key]!!
                // Each key must match a PluralKeyword constant name exactly, or valueOf throws
                // IllegalArgumentException.
                key to value.flatMap { it.entries }.associate { PluralKeyword.valueOf(it.key) to it.value }
            }
            // All three maps are built before any put, so a mapping failure above stores nothing
            // for this locale.
            Restring.putStrings(locale, stringMap)
            Restring.putStringArrays(locale, resultArrStr)
            Restring.putQuantityStrings(locale, resultPlurals)
    }

     fun localizationStoreAndSetResources(curLocale: Locale, storeUrl:String, lob: String?,  geo: String?,callback: LotaCallback? = null) {

        // Launches on the IO dispatcher and returns at once; the scope is not kept, so the caller
        // cannot cancel or await the fetch.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = makeApiCall(storeUrl,lob,curLocale.language,geo,callback)
                val parsedResult = parseLocalizationResult(result)
                setLotaResources(curLocale, parsedResult.updations.resources)
            } catch (e: Exception) {
                val error = e.message
                Log.e("LOTA-LOGS LOTA-EXCPTN", e.toString())
            }
        }
    }

    private fun makeApiCall(url: String, lob: String?, language: String?, geo: String?, lotaCallback: LotaCallback?): String {
        val urlObj = URL(url)
        val connection = urlObj.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"

        // Set all the request properties
        lob?.let { connection.setRequestProperty("BU", it) }
        language?.let { connection.setRequestProperty("Language", it) }
        geo?.let { connection.setRequestProperty("Country", it) }
        connection.apply {
            setRequestProperty("accept-encoding", "gzip")
            setRequestProperty("Channel", "MOBILE_APP")
            setRequestProperty("os", "Android")
            setRequestProperty("Content-Type", "application/json")
        }

        connection.connect()
        try {
            // Statuses up to 300 count as success, so 300 reaches onSuccess and 301 reaches
            // onFailure; either way the callback fires before the body is read.
            if (connection.responseCode>300)
            {
                lotaCallback?.onFailure("Error downloading content")
            }else{
                lotaCallback?.onSuccess()
            }
            // For statuses of 400 and above this throws, and the catch passes the exception on to
            // the caller.
            val inputStream = connection.getInputStream()
            val decompressedStream = fixResponseStreamDecompression(connection,inputStream)
            val reader = BufferedReader(InputStreamReader(decompressedStream))
            val response = StringBuilder()


            // forEachLine drops line terminators, so a newline is appended after each line, which
            // also leaves one trailing newline.
            reader.forEachLine {
                response.append(it).append("\n")
            }

            val resultText = response.toString()
            // Turns the two-character sequences backslash-n and backslash-t into real newline and
            // tab characters before parsing.
            val cleanedString = resultText.replace("\\n", "\n").replace("\\t", "\t")
            return cleanedString
        } catch (e: Exception) {

            Log.e("LOTA-LOGS LOTA-EXCPTN", e.toString())
            throw e
        } finally {
            // Runs on both success and failure, after the body has already been read into memory.
            connection.disconnect()
        }


    }

    /**
     * Reads the store response body ({"updations":{"resources":{...}}}) into UpdationData.
     */
    internal fun parseLocalizationResult(result: String): UpdationData {
        // Gson returns null for empty input, hence the elvis; fields absent from the JSON stay
        // null despite the non-null Kotlin types.
        return Gson().fromJson(result, UpdationData::class.java)
            ?: throw IllegalArgumentException("Empty localization response")
    }

    /**
     * The request asks for gzip; when the server answers with Content-Encoding gzip the body is
     * unzipped here, otherwise the stream is returned as it is.
     */
    internal fun fixResponseStreamDecompression(
        connection: HttpURLConnection,
        inputStream: InputStream
    ): InputStream {
        // Uses the connection's parsed encoding first and the raw header only as a fallback.
        val encoding = connection.contentEncoding ?: connection.getHeaderField("Content-Encoding")
        // The value is trimmed and compared case-insensitively, so " GZIP " also selects the gzip
        // stream.
        return if (encoding != null && encoding.trim().equals("gzip", ignoreCase = true)) {
            GZIPInputStream(inputStream)
        } else {
            inputStream
        }
    }

    /**
     * Installs Reword's interceptor into ViewPump and touches no LotaHelper state.
     */
    fun initViewPump() {
            ViewPump.init(RewordInterceptor)
    }


    fun clearLotaResources(curLocale: Locale){
        try {
            // Each map comes from a fresh mutable view of the repository, and the locale's inner
            // collection is emptied in place rather than removed.
            val currentStringsClearInstance = Restring.getStringRepository().toMutableRepository().getStrings()
            if (currentStringsClearInstance.containsKey(curLocale)) {
                currentStringsClearInstance[curLocale]?.clear()
            }

            val currentArr = Restring.getStringRepository().toMutableRepository().getStringArrays()
            if (currentArr.containsKey(curLocale)) {
                currentArr[curLocale]?.clear()
            }

            val currentPlurals = Restring.getStringRepository().toMutableRepository().getQuantityStrings()
            if (currentPlurals.containsKey(curLocale)) {
                currentPlurals[curLocale]?.clear()
            }
        }catch (e:Exception){
            e.toString()
        }
    }


    /**
     * Accepts null, after which getCurrentLocale reports a plain "en" locale.
     */
    fun setLocaleForLota(selectedLocale:Locale?) {
        currentAppLocale = selectedLocale
    }

    fun getCurrentLocale(): Locale {
        return currentAppLocale ?: Locale("en")
    }
}
