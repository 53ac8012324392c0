// Stand-in for the OkGo library (stubs/): only what the app calls; downloads through okhttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Downloads into the callback's file; progress, success and error arrive on the main thread. */
    public void execute(FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(Response.<File>error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        main.post(() -> callback.onError(Response.<File>error(new HttpException(response.code()))));
                        return;
                    }
                    File file = callback.target(url);
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // A new Progress is posted for each chunk read, up to 8192 bytes, with
                            // only fraction filled in, and fraction stays 0 when the body's length
                            // is unknown; OkGo's own Progress also carries the sizes and the speed
                            // of the download.
                            Progress progress = new Progress();
                            progress.fraction = total > 0 ? (float) done / total : 0;
                            main.post(() -> callback.downloadProgress(progress));
                        }
                    }
                    main.post(() -> callback.onSuccess(Response.success(file)));
                } catch (IOException e) {
                    main.post(() -> callback.onError(Response.<File>error(e)));
                }
            }
        });
    }
}
