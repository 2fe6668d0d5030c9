// Stand-in for Twitter Kit's Timeline: a source of tweets; none can be fetched here.
package com.twitter.sdk.android.tweetui;

public interface Timeline {
}
