/*
 * Builds a vertical layout in code rather than from XML: an optional inflated view on top, then a
 * horizontal row holding up to two equal-width buttons. CustomDialogBuilder collects the layout
 * id, texts, colors and callbacks as public fields. The CustomDialog constructor reads them once,
 * so later builder changes do not reach a dialog already built. A button exists only when its text
 * was set. Its click only reports to the callback and never dismisses the dialog, so the callback
 * must do that.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A plain dialog: the builder's custom view above a row of negative and positive buttons; each
 * button calls its callback with the dialog and the action.
 */
public class CustomDialog extends Dialog {
    public final CustomDialogBuilder builder;
    public final View customView;
    public final Button positiveButton;
    public final Button negativeButton;

    public CustomDialog(CustomDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A resource id of 0 means no custom view. Inflating against root without attaching gives
        // the view LinearLayout params, and the next step adds it explicitly.
        customView = builder.customViewRes != 0 ? LayoutInflater.from(context).inflate(builder.customViewRes, root, false) : null;
        if (customView != null) {
            root.addView(customView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        // The negative button is added first, so it sits at the start of the row and the positive
        // one at the end. A color is passed only when its Set flag is true; otherwise the button
        // keeps its default text color.
        negativeButton = addButton(buttons, builder.negativeText, builder.negativeColorSet ? builder.negativeColor : null,
                builder.onNegativeCallback, DialogAction.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, builder.positiveColorSet ? builder.positiveColor : null,
                builder.onPositiveCallback, DialogAction.POSITIVE);
        setContentView(root);
    }

    private Button addButton(LinearLayout row, CharSequence text, ColorStateList color,
                             final DialogButtonCallback callback, final DialogAction action) {
        // With no text no button is made and its field stays null, so callers must check
        // positiveButton and negativeButton before use.
        if (text == null) {
            return null;
        }
        Button button = new Button(getContext());
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(CustomDialog.this, action);
                }
            }
        });
        // Zero width with weight 1 makes the buttons split the row equally, and a single button
        // fills the whole row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public interface DialogButtonCallback {
        void onClick(CustomDialog dialog, DialogAction which);
    }

    public static class CustomDialogBuilder {
        public final Context context;
        public int customViewRes;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ColorStateList positiveColor;
        public boolean positiveColorSet;
        public ColorStateList negativeColor;
        public boolean negativeColorSet;
        public DialogButtonCallback onPositiveCallback;
        public DialogButtonCallback onNegativeCallback;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder customView(int layoutRes) {
            customViewRes = layoutRes;
            return this;
        }

        public CustomDialogBuilder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public CustomDialogBuilder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }
    }
}
