/*
 * Holds the "translations" JSON array as a list of Translation objects; the value is null if the
 * field is absent.
 */
package app.keyboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslationList {

    //Property Annotation
    @SerializedName("translations")
    private List<Translation> translations;

    public List<Translation> getTranslations() {
        return translations;
    }

}
