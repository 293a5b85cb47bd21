// Stand-in for the obfuscated event bus entry: hands on to greenrobot EventBus.
package o.a.a;

import org.greenrobot.eventbus.EventBus;

public class c {
    private static final c DEFAULT = new c();

    public static c b() {
        return DEFAULT;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }

    public void j(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void l(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
