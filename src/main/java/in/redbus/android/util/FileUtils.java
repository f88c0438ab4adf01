package in.redbus.android.util;

import android.content.Context;

import com.google.gson.Gson;

import in.redbus.android.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Keeps an object as JSON in a file of the app's private storage.
 */
public class FileUtils {

    private final Context context = App.getContext();

    /**
     * The object stored in the file, read as the given type; null when the file is missing or
     * can't be read.
     */
    public <T> T readFromFile(String fileName, Type type) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    public void writeToFile(String fileName, Object data) {
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), StandardCharsets.UTF_8)) {
            new Gson().toJson(data, writer);
        } catch (Exception e) {
            L.e(e);
        }
    }

    public void deleteFile(String fileName) {
        context.deleteFile(fileName);
    }
}
