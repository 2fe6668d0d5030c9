package com.brivovex.utils;

public class CustomTypeFace {

    private CustomTypeFace() {
    }

    /**
     * Each font names its file under the assets folder.
     */
    public enum MyTypeFace {
        FUGAZONE_REGULAR("fonts/fugazone_regular.ttf");

        private final String path;

        MyTypeFace(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
