/* Replacement of the PRDownloader library, written from the app's calls: a download listener. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
