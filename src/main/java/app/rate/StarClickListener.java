/*
 * Handles every click in the rate dialog: star taps, the close icon and the OK button. Star taps
 * only set and log the rating. OK acts by stage: while stars show, five stars dismiss the dialog
 * and open the app's store page, and fewer stars switch the dialog to a feedback stage by fading
 * it out and back in; in the feedback stage OK dismisses the dialog and opens an email draft. The
 * callback hears true only on the store path, and source records which path was taken for
 * logClose().
 */
package app.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.EventLogger;

import analytics.Analytics;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.Random;

public final class StarClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rating_star1:
                // Each star sets its own rating and logs it; the rating only leads to an action
                // when OK is pressed.
                rateDialog.setRating(1);
                RateDialog.logStarClick(rateDialog);
                break;
            case R.id.rating_star2:
                rateDialog.setRating(2);
                RateDialog.logStarClick(rateDialog);
                break;
            case R.id.rating_star3:
                rateDialog.setRating(3);
                RateDialog.logStarClick(rateDialog);
                break;
            case R.id.rating_star4:
                rateDialog.setRating(4);
                RateDialog.logStarClick(rateDialog);
                break;
            case R.id.rating_star5:
                rateDialog.setRating(5);
                RateDialog.logStarClick(rateDialog);
                break;
            case R.id.ic_delete:
                // Closing dismisses, tells the callback the store was not chosen, then logs which
                // stage was closed.
                if (rateDialog.dialog != null) {
                    rateDialog.dialog.dismiss();
                }
                if (rateDialog.callback != null) {
                    rateDialog.callback.onChoice(false);
                }
                RateDialog.logClose(rateDialog);
                break;
            case R.id.btn_ok:
                // Filled in by whichever branch runs below and sent in the single event after the
                // if.
                String eventName = "";
                Context context = null;
                EventLogger.EventParams params = null;
                // Visible stars mean the rating stage; hidden stars mean the feedback stage,
                // reached through a rating below five.
                if (rateDialog.ratingStarLayout.getVisibility() == View.VISIBLE) {
                    // OK is only enabled for ratings above zero, so the else branch covers one to
                    // four stars.
                    if (rateDialog.rating == 5) {
                        if (rateDialog.dialog != null) {
                            rateDialog.dialog.dismiss();
                        }
                        // Records the store path for any later logClose() call.
                        rateDialog.source = "gp";
                        if (rateDialog.callback != null) {
                            rateDialog.callback.onChoice(true);
                        }
                        // The launch uses the application context, which is why
                        // FLAG_ACTIVITY_NEW_TASK is set on both intents below.
                        Context appContext = App.getContext();
                        StringBuilder urlBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(appContext.getPackageName())
                                .append("&referrer=utm_source%3Dtheme_theme_rate%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker%26utm_content%3D")
                                .append(appContext.getPackageName())
                                .append("&pcampaignid=APPU_1_");
                        // campaign id: 22 random alphanumeric characters
                        StringBuilder campaignId = new StringBuilder();
                        Random random = new Random();
                        // One-byte buffer reused for each character; every byte in RandomChars is
                        // ASCII and decodes to that same single character.
                        byte[] charBytes = {0};
                        for (int i = 0; i < 22; i++) {
                            // nextInt(62) yields 0..61, one per list entry; with RandomChars'
                            // order, 0 gives 'a', 26 gives 'A' and 61 gives '9'.
                            int index = random.nextInt(62);
                            ArrayList<Byte> chars = RandomChars.chars;
                            // Falls back to the first character if the list ever holds fewer than
                            // 62 entries.
                            if (index >= chars.size()) {
                                index = 0;
                            }
                            charBytes[0] = chars.get(index);
                            campaignId.append(new String(charBytes));
                        }
                        String marketUrl = urlBuilder.append(campaignId.toString()).toString();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                            // Targets the Play Store app's activity directly; if that component is
                            // absent, startActivity throws and the catch retries.
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                        } catch (Exception e) {
                            // Play Store not available, let the system pick a handler
                            try {
                                // The same URL without a fixed component, so any installed app
                                // that handles it, such as a browser, can open it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            } catch (Exception e2) {
                                // If nothing can open the URL, the dialog is already dismissed and
                                // only the stack trace remains.
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        // Fades the whole dialog out over 100 ms, then the end callback swaps in
                        // the feedback text and fades back in; the dialog stays open.
                        rateDialog.rootLayout.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hiding the stars is what sends the next OK press into the
                                // feedback branch and makes logClose() report "feedback".
                                rateDialog.ratingStarLayout.setVisibility(View.GONE);
                                rateDialog.titleView.setText(R.string.rate_feedback_title);
                                rateDialog.okButton.setText(R.string.rate_feedback_btn);
                                // The animator keeps its listener: clear it, or the fade-in's
                                // end runs this again without end.
                                rateDialog.rootLayout.animate().alpha(1).setDuration(100)
                                        .setListener(null).start();
                            }
                        }).start();
                    }

                    // Runs for both the store path and the switch to feedback, logging the chosen
                    // star count.
                    context = App.getContext();
                    params = new EventLogger.EventParams();
                    params.put("star", String.valueOf(rateDialog.rating));
                    eventName = "star_btn_click";
                } else {
                    if (rateDialog.dialog != null) {
                        rateDialog.dialog.dismiss();
                    }
                    if (rateDialog.callback != null) {
                        rateDialog.callback.onChoice(false);
                    }
                    try {
                        rateDialog.source = "email";
                        Uri uri = Uri.parse("mailto:" + App.getContext().getResources().getString(R.string.email));
                        // SENDTO with a mailto URI limits handlers to email apps; the address
                        // comes from a string resource.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        App.getContext().startActivity(intent);
                    } catch (Exception e) {
                        // Reached when no app handles the intent; the dialog has already been
                        // dismissed and the callback told false.
                        Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
                    }
                    context = App.getContext();
                    params = new EventLogger.EventParams();
                    // rating still holds the stars chosen in the rating stage, so the feedback
                    // event carries that count.
                    params.put("star", String.valueOf(rateDialog.rating));
                    eventName = "feedback_btn_click";
                }
                // Each OK press sends exactly one event, named after the stage it was pressed in.
                Analytics.reportEvent(context, "theme_rate_dialog", eventName, params);
                break;
        }
    }
}
