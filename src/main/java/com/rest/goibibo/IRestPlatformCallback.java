/*
 * Supplies the token request's URL, headers and params, and learns whether the refresh worked.
 */
package com.rest.goibibo;

import java.util.Map;

public interface IRestPlatformCallback {
    void onSuccess(String t) throws Exception;
    void onFailure();
    String getUrl();
    Map<String, String> getHeaders();
    Map<String, String> getParams();
}
