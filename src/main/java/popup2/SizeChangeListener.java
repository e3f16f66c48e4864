/*
 * Applies each scale event from the drag-to-scale frame to the live keyboard views, then records
 * the new size. The keyboard container always gets the stored keyboard height. In floating mode
 * the container, left panel, right panel and bottom bar all take the frame's width, and event code
 * 1 also copies the frame's left margin. Afterwards it resets FloatSettings, sends the height
 * through a pipeline registered once on the owning popup, and saves the left margin.
 */
package popup2;

import android.view.View;
import android.widget.RelativeLayout;

import com.bralerix.widget.DragScaleLayout;

import app.messaging.MessageRouter;

import service.ServiceLocator;

import service.ServiceType;

import appcontext.AppContextHolder;

import sizing.KeyboardWidths;

import display.ScreenUtils;

import floating.FloatSettings;

/**
 * Applies size changes made in the resize popup to the keyboard views.
 */
public class SizeChangeListener implements DragScaleLayout.OnScaleViewEventListener {
    public final ResizablePopup owner;
    public final RelativeLayout.LayoutParams params;
    public final DragScaleLayout layout;

    public SizeChangeListener(ResizablePopup owner,
                               RelativeLayout.LayoutParams params,
                               DragScaleLayout layout) {
        this.owner = owner;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public void onScaleViewEvent(int i) {
        View keyboardView = FloatSettings.getKeyboardContainer();
        RelativeLayout.LayoutParams keyboardViewParams = (RelativeLayout.LayoutParams) keyboardView.getLayoutParams();

        // The height comes from FloatSettings, read before reset below, not from the frame.
        keyboardViewParams.height = FloatSettings.getKeyboardHeight();
        if (xc.ClipboardController.getInstance().floating) {
            View suggestText = FloatSettings.getLeftPanel();
            View predictBar = FloatSettings.getRightPanel();
            View clipBar = FloatSettings.getBottomBar();

            RelativeLayout.LayoutParams suggestTextParams = (RelativeLayout.LayoutParams) suggestText.getLayoutParams();
            RelativeLayout.LayoutParams predictIconParams = (RelativeLayout.LayoutParams) predictBar.getLayoutParams();
            RelativeLayout.LayoutParams clipBarParams = (RelativeLayout.LayoutParams) clipBar.getLayoutParams();

            keyboardViewParams.width = layout.getKeyboardWidth();
            suggestTextParams.width = layout.getKeyboardWidth();
            predictIconParams.width = layout.getKeyboardWidth();
            clipBarParams.width = layout.getKeyboardWidth();

            // Only event code 1 moves the views sideways. Other codes change the width alone.
            if (i == 1) {
                keyboardViewParams.leftMargin = layout.getKeyboardLeftMargin();
                suggestTextParams.leftMargin = layout.getKeyboardLeftMargin();
                predictIconParams.leftMargin = layout.getKeyboardLeftMargin();
                clipBarParams.leftMargin = layout.getKeyboardLeftMargin();
            }

            // Setting the params again makes each view request a new layout with the changed
            // values.
            suggestText.setLayoutParams(suggestTextParams);
            predictBar.setLayoutParams(predictIconParams);
            clipBar.setLayoutParams(clipBarParams);
        }

        keyboardView.setLayoutParams(keyboardViewParams);

        FloatSettings.reset();

        // Registered on the first event and cached on the owner, so later events reuse the same
        // pipeline.
        if (owner.sizePipeline == null) {
            MessageRouter msgRouter = (MessageRouter)
                    ServiceLocator.get(ServiceType.SERVICE_STATE);
            owner.sizePipeline = msgRouter.register(
                    "SetSizePopupWindow", "KeyboardSize");
        }
        owner.sizePipeline.putValue("reset_size_pipeline", keyboardViewParams.height);
        AppContextHolder.getInstance().getContext();
        // Outside floating mode, the saved margin is whatever the container already had.
        KeyboardWidths.saveLeftMargin(true, ScreenUtils.isFoldable(owner.ime), keyboardViewParams.leftMargin);

    }
}
