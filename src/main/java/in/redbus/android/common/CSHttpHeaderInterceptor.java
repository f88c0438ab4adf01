package in.redbus.android.common;

/**
 * The headers for the customer-service API client of the bus payment failure screen. Nothing in
 * the tree names a header of its own for these APIs, so it sends the common headers (a guess).
 */
public class CSHttpHeaderInterceptor extends HttpHeaderInterceptor {
}
