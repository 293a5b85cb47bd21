package app.shop.common.model;

// Text styles; each name is the key of its font.
public enum TextStyle {
    DEFAULT, LIGHT, MEDIUM
}
