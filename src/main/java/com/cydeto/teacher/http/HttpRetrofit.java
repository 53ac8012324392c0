/*
 * Holds one HttpService for the whole app. getInstance creates it lazily through Retrofit, pointed
 * at Constants.API_URL_RELEASE, with 15 s connect and 30 s read timeouts, Gson for the bodies and
 * RxJava 2 Observables for the calls. Callers compose schedulersTransformer onto a request so it
 * runs off the main thread and delivers its results on it.
 */
package com.cydeto.teacher.http;

import com.cydeto.teacher.Constants;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRetrofit {

    private static HttpRetrofit instance;

    public final HttpService httpService;

    private HttpRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end in "/". The default in Constants does, and any
        // value set through the system property must as well.
        httpService = new Retrofit.Builder()
                .baseUrl(Constants.API_URL_RELEASE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    /**
     * The method is synchronized so that threads racing on the first call build only one client.
     */
    public static synchronized HttpRetrofit getInstance() {
        if (instance == null)
            instance = new HttpRetrofit();
        return instance;
    }

    /**
     * Requests run on the io scheduler and their results arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
