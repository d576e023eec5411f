package app.keyboard;

import app.annotation.SerializedName;

public class TranslateResponse {

    //Property Annotation
    @SerializedName("data")
    private TranslationList data;

    /**
     * Top-level response: the translations sit under "data", then under "translations".
     */
    public TranslationList getData() {
        return data;
    }

}
