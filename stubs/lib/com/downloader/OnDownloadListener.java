/* Replacement of the PRDownloader library, written from the app's calls: a download listener. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
