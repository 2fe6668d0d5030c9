/*
 * A single-method callback that receives the new visibility flag.
 */
package com.brivovex.utils;

public interface KeyboardVisibilityChangeListener {
    void onKeyboardVisibilityChanged(boolean visible);
}
