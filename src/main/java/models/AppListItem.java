/*
 * A mutable row model for the mods list. An ad row sets only isAd, and its other fields keep their
 * defaults.
 */
package models;

/**
 * One row of the mods list: a mod from the config, or (isAd) the native-ad row that
 * ModsFragment.buildItems inserts. index is the mod's own position in the config, which stays
 * valid for SplashActivity.configImageUrls and the reward unlocks when ad rows shift the list.
 */
public class AppListItem {

    public boolean isAd;
    public String title;
    public String description;
    public String filePack;
    public boolean locked;
    /**
     * Ad rows leave index at 0, so code must check isAd before trusting it.
     */
    public int index;

    public AppListItem(boolean isAd) {
        this.isAd = isAd;
    }

    public AppListItem(String title, String description, String filePack, boolean locked, int index) {
        // Delegating with false marks every row built here as a mod row, never an ad row.
        this(false);
        this.title = title;
        this.description = description;
        this.filePack = filePack;
        this.locked = locked;
        this.index = index;
    }
}
