/* Replacement of the PRDownloader library, written from the app's calls: one download. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** A download here is never paused. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** A download here is never cancelled. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(PRDownloader.config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(PRDownloader.config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(builder.url).build()).execute()) {
                if (!response.isSuccessful()) {
                    main.post(() -> listener.onError(new Error()));
                    return;
                }
                long total = response.body().contentLength();
                File file = new File(builder.dirPath, builder.fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (onProgressListener != null) main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                main.post(() -> listener.onError(new Error()));
            }
        }).start();
        return builder.url.hashCode();
    }
}
