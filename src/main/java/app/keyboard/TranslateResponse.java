/*
 * Top of the parsed translation reply. Its "data" JSON field maps to TranslationList.
 */
package app.keyboard;

import com.google.gson.annotations.SerializedName;

public class TranslateResponse {

    //Property Annotation
    @SerializedName("data")
    private TranslationList data;

    public TranslationList getData() {
        return data;
    }

}
