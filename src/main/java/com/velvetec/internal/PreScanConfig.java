package com.velvetec.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings of the Wi-Fi pre-scan, as the geolocation core hands them to PreScanWifiAPsWorker:
 * whether scanning and pre-scanning are on, for which sources, the scan timeout (ms), the
 * minimum interval between pre-scans (ms) and the scan-result cache options.
 */
public final class PreScanConfig {
    public boolean scanWifiEnabled;
    public boolean preScanWifiEnabled;
    public int timeout;
    public long minimumInterval;
    public boolean cacheEnabled;
    public boolean cacheOption;
    public final Set<String> enabledSources = new HashSet<>();

    public final boolean isEnabledFor(String source) {
        return preScanWifiEnabled && enabledSources.contains(source);
    }
}
