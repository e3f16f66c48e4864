package app.download;

import cm.c0_2;
import cm.l_2;

import java.io.IOException;

public final class ProgressSource extends l_2 {
    public final ProgressRequestBody body;

    @Override
    public final long r(cm.f sink, long byteCount) throws IOException {
        long read = super.r(sink, byteCount);
        this.bytesRead += read != -1L ? read : 0L;
        ProgressListener listener = body.listener;
        long contentLength = body.delegate.d();
        // The listener must be a ThemeBackgroundTask.Listener, otherwise this cast throws.
        ThemeBackgroundTask.publishProgressUpdate(((ThemeBackgroundTask.Listener) listener).getTask(),
                new Integer[]{(int) (this.bytesRead * 100L / contentLength)});
        return read;
    }
    public long bytesRead = 0L;

    public ProgressSource(ProgressRequestBody progressRequestBody, c0_2 source) {
        super(source);
        this.body = progressRequestBody;
    }
}
