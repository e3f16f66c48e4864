package app.download;

import cm.i_2;
import cm.q_2;
import cm.w_2;

import pl.f0_2;

public final class ProgressRequestBody extends f0_2 {
    public final ProgressListener listener;
    public w_2 cachedSource;
    public final f0_2 delegate;

    @Override
    public final i_2 h() {
        // The wrapped source is created once and reused, so byte counting continues across calls
        // instead of restarting.
        if (cachedSource == null) {
            i_2 source = delegate.h();
            cachedSource = (w_2) q_2.c(new ProgressSource(this, source));
        }
        return cachedSource;
    }

    @Override
    public final long d() {
        // Length comes from the wrapped body unchanged, which keeps the progress denominator
        // consistent.
        return delegate.d();
    }

    public ProgressRequestBody(f0_2 newDelegate, ProgressListener listener) {
        this.delegate = newDelegate;
        this.listener = listener;
    }

    @Override
    public final pl.w_2 e() {
        return this.delegate.e();
    }
}
