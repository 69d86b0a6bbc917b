/*
 * An AdEventListener under another name, adding no methods.
 */
package admob;

import events.AdEventListener;

public interface AdmobListener extends AdEventListener {
}
