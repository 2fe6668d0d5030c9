// Stand-in for Twitter Kit's SearchTimeline: a tweet search that Twitter can't answer here, so it yields no tweets.
package com.twitter.sdk.android.tweetui;

public class SearchTimeline implements Timeline {

    private final String query;
    private final String languageCode;

    private SearchTimeline(String query, String languageCode) {
        this.query = query;
        this.languageCode = languageCode;
    }

    public static class Builder {

        private String query;
        private String languageCode;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder languageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query, languageCode);
        }
    }
}
