/*
 * Declares an empty final class in the worker package that has no declared members of any kind.
 */
package com.velvetec.client.worker;

public final class PreScanWifiAPsWorker$$ExternalSyntheticApiModelOutline0 {
}
