/*
 * Binds a sticker preview layout to four variables. The public constructor locates all 22 mapped
 * views in the inflated root, passes nineteen of them up to StickerPreviewBaseBinding, and keeps
 * group and spinner itself. Setters store a value, set one bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and refreshes only the views tied to
 * set bits; bit 0x10 stands for a full rebind that refreshes all of them.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

public final class StickerPreviewBinding extends StickerPreviewBaseBinding {

    // Index of each id-only view in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // These ids fill slots 10 to 21 of the 22-slot bindings array. The private constructor
        // casts by the same slot numbers, so a change here has to be mirrored there.
        VIEW_IDS.put(R.id.view_action_divider, 10);
        VIEW_IDS.put(R.id.tv_sticker2_applied, 11);
        VIEW_IDS.put(R.id.sv_content_container, 12);
        VIEW_IDS.put(R.id.iv_download_complete, 13);
        VIEW_IDS.put(R.id.view_sticker2_content_bg, 14);
        VIEW_IDS.put(R.id.view_sticker2_content_placeholder, 15);
        VIEW_IDS.put(R.id.rv_sticker2_content, 16);
        VIEW_IDS.put(R.id.tv_sticker2_name, 17);
        VIEW_IDS.put(R.id.view_sticker2_name_placeholder, 18);
        VIEW_IDS.put(R.id.ad_container, 19);
        VIEW_IDS.put(R.id.card_sticker_preview, 20);
        VIEW_IDS.put(R.id.iv_sticker_preview, 21);
    }
    @NonNull
    public final ProgressBar spinner;
    @NonNull
    public final Group group;
    // One bit per variable waiting to be bound; the highest bit requests a full rebind
    public long dirtyFlags = -1L;

    public StickerPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one above the highest index, 21, which is used by iv_sticker_preview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private StickerPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Arguments follow the base constructor's order. For example, bindings[19] (ad_container)
        // becomes adContainer, bindings[20] (card_sticker_preview) becomes previewCard, and
        // bindings[21] (iv_sticker_preview) becomes previewImage.
        super(bindingComponent, root, (FrameLayout) bindings[19], (CardView) bindings[20],
                (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[2], (ImageView) bindings[21], (ProgressBar) bindings[5],
                (RecyclerView) bindings[16], (NestedScrollView) bindings[12], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[17], (View) bindings[10], (View) bindings[14], (View) bindings[15],
                (View) bindings[18]);
        // Tags are cleared on the ten views in slots 0 to 9, including the root; the id-mapped
        // views from VIEW_IDS keep theirs.
        this.likeButton.setTag(null);
        this.shareButton.setTag(null);
        this.dismissButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // group and spinner are this class's own final fields, so they are assigned only after
        // super returns.
        this.group = (Group) bindings[7];
        this.group.setTag(null);
        this.spinner = (ProgressBar) bindings[8];
        this.spinner.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.actionText.setTag(null);
        // setRootTag lets the binding be found from the root view. invalidateAll then queues the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, the full-rebind bit that each update mask in executeBindings includes.
            dirtyFlags = 16L;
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
        // Uses the same id-to-setter mapping as SoundPreviewBinding, except that id 8 falls to the
        // else branch here and returns false.
        if (3 == variableId) {
            setProgress((int) variable);
        }
        else if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setVisible((boolean) variable);
        }
        else if (2 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(int Progress) {
        // Bits are 0x1 for progress, 0x2 for the listener, 0x4 for visible and 0x8 for text. The
        // field is updated before observers are notified and the rebind is requested.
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
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding holds no observable objects, so no nested change can
        // mark it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits together under the lock keeps a setter call that arrives
        // mid-bind from being wiped out: it sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressJava = progress;
        android.view.View.OnClickListener clickListenerJava = clickListener;
        boolean visibleJava = visible;
        String textJava = text;
        // 0 is View.VISIBLE, and it changes only to View.GONE. Trace: setVisible(false) leaves the
        // flags at 0x4 and mask 0x14 matches, so group and spinner become GONE, while progress,
        // listeners and text are skipped.
        int visibleInvisibleGoneVisibleIsVisibleVisibleInvisible = 0;

        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= visibleJava ? 0x40L : 0x20L;
            }
            if (!visibleJava) {
                visibleInvisibleGoneVisibleIsVisibleVisibleInvisible = View.GONE;
            }
        }
        // Mask 0x12 is the listener bit or the full-rebind bit. The five clickable views share one
        // listener, so the handler tells them apart by the view it receives; a null listener is
        // set on all five alike.
        if ((dirtyFlags & 0x12L) != 0) {
            this.likeButton.setOnClickListener(clickListenerJava);
            this.shareButton.setOnClickListener(clickListenerJava);
            this.dismissButton.setOnClickListener(clickListenerJava);
            this.priceText.setOnClickListener(clickListenerJava);
            this.actionText.setOnClickListener(clickListenerJava);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.group.setVisibility(visibleInvisibleGoneVisibleIsVisibleVisibleInvisible);
            this.spinner.setVisibility(visibleInvisibleGoneVisibleIsVisibleVisibleInvisible);
        }
        // After invalidateAll the flags are 0x10, so this block and every other block run once.
        // That writes the current progress even if setProgress was never called, in which case it
        // is the default 0.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progressBar.setProgress(progressJava);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Writes the title through TextViewBindingAdapter, which skips the write when the new
            // text matches what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textJava);
        }
    }
}
