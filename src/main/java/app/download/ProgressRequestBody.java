/*
 * Wraps a response body so that its bytes flow through a ProgressSource while length and media
 * type come straight from the wrapped body.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;


public final class ProgressRequestBody extends ResponseBody {
    public final ProgressListener listener;
    public BufferedSource cachedSource;
    public final ResponseBody delegate;

    @Override
    public final BufferedSource source() {
        // The buffered wrapper is made once and reused, so repeated source() calls share one
        // stream and one byte count instead of restarting progress.
        if (cachedSource == null) {
            BufferedSource source = delegate.source();
            cachedSource = Okio.buffer(new ProgressSource(this, source));
        }
        return cachedSource;
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    public ProgressRequestBody(ResponseBody newDelegate, ProgressListener listener) {
        this.delegate = newDelegate;
        this.listener = listener;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }
}
