/*
 * Reports a download's progress as text and as a number, then either its finished path or an
 * error.
 */
package listeners;

/**
 * Answers of FileDownloader, on the main thread.
 */
public interface DownloadListener {
    void onProgress(String progressStr, int progressInt);

    void onComplete(String status, String path);

    void onError(String error);
}
