/* Replacement of the PRDownloader library, which no registry here serves: a failed download. */
package com.downloader;

public class Error {
}
