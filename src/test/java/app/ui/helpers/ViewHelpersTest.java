/*
 * Exercises the static helpers in ViewHelpers under Robolectric, one test per group: string and
 * number builders, bundles and shared preferences, typefaces and letter spacing on the app's own
 * text views, list and map builders, dialogs, event-bus dispatch, failure reporting and URL
 * matching on web requests. Each test calls a helper directly with literal inputs and then checks
 * the returned value or the changed view, map or list, so the expected values serve as the
 * helpers' specification. The event test registers onEvent on the default bus only around the
 * dispatch call.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AlertDialog;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.Type;

import app.checkout.model.event.ActionEvent;
import app.checkout.util.TypefaceCache;
import app.shop.common.model.TextStyle;
import b.a.a.a.y0.f.q;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.uxcam.internals.hd;
import f.v.a.x4;
import i.b.c1;
import io.realm.internal.OsList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    /**
     * Application context from Robolectric, used for preferences and resources; tests that need
     * views create an Activity of their own.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by onEvent during dispatchRequest and stays null until an ActionEvent arrives.
     */
    private ActionEvent received;

    @Test
    public void stringAndBuilderHelpers() {
        // The builder already holds "x", so appendThree must append to the existing content and
        // return the whole text, "xabc", not just the three parts.
        StringBuilder builder = new StringBuilder("x");
        assertEquals("xabc", ViewHelpers.appendThree(builder, "a", "b", "c"));
        assertEquals("a1b", ViewHelpers.newBuilderFromParts("a", 1, "b").toString());
        assertEquals("nullb", ViewHelpers.builderWithSuffix("null", "b").toString());
        // These expected numbers fix each arithmetic helper's result for these exact inputs; a
        // change to any formula has to keep or update them.
        assertEquals(19f, ViewHelpers.scaleOffset(5, 2, 3, 10), 0f);
        assertEquals(7, ViewHelpers.scaleRatio(7, 1, 5, 4));
        assertEquals(2, ViewHelpers.computeRemainder(3, 4, 20, 3));
        // A null first argument still yields 8 with an addend of 4, so lengthPlus accepts null
        // without throwing.
        assertEquals(8, ViewHelpers.lengthPlus(null, 4));
        // 255 renders as lowercase "ff", with no prefix or padding.
        assertEquals("ff", ViewHelpers.appendHexString(255, new StringBuilder()));
        // The fully qualified class name comes first, then the suffix.
        assertEquals("java.lang.String!", ViewHelpers.classNameWithSuffix(String.class, new StringBuilder(), "!"));
        // The list part follows ArrayList's toString format, brackets and comma-space separators
        // included.
        assertEquals("p[a, b]", ViewHelpers.concatList("p", new ArrayList<>(Arrays.asList("a", "b"))));
        HashMap<Object, Object> map = new HashMap<>();
        // The returned list holds only the last argument, and the map gains the first argument, 1,
        // as a key.
        ArrayList<Object> list = ViewHelpers.putAndCreateList(1, map, new ArrayList(), 4, "first");
        assertEquals(Arrays.asList("first"), list);
        assertTrue(map.containsKey(1));
    }

    @Test
    public void bundlesAndPreferences() {
        // Arguments alternate key and value, so the later pair, "b" with "2", must be present as
        // well.
        Bundle bundle = ViewHelpers.newBundleWithPairs("a", "1", "b", "2");
        assertEquals("2", bundle.getString("b"));
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // The value is read back at once through the same SharedPreferences object, so the write
        // must be visible in memory without waiting.
        ViewHelpers.saveStringPreference(prefs, "key", "value");
        assertEquals("value", prefs.getString("key", null));
    }

    @Test
    public void fontsStylesAndSpacingOnTheAppsViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BelritoTextView text = new BelritoTextView(activity, null);
        ViewHelpers.applyLocalizedStyleWithSpacing(TextStyle.MEDIUM, activity, text, activity, 0.1f);
        // assertSame needs TypefaceCache to hand back one instance per asset path; a new Typeface
        // built from the same font would fail this check.
        assertSame(TypefaceCache.getTypeface(activity, "fonts/medium.ttf"), text.getTypeface());
        assertEquals(0.1f, text.getLetterSpacing(), 0f);
        // The string resource is upper-cased before it is set, and the button helper below does
        // the same for a button.
        ViewHelpers.setUppercaseText(context.getResources(), R.string.app_name, text);
        assertEquals("BELRITO", text.getText().toString());
        BelritoButton button = new BelritoButton(activity, null);
        ViewHelpers.setUppercaseButtonText(context.getResources(), R.string.app_name, button);
        assertEquals("BELRITO", button.getText().toString());

        // Never attached to the activity; its only link to one is getFragmentContext returning it.
        CommonShippingFragment fragment = new CommonShippingFragment() {
            @Override
            public Context getFragmentContext() {
                return activity;
            }
        };
        BelritoEditText edit = new BelritoEditText(activity, null);
        // R.string.font_light must end up as the exact typeface cached for fonts/light.ttf.
        ViewHelpers.applyFontAndSpacing(fragment, edit, R.string.font_light, 0.2f);
        assertSame(TypefaceCache.getTypeface(activity, "fonts/light.ttf"), edit.getTypeface());
        // A newly built edit text holds no text, so isTextEmpty reports true.
        assertTrue(ViewHelpers.isTextEmpty(edit));
        Typeface light = edit.getTypeface();
        ViewHelpers.setTextStyleWithSpacing(fragment, text, R.string.font_default, 0f);
        // The comparison is by reference: the default font must give a typeface other than the
        // light one.
        assertFalse(light == text.getTypeface());
    }

    @Test
    public void realmProtobufAndPairBuilderHelpers() {
        OsList keys = new OsList();
        // Returns 2 + 3 = 5 and, as a side effect, adds the supplier's 7 to keys.
        assertEquals(5, ViewHelpers.addKeyAndSum(() -> 7L, keys, 2, 3));
        // Puts 9 ahead of the earlier 7, giving [9, 7]; the returned sum of zeros is ignored.
        ViewHelpers.insertKeyAndSum(() -> 9L, keys, 0, 0, 0);
        assertEquals(Arrays.asList(9L, 7L), keys);
        assertEquals(Arrays.asList("a", "b", "c", "d"), ViewHelpers.appendFourKeys(new c1(), "a", "b", "c", "d"));
        x4 fields = new x4();
        fields.b("old");
        // The earlier "old" entry must be gone afterwards, leaving exactly the four new values.
        ViewHelpers.resetAndAddFour(fields, "a", "b", "c", "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), fields);

        Map<String, Object> base = new HashMap<>();
        base.put("name", "base");
        base.put("size", 1);
        Map<String, Object> override = new HashMap<>();
        override.put("name", "override");
        // On the shared "name" key the second argument wins, keys only in the first ("size")
        // survive, and the base map itself stays unchanged.
        q merged = ViewHelpers.mergeProtos(new q(base), new q(override));
        assertEquals("override", merged.fields.get("name"));
        assertEquals(1, merged.fields.get("size"));
        assertEquals("base", base.get("name"));

        // Two pairs from the creator plus two from the builder call must come back as the values
        // a, b, c, d, in that order.
        hd pairs = ViewHelpers.buildWithTwoPairs(ViewHelpers.createTwoPairBuilder(1, "a", 2, "b"), 3, "c", 4, "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), new ArrayList<>(pairs.values()));
        Element rgba = new Element("U8", 4);
        // Same data kind and vector size are accepted; the second check keeps size 4 but switches
        // U8 to F32, which must be rejected.
        assertTrue(ViewHelpers.isElementCompatible(new Allocation(new Type(rgba)), new Element("U8", 4)));
        assertFalse(ViewHelpers.isElementCompatible(new Allocation(new Type(rgba)), new Element("F32", 4)));
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        received = event;
    }

    @Test
    public void dialogEventErrorReportAndUrlHelpers() {
        Activity activity = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").show();
        // The returned handler is bound to the main looper, and the dialog is already dismissed
        // before any looper idling.
        assertSame(Looper.getMainLooper(), ViewHelpers.dismissDialogToHandler(dialog).getLooper());
        assertFalse(dialog.isShowing());

        // The assertion runs only after unregister, so dispatchRequest must deliver the event on
        // the calling thread during the call.
        EventBus.getDefault().register(this);
        ViewHelpers.dispatchRequest("refresh", EventBus.getDefault());
        EventBus.getDefault().unregister(this);
        assertEquals("refresh", received.action);

        int[] runs = new int[1];
        Object[] reported = new Object[1];
        // The reporter lambda receives the exception and a retry runnable; after it calls retry
        // the counter must stand at exactly 1, and the reported exception keeps the message "x".
        ViewHelpers.notifyFailure(() -> runs[0]++, (target, e, state, retry) -> {
            reported[0] = e;
            retry.run();
        }, () -> { }, new Exception("x"), 1);
        assertEquals(1, runs[0]);
        assertEquals("x", ((Exception) reported[0]).getMessage());

        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://shop.test/cart?step=payment"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // urlContains is a substring test on the full URL, query included.
        assertTrue(ViewHelpers.urlContains(request, "step=payment"));
        // urlInList needs the whole URL to equal an entry: the address without its query string
        // does not count, while the full one does.
        assertFalse(ViewHelpers.urlInList(request, new ArrayList<>(Arrays.asList("https://shop.test/cart"))));
        assertTrue(ViewHelpers.urlInList(request, new ArrayList<>(Arrays.asList("https://shop.test/cart?step=payment"))));
    }
}
