/*
 * Receives a config load: the mods, their image lists and the promoted apps on success, or else an
 * error text.
 */
package listeners;

import java.util.List;

import models.AppListItem;
import models.ConfigGroup;

/**
 * Answers of ConfigLoader, on the main thread. imageUrls holds, for each item, its comma-separated
 * image addresses.
 */
public interface ConfigListener {
    void onSuccess(List<AppListItem> items, List<String> imageUrls, List<ConfigGroup> groupConfig);

    void onFailure(String error);
}
