package app.model.translation;

// One translated text: which item, field and sub-items it belongs to, and its value.
public class TranslationEntry {
    public String type;
    public String key;
    /**
     * Null until parseTranslations fills it from the answer.
     */
    public String value;
    public int itemIndex;
    /**
     * subIndex is read only for variant keys, and detailIndex only for keyVariantInfo.
     */
    public int subIndex;
    public int detailIndex;

    public TranslationEntry(String type, String key, int itemIndex, int subIndex, int detailIndex) {
        this.type = type;
        this.key = key;
        this.itemIndex = itemIndex;
        this.subIndex = subIndex;
        this.detailIndex = detailIndex;
    }
}
