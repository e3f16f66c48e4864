/*
 * Shows a small closable hint popup at the bottom centre of an anchor view. PopupManager calls
 * inflate2 to build the window and then show. Tapping the close view logs an analytics event and
 * dismisses the popup, which removes it from PopupManager and clears the static instance.
 */
package popup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;

/**
 * super simple popup to give hint
 */
public class HintPopup extends PopupHolder implements View.OnClickListener {

  public static HintPopup instance;

  public View contentView;

  @Override
  public void inflate2(final Context context) {

      contentView = LayoutInflater.from(context).inflate(
              R.layout.emoji_hint_popup, null);

      View close = contentView.findViewById(R.id.popup3_close);
      close.setOnClickListener(this);

      popup = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);

      ColorDrawable back = new ColorDrawable(context.getResources().getColor(R.color.transparent));
      popup.setBackgroundDrawable(back);
      // With a background set, an outside touch closes the window through the window's own
      // dismiss. That path skips this holder's dismiss, so the holder stays listed in
      // PopupManager.
      popup.setOutsideTouchable(true);
      popup.setFocusable(true);
      // The window is kept apart from the input method, so it may cover the keyboard.
      popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

  }

    @Override
    public void show(final View anchor) {
        // popup is null before inflate2 and after dismiss. The isShowing check prevents a second
        // show of an open window.
        if (popup != null && !popup.isShowing() && anchor != null) {
            popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

  @Override
  public void dismiss() {
      // The parent closes the window, removes this holder from PopupManager and nulls popup. Only
      // then is the static instance cleared.
      super.dismiss();
      if (instance!=null) {
          instance = null;
      }
  }


  @Override
  public void onClick(View v) {
      switch (v.getId()) {
          case R.id.popup3_close:
              EventLogger.logEvent(v.getContext(), "emoji_popup_compatible_apology", "close", "item");
              dismiss();
              break;
      }
  }

}
