package com.brivovex.utils;

public class Constants {

    private Constants() {
    }

    /**
     * Distances are shown in miles and feet instead of kilometres.
     */
    public static final boolean MILES = true;
}
