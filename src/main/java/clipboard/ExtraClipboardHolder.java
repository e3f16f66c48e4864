/*
 * Shows clipboard text passed in through an Intent. setIntent and onRestore both copy the
 * key_extra_content extra into content and record when it arrived. createView inflates the layout,
 * shows that text and wires the close icon to CopyPasteTipListener. Content must be set before
 * createView, because the text is applied only while the view is being built.
 */
package clipboard;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.h_2;
import com.ikeyboard.theme.pink.roses.R;

import ce.Screen;

public final class ExtraClipboardHolder extends Screen {
    public View rootView;
    public String content;
    /**
     * Milliseconds from SystemClock.elapsedRealtime at the moment content was last read, which
     * counts since boot and not wall-clock time.
     */
    public long timestamp;

    @Override
    public final View createView(ViewGroup container) {
        rootView = android.view.LayoutInflater.from(container.getContext()).inflate(R.layout.layout_extra_clipboard, container, false);
        TextView textView = rootView.findViewById(R.id.tv_extra_clipboard);
        ImageView imageView = rootView.findViewById(R.id.iv_extra_clipboard_close);
        rootView.setOnClickListener(new h_2(this, 1));
        // Null or empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
        imageView.setOnClickListener(CopyPasteTipListener.INSTANCE);
        return rootView;
    }

    @Override
    public final boolean isShowing() {
        // False until createView has run, and false while the view is detached or hidden.
        return rootView != null && rootView.isShown();
    }

    @Override
    public final void setIntent(Intent intent) {
        readExtraContent(intent);
    }

    @Override
    public final void onRestore(Intent intent) {
        readExtraContent(intent);
    }

    public final void readExtraContent(Intent intent) {
        // An intent without the extra leaves the previous content and timestamp unchanged.
        if (intent != null && intent.hasExtra("key_extra_content")) {
            content = intent.getStringExtra("key_extra_content");
            timestamp = SystemClock.elapsedRealtime();
        }
    }

}
