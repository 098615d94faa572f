/*
 * Replacement of the PRDownloader library, written from the app's calls: downloads a URL to
 * dirPath/fileName on a background thread through OkHttp, and reports start, progress, completion
 * or error on the main thread.
 */
package com.downloader;

import android.content.Context;

public class PRDownloader {
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
