/*
 * Keeps the list of popups handed out through one shared instance. show inflates and shows a
 * holder the first time it sees it, then records it. A holder already in the list is shown again
 * only if its window is hidden. dismissAll dismisses each holder and empties the list.
 */
package popup2;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handle a list of popup windows
 */
public final class PopupManager {

    public static PopupManager INSTANCE = new PopupManager();

    public ArrayList popups = new ArrayList();


    /**
     * Show a popup window.
     *
     * @param anchor important visual anchor
     * @param popupHolder the popup to show
     */
    public final void show(View anchor, PopupHolder popupHolder) {
        // A null anchor is ignored, since the context for inflating comes from it.
        if (anchor != null) {
            if(!popups.contains(popupHolder)) {
                popupHolder.inflate2(anchor.getContext());
                popupHolder.show(anchor);
                popups.add(popupHolder);
            } else {
                // A listed holder keeps its window after an outside-touch close, so it is shown
                // again without inflating a second time.
                final boolean shown = popupHolder.popup != null && popupHolder.popup.isShowing();
                if (!shown)
                  popupHolder.show(anchor);
            }
        }
    }

    /**
     * Dismiss all popups
     */
    public void dismissAll() {
        if (popups != null && popups.size() > 0) {
            // The loop runs over a copy because each holder's dismiss removes itself from popups,
            // which would break iteration over the live list.
            ArrayList tmpList = new ArrayList();
            tmpList.addAll(popups);
            Iterator iterator = tmpList.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                PopupHolder it = (PopupHolder)item;
                if(it != null) {
                    it.dismiss();
                }
            }

            tmpList.clear();
            popups.clear();
        }

    }
}
