// Stand-in for the RxHttp library (not served): the form-POST request; add(key, value) adds a
// form field, asClass(type) sends it over OkHttp and parses the response body with Gson, as an
// RxJava 3 Observable that runs on Schedulers.io().
// The base URL is the system property "api.baseUrl", defaulting to ApiConfig.baseUrl.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdrw.cich.hxdwchy.entity.ApiConfig;

public final class RxHttpFormParam {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        Request request = new Request.Builder()
                .url(System.getProperty("api.baseUrl", ApiConfig.baseUrl) + path)
                .post(form.build())
                .build();
        return Observable.<T>create(emitter -> {
            Call call = CLIENT.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                T value = GSON.fromJson(response.body().charStream(), type);
                if (value == null) {
                    throw new IOException("empty response body from " + request.url());
                }
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
