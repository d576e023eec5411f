/*
 * One translated result, holding the "translatedText" JSON field; the value is null if the field
 * is absent.
 */
package app.keyboard;

import com.google.gson.annotations.SerializedName;

public class Translation {

    //Property Annotation
    @SerializedName("translatedText")
    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }

}
