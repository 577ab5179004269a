package com.lordarel;

/**
 * HMApplication holds implementations only weakly. Keep a strong reference or the callback is
 * lost.
 */
public interface HMApplication$OnLowMemoryListener {
    /**
     * Callback to be invoked when the system needs memory.
     */
    public void onLowMemoryReceived();
}
