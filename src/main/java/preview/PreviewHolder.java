/*
 * Builds a simplified keyboard from views made in code, stacked in root: the background image
 * first, then a vertical LinearLayout of weighted rows, then a hint view on top. The constructor
 * creates every view and collects them into arrays by role (letters, text views, function keys,
 * row ends, dividers), so callers can reach them as groups. It also wires the switch button. The
 * sliders are found outside root and wrapped in SeekBarBinders whose bind the owner calls.
 * setPreview swaps the background bitmap.
 */
package preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

/**
 * The DIY theme preview: a small keyboard (letter rows, shift, delete, symbols, space, enter)
 * built into the given root over the theme background, with the editor's blur and sound sliders
 * when the screen has them. The switch button shows or hides the keyboard rows.
 */
public final class PreviewHolder {

    /**
     * The sliders call onBlurChanged and onSoundChanged, setPreview calls onPreviewUpdated, and
     * the switch button calls onHideKeyboard.
     */
    public interface Listener {
        void onPreviewUpdated();

        void onBlurChanged(int progress);

        void onSoundChanged(float volume, boolean fromUser);

        void onOpacityChanged(int progress);

        void onHideKeyboard();
    }

    /**
     * Hands a slider's changes to the preview listener once bound; a screen without the slider
     * binds nothing.
     */
    public final class SeekBarBinder {
        public final SeekBar seekBar;
        public final boolean sound;

        SeekBarBinder(SeekBar seekBar, boolean sound) {
            this.seekBar = seekBar;
            this.sound = sound;
        }

        /**
         * The constructor only creates the binders; nothing listens to a slider until its owner
         * calls bind.
         */
        public void bind() {
            if (seekBar == null) {
                return;
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (sound) {
                        // Sound volume is scaled to 0..1, so progress 50 on a max of 100 gives
                        // 0.5; blur passes the raw progress.
                        listener.onSoundChanged(progress / (float) bar.getMax(), fromUser);
                    } else {
                        listener.onBlurChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }
    }

    /**
     * Each character becomes one key, 26 letter keys in all.
     */
    public static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    public final Listener listener;
    public final ViewGroup root;
    public final View backgroundView;
    public final LinearLayout keyboardView;
    public final ViewBinding hint;
    /**
     * keys and labels hold the same 26 letter TextViews in row order, one typed as View and one as
     * TextView.
     */
    public final View[] keys;
    public final TextView[] labels;
    /**
     * The 26 letters, then ?123, then the space key: 28 views in all.
     */
    public final TextView[] textViews;
    public final View[] functionKeys;
    public final TextView[] textFunctionKeys;
    public final ImageView[] iconFunctionKeys;
    /**
     * The first and last child of each row, plus the bottom row's ends: on the left that is q, a,
     * shift and ?123.
     */
    public final View[] leftKeys;
    public final View[] rightKeys;
    public final View[] bottomKeys;
    public final View[] dividers;
    public final View extraDivider;
    public final View space;
    public final TextView labelText;
    public final ValueAnimator blurAnimator;
    public final ValueAnimator opacityAnimator;
    public final SeekBarBinder blurSeekBar;
    public final SeekBarBinder soundSeekBar;

    public PreviewHolder(View rootView, View switchButton, Listener listener, View.OnClickListener clickListener) {
        this.listener = listener;
        this.root = (ViewGroup) rootView;
        Context context = rootView.getContext();
        backgroundView = new ImageView(context);
        ((ImageView) backgroundView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Later children draw above earlier ones, so the background goes first. -1 is
        // MATCH_PARENT, so each layer fills the root.
        root.addView(backgroundView, new FrameLayout.LayoutParams(-1, -1));
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        root.addView(keyboardView, new FrameLayout.LayoutParams(-1, -1));

        ArrayList<View> keyList = new ArrayList<>();
        ArrayList<View> left = new ArrayList<>();
        ArrayList<View> right = new ArrayList<>();
        ArrayList<View> dividerList = new ArrayList<>();
        // Created before the loop so that the third row can place them at its two ends.
        ImageView shift = icon(context, R.drawable.placeholder_icon);
        ImageView delete = icon(context, R.drawable.placeholder_icon);
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = row(context);
            // Only the third row gets shift and delete, each 1.5 letters wide, so its units sum to
            // 10 (7 + 1.5 + 1.5), the same as the ten-letter first row.
            if (r == 2) {
                add(row, shift, 1.5f);
            }
            for (int i = 0; i < ROWS[r].length(); i++) {
                TextView key = text(context, String.valueOf(ROWS[r].charAt(i)));
                add(row, key, 1f);
                keyList.add(key);
            }
            if (r == 2) {
                add(row, delete, 1.5f);
            }
            // Read after shift and delete are added, so the third row's ends are shift and delete
            // rather than z and m.
            left.add(row.getChildAt(0));
            right.add(row.getChildAt(row.getChildCount() - 1));
            View divider = new View(context);
            // A divider one pixel high follows every row, the third one included.
            keyboardView.addView(divider, new LinearLayout.LayoutParams(-1, 1));
            dividerList.add(divider);
        }
        extraDivider = new View(context);
        // Added after the third row's own divider, so two one-pixel lines stand between the
        // letters and the bottom row.
        keyboardView.addView(extraDivider, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout bottom = row(context);
        TextView symbols = text(context, "?123");
        space = text(context, "");
        ImageView enter = icon(context, R.drawable.placeholder_icon);
        add(bottom, symbols, 1.5f);
        // Space takes 6 of the row's 9 weight units, four times as wide as ?123 or enter.
        add(bottom, space, 6f);
        add(bottom, enter, 1.5f);
        left.add(symbols);
        right.add(enter);

        keys = keyList.toArray(new View[0]);
        // This works because every element is a TextView; putting an ImageView in keyList would
        // make it throw ArrayStoreException.
        labels = keyList.toArray(new TextView[0]);
        // space was created as a TextView, so this cast always succeeds; labelText and space are
        // the same view.
        labelText = (TextView) space;
        ArrayList<TextView> texts = new ArrayList<>();
        for (View key : keyList) {
            texts.add((TextView) key);
        }
        texts.add(symbols);
        texts.add(labelText);
        textViews = texts.toArray(new TextView[0]);
        functionKeys = new View[]{shift, delete, symbols, enter};
        textFunctionKeys = new TextView[]{symbols};
        iconFunctionKeys = new ImageView[]{shift, delete, enter};
        leftKeys = left.toArray(new View[0]);
        rightKeys = right.toArray(new View[0]);
        bottomKeys = new View[]{symbols, space, enter};
        dividers = dividerList.toArray(new View[0]);

        // Added last, so the hint lies on top of everything and takes taps first; its clicks go to
        // clickListener.
        TextView hintView = text(context, context.getString(R.string.diy_preview_hint));
        hintView.setOnClickListener(clickListener);
        root.addView(hintView, new FrameLayout.LayoutParams(-1, -1));
        // ViewBinding has a single method, so a lambda whose getRoot returns the hint view is
        // enough.
        hint = () -> hintView;

        // Both animators run from 0 to 1 and write that value as alpha: blurAnimator fades the
        // background, opacityAnimator the keyboard.
        blurAnimator = ValueAnimator.ofFloat(0f, 1f);
        blurAnimator.addUpdateListener(animation -> backgroundView.setAlpha((Float) animation.getAnimatedValue()));
        opacityAnimator = ValueAnimator.ofFloat(0f, 1f);
        opacityAnimator.addUpdateListener(animation -> keyboardView.setAlpha((Float) animation.getAnimatedValue()));
        // The sliders are looked up from the window's root view because they lie outside root;
        // either one may be null.
        blurSeekBar = new SeekBarBinder(root.getRootView().findViewById(R.id.blurSeekBar), false);
        soundSeekBar = new SeekBarBinder(root.getRootView().findViewById(R.id.soundSeekBar), true);

        switchButton.setOnClickListener(v -> {
            // Toggles between VISIBLE and GONE, and calls onHideKeyboard on both hiding and
            // showing.
            keyboardView.setVisibility(keyboardView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            listener.onHideKeyboard();
        });
    }

    /**
     * Shows the theme background image behind the keys.
     */
    public void setPreview(Bitmap bitmap) {
        ((ImageView) backgroundView).setImageDrawable(new BitmapDrawable(root.getResources(), bitmap));
        listener.onPreviewUpdated();
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        // Height 0 with weight 1 splits the keyboard height evenly, so the three letter rows and
        // the bottom row each get a quarter of what the dividers leave.
        keyboardView.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
        return row;
    }

    private static void add(LinearLayout row, View key, float weight) {
        // Width 0 lets the weight share out the row's width; height -1 fills the row.
        row.addView(key, new LinearLayout.LayoutParams(0, -1, weight));
    }

    private static TextView text(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static ImageView icon(Context context, int resId) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }
}
