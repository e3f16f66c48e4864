/*
 * Supplies a ViewPager with a fixed run of preview pages. Each page is inflated from detail_item
 * and given a WhatsApp, Telegram or generic label and screenshot, chosen by Utils tests on the
 * page index. instantiateItem adds the page's root LinearLayout to the container and returns that
 * view as the page key. isViewFromObject matches by identity against that key, and destroyItem
 * removes the same view again, so all three methods rely on the key being the view itself.
 */
package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.pink.roses.R;

import app.util.Utils;

public final class DetailPagerAdapter extends PagerAdapter {
    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // The count is a constant, so the pager offers 300 pages whatever data the activity holds.
        return 300;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int i10) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflated with attachToRoot false; the root is added to the container explicitly further
        // down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_item, container, false);
        // missingId always names the lookup being attempted, so the exception at the end reports
        // which required child was absent.
        int missingId = R.id.previewIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
        if (imageView != null) {
            missingId = R.id.titleTV;
            TextView titleTV = (TextView) ViewBindings.findChildViewById(view, R.id.titleTV);
            if (titleTV != null) {
                LinearLayout root = (LinearLayout) view;
                int previewRes;
                // The checks run in order: a page matching isRemainderZero gets the WhatsApp look,
                // otherwise one matching isRemainderOne gets Telegram, and every other page falls
                // back to the all tag.
                if (Utils.isRemainderZero(i10)) {
                    titleTV.setText(R.string.whatsapp);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    previewRes = R.drawable.keyboard_preview_screenshot_wa;
                } else if (Utils.isRemainderOne(i10)) {
                    titleTV.setText(R.string.telegram);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    previewRes = R.drawable.keyboard_preview_screenshot_tg;
                } else {
                    titleTV.setText(R.string.all);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    previewRes = R.drawable.keyboard_preview_screenshot;
                }
                imageView.setImageResource(previewRes);
                // -1 for both sizes is MATCH_PARENT, so each page fills the pager.
                container.addView(root, new ViewGroup.LayoutParams(-1, -1));
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int i10, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }
}
