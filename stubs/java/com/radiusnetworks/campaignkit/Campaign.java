// Stand-in for Radius Networks' com.radiusnetworks.campaignkit.Campaign: the content shown when its place is entered.
package com.radiusnetworks.campaignkit;

import java.io.Serializable;
import java.util.Map;

public class Campaign implements Serializable {

    private final String id;
    private final String title;
    private final String message;
    private final String body;
    private final String placeId;
    private final Map<String, String> attributes;

    Campaign(String id, String title, String message, String body, String placeId, Map<String, String> attributes) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.body = body;
        this.placeId = placeId;
        this.attributes = attributes;
    }

    public int getIdAsInt() {
        return Integer.parseInt(id);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    String getPlaceId() {
        return placeId;
    }
}
