/*
 * Retrofit service for the theme and wallpaper backend, declared as Kotlin suspend functions. Each
 * method takes a trailing Continuation and returns Object, so it is called from a coroutine and
 * yields the ResultData-wrapped body. The page endpoints always fetch the first 100 entries of a
 * data set. The category endpoints take a caller-chosen offset and pageSize. The resource
 * endpoints fetch one theme or wallpaper by key.
 */
package app.repository;

import com.bralerix.model.app.ResultData;
import com.bralerix.data.model.dataset.PageDataset;
import com.bralerix.data.model.dataset.ResourceThemeData;
import com.bralerix.data.model.dataset.ResourceWallpaperData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ThemeApi {
    @GET("/v1/api/theme/page/{dataSet}?offset=0&fetch_size=100")
    Object fetchPageDataset(@Path("dataSet") String dataSet, Continuation<? super ResultData<PageDataset>> continuation);

    @GET("/v1/api/wallpaper/page/new/{dataSet}?offset=0&fetch_size=100")
    Object fetchWallpaperPageDataset(@Path("dataSet") String dataSet, Continuation<? super ResultData<PageDataset>> continuation);

    /**
     * offset and pageSize become query parameters. For example, offset 40 and pageSize 20 append
     * ?offset=40&pageSize=20 to the category path.
     */
    @GET("/v1/api/theme/category/{sectionKey}/resources")
    Object fetchThemeCategoryResources(@Path("sectionKey") String sectionKey, @Query("offset") int offset, @Query("pageSize") int pageSize, Continuation<? super ResultData<PageDataset>> continuation);

    @GET("/v1/api/wallpaper/category/new/{sectionKey}/resources")
    Object fetchWallpaperCategoryResources(@Path("sectionKey") String sectionKey, @Query("offset") int offset, @Query("pageSize") int pageSize, Continuation<? super ResultData<PageDataset>> continuation);

    @GET("/v1/api/theme/resource/{resKey}")
    Object fetchThemeResource(@Path("resKey") String resKey, Continuation<? super ResultData<ResourceThemeData>> continuation);

    @GET("/v1/api/wallpaper/{resKey}/resource")
    Object fetchWallpaperResource(@Path("resKey") String resKey, Continuation<? super ResultData<ResourceWallpaperData>> continuation);
}
