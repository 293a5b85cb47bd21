/*
 * Tests of the UpdateCallback wrappers that write a translation answer back into products or
 * blogs. Each answer's translatedText values are paired by position with a list of
 * TranslationEntry keys, whose type must match the wrapper and whose numbers pick the item and the
 * place in it, as keys shows. After writing, a wrapper hands the same list or object on to the
 * callback it wraps as its first argument.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.callbacks.UpdateCallback;
import app.model.Blog;
import app.model.translation.TranslationEntry;
import app.shop.common.model.Product;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationCallbacksTest {
    /**
     * Arguments the wrapped callback last received.
     */
    Object[] handedOn;
    final UpdateCallback callback = (result, args) -> handedOn = args;

    /**
     * Two options and two variants, each variant with one value per option.
     */
    static Product product(String title) {
        return new Gson().fromJson("{title:'" + title + "',description:'d',options:[{name:'Size'},{name:'Color'}],"
                + "variants:[{selectedOptions:[{value:'S'},{value:'Red'}]},{selectedOptions:[{value:'M'},{value:'Blue'}]}]}", Product.class);
    }

    /**
     * Builds {"data":{"translations":[{"translatedText":...},...]}} with the texts in the given
     * order.
     */
    static JSONObject answer(String... texts) throws Exception {
        JSONArray translations = new JSONArray();
        for (String text : texts) translations.put(new JSONObject().put("translatedText", text));
        return new JSONObject().put("data", new JSONObject().put("translations", translations));
    }

    /**
     * Four keys for one item, paired with the four answer texts: with item 1, "Hemd" and
     * "Beschreibung" become its title and description, "Farbe" goes to options.get(1)'s name and
     * "Blau" to the second selected option of variants.get(1).
     */
    static ArrayList<TranslationEntry> keys(String type, int item) {
        return new ArrayList<>(Arrays.asList(new TranslationEntry(type, "keyName", item, 0, 0),
                new TranslationEntry(type, "keyDesc", item, 0, 0),
                new TranslationEntry(type, "keyVariantType", item, 1, 0),
                new TranslationEntry(type, "keyVariantInfo", item, 1, 1)));
    }

    /**
     * Variant 0's value staying "Red" shows that only the variant the key names is changed.
     */
    static void assertTranslated(Product product) {
        assertEquals("Hemd", product.getTitle());
        assertEquals("Beschreibung", product.getDescription());
        assertEquals("Farbe", product.getOptions().get(1).getName());
        assertEquals("Blau", product.getVariants().get(1).getSelectedOptions().get(1).getValue());
        assertEquals("Red", product.getVariants().get(0).getSelectedOptions().get(1).getValue());
    }

    @Test
    public void productFieldsAreTranslatedByIndex() throws Exception {
        List<Product> items = Arrays.asList(product("Shirt"), product("Hat"));
        // Only item 1 of the list is translated; item 0 keeps its title.
        new ProductFieldsUpdateCallback(keys("product", 1), items, callback).onResult(true, answer("Hemd", "Beschreibung", "Farbe", "Blau"));
        assertSame(items, handedOn[0]);
        assertEquals("Shirt", items.get(0).getTitle());
        assertTranslated(items.get(1));
    }

    @Test
    public void productListIsTranslated() throws Exception {
        List<Product> items = Arrays.asList(product("Shirt"), product("Hat"));
        new ProductListUpdateCallback(keys("product", 0), items, callback).onResult(true, answer("Hemd", "Beschreibung", "Farbe", "Blau"));
        assertSame(items, handedOn[0]);
        assertTranslated(items.get(0));
        assertEquals("Hat", items.get(1).getTitle());
    }

    @Test
    public void singleProductIsTranslated() throws Exception {
        Product product = product("Shirt");
        // The single-product wrapper translates its one product even though the keys name item 5.
        new SingleProductUpdateCallback(keys("product", 5), product, callback).onResult(true, answer("Hemd", "Beschreibung", "Farbe", "Blau"));
        assertSame(product, handedOn[0]);
        assertTranslated(product);
    }

    @Test
    public void blogsAreTranslatedAndOtherTypesSkipped() throws Exception {
        List<Blog> blogs = Arrays.asList(new Blog(), new Blog());
        ArrayList<TranslationEntry> keys = keys("blog", 1);
        // A key of another type is added to show that blog writing skips it.
        keys.add(new TranslationEntry("product", "keyName", 0, 0, 0));
        new BlogUpdateCallback(keys, blogs, callback).onResult(true, answer("Neuigkeiten", "Alles Neue", "x", "y", "Hemd"));
        // keyName and keyDesc set a blog's name and description; blog 0 has no keys and keeps a
        // null name.
        assertEquals("Neuigkeiten", blogs.get(1).name);
        assertEquals("Alles Neue", blogs.get(1).description);
        assertEquals(null, blogs.get(0).name);

        Product product = product("Shirt");
        // Blog-typed keys leave a product's title unchanged.
        new ProductListUpdateCallback(keys("blog", 0), Arrays.asList(product), callback).onResult(true, answer("a", "b", "c", "d"));
        assertEquals("Shirt", product.getTitle());
    }

    @Test
    public void aFailedAnswerHandsBackTheItemsUntranslated() {
        Product product = product("Shirt");
        boolean[] result = new boolean[1];
        // A failed answer still reports true to the wrapped callback, with the product handed on
        // untranslated.
        new SingleProductUpdateCallback(keys("product", 0), product, (ok, args) -> { result[0] = ok; handedOn = args; }).onResult(false);
        assertEquals(true, result[0]);
        assertSame(product, handedOn[0]);
        assertEquals("Shirt", product.getTitle());
        List<Product> items = Arrays.asList(product);
        new ProductFieldsUpdateCallback(keys("product", 0), items, callback).onResult(false);
        assertSame(items, handedOn[0]);
    }
}
