// Stand-in for the data-binding adapters' TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        // Unlike the library, a null text still counts as a change when the view's current text is
        // empty.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
