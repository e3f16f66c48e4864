/*
 * getTheme puts key into the theme/{key} path, relative to the configured base URL. It returns a
 * Call that has not been executed yet.
 */
package service;

import com.bralerix.model.app.ResultData;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The older theme API, used by the theme detail screen.
 */
public interface ThemeService {
    @GET("theme/{key}")
    Call<ResultData<Theme>> getTheme(@Path("key") String key);
}
