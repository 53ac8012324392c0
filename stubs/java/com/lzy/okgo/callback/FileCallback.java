// Stand-in for the OkGo library (stubs/): only what the app calls; downloads through okhttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/** Receives a download into destFileDir, named destFileName or else after the URL's last segment. */
public abstract class FileCallback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public File target(String url) {
        String name = destFileName != null ? destFileName : url.substring(url.lastIndexOf('/') + 1);
        return new File(destFileDir, name);
    }

    public abstract void onSuccess(Response<File> response);

    public void downloadProgress(Progress progress) {
    }

    public void onError(Response<File> response) {
    }
}
