/*
 * Applies blur and then upscaling to a theme background bitmap on a background thread. The result
 * goes to TortaRenActivity, which stores it as the processed background and shows it in the
 * preview. The activity's original background is not changed here.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import memory.MemoryUtils;

import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.TortaRenActivity$EffectCallback;

import imaging.BitmapUtils;
import util.Logger2;

/** Apply effects on theme background. */
public final class ThemeBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    public Context context;

    public Bitmap bitmap;
    public float scale;
    public int blurRadius;
    public TortaRenActivity.EffectListener activityRef;

    public ThemeBackgroundTask(@NonNull Context context, @NonNull Bitmap bitmap, float scale,
                               int blurRadius, @NonNull TortaRenActivity.EffectListener activityRef) {
        this.context = context;
        this.bitmap = bitmap;
        this.scale = scale;
        this.blurRadius = blurRadius;
        this.activityRef = activityRef;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) @Override
    public final Bitmap doInBackground(Void... params) {
        Bitmap bm = bitmap;
        // A blur radius of 0 skips blurring; a missing or recycled bitmap with a nonzero radius
        // yields null.
        if (blurRadius != 0) {
            if (bm != null && !bm.isRecycled()) {
                // If blurring fails, bm still holds the unblurred input, so the task falls back to
                // it; an out-of-memory error also notifies MemoryUtils.
                try {
                    bm = BitmapUtils.blur(bm, (float) blurRadius);
                } catch (Throwable e) {
                    if (e instanceof OutOfMemoryError) {
                        MemoryUtils.onOutOfMemory();
                    }
                    Logger2.log(e);
                }
            } else {
                bm = null;
            }
        }
        // Scaling runs only for factors above 1.
        if (bm != null && scale > 1) {
            bm = BitmapUtils.scaleBitmap(context, bm, scale);
        }
        return bm;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        TortaRenActivity activity = ((TortaRenActivity$EffectCallback) activityRef).this$0;
        activity.processedBackground = bitmap;
        activity.preview.showBackground(bitmap);
    }
}
