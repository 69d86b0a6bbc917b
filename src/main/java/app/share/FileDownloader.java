/*
 * Streams a file over HttpURLConnection on a new thread and posts progress, completion or error to
 * the listener through a main-looper Handler. ConfigLoader shares connect, which sets the timeouts
 * and turns any status other than 200 into an IOException. The listener sees zero or more
 * onProgress calls, followed by onComplete or onError.
 */
package app.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listeners.DownloadListener;

/**
 * Downloads a pack on a background thread into the app's external files folder, named by the
 * address's last segment (DetailActivity.getPackFile), and answers on the main thread. The bytes
 * go to a ".part" file first, so a failed download leaves no pack file behind.
 */
public class FileDownloader {

    public final Context context;
    public final String url;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static HttpURLConnection connect(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15000 ms for both connect and read, so a stalled server fails the download instead of
        // blocking the thread.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getResponseCode sends the request, so network errors first surface here.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        return connection;
    }

    public void download(final DownloadListener listener) {
        new Thread(() -> {
            // The name is the text after the last slash, so a path ending in /packs/a.mcaddon
            // gives a.mcaddon. With no slash, lastIndexOf gives -1 and the whole string becomes
            // the name.
            File file = new File(context.getExternalFilesDir(null), url.substring(url.lastIndexOf("/") + 1));
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = connect(url);
                // getContentLength gives -1 when the server sends no length; the percent then
                // stays 0.
                long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final String text = AppLinks.formatFileSize(done) + " / " + AppLinks.formatFileSize(total);
                        // The product is computed as a long before the int cast, so large files
                        // don't overflow; 512 of 2048 bytes gives 25.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // text and percent are fresh final copies for each chunk of up to 8192
                        // bytes, so each posted update keeps its own values.
                        handler.post(() -> listener.onProgress(text, percent));
                    }
                }
                // The rename happens only after both streams have closed, so the pack file appears
                // either complete or not at all.
                if (!part.renameTo(file)) {
                    throw new IOException("Could not save " + file);
                }
                handler.post(() -> listener.onComplete("done", file.getAbsolutePath()));
            } catch (Exception e) {
                // Removes the partial bytes; an earlier complete file with the same name is left
                // untouched.
                part.delete();
                handler.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
