/*
 * Callbacks that a caller passes to FullscreenAd.showAd to follow one show.
 */
package ads.listener;

/**
 * Events of one full-screen show, as the SDK callbacks report them.
 */
public interface AdListener {
    void onAdShown();

    void onRewardEarned();

    void onAdClosed();

    void onAdFailedToShow(String errorMsg);
}
