package com.cyrovio.gallery.vault.smartapps.protector.util;

import java.text.Normalizer;

/**
 * Turns an app label into the form it is sorted by: without surrounding blanks and accents.
 */
public class AppLabelConverter {

    public static String convert(String label) {
        // NFD splits an accented letter into its base and a combining mark, which \p{M} then
        // removes: "Émile" becomes "Emile". A null label throws.
        String decomposed = Normalizer.normalize(label.trim(), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "");
    }
}
