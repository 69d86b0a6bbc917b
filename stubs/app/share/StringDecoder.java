/*
 * Stand-in for the app's hidden-string decoder: it decodes nothing. It returns the config address
 * that the system property "mod.config.url" points at this machine's config host (stubs/host);
 * unset, it returns null and the config load fails.
 */
package app.share;

public class StringDecoder {
    public static String decode(String hidden) {
        return System.getProperty("mod.config.url");
    }
}
