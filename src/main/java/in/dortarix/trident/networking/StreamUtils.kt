/*
 * Reads an InputStream to its end in 1024-byte chunks and decodes the collected bytes as UTF-8;
 * the nested use blocks close both the buffered wrapper, and with it the given stream, and the
 * byte buffer before returning.
 */
package `in`.dortarix.trident.networking

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

object StreamUtils {


    // Converts the Stream to string
    fun readStreamToString(inputStream: InputStream): String {
        val bis = BufferedInputStream(inputStream)
        val buf = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        bis.use { bis ->
            buf.use { buf ->
                while (true) {
                    // Each read returns up to 1024 bytes and -1 at end of stream; a 2500-byte
                    // stream reads 1024, 1024, 452, then -1.
                    val bytesRead = bis.read(buffer, 0, bufferSize)
                    if (bytesRead == -1) break
                    buf.write(buffer, 0, bytesRead)
                }
                // The string is built before flush runs, so flushing has no effect on the result.
                return String(buf.toByteArray(), Charsets.UTF_8).also {
                    buf.flush()
                }
            }
        }
    }

}
