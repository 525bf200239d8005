package com.lorsatro.android.core;

import android.content.BroadcastReceiver;

/**
 * Base of the client's broadcast receivers, which are declared in the manifest.
 */
public abstract class LorsaTroBroadcastReceiver extends BroadcastReceiver {
}
