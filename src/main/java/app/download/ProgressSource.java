/*
 * Counts the bytes passing through a response body's source and, after each read, turns the
 * running total into a whole percent of the body's declared length, publishing it on the download
 * task that owns the listener.
 */
package app.download;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public final class ProgressSource extends ForwardingSource {
    public final ProgressRequestBody body;

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A read of -1 marks end of stream and adds nothing, so bytesRead stays the true total.
        this.bytesRead += read != -1L ? read : 0L;
        ProgressListener listener = body.listener;
        long contentLength = body.delegate.contentLength();
        // The listener must be a ThemeBackgroundTask.Listener, otherwise this cast throws. An
        // unknown (-1) or empty length gives no percent.
        if (contentLength > 0) {
            // With 512 of 2048 bytes read, 512 * 100 / 2048 gives 25; multiplying before dividing
            // keeps integer division from rounding every partial read down to 0.
            ThemeBackgroundTask.publishProgressUpdate(((ThemeBackgroundTask.Listener) listener).getTask(),
                    new Integer[]{(int) (this.bytesRead * 100L / contentLength)});
        }
        return read;
    }
    public long bytesRead = 0L;

    public ProgressSource(ProgressRequestBody progressRequestBody, Source source) {
        super(source);
        this.body = progressRequestBody;
    }
}
