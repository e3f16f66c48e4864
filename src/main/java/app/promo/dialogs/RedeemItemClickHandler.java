package app.promo.dialogs;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import kotlin.Unit;

import functions.Listener;

import runtime.LambdaBase;

import analytics.Analytics;

// 兑换弹窗中主题卡片的点击处理：打开主题详情页并关闭弹窗。
public final class RedeemItemClickHandler extends LambdaBase implements Listener {
	// fragment 属性是 RedeemDialogFragment 对象。
	public final RedeemDialogFragment fragment;

	// 构造函数接受一个 RedeemDialogFragment 对象作为参数。
	public RedeemItemClickHandler(RedeemDialogFragment redeemDialogFragment) {
		// The argument 1 is the number of parameters invoke takes.
		super(1);
		fragment = redeemDialogFragment;
	}

	// 实现 invoke 方法，接受一个 ThemePageItem 对象作为参数，并返回一个 Unit 对象。
	@Override
	public final Object invoke(Object o) {
		// Throws ClassCastException if the listener is given anything other than a ThemePageItem.
		ThemePageItem themePageItem = (ThemePageItem) o;
		// 获取 themePageItem 对象的页面项。
		PageItem pageItem = themePageItem.getPageItem();
		// 获取用于创建 ThemeDetailActivity 的 Intent 的 IntentFactory 对象。
		ThemeDetailActivity.Companion intentFactory = ThemeDetailActivity.Companion;
		// 获取 RedeemDialogFragment 的活动。
		FragmentActivity requireActivity = fragment.requireActivity();
		// 使用 IntentFactory 对象创建一个包含主题页面项的 Intent 对象。
		Intent intent = intentFactory.createIntent(
				requireActivity,
				pageItem.toItem(),
				"redeem_pop",
				"redeem",
				0,
				""
		);
		// 将 Intent 的标志设置为 FLAG_ACTIVITY_CLEAR_TOP。
		intent.setFlags(0x4000000);
		// 获取 RedeemDialogFragment 的上下文。
		Context context = fragment.getContext();
		// 如果 context 不为空，则启动 intent 对应的 Activity。
		if (context != null) {
			// A detached fragment has no context, so the detail page is skipped but the dialog is
			// still dismissed.
			context.startActivity(intent);
		}
		// 关闭 RedeemDialogFragment。
		fragment.dismissAllowingStateLoss();
		// 记录 "redeem_pop" 的卡片点击事件。
		Analytics.reportEvent(fragment.getContext(), "redeem_pop", "card_click");
		// 返回一个 Unit 对象，表示执行结束。
		return Unit.INSTANCE;
	}
}
