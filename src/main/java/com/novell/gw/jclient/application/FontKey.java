/*
 * Value key for fonts: two keys are equal when family, style and size all match.
 */
package com.novell.gw.jclient.application;

public class FontKey {
    private String family;
    private int style;
    private int size;

    public FontKey(String family, int style, int size) {
        setValue(family, style, size);
    }

    public void setValue(String family, int style, int size) {
        // Interning lets equals compare family with ==, because keys built from equal strings then
        // hold the same String instance.
        this.family = (family != null) ? family.intern() : null;
        this.style = style;
        this.size = size;
    }

    public int hashCode() {
        return ((family != null) ? family.hashCode() : 0) ^ style ^ size;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FontKey) {
            FontKey fontKey = (FontKey) obj;
            return size == fontKey.size && style == fontKey.style && family == fontKey.family;
        }
        return false;
    }
}
