/*
 * Stateless static helpers, each wrapping a short call sequence: fonts, spacing and upper-case
 * text on custom views, string assembly, filling Bundles, maps, sets and lists, Realm list and
 * builder calls, request URL checks, and small arithmetic formulas. The class has no fields, so
 * the methods share no state and can be called in any order. Methods that take a StringBuilder
 * append to it in place; those that return a String return its toString() taken after the appends,
 * so the caller's builder keeps the added text.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;

import b.a.a.a.y0.f.q;
import b.a.a.a.y0.f.z.b_2;
import b.a.a.a.y0.m.j1.i_2;
import b.a.a.a.y0.m.j1.l_2;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.RequestManager;
import com.uxcam.internals.hd;
import com.uxcam.internals.he;

import app.checkout.model.event.ActionEvent;
import app.checkout.task.RequestTask;
import app.checkout.task.RetryAction;
import app.checkout.util.ErrorHandler;
import app.checkout.util.StyleUtils;
import app.checkout.util.TypefaceCache;
import app.shop.common.model.TextStyle;
import f.v.a.n4;
import f.v.a.x4;

import i.b.c1;
import i.b.r5.o_2;
import i.b.v0;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.swagger.client.model.ApplicationConfigDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;

// Shared static helpers for call sequences repeated across the app.
public class ViewHelpers {

    /**
     * fontType is a string resource id: its text, resolved through the fragment's context, is what
     * TypefaceCache.getTypeface receives, not the id itself. The typeface is set before the
     * spacing.
     */
    public static void applyFontAndSpacing(final CommonShippingFragment fragment, final BelritoEditText editText, final int fontType, final float spacing) {
        final Context context = fragment.getFragmentContext();
        editText.setTypeface(TypefaceCache.getTypeface(context, context.getString(fontType)));
        editText.setSpacing(spacing);
    }

    public static String appendThree(final StringBuilder builder, final String prefix, final String suffix, final String extra) {
        builder.append(prefix);
        builder.append(suffix);
        builder.append(extra);
        return builder.toString();
    }

    /**
     * If k1 equals k2, the second putString overwrites the first and the Bundle ends up with one
     * entry holding v2.
     */
    public static Bundle newBundleWithPairs(final String k1, final String v1, final String k2, final String v2) {
        final Bundle bundle = new Bundle();
        bundle.putString(k1, v1);
        bundle.putString(k2, v2);
        return bundle;
    }

    /**
     * Appends the Kotlin class of the runtime type of realm, not of the declared parameter type,
     * so a subclass instance yields the subclass.
     */
    public static String appendClassName(final i_2 realm, final StringBuilder builder) {
        builder.append(Reflection.getOrCreateKotlinClass(realm.getClass()));
        return builder.toString();
    }

    public static String appendClassName(final l_2 realm, final StringBuilder builder) {
        builder.append(Reflection.getOrCreateKotlinClass(realm.getClass()));
        return builder.toString();
    }

    public static StringBuilder newBuilderFromChar(final char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderFromString(final String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The int is appended in decimal: ("id", 7, ";") gives "id7;".
     */
    public static StringBuilder newBuilderFromParts(final String prefix, final int number, final String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /**
     * Unlike append(null), which adds the text "null", the StringBuilder(String) constructor
     * throws NullPointerException when initial is null.
     */
    public static StringBuilder builderWithSuffix(final String initial, final String suffix) {
        return new StringBuilder(initial).append(suffix);
    }

    public static StringBuilder newBuilderFromPair(final String first, final String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The returned value is total + increment whatever the list call did; if that call throws, no
     * sum is returned. Int addition wraps on overflow.
     */
    public static int addKeyAndSum(final o_2 entry, final OsList osList, final int total, final int increment) {
        osList.k(entry.getObjectKey());
        return total + increment;
    }

    public static StringBuilder newBuilderFromTriple(final String a, final String b, final String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithObject(final String prefix, final i_2 obj, final String suffix) {
        return new StringBuilder().append(prefix).append(obj).append(suffix);
    }

    public static StringBuilder newBuilderWithObject(final String prefix, final l_2 obj, final String suffix) {
        return new StringBuilder().append(prefix).append(obj).append(suffix);
    }

    /**
     * The key is autoboxed to Integer and replaces any earlier mapping for it. The returned list
     * is new and holds only first; capacity only sizes its backing array, and a negative value
     * throws IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(final int key, final HashMap map, final ArrayList value, final int capacity, final String first) {
        map.put(key, value);
        final ArrayList list = new ArrayList(capacity);
        list.add(first);
        return list;
    }

    /**
     * item goes into the old list before the map is updated; the returned list is new and empty.
     */
    public static ArrayList addPutAndCreate(final ArrayList list, final String item, final int key, final HashMap map, final ArrayList value, final int capacity) {
        list.add(item);
        map.put(key, value);
        return new ArrayList(capacity);
    }

    /**
     * base is passed to q.z and override to m on the result, in that order; the value of l() is
     * returned.
     */
    public static q mergeProtos(final q base, final q override) {
        final q.c builder = q.z(base);
        builder.m(override);
        return builder.l();
    }

    /**
     * Glide loads asynchronously, so the image appears in view after this returns.
     */
    public static void loadImageInto(final int resourceId, final RequestManager request, final ImageView view) {
        request.load(resourceId).into(view);
    }

    /**
     * commit() writes to storage synchronously on the calling thread. A null value removes the key
     * rather than storing null.
     */
    public static void saveStringPreference(final SharedPreferences prefs, final String key, final String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static void setUppercaseButtonText(final Resources resources, final int stringId, final BelritoButton button) {
        button.setText(resources.getString(stringId).toUpperCase());
    }

    public static void setUppercaseText(final Resources resources, final int stringId, final BelritoTextView view) {
        view.setText(resources.getString(stringId).toUpperCase());
    }

    /**
     * Same as addKeyAndSum, but passes index to T along with the key; the returned sum ignores
     * both.
     */
    public static int insertKeyAndSum(final o_2 entry, final OsList osList, final long index, final int total, final int increment) {
        osList.T(index, entry.getObjectKey());
        return total + increment;
    }

    /**
     * The two methods differ only in which builder method, b or c, receives the same application
     * config value.
     */
    public static void applyFirstAppConfig(final BelritoApplication application, final n4.a builder) {
        builder.b(application.getAppConfigValue());
    }
    public static void applySecondAppConfig(final BelritoApplication application, final n4.a builder) {
        builder.c(application.getAppConfigValue());
    }

    public static void setTextStyleWithSpacing(final CommonShippingFragment fragment, final BelritoTextView view, final int styleId, final float spacing) {
        view.applyFont(fragment.getFragmentContext(), styleId);
        view.setSpacing(spacing);
    }

    /**
     * Two contexts take part: context resolves the style's toString() name to a font resource id,
     * while fragmentActivity is the one applyFont uses.
     */
    public static void applyLocalizedStyle(final TextStyle style, final Context context, final BelritoTextView view, final Context fragmentActivity) {
        view.applyFont(fragmentActivity, StyleUtils.getFontResId(context, style.toString()));
    }

    public static void applyLocalizedStyleWithSpacing(final TextStyle style, final Context context, final BelritoTextView view, final Context fragmentActivity, final float spacing) {
        view.applyFont(fragmentActivity, StyleUtils.getFontResId(context, style.toString()));
        view.setSpacing(spacing);
    }

    /**
     * Shifts value by ref, scales it, then adds max, with no clamping: (5, 2, 3, 1) gives (5 - 2)
     * * 3 + 1 = 10.
     */
    public static float scaleOffset(final float value, final float ref, final float scale, final float max) {
        return (value - ref) * scale + max;
    }

    /**
     * activity resolves the style name to a font id; activity2 is passed to applyFont.
     */
    public static void applyLocalizedActivityStyle(final TextStyle style, final FragmentActivity activity, final BelritoTextView view, final FragmentActivity activity2) {
        view.applyFont(activity2, StyleUtils.getFontResId(activity, style.toString()));
    }

    /**
     * Int version of scaleOffset; intermediate products wrap on overflow instead of failing.
     */
    public static int scaleOffsetInt(final int value, final int ref, final int scale, final int max) {
        return (value - ref) * scale + max;
    }

    /**
     * task is wrapped in a RetryAction, so the handler gets a retry path separate from target, the
     * task whose error is reported.
     */
    public static void notifyFailure(final RequestTask task, final ErrorHandler callback, final RequestTask target, final Exception e, final int state) {
        callback.handleError(target, e, state, new RetryAction(task));
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper and throws on a thread without
     * one; the dialog is already dismissed by then.
     */
    public static Handler dismissDialogToHandler(final AlertDialog dialog) {
        dialog.dismiss();
        return new Handler();
    }

    public static void appendFourItems(final x4 builder, final String a, final String b, final String c, final String d) {
        builder.b(a);
        builder.b(b);
        builder.b(c);
        builder.b(d);
    }

    /**
     * Adds both pairs, then returns the result of the final no-argument a() call;
     * createTwoPairBuilder below stops before that call and returns the builder itself.
     */
    public static hd buildWithTwoPairs(final he builder, final int k1, final String v1, final int k2, final String v2) {
        return builder.a(k1, v1).a(k2, v2).a();
    }

    /**
     * String.valueOf turns null into "null", so (null, 2) returns 6 instead of throwing.
     */
    public static int lengthPlus(final String str, final int base) {
        return String.valueOf(str).length() + base;
    }

    public static he createTwoPairBuilder(final int k1, final String v1, final int k2, final String v2) {
        return new he().a(k1, v1).a(k2, v2);
    }

    /**
     * Calls d() on the builder before the four b calls; appendFourItems makes the same b calls
     * without it.
     */
    public static void resetAndAddFour(final x4 builder, final String a, final String b, final String c, final String d) {
        builder.d();
        builder.b(a);
        builder.b(b);
        builder.b(c);
        builder.b(d);
    }

    /**
     * Each k call is made on the object the previous one returned, so the query returned is the
     * last in the chain.
     */
    public static c1 appendFourKeys(final c1 query, final String a, final String b, final String c, final String d) {
        return query.k(a).k(b).k(c).k(d);
    }

    public static void putNewObjectValue(final OsObjectBuilder builder, final long index) {
        builder.j(index, new v0<>());
    }

    /**
     * The call on realm happens before the exception is built. The exception is returned, not
     * thrown, so the caller must throw it.
     */
    public static RealmException createRealmException(final i.b.a realm, final String message) {
        realm.o();
        return new RealmException(message);
    }

    /**
     * Calls the Boolean overload of formatValue; appendConfigString below is the same sequence
     * with the String overload.
     */
    public static void appendConfigValues(final ApplicationConfigDto config, final Boolean flag, final StringBuilder builder, final String suffix, final String separator) {
        builder.append(config.formatValue(flag));
        builder.append(suffix);
        builder.append(separator);
    }

    /**
     * value is boxed to Character and stored under key, replacing any earlier entry; result is
     * returned unchanged and is unrelated to the map.
     */
    public static Character putCharAndReturn(final char value, final HashMap map, final Character key, final char result) {
        map.put(key, value);
        return result;
    }

    public static void appendConfigString(final ApplicationConfigDto config, final String value, final StringBuilder builder, final String suffix, final String separator) {
        builder.append(config.formatValue(value));
        builder.append(suffix);
        builder.append(separator);
    }

    /**
     * capacity only sizes the initial buffer, which grows as needed; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static String buildStringWithCapacity(final int capacity, final String str, final int number) {
        return new StringBuilder(capacity).append(str).append(number).toString();
    }

    public static void appendClassNameAndSuffix(final Class clazz, final StringBuilder builder, final String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
    }

    public static String buildCapacityString(final int capacity, final String first, final String second, final String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static void dispatchRequest(final String action, final EventBus eventBus) {
        eventBus.post(new ActionEvent(action));
    }

    /**
     * Negative values come out in two's complement: 255 appends "ff", -1 appends "ffffffff".
     */
    public static String appendHexString(final int value, final StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    public static void appendCharStringChar(final StringBuilder builder, final char prefix, final String body, final char suffix) {
        builder.append(prefix);
        builder.append(body);
        builder.append(suffix);
    }

    /**
     * The leading space separates the label from earlier builder content. String concatenation
     * calls toString on the view, adapter, layout manager and context, so an unset adapter or
     * layout manager appears as "null".
     */
    public static String appendExceptionLabel(final RecyclerView recyclerView, final StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static void appendMixedFive(final StringBuilder builder, final char prefix, final String label, final char separator, final String body) {
        builder.append(prefix);
        builder.append(label);
        builder.append(separator);
        builder.append(body);
    }

    /**
     * Integer division truncates toward zero: (7, 2, 3, 4) gives 15 / 4 = 3, and (-3, 2, 3, 4)
     * gives -15 / 4 = -3. A zero denominator throws ArithmeticException.
     */
    public static int scaleRatio(final int value, final int ref, final int scale, final int denominator) {
        return (value - ref) * scale / denominator;
    }

    public static void appendObjectAndStrings(final StringBuilder builder, final Object item, final String prefix, final String suffix, final String tail) {
        builder.append(item);
        builder.append(prefix);
        builder.append(suffix);
        builder.append(tail);
    }

    public static String classNameWithBuilder(final Class clazz, final StringBuilder builder) {
        builder.append(clazz.getName());
        return builder.toString();
    }

    public static void appendStringCharString(final StringBuilder builder, final String prefix, final char separator, final String suffix) {
        builder.append(prefix);
        builder.append(separator);
        builder.append(suffix);
    }

    public static String classNameWithSuffix(final Class clazz, final StringBuilder builder, final String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * "ab".hashCode() is 97 * 31 + 98 = 3105, so ("ab", 1, 2) returns 6212. A null str throws
     * NullPointerException.
     */
    public static int hashScaled(final String str, final int base, final int scale) {
        return (str.hashCode() + base) * scale;
    }

    /**
     * A null str yields "null" followed by the number: (null, 5) gives "null5".
     */
    public static String concatInt(final String str, final int value) {
        return str + value;
    }

    public static void appendMixedFour(final StringBuilder builder, final String label, final char mid, final String suffix, final char separator) {
        builder.append(label);
        builder.append(mid);
        builder.append(suffix);
        builder.append(separator);
    }

    public static String concatIntString(final String label, final int value, final String suffix) {
        return label + value + suffix;
    }

    /**
     * The builder keeps the appended text after logging; Log.w writes the full string under tag.
     */
    public static void logBuilder(final StringBuilder builder, final String text, final String tag) {
        builder.append(text);
        Log.w(tag, builder.toString());
    }

    public static String concatLong(final String str, final long value) {
        return str + value;
    }

    public static void appendFourStrings(final StringBuilder builder, final String a, final String b, final String c, final String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * The fragment contributes its toString() output.
     */
    public static String concatFragment(final String prefix, final Fragment fragment, final String suffix) {
        return prefix + fragment + suffix;
    }

    public static void appendThreeAndLog(final StringBuilder builder, final String val1, final String val2, final String val3, final String tag) {
        builder.append(val1);
        builder.append(val2);
        builder.append(val3);
        Log.w(tag, builder.toString());
    }

    public static String concatPair(final String a, final String b) {
        return a + b;
    }

    /**
     * Duplicates collapse, so four equal strings leave the set grown by at most one; HashSet
     * accepts a null element.
     */
    public static void addFourToSet(final HashSet set, final String a, final String b, final String c, final String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    public static String concatTriple(final String a, final String b, final String c) {
        return a + b + c;
    }

    /**
     * Substring match anywhere in the full URL string, including host and query, unlike urlInList,
     * which needs an exact equals match.
     */
    public static boolean urlContains(final WebResourceRequest request, final String fragment) {
        return request.getUrl().toString().contains(fragment);
    }

    /**
     * target goes through TableQuery.b before it is appended, and suffix is appended after it.
     */
    public static String appendEscapedQuery(final String target, final StringBuilder builder, final String suffix) {
        builder.append(TableQuery.b(target));
        builder.append(suffix);
        return builder.toString();
    }

    public static boolean urlInList(final WebResourceRequest request, final ArrayList list) {
        return list.contains(request.getUrl().toString());
    }

    /**
     * ArrayList.toString lists elements in brackets: ("items=", [x, y]) gives "items=[x, y]"; a
     * null list gives "items=null".
     */
    public static String concatList(final String prefix, final ArrayList list) {
        return prefix + list;
    }

    /**
     * Compares the element of the allocation's type, not the allocation itself, against element
     * using RenderScript's compatibility rule.
     */
    public static boolean isElementCompatible(final Allocation allocation, final Element element) {
        return allocation.getType().getElement().isCompatible(element);
    }

    /**
     * (2, 3, 20, 4) gives (20 - 6) / 4 = 3, with integer truncation; a zero divisor throws
     * ArithmeticException.
     */
    public static int computeRemainder(final int num, final int denom, final int offset, final int divisor) {
        return (offset - num * denom) / divisor;
    }

    /**
     * Only zero length counts as empty: text of two spaces returns false.
     */
    public static boolean isTextEmpty(final BelritoEditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    public static String appendIntString(final StringBuilder builder, final int value, final String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static boolean getBooleanChecked(final b_2.b_3 adapter, final int position, final String name) {
        final Boolean checked = adapter.d(position);
        Intrinsics.checkNotNullExpressionValue(checked, name);
        // A null checked never reaches the return: the check above throws NullPointerException naming it.
        return checked;
    }

    public static String appendTwoStrings(final StringBuilder builder, final String prefix, final String suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    // The view a delayed action is posted on.
    public static View postTarget(final View root) {
        // Returns root unchanged; nothing is looked up or posted here.
        return root;
    }

    /**
     * One-entry form of newBundleWithPairs.
     */
    public static Bundle newBundlePair(final String key, final String value) {
        final Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
