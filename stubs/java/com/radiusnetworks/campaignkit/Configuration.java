// Stand-in for Radius Networks' com.radiusnetworks.campaignkit.Configuration: places and campaigns read from properties.
package com.radiusnetworks.campaignkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Reads place.&lt;id&gt;.name/latitude/longitude/radius (radius in metres) and
 * campaign.&lt;id&gt;.title/message/body/place, with campaign.&lt;id&gt;.attr.&lt;name&gt; for each
 * attribute.
 */
public class Configuration {

    private static final String PLACE = "place.";
    private static final String CAMPAIGN = "campaign.";
    private static final String ATTRIBUTE = ".attr.";

    final List<Place> places = new ArrayList<>();
    final List<Campaign> campaigns = new ArrayList<>();

    /**
     * Places and campaigns come only from these properties here; the library's CampaignKit instead
     * gets its kit's content by syncing with Radius Networks' server.
     */
    public Configuration(Properties properties) {
        for (String key : new TreeSet<>(properties.stringPropertyNames())) {
            if (key.startsWith(PLACE) && key.endsWith(".name")) {
                String prefix = key.substring(0, key.length() - "name".length());
                places.add(new Place(prefix.substring(PLACE.length(), prefix.length() - 1),
                        properties.getProperty(key),
                        Double.parseDouble(properties.getProperty(prefix + "latitude")),
                        Double.parseDouble(properties.getProperty(prefix + "longitude")),
                        Float.parseFloat(properties.getProperty(prefix + "radius"))));
            } else if (key.startsWith(CAMPAIGN) && key.endsWith(".title")) {
                String prefix = key.substring(0, key.length() - "title".length());
                String id = prefix.substring(CAMPAIGN.length(), prefix.length() - 1);
                Map<String, String> attributes = new HashMap<>();
                String attributePrefix = CAMPAIGN + id + ATTRIBUTE;
                for (String name : properties.stringPropertyNames()) {
                    if (name.startsWith(attributePrefix)) {
                        attributes.put(name.substring(attributePrefix.length()), properties.getProperty(name));
                    }
                }
                campaigns.add(new Campaign(id, properties.getProperty(key),
                        properties.getProperty(prefix + "message"), properties.getProperty(prefix + "body"),
                        properties.getProperty(prefix + "place"), attributes));
            }
        }
    }
}
