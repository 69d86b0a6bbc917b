/*
 * Marks AppLovin ad callbacks and adds nothing to AdEventListener's four events.
 */
package applovin;

import events.AdEventListener;

public interface ApplovinListener extends AdEventListener {
}
