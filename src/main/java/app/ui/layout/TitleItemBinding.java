/*
 * Binds one chat-title row of the try-out list. inflate builds the row from tryout_title_item,
 * finds its two text views by id and wraps them, and throws if either view is absent. getRoot is
 * typed as LinearLayout, so callers get the row without a cast.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Holds the time and title of one title row in the keyboard try-out chat list.
 */
public final class TitleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvChatTime;

    @NonNull
    public final TextView tvChatTitle;

    public TitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChatTime,
            @NonNull TextView tvChatTitle) {
        this.rootView = rootView;
        this.tvChatTime = tvChatTime;
        this.tvChatTitle = tvChatTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the row; the first missing child is named in the exception.
     */
    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot set to false, so parent only supplies layout params.
        // Attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.tryout_title_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null here.
            parent.addView(root);
        }
        // id is reassigned before each lookup, so on failure it holds the first id not found. For
        // example, if tvChatTime is present but tvChatTitle is not, id ends as R.id.tvChatTitle
        // and that name goes into the message.
        int id = R.id.tvChatTime;
        TextView tvChatTime = ViewBindings.findChildViewById(root, id);
        if (tvChatTime != null) {
            id = R.id.tvChatTitle;
            TextView tvChatTitle = ViewBindings.findChildViewById(root, id);
            if (tvChatTitle != null) {
                // The cast holds only while the layout's root element is a LinearLayout. Changing
                // that root type makes this line throw ClassCastException.
                return new TitleItemBinding((LinearLayout) root, tvChatTime, tvChatTitle);
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
