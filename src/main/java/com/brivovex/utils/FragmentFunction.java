package com.brivovex.utils;

/**
 * How Utils.changeFragment puts a fragment into its container.
 */
public enum FragmentFunction {
    Add, Replace
}
