package in.redbus.networkmodule.utils;

import in.redbus.networkmodule.BaseDTO;
import in.redbus.networkmodule.RequestPOJO;

import java.io.IOException;

/**
 * Sees every request before it is sent and every response before it is delivered. An
 * IOException thrown from interceptRequest stops the request and is delivered as its error.
 */
public interface NetworkInterceptorChain<T> {
    RequestPOJO<T> interceptRequest(RequestPOJO<T> request) throws IOException;

    BaseDTO<T> interceptResponse(BaseDTO<T> response);
}
