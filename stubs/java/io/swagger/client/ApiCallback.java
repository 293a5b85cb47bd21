// Stand-in for the app backend client's callback.
package io.swagger.client;

import java.util.Map;

public interface ApiCallback<T> {
    void onSuccess(T result, Map<String, String> headers);
}
