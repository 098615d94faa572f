/* Replacement of the PRDownloader library, written from the app's calls: a failed download. */
package com.downloader;

public class Error {
}
