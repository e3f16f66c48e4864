/*
 * onCreate builds the language list once from the subtypes of the input methods whose package is
 * this app. Two lists run side by side: locales holds every language, and shown holds those
 * matching the current search, in the same order as the adapter rows. filter rebuilds shown and
 * the adapter together and re-checks the current language, so a row position always indexes shown.
 * Each change in the search field reruns filter, and closing the search resets the list to every
 * language.
 */
package com.bralerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.input.AppLocale;
import app.ui.listeners.ClipboardPopupClickListener;
import zallerio.ui.ZalleRioClickListener;

/**
 * The keyboard's languages (the subtypes of this app's input method); a search bar filters them and
 * a tap makes one the typing language.
 */
public final class LanguageChooserActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;

    public View titleLayout;
    public TextView titleView;
    public ImageView searchButton;
    public View searchLayout;
    public EditText searchInput;
    public ImageView searchIcon;
    public ListView listView;
    /**
     * Every language found in onCreate. Duplicates stay when two subtypes share a language code,
     * as en_US and en_GB both give "en".
     */
    public final List<Locale> locales = new ArrayList<>();
    /**
     * Mirrors the adapter row for row, and the click listener relies on that alignment.
     */
    public final List<Locale> shown = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_language_chooser_activity);
        titleLayout = findViewById(R.id.start_title_layout);
        titleView = findViewById(R.id.start_title);
        searchButton = findViewById(R.id.start_search_button);
        searchLayout = findViewById(R.id.start_search_layout);
        searchInput = findViewById(R.id.start_search_input);
        searchIcon = findViewById(R.id.start_search_icon);
        listView = findViewById(R.id.start_language_list);
        searchButton.setOnClickListener(new ClipboardPopupClickListener(this, 2));
        searchIcon.setOnClickListener(new ZalleRioClickListener(this, 2));
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : manager.getInputMethodList()) {
            if (getPackageName().equals(info.getPackageName())) {
                for (int i = 0; i < info.getSubtypeCount(); i++) {
                    // Only the part before the first underscore is kept, so "pt_BR" becomes
                    // Locale("pt") and the region is dropped.
                    locales.add(new Locale(info.getSubtypeAt(i).getLocale().split("_")[0]));
                }
            }
        }
        // With no subtypes found, the current app locale is listed alone, so the list is never
        // empty.
        if (locales.isEmpty()) {
            locales.add(AppLocale.current.get());
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap stores the chosen locale in AppLocale.current, and the screen stays open.
                AppLocale.current.set(shown.get(position));
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // First fill: an empty query matches every name, since every string contains it.
        filter("");
    }

    /**
     * The search bar is closed with text in it: the full list shows again.
     */
    public final void onSearchClosed(CharSequence searchText) {
        // The closed search text is ignored. The list goes back to every language, while the input
        // field keeps its text.
        filter("");
    }

    public final void filter(String query) {
        // Matches substrings of the display name in the device's default locale, ignoring case, so
        // "ENG" matches "English".
        String lower = query.toLowerCase(Locale.ROOT);
        shown.clear();
        // shown and the adapter are cleared and refilled in the same loop so that their indices
        // stay equal.
        adapter.clear();
        for (Locale locale : locales) {
            if (locale.getDisplayName().toLowerCase(Locale.ROOT).contains(lower)) {
                shown.add(locale);
                adapter.add(locale.getDisplayName());
            }
        }
        // Checks are cleared first because positions shift with each query. Every shown row in the
        // current language is then checked, and in single choice mode the last such row stays
        // checked when duplicates exist.
        listView.clearChoices();
        String current = AppLocale.current.get().getLanguage();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getLanguage().equals(current)) {
                listView.setItemChecked(i, true);
            }
        }
    }
}
