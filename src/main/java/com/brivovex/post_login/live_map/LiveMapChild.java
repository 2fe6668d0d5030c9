/*
 * An enum with no constants, so it has no values to use.
 */
package com.brivovex.post_login.live_map;

public enum LiveMapChild
{
}
