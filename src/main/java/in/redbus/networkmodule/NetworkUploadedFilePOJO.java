package in.redbus.networkmodule;

import okhttp3.MultipartBody;

/**
 * A file part sent as a multipart/form-data body instead of the request body.
 */
public class NetworkUploadedFilePOJO {
    public MultipartBody.Part multiPartBody;
}
