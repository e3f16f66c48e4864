/*
 * Fragment-result listener for ThemeDetailActivity. It ignores the request key, and only a
 * "result_code_result" of "apply_theme", the value DownloadProgressDialog sends, opens the tryout
 * with source "popup"; a missing value never matches.
 */
package app.theme.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.Objects;

public final class ThemeDetailFragmentResultHandler implements FragmentResultListener {

    public final ThemeDetailActivity activity;

    public ThemeDetailFragmentResultHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ThemeDetailActivity activity = this.activity;

        String resultCode = bundle.getString("result_code_result");
        if (Objects.equals(resultCode, "apply_theme")) {
            activity.openTryoutForSource("popup");
        }
    }
}
