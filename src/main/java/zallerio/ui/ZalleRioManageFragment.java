/*
 * Fragment managing the user's added cool fonts. Each onStart rebuilds the adapter list from
 * ZalleRioManager and reports through the adapter's emptyViewListener whether the empty state
 * applies. setEditMode toggles the adapter's edit flag, which the find-more click also checks, and
 * onSelect opens keyboard setup through an activity-result launcher.
 */
package zallerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.chartboost.sdk.impl.v3_2;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.model.ZalleRioResouce;

import java.util.List;

import app.keyboard.stats.KeyboardStats;

import base.BasePageFragment;

import app.observer.ZalleRioManager;

import app.util3.ActivityLaunchers;

import tb.ZalleRioManageAdapter;

import app.ui.settings.OnStickerSelectedListener;

public class ZalleRioManageFragment extends BasePageFragment implements OnStickerSelectedListener {
    public ViewGroup adContainer;
    public View findMoreView;
    public View emptyView;
    public RecyclerView recyclerView;
    public ZalleRioManageAdapter adapter;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    public final ActivityResultLauncher setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            androidx.activity.result.a_2.a);

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onSelect(@Nullable Theme2 data) {
        // With no applied theme, the stats bundle gets empty strings for both the name and the id.
        String from = "";
        String source = "";
        Theme2 theme = ThemeManager.Holder.INSTANCE.appliedTheme;
        if (theme != null) {
            from = theme.themeName;
            source = theme.themeId;
        }
        Bundle bundle = KeyboardStats.createBundle("my", from, source);
        Intent intent = SetupKeyboardActivity.newIntent(requireActivity(), bundle);
        ActivityLaunchers.tryLaunch(setupLauncher, intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.layout_cool_font_management, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.llEmpty);
        findMoreView = view.findViewById(R.id.llFindMore
        );
        adContainer = view.findViewById(R.id.adContainer);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter must exist before onStart, which uses it without a null check; fragments get
        // onViewCreated before onStart.
        adapter = new ZalleRioManageAdapter(getActivity(), new v3_2(this));
        adapter.selectListener = this;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        findMoreView.setOnClickListener(new ZalleRioClickListener(this, 0));
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Before onViewCreated the adapter is null, so the mode change is dropped.
        if (adapter != null) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt from scratch on every start, so changes made elsewhere while stopped
        // show up here.
        adapter.fonts.clear();
        List<ZalleRioResouce> addedFonts = ZalleRioManager.getInstance().getAddedCoolFonts();
        ZalleRioResouce defaultFont =
                ZalleRioManager.getInstance().getFontById("");
        if (defaultFont != null) {
            adapter.fonts.add(0, defaultFont);
        }
        adapter.fonts.addAll(addedFonts);
        final int visibility;
        // A single entry counts as empty, for example the looked-up default font with no added
        // fonts. In that case the list is cleared and the listener gets View.VISIBLE; two or more
        // entries keep the list and send View.GONE.
        if (adapter.fonts.size() == 1) {
            visibility = View.VISIBLE;
            adapter.fonts.clear();
        } else {
            visibility = View.GONE;
        }
        // With no listener set, the empty-state visibility is simply not reported.
        if (adapter.emptyViewListener != null) {
            ((v3_2) adapter.emptyViewListener).b(visibility);
        }
        adapter.notifyDataSetChanged();
    }
}
