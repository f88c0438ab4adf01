/*
 * Wraps each outgoing request body in a streaming gzip encoder and tags the request so the server
 * knows to inflate it.
 */
package `in`.redbus.networkmodule.mrilogging

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Sends request bodies gzip-compressed, with "Content-Encoding: gzip". Requests without a body,
 * or already encoded, are sent as they are.
 */
internal class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val body = originalRequest.body
        // Skipping requests that already carry Content-Encoding keeps an encoded body from being
        // compressed twice.
        if (body == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest)
        }
        val compressedRequest = originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method, gzip(body))
            .build()
        return chain.proceed(compressedRequest)
    }

    private fun gzip(body: RequestBody): RequestBody = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        // -1 tells OkHttp the length is unknown, since the compressed size exists only after
        // writing, so no Content-Length is sent.
        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            body.writeTo(gzipSink)
            // Closing flushes the deflater and writes the gzip trailer; without it the server
            // would receive a truncated stream.
            gzipSink.close()
        }
    }
}
