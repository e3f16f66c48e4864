/*
 * Weak reference to a WebView; get returns null once the view has been garbage collected.
 */
package ui.refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView view) {
        super(view);
    }
}
