/*
 * Turns each Retrofit answer into exactly one onSuccess or onError call, except for cancelled
 * calls, which get neither.
 */
package app.http;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the ad server's HttpResponse: code 200 goes to onSuccess with its data, anything else to onError.
 */
public abstract class ApiCallback<T> implements Callback<HttpResponse<T>> {
    public abstract void onSuccess(T data);

    public void onError(ApiError error) {
    }

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        HttpResponse<T> body = response.body();
        // Retrofit gives no body for a non-2xx HTTP status, so the HTTP code and reason phrase
        // become the error.
        if (body == null) {
            onError(new ApiError(response.code(), response.message(), null));
        } else if (body.code != 200) {
            onError(new ApiError(body.code, body.msg, null));
        } else {
            onSuccess(body.data);
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        // A cancelled call reports nothing, so callers that cancel must clean up on their own.
        if (!call.isCanceled()) {
            onError(new ApiError(-1, String.valueOf(t.getMessage()), t));
        }
    }
}
