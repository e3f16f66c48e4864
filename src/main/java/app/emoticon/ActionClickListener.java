/*
 * Dispatches clicks for two kinds of adapter, chosen by the kind code given at construction. Kind
 * 0 treats the adapter as an EmoticonAdapter and, when its listener is set, reports a text-face
 * item click on the download page. Any other kind treats the adapter as a clipboard adapter and
 * the payload as a String. It opens a share chooser for non-empty text, then logs a share event.
 * The casts are unchecked, so the kind must match the adapter and payload types or onClick throws
 * ClassCastException.
 */
package app.emoticon;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

import analytics.Analytics;
import app.analytics.EventLogger;
import app.panel.ClipboardPanel;
import appcontext.AppContextHolder;
import app.util3.ActivityLaunchers;
import download.DownloadPageFragment;

/**
 * One listener type serves both cases so it can be attached to any of these views; the kind field
 * alone picks the branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Read only by the non-zero kind, where it must be a String or null; kind 0 ignores it.
     */
    public final Object payload;

    public ActionClickListener(RecyclerView.Adapter adapter, Object obj, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmoticonAdapter.Listener listener = ((EmoticonAdapter) this.adapter).listener;
                if (listener != null) {
                    // The listener is cast to DownloadPageFragment, so any other Listener
                    // implementation fails here.
                    DownloadPageFragment downloadPageFragment = (DownloadPageFragment) listener;
                    FragmentActivity requireActivity = downloadPageFragment.requireActivity();
                    // Event parameters start from the installed-keyboard extras for the activity,
                    // and the item is then named text_face.
                    EventLogger.EventParams baseParams = ActivityLaunchers.installedKeyboardExtra(requireActivity);
                    baseParams.put("n", "text_face");
                    Analytics.reportEvent(requireActivity, "download_page", "item_click", baseParams);
                    return;
                }
                return;
            default:
                ClipboardPanel.ClipboardAdapter clipboardAdapter = (ClipboardPanel.ClipboardAdapter) this.adapter;
                String text = (String) this.payload;
                // Null or empty text skips both sharing and logging, so the click does nothing.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        Intent chooser = Intent.createChooser(intent, clipboardAdapter.panel.mContext.getResources().getString(R.string.app_name));
                        // The new-task flag is needed to start from a non-activity context.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        clipboardAdapter.panel.mContext.startActivity(chooser);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Context context = clipboardAdapter.panel.mContext;
                        Toast.makeText(context, context.getString(com.ikeyboard.theme.pink.roses.R.string.text_share_failed), 0).show();
                    }
                    AppContextHolder.getInstance().getContext();
                    EventLogger.logEvent("copy_paste_tip", "share", "click", null, null);
                    return;
                }
                return;
        }
    }
}
