/*
 * Back-key handler for the exit dialog: when the back key is released, it finishes the activity
 * hosting the fragment and consumes the event. All other keys, and the back-key press itself,
 * return false and keep their default handling.
 */
package app.promo.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 退出弹窗的按键监听：松开返回键时结束当前活动
public final class ExitKeyListener implements DialogInterface.OnKeyListener {
    public final ExitAppDialogFragment fragment;

    // 构造方法，接收ExitAppDialogFragment的实例
    public ExitKeyListener(ExitAppDialogFragment exitappdialogfragment) {
        fragment = exitappdialogfragment;
    }

    // 重写onKey方法
    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        boolean handled = false; // 初始化处理标志为false

        if (i == KeyEvent.KEYCODE_BACK) { // 如果按键是返回键
            if (keyevent.getAction() == KeyEvent.ACTION_UP) { // 如果是按键抬起事件
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.requireActivity().finish(); // 结束当前活动
                handled = true; // 设置处理标志为true
            }
        }

        return handled; // 返回处理标志
    }
}
