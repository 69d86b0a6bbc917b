/*
 * Holds one promoted app: its name, icon, download count text, star rating, and the address its
 * install button opens.
 */
package models;

/**
 * One promoted app of the config, as the Apps tab shows it.
 */
public class ConfigGroup {

    public String name;
    public String icon;
    public String downloads;
    public float rating;
    public String url;

    public ConfigGroup(String name, String icon, String downloads, float rating, String url) {
        this.name = name;
        this.icon = icon;
        this.downloads = downloads;
        this.rating = rating;
        this.url = url;
    }
}
