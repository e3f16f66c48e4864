/*
 * Shows one emoticon pack's text faces and lets the user add the pack to the keyboard.
 * loadIntentData reads the pack from the "emoticon" extra and gets the view model; initData then
 * fills the view model's LiveData fields, and the observers registered in setupObservers turn them
 * into the screen. initData needs both entity and viewModel, so it has to run after
 * loadIntentData. A built-in pack counts as added when its uppercased title is missing from the
 * store list that getList(true) returns. A downloaded pack counts as added when the store holds an
 * entry under its title.
 */
package com.bralerix.emoticon.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.observer.NavigationObserver;
import app.observer.UiChangeObserver;
import app.observer.UiStateObserver;
import app.observer.ViewUpdateObserver;
import app.ui.observer.ActivityObserver2;
import base.BindingActivity;
import databinding.EmoticonContentBinding;
import emoticon.EmoticonState;
import emoticonstore.EmoticonStore;

/**
 * An emoticon pack's detail: its text faces and the button that adds the pack to the keyboard.
 * A built-in pack takes its faces from the string array named like its icon.
 */
public final class EmoticonContentActivity extends BindingActivity<EmoticonContentBinding> implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public EmoticonEntity entity;
    public ContentViewModel viewModel;

    public static final class Companion {
        public final Intent createIntent(Context context, EmoticonEntity entity) {
            // The extra key must match the one loadIntentData reads, or the activity gets a null
            // entity and finishes at once.
            return new Intent(context, EmoticonContentActivity.class).putExtra("emoticon", entity);
        }
    }

    /**
     * Maps each EmoticonState, by ordinal, to a position from 1 to 4; a state not listed here
     * stays 0.
     */
    public static final class Mappings {
        public static final int[] stateOrder = new int[EmoticonState.values().length];

        static {
            stateOrder[EmoticonState.CONTENT.ordinal()] = 1;
            stateOrder[EmoticonState.ERROR.ordinal()] = 2;
            stateOrder[EmoticonState.EMPTY.ordinal()] = 3;
            stateOrder[EmoticonState.LOADING.ordinal()] = 4;
        }
    }

    /**
     * Obtained through ViewModelProvider, so its LiveData values outlive a configuration change of
     * the activity; each field feeds exactly one observer.
     */
    public static final class ContentViewModel extends ViewModel {
        public final MutableLiveData<EmoticonState> state = new MutableLiveData<>();
        public final MutableLiveData<String> name = new MutableLiveData<>();
        public final MutableLiveData<Integer> iconRes = new MutableLiveData<>();
        public final MutableLiveData<String> iconUrl = new MutableLiveData<>();
        public final MutableLiveData<ArrayList<String>> texts = new MutableLiveData<>();
        public final MutableLiveData<Integer> progress = new MutableLiveData<>();
        public final MutableLiveData<Boolean> exit = new MutableLiveData<>();
    }

    @Override
    public EmoticonContentBinding inflateBinding() {
        return new EmoticonContentBinding(null, getLayoutInflater().inflate(R.layout.activity_emoticon_content, null, false));
    }

    @Override
    public void loadIntentData() {
        // Null when the activity is started without this extra; initData checks for that.
        entity = (EmoticonEntity) getIntent().getSerializableExtra("emoticon");
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
    }

    @Override
    public void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.downloadButton.setOnClickListener(this);
    }

    @Override
    public void setupObservers() {
        viewModel.state.observe(this, new app.observer.ActivityObserver(this, 1));
        viewModel.name.observe(this, new ActivityObserver2(this, 0));
        viewModel.iconUrl.observe(this, new app.ui.observer.ActivityObserver(this, 0));
        viewModel.iconRes.observe(this, new ViewUpdateObserver(this, 1));
        viewModel.texts.observe(this, new UiChangeObserver(this, 1));
        viewModel.progress.observe(this, new UiStateObserver(this, 1));
        viewModel.exit.observe(this, new NavigationObserver(this, 1));
    }

    @Override
    public void initData() {
        if (entity == null) {
            finish();
            return;
        }
        // LOADING holds only until the end of this same call, where the state becomes EMPTY or
        // CONTENT.
        viewModel.state.setValue(EmoticonState.LOADING);
        viewModel.name.setValue(entity.title);
        ArrayList<String> texts;
        if (entity.isResData) {
            viewModel.iconRes.setValue(entity.resId);
            // The array is looked up under the icon drawable's entry name: an icon entry named
            // smile looks for an array named smile. getIdentifier gives 0 when no such array
            // exists, and that case yields an empty list.
            int arrayId = getResources().getIdentifier(getResources().getResourceEntryName(entity.resId), "array", getPackageName());
            texts = arrayId == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(getResources().getStringArray(arrayId)));
        } else {
            viewModel.iconUrl.setValue(entity.imgUrl);
            texts = EmoticonStore.getTexts(entity.title);
        }
        viewModel.texts.setValue(texts);
        // An empty face list, from a missing array or an unknown title, shows the EMPTY state
        // instead of the list.
        viewModel.state.setValue(texts.isEmpty() ? EmoticonState.EMPTY : EmoticonState.CONTENT);
        binding.downloadButton.setText(isAdded() ? R.string.store_action_added : R.string.store_action_add);
    }

    /**
     * The two kinds of pack are checked in opposite ways. A built-in pack is added when its
     * uppercased title is absent from getList(true). A downloaded pack is added when the store has
     * an entry under its title.
     */
    private boolean isAdded() {
        if (entity.isResData) {
            return !EmoticonStore.getList(true).contains(entity.title.toUpperCase());
        }
        return EmoticonStore.getEmoticon(entity.title) != null;
    }

    @Override
    public void onClick(View view) {
        if (view != binding.downloadButton) {
            return;
        }
        // Tapping an already added pack changes nothing in the store and only closes the screen.
        if (!isAdded()) {
            if (entity.isResData) {
                ArrayList<String> hidden = EmoticonStore.getList(true);
                // The title is uppercased the same way as in isAdded; with any other case the
                // remove finds nothing and the pack stays not added.
                hidden.remove(entity.title.toUpperCase());
                EmoticonStore.saveList(hidden, true);
            } else {
                // Saves the faces currently held by the view model, the list that initData loaded.
                EmoticonStore.saveEmoticon(entity, viewModel.texts.getValue());
            }
            viewModel.progress.setValue(100);
        }
        // Set on every tap of the button, so the screen closes whether or not anything was added.
        viewModel.exit.setValue(true);
    }
}
