/*
 * Downloads a ZIP archive over HTTP and unpacks it into a local directory as background work.
 * doWork reads the archive URL and the target directory from the input data under the keys
 * FONTS_DOWNLOAD_URL and FONT_DOWNLOAD_PATH, then calls downloadAndUnzip. That method streams the
 * response body through a ZipInputStream straight into files and never stores the archive itself.
 * A response code other than 200 writes nothing and returns normally, so the work still counts as
 * a success.
 */
package in.redbus.android.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorralin.core.utils.L;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BestTimeService extends Worker {



    public static final String FONTS_DIRECTORY = "REDBUS_FONTS";

    public Data inputData = null;
    public BestTimeService(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The worker's input data is kept here so that doWork can read the two keys from it.
        inputData = workerParams.getInputData();
    }

    /**
     * Connection and write failures reach the caller as IOException. Once the try block is entered
     * the connection is always disconnected, and after the zip stream opens it is closed on every
     * path.
     */
    public static void downloadAndUnzip(String fileURL, String dir) throws IOException {
        URL url;
        URLConnection urlConnection;
        HttpURLConnection httpURLConnection;

        L.d("DEBUG", "task running...");
          url = new URL(fileURL);
          // The connection is wrapped for Firebase Performance network tracing before the cast,
          // and the cast requires an http or https URL.
          urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
          httpURLConnection = (HttpURLConnection) urlConnection;
        try {
        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            int size;

            // create an ZipInputStream from the url
            final ZipInputStream zipInputStream = new ZipInputStream(httpURLConnection.getInputStream());
            try {

            // skip through all the ZIP paths
            ZipEntry ze = zipInputStream.getNextEntry();

            while (ze != null) {

                // construct file path when extracting
                String filename = dir;
                String filePath = filename + File.separator + ze.getName();
                File innerFile = new File(filePath);
                L.d("DEBUG", "innerFile: " + innerFile.getName() + "...");

                // skip entries that would be written outside the target directory
                String baseDir = new File(filename + File.separator).getCanonicalPath();
                String entryPath = innerFile.getCanonicalPath();
                // Both paths are canonical, so '..' segments are resolved before the comparison.
                // For example, with dir /data/f, entry ../x.ttf gives /data/x.ttf, which lacks the
                // /data/f/ prefix and is skipped, while a/b.ttf gives /data/f/a/b.ttf and is kept.
                // The appended separator stops /data/fx from matching /data/f.
                if (!entryPath.equals(baseDir) && !entryPath.startsWith(baseDir + File.separator)) {
                    ze = zipInputStream.getNextEntry();
                    continue;
                }

                if (!ze.isDirectory()) {

                    // create output stream
                    final FileOutputStream output = new FileOutputStream(filePath);
                    final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(output, 2048);
                    try {
                    final byte[] buffer = new byte[2048];/* Read zipped contents & extract */
                    // The current entry is read in chunks of up to 2048 bytes. read returns -1 at
                    // the end of this entry rather than the whole archive, so the loop ends once
                    // per file.
                    while ((size = zipInputStream.read(buffer, 0, 2048)) != -1) {
                        bufferedOutputStream.write(buffer, 0, size);
                    }
                    // close streams
                    bufferedOutputStream.flush();
                    } finally {
                        bufferedOutputStream.close();
                    }
                } else {
                    innerFile.mkdirs();
                }


                // get next entry
                ze = zipInputStream.getNextEntry();
            }

            // close the stream
            zipInputStream.closeEntry();
            } finally {
                zipInputStream.close();
            }
        }
        } finally {
            httpURLConnection.disconnect();
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String fontUrl = inputData.getString("FONTS_DOWNLOAD_URL");
        String dirPath =  inputData.getString("FONT_DOWNLOAD_PATH");

        // Any exception results in a retry, so WorkManager will run this work again later.
        try {
            downloadAndUnzip(fontUrl, dirPath);
        } catch (Exception e) {
            return ListenableWorker.Result.retry();
        }
        return ListenableWorker.Result.success();
    }

}
