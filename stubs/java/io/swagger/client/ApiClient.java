// Stand-in for the app backend's generated REST client: its default headers.
package io.swagger.client;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    public final Map<String, String> b = new HashMap<>();

    public void l(String credentials) {
        b.put("Authorization", credentials);
    }
}
