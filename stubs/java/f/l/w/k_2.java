// Stand-in for the Facebook app-events logger: keeps each event it logs.
package f.l.w;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final k_2 a_4 = this;
    public final List<Object[]> logged = new ArrayList<>();

    public void f(String eventName, double valueToSum, Bundle parameters) {
        logged.add(new Object[] {eventName, valueToSum, parameters});
    }
}
