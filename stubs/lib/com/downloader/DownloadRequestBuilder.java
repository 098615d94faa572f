/* Replacement of the PRDownloader library, written from the app's calls: a request to build. */
package com.downloader;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
