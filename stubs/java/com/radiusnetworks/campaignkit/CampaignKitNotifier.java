// Stand-in for Radius Networks' com.radiusnetworks.campaignkit.CampaignKitNotifier: what CampaignKitManager reports.
package com.radiusnetworks.campaignkit;

public interface CampaignKitNotifier {

    enum CKEventType {
        ENTER,
        EXIT
    }

    void didFindCampaign(Campaign campaign);

    void didDetectPlace(Place place, CKEventType ckEventType);

    void didSync();

    void didFailSync(Exception e);
}
