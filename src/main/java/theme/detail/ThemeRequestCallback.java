/*
 * Receives the theme service answer for a ThemeDetailViewModel. A result carrying a Theme is
 * copied into the ViewModel and its LiveData, and a missing result or missing data sets failed
 * instead.
 */
package theme.detail;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.ResultData;

import retrofit2.Response;

import net.melsatia.ApiResponseHandler;

public final class ThemeRequestCallback extends ApiResponseHandler.ApiCallback {
    public final ThemeDetailViewModel viewModel;

    public ThemeRequestCallback(ThemeDetailViewModel themeDetailViewModel) {
        this.viewModel = themeDetailViewModel;
    }

    @Override
    public final void onSuccess(Response call, Object obj) {
        Theme theme;
        ResultData resultData = (ResultData) obj;
        if (resultData != null && (theme = (Theme) resultData.getData()) != null) {
            ThemeDetailViewModel themeDetailViewModel = this.viewModel;
            themeDetailViewModel.theme = theme;
            themeDetailViewModel.zipUrl = theme.android_raw_zip_url;
            themeDetailViewModel.pkgName = theme.pkg_name;
            // vipOnly can only switch the VIP flag on, never off, and it does so before
            // updateState reads the theme.
            if (themeDetailViewModel.vipOnly) {
                theme.vip = true;
            }
            themeDetailViewModel.previewMutable.setValue(theme.preview);
            // A theme without an author posts null for both the author icon and the author name.
            themeDetailViewModel.authorIconMutable.setValue(theme.author != null ? theme.author.icon : null);
            themeDetailViewModel.authorNameMutable.setValue(theme.author != null ? theme.author.name : null);
            themeDetailViewModel.noadSizeMutable.setValue(theme.noadZipSize);
            // Runs last because it reads pkgName and zipUrl, which were set just above.
            themeDetailViewModel.updateState();
        }
        // Covers exactly the cases the first branch skipped, so an answer without data ends as a
        // failure.
        if (((resultData == null || (resultData.getData() == null)) ? 1 : 0) != 0) {
            this.viewModel.failedMutable.setValue(Boolean.TRUE);
        }
    }
}
