// Stand-in for Google Places' SupportPlaceAutocompleteFragment: a plain search box, no place service behind it.
package com.google.android.gms.location.places.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Nothing typed here is looked up, so the listener hears of a place only if code calls it.
 */
public class SupportPlaceAutocompleteFragment extends Fragment {

    private PlaceSelectionListener listener;
    private CharSequence hint;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);

        // The library's ids, found by name in the app's resources as callers read them there.
        ImageButton searchButton = new ImageButton(inflater.getContext());
        searchButton.setId(idNamed("place_autocomplete_search_button"));
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        view.addView(searchButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new EditText(inflater.getContext());
        input.setId(idNamed("place_autocomplete_search_input"));
        input.setSingleLine(true);
        input.setHint(hint);
        view.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
