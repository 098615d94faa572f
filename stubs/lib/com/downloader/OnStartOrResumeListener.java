/* Replacement of the PRDownloader library, which no registry here serves: a download listener. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
