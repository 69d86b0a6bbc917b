/*
 * Reads the whole config body and parses it: mods become AppListItems plus a parallel list of
 * image strings, apps become ConfigGroups, and the ads object goes to AdSettings.saveAds. All
 * parsing finishes before any callback, so the listener gets either the full lists or a single
 * failure. Callbacks are posted through a main-looper Handler, so listeners may touch views.
 */
package app.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import listeners.ConfigListener;
import models.AppListItem;
import models.ConfigGroup;

/**
 * Fetches the config (README: the config format) on a background thread, stores its ad settings
 * and answers on the main thread. An unreachable host, an HTTP error or a bad body is a failure.
 */
public class ConfigLoader {

    public final Context context;
    public final String url;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ConfigLoader(Context context, String url) {
        // Keeping the application context stops the background thread from holding on to an
        // activity.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void load(final ConfigListener listener) {
        new Thread(() -> {
            try {
                JSONObject config = new JSONObject(read());
                List<AppListItem> items = new ArrayList<>();
                List<String> imageUrls = new ArrayList<>();
                JSONArray mods = config.getJSONArray("mods");
                // The loop index becomes the item's index, the same index used for imageUrls and
                // for the unlock keys, which keeps the two lists aligned.
                for (int i = 0; i < mods.length(); i++) {
                    JSONObject mod = mods.getJSONObject(i);
                    // title, description and pack are required, so a missing one fails the whole
                    // load. locked is optional and defaults to false.
                    items.add(new AppListItem(mod.getString("title"), mod.getString("description"),
                            mod.getString("pack"), mod.optBoolean("locked"), i));
                    imageUrls.add(mod.getString("images"));
                }
                List<ConfigGroup> groups = new ArrayList<>();
                JSONArray apps = config.getJSONArray("apps");
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    // Every app field is required. rating accepts any JSON number or numeric
                    // string and is narrowed to float.
                    groups.add(new ConfigGroup(app.getString("name"), app.getString("icon"),
                            app.getString("downloads"), (float) app.getDouble("rating"), app.getString("url")));
                }
                // The ad settings are saved only after mods and apps have parsed, so a bad config
                // leaves the previous settings in place.
                new AdSettings(context).saveAds(config.getJSONObject("ads"));
                handler.post(() -> listener.onSuccess(items, imageUrls, groups));
            } catch (Exception e) {
                // String.valueOf gives the exception's class and message as the failure text.
                handler.post(() -> listener.onFailure(String.valueOf(e)));
            }
        }).start();
    }

    public final String read() throws Exception {
        HttpURLConnection connection = FileDownloader.connect(url);
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        }
    }
}
