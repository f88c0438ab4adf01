// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no registry here serves: one path in the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the file and stores its bytes under this path. */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = new FileInputStream(new File(uri.getPath()))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            storage.put(path, bytes.toByteArray());
            return UploadTask.succeeded(new UploadTask.TaskSnapshot(this));
        } catch (IOException e) {
            return UploadTask.failed(e);
        }
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
