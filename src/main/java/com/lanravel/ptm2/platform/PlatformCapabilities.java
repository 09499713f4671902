package com.lanravel.ptm2.platform;

/**
 * Has no members and cannot be instantiated.
 */
public class PlatformCapabilities {
    private PlatformCapabilities() {
    }
}
