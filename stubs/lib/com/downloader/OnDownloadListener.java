/* Replacement of the PRDownloader library, which no registry here serves: a download listener. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
