package listeners;

import java.util.List;

import models.AppListItem;
import models.ConfigGroup;

/**
 * Answers of ConfigLoader, on the main thread. names holds, for each item, its comma-separated
 * image addresses.
 */
public interface ConfigListener {
    void onSuccess(List<AppListItem> items, List<String> names, List<ConfigGroup> groupConfig);

    void onFailure(String error);
}
