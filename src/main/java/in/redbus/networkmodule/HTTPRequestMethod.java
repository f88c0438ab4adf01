package in.redbus.networkmodule;

/**
 * HTTP method of a {@link RequestPOJO}.
 */
public enum HTTPRequestMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}
