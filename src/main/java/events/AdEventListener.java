/*
 * These ad callbacks are inherited unchanged by the AppLovin, Facebook and Unity listener
 * interfaces.
 */
package events;

/**
 * The four ad events that AdController forwards; onAdCompleted is the reward.
 */
public interface AdEventListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdClosed();

    void onAdCompleted();
}
