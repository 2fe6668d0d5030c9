/*
 * Shows a header image and a text block, both passed as arguments through newInstance and applied
 * when the view is created.
 */
package com.brivovex.campaign.rich_content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.R;
import com.squareup.picasso.Picasso;

public class CampaignDetailsFragment extends Fragment {

    private static final String IMAGE_URL = "IMAGE_URL";
    private static final String DETAILS = "DETAILS";

    private ImageView detailsImage;
    private TextView detailsText;

    /**
     * Both values are carried in the arguments bundle, so they survive re-creation of the
     * fragment.
     */
    public static CampaignDetailsFragment newInstance(String imageUrl, String details) {
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        args.putString(DETAILS, details);
        CampaignDetailsFragment fragment = new CampaignDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_details, container, false);
        detailsImage = (ImageView) view.findViewById(R.id.details_image);
        detailsText = (TextView) view.findViewById(R.id.details_text);

        Bundle args = getArguments();
        if (args != null) {
            // A missing or null value reads back as "", so init never sees null.
            String imageUrl = args.getString(IMAGE_URL, "");
            String details = args.getString(DETAILS, "");
            init(imageUrl, details);
        }
        return view;
    }

    private void init(String imageUrl, String details) {
        // An empty URL skips loading, and the layout's image is left in place.
        if (!imageUrl.isEmpty()) {
            Picasso.with(getContext()).load(imageUrl).into(detailsImage);
        }
        // Empty details give an empty text view.
        detailsText.setText(details);
    }
}
