// Stand-in for the analytics service's track API: keeps each payload it receives.
package services;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsService {
    public static final List<String> received = new ArrayList<>();

    public static void track(String payload) {
        received.add(payload);
    }
}
