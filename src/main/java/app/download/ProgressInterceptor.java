package app.download;

import java.io.IOException;

import pl.e0_2;
import pl.v_2;

public final class ProgressInterceptor implements v_2 {
    public ProgressListener listener;

    @Override
    public final e0_2 intercept(v_2.a_2 chain) throws IOException {
        ul.f realChain = (ul.f) chain;
        e0_2 response = realChain.a(realChain.f_3);
        e0_2.a_2 builder = new e0_2.a_2(response);
        // The original body is wrapped, not replaced; length and media type still come from it.
        builder.g = new ProgressRequestBody(response.h, listener);

        return builder.a();
    }

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }
}
