/*
 * Binds a sound preview layout. The public constructor finds every mapped view in the inflated
 * hierarchy, and four setters record new values for progress, the click listener, visibility and
 * the title text. Each setter sets one bit in dirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits under the object's lock and updates only the views whose
 * bits are set. invalidateAll uses bit 0x20, which every update block also tests, so the first
 * bind after construction writes all views.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.pink.roses.R;

public final class SoundPreviewBinding extends SoundPreviewBaseBinding {

    // Index of each id-only view in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // These ids fill slots 10 to 17 of the 18-slot bindings array. The private constructor
        // reads views back by the same slot numbers, so a change here has to be matched there.
        VIEW_IDS.put(R.id.view_action_divider, 10);
        VIEW_IDS.put(R.id.tv_sound_applied, 11);
        VIEW_IDS.put(R.id.sv_content_container, 12);
        VIEW_IDS.put(R.id.fl_download_mode, 13);
        VIEW_IDS.put(R.id.iv_download_complete, 14);
        VIEW_IDS.put(R.id.iv_sound_preview_bg, 15);
        VIEW_IDS.put(R.id.iv_sound_icon, 16);
        VIEW_IDS.put(R.id.ad_container, 17);
    }
    @NonNull
    public final ProgressBar spinner;
    @NonNull
    public final Group group;
    // One bit per variable waiting to be bound; the highest bit requests a full rebind
    public long dirtyFlags = -1L;

    public SoundPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one above the highest slot used, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private SoundPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // For id-only views, the slot numbers follow VIEW_IDS: bindings[17] is the ad_container
        // view and bindings[13] is the fl_download_mode frame.
        super(bindingComponent, root, (FrameLayout) bindings[17], (FrameLayout) bindings[13],
                (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (ProgressBar) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (View) bindings[10]);
        // Clearing a tag drops the marker used to locate that view during mapBindings, which is no
        // longer needed once the view is held in a field.
        this.downloadModeFrame.setTag(null);
        this.previewIcon.setTag(null);
        this.downloadCompleteIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // group and spinner are final fields of this class, so they can be assigned only after the
        // super call returns.
        this.group = (Group) bindings[7];
        this.group.setTag(null);
        this.spinner = (ProgressBar) bindings[8];
        this.spinner.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.soundIcon.setTag(null);
        this.playIcon.setTag(null);
        // setRootTag records this binding on the root view so it can be looked up from that view
        // later. invalidateAll then queues the first full bind, so every view gets its initial
        // value even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any single-variable bits, because the full pass
            // covers them too.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full rebind, means executeBindings has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Progress and visible arrive boxed, so passing null for either fails when the cast
        // unboxes it.
        if (3 == variableId) {
            setProgress((int) variable);
        }
        else if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setVisible((boolean) variable);
        }
        else if (8 == variableId) {
            // Accepted, but this layout binds nothing to it
            ((Boolean) variable).booleanValue();
        }
        else if (2 == variableId) {
            setText((String) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(int Progress) {
        // Every setter follows the same order: store the field, set its dirty bit under the lock,
        // notify property observers, then schedule a rebind. Because the field is stored first, a
        // bind triggered by the request reads the new value.
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Text uses bit 0x10, which executeBindings tests together with the full-rebind bit as
            // mask 0x30.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so a change inside one never marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter called while views are
        // being updated sets fresh bits and triggers another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressJava = progress;
        android.view.View.OnClickListener clickListenerJava = clickListener;
        boolean visibleJava = visible;
        String textJava = text;
        // Starts at 0, which is View.VISIBLE, and becomes View.GONE only when visible is false.
        // For example, setVisible(false) sets bit 0x4, mask 0x24 matches, and group and spinner
        // are hidden.
        int visibleInvisibleGoneVisibleIsVisibleVisibleInvisible = 0;

        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= visibleJava ? 0x80L : 0x40L;
            }
            if (!visibleJava) {
                visibleInvisibleGoneVisibleIsVisibleVisibleInvisible = View.GONE;
            }
        }
        // Mask 0x22 is the listener bit plus the full-rebind bit. One listener serves five views,
        // so it receives clicks from all of them and has to tell them apart by the view passed in.
        if ((dirtyFlags & 0x22L) != 0) {
            this.downloadModeFrame.setOnClickListener(clickListenerJava);
            this.previewIcon.setOnClickListener(clickListenerJava);
            this.downloadCompleteIcon.setOnClickListener(clickListenerJava);
            this.soundIcon.setOnClickListener(clickListenerJava);
            this.playIcon.setOnClickListener(clickListenerJava);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.group.setVisibility(visibleInvisibleGoneVisibleIsVisibleVisibleInvisible);
            this.spinner.setVisibility(visibleInvisibleGoneVisibleIsVisibleVisibleInvisible);
        }
        // Worked case: setProgress(40) leaves the flags at 0x1, so only this block runs. The bar
        // shows 40, while text, visibility and listeners are left untouched.
        if ((dirtyFlags & 0x21L) != 0) {
            this.progressBar.setProgress(progressJava);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textJava);
        }
    }
}
