/*
 * Declares an empty final class in the core package, without members.
 */
package com.velvetec.core;

public final class DeviceProfile$$ExternalSyntheticApiModelOutline0 {
}
