/*
 * Lets sound pages ask their host for more content: onAttach keeps the host context as the
 * Refreshable listener when it implements that interface, and requestMore forwards to it, doing
 * nothing if no such host was attached.
 */
package theme.sound;

import android.content.Context;

import androidx.annotation.NonNull;

import base.BasePageFragment;
import app.theme.tracking.Refreshable;

/**
 * Base fragment that asks its host activity for more content.
 */
public class BaseSoundFragment extends BasePageFragment {

    public Refreshable listener;

    public final void requestMore() {
        if (listener != null) {
            listener.refresh();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Refreshable) {
            listener = (Refreshable) context;
        }
    }
}
