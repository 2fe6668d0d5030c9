/*
 * Holds the timeline type and tag that TwitterFragment needs; the fields are package-private so
 * the Parcel wrapper can read and set them directly, and the public no-argument constructor lets
 * it create an empty instance before filling it.
 */
package com.brivovex.post_login.twitter;

import org.parceler.Parcel;

/**
 * Class to contain Twitter's feed information.
 */
@Parcel
public class TwitterFragmentInfo {

	public static final int TIMELINE_TYPE_USER = 1;
	public static final int TIMELINE_TYPE_SEARCH = 2;
	
	/* Parcelable variables */
	int timelineType;
	String twitterTag;

    public int getTimelineType() {
		return timelineType;
	}

	public String getTwitterTag() {
		return twitterTag;
	}

	public static TwitterFragmentInfo build(int timelineType, String twitterTag) {
    	return new TwitterFragmentInfo(timelineType, twitterTag);
    }
    
	public TwitterFragmentInfo() {}
	
	private TwitterFragmentInfo(int timelineType, String twitterTag) {
		this.timelineType = timelineType;
		this.twitterTag = twitterTag;
	}
}
