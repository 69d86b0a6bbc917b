/*
 * Mods list tap callbacks: open an unlocked mod's details, or handle a tap on a locked one.
 */
package listeners;

/**
 * Taps on the mods list. position is the mod's config index.
 */
public interface ItemClickListener {
    void onItemSelected(String title, String description, String filePack, int position);

    void onLockedClick(int position);
}
