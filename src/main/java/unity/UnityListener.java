/*
 * Marks Unity Ads callbacks and adds nothing to AdEventListener's events.
 */
package unity;

import events.AdEventListener;

public interface UnityListener extends AdEventListener {
}
