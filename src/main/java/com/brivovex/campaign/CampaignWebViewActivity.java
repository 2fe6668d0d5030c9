/*
 * Shows one campaign in a web view. The Campaign arrives as a serializable intent extra, its title
 * fills the toolbar, and either its URL attribute or its HTML body is loaded. Showing is logged,
 * the close button finishes the activity, and the view bindings are released in onDestroy.
 */
package com.brivovex.campaign;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.common.BrivoVexLog;
import com.radiusnetworks.campaignkit.Campaign;

public class CampaignWebViewActivity extends AppCompatActivity {
    /**
     * Extra key also used by CampaignService when it builds the intent.
     */
    public static final String CAMPAIGN = "CAMPAIGN";
    private static final String URL = "URL";

    @Bind(R.id.campaign_web_view)
    WebView webView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_web_view);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            Campaign campaign = (Campaign) intent.getSerializableExtra(CAMPAIGN);
            showCampaign(campaign);

            toolbarTitle.setText(campaign.getTitle());

            BrivoVexLog.getInstance().campaignShowed(campaign);
        }

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_red));
        }
    }

    public void showCampaign(Campaign campaign) {
        if (campaign != null) {
            // A URL attribute takes priority over the body. Setting a WebViewClient keeps link
            // navigation inside this web view rather than handing it to a browser.
            String url = (String) campaign.getAttributes().get(URL);
            if (url != null) {
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(url);
            } else {
                String body = campaign.getBody();
                // The body is loaded as UTF-8 HTML with no base URL.
                webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
            }
        }
    }

    @OnClick(R.id.toolbar_close_button)
    void onCloseButtonClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
