/*
 * Reacts to LiveData values for a ThemeContentActivity, with the int kind fixed at construction
 * choosing the reaction. Kind 0 takes each value as a Designer and opens DesignerActivity for it.
 * Any other kind takes each value as an Integer percentage and writes it into the activity's
 * RatioPreviewBaseBinding, so one instance serves only one of the two streams.
 */
package theme.detail;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;

import app.ui.layout.RatioPreviewBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DesignerProgressObserver implements Observer {
    public final int kind;
    public final ThemeContentActivity activity;

    // kind 0 opens the designer page, any other kind shows download progress
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = this.activity;
                Designer designer = (Designer) obj;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // A null Designer is ignored; otherwise it reaches DesignerActivity as a
                // Parcelable extra under key_designer.
                if (designer != null) {
                    Intent intent = new Intent(context, DesignerActivity.class);
                    intent.putExtra("key_designer", (Parcelable) designer);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                BindingActivity bindingActivity = this.activity;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(bindingActivity, "this$0");
                // A null progress value fails this check and throws before anything touches the
                // binding.
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                int intValue = num.intValue();
                boolean inRange = true;
                // Only 0 to 100 inclusive reaches the binding: 42 sets progress 42 and text "42%",
                // while -1 or 101 leave the current display as it was.
                if (intValue < 0 || intValue >= 101) {
                    inRange = false;
                }
                if (inRange) {
                    ((RatioPreviewBaseBinding) bindingActivity.getBinding()).setProgress(num);
                    ((RatioPreviewBaseBinding) bindingActivity.getBinding()).setText(num + "%");
                }
                // Checked after the range test, so 100 both shows "100%" and makes the play icon
                // visible; nothing here hides the icon again.
                if (num.intValue() == 100) {
                    ((RatioPreviewBaseBinding) bindingActivity.getBinding()).playIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    public DesignerProgressObserver(ThemeContentActivity themeContentActivity, int i) {
        this.kind = i;
        this.activity = themeContentActivity;
    }
}
