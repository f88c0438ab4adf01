/*
 * Fetches a map of persuasion tags from PersuasionService, stores it in AppMemCache and serializes
 * it to a file in the app's files directory, and can later load that file back into the cache. A
 * successful non-empty response goes into memory first and is then written to disk on a separate
 * thread. readFromFile does the reverse, and a failed read deletes the file so the next existence
 * check reports it missing. Every file method builds the same path from filesDir and fileName, and
 * network subscriptions are collected in one CompositeDisposable.
 */
package `in`.redbus.android.busBooking.searchv3.persuasion

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.PersuasionService
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.persistance.AppMemCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap

/**
 * Manager for Persuasion Meta data
 */
class PersuasionManager(val service: PersuasionService) {

    /**
     * File name
     */
    internal val fileName = "persuasionTag.ser"

    /**
     * Writing thread name
     */
    private val writeThreadName = "PersuasionFileWrite"

    /**
     * Reading thread name
     */
    private val readThreadName = "PersuasionFileRead"

    /**
     * To store disposable subscription
     */
    private val disposables = CompositeDisposable()

    /**
     * Removes the cached file if it is present; the result of delete is ignored.
     */
    fun deleteFile() {
        val file = File(App.getContext().filesDir.path + "/" + fileName)

        if (file.exists()) {
            file.delete()
        }
    }

    fun getAllPersuasionTag(url: String) {
        val disposable = service.getAllPersuasionTag(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<HashMap<String, PersuasionTag>?>() {

                    public override fun onCallSuccess(data: HashMap<String, PersuasionTag>?) {
                        // A null or empty response is dropped, so neither the cache nor the file
                        // is overwritten with nothing.
                        data?.takeIf { it.size > 0 }?.run {
                            AppMemCache.setPersuasionTag(this)
                            writeToFile(this)
                        }
                    }

                    // Network errors and lack of internet are ignored, and the cache keeps
                    // whatever it already held.
                    public override fun onNetworkError(type: NetworkErrorType?) {}

                    public override fun onNoInternet() {}
                })
        disposables.add(disposable)
    }


    fun isFileExist(): Boolean {
        val file = File(App.getContext().filesDir.path + "/" + fileName)
        return file.exists()
    }

    fun readFromFile() {
        // Loads the cached tags from the file into the memory cache off the main thread
        val readThread = Thread({
            try {
                ObjectInputStream(FileInputStream(File(App.getContext().filesDir.path + "/" + fileName))).use {
                    // The safe cast gives null when the stored object is not a HashMap, which
                    // leaves the cache unchanged; element types are not checked.
                    @Suppress("UNCHECKED_CAST")
                    val tags = it.readObject() as? HashMap<String, PersuasionTag>
                    if (tags != null) {
                        AppMemCache.setPersuasionTag(tags)
                    }
                }
            } catch (e: Exception) {
                // Any failure, including a missing or unreadable file, deletes the file.
                deleteFile()
            }
        }, readThreadName)
        readThread.start()
    }

    fun writeToFile(data: HashMap<String, PersuasionTag>) {
        // Serializes the tags to the file off the main thread
        val writeThread = Thread({
            try {
                // Each call overwrites the whole file; use closes the stream, and exceptions are
                // discarded.
                ObjectOutputStream(FileOutputStream(File(App.getContext().filesDir.path + "/" + fileName))).use {
                    it.writeObject(data)
                }
            } catch (e: Exception) {
            }
        }, writeThreadName)
        writeThread.start()
    }

}
