/*
 * Marks Facebook Audience Network callbacks and adds nothing to AdEventListener's events.
 */
package facebook;

import events.AdEventListener;

public interface FacebookListener extends AdEventListener {
}
