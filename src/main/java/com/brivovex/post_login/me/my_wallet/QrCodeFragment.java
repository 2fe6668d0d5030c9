/*
 * Displays the QR code image found at a URL given on creation, with a back arrow. newInstance
 * stores the URL in the arguments bundle, which survives the fragment being recreated.
 * onCreateView reads the URL back and loads the image into the bound view, with a placeholder
 * shown meanwhile.
 */
package com.brivovex.post_login.me.my_wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.utils.image_utils.ImageUtils;

/**
 * The wallet: shows the user's profile QR code, an image the web service serves at the profile's
 * QR code URL.
 */
public class QrCodeFragment extends Fragment {

    /**
     * Argument key for the URL. newInstance writes it and onCreateView reads it, so both must use
     * this constant.
     */
    private static final String QR_CODE_URL = "QR_CODE_URL";

    @Bind(R.id.qr_code_image) ImageView qrCodeImage;

    public static QrCodeFragment newInstance(String qrCodeUrl) {
        Bundle args = new Bundle();
        args.putString(QR_CODE_URL, qrCodeUrl);
        QrCodeFragment fragment = new QrCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qr_code, container, false);
        ButterKnife.bind(this, rootView);
        // Assumes the fragment was made through newInstance, the only place its arguments are set
        // here.
        ImageUtils.loadQrCodeImage(qrCodeImage, getArguments().getString(QR_CODE_URL), R.drawable.explore_item_placeholder);
        return rootView;
    }

    @OnClick(R.id.arrow)
    void onClickBack() {
        getActivity().onBackPressed();
    }
}
