// Stand-in for Google Maps' SupportMapFragment: no map renderer here, its view is a plain coloured pane.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SupportMapFragment extends Fragment {

    /**
     * The id callers look the my-location button up by.
     */
    static final int MY_LOCATION_BUTTON_ID = 0x2;

    private static final int MAP_COLOUR = 0xFFE5E3DF;

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(MAP_COLOUR);

        ImageView myLocationButton = new ImageView(inflater.getContext());
        myLocationButton.setId(MY_LOCATION_BUTTON_ID);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setBackgroundColor(0xFFFFFFFF);
        myLocationButton.setVisibility(View.GONE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        view.addView(myLocationButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));

        map = new GoogleMap(view);
        myLocationButton.setOnClickListener(v -> map.moveToMyLocation());
        return view;
    }

    /**
     * Call it once onCreateView has run (BaseMapFragment calls it there); the map is handed over
     * on the main looper, unless the fragment's view is gone by then.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getView() != null) callback.onMapReady(map);
        });
    }
}
