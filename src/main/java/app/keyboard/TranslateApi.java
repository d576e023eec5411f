package app.keyboard;

public interface TranslateApi {

    /**
     * Both methods send key, query, target and model. This one also sends source.
     */
    @k.h0.o("v2")
    k.d<TranslateResponse> translate(@k.h0.t("key") String key, @k.h0.t("source") String source, @k.h0.t("q") String query, @k.h0.t("target") String target, @k.h0.t("model") String model);

    @k.h0.o("v2")
    k.d<TranslateResponse> translateWithoutSource(@k.h0.t("key") String key, @k.h0.t("q") String query, @k.h0.t("target") String target, @k.h0.t("model") String model);

}
