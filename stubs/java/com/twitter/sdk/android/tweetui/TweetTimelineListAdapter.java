// Stand-in for Twitter Kit's TweetTimelineListAdapter: the timeline yields no tweets, so the list stays empty.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Nothing ever loads, so the adapter never reports a change to its observers.
 */
public class TweetTimelineListAdapter extends BaseAdapter {

    private TweetTimelineListAdapter() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setTimeline(Timeline timeline) {
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter();
        }
    }
}
