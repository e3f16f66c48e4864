/*
 * Plain fields: step starts at 1, and result stays null until it is set.
 */
package ph;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog of steps; its result names the step it was closed at.
 */
public class StepDialog extends DialogFragment {
    public int step = 1;
    public String result;
}
