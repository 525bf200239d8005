package com.velvetec.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network changes reach the client here; while its IP service runs, each one triggers an IP
 * look-up.
 */
public final class VelveTecClientBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VelveTecClient client = VelveTecClient.instance;
        if (client != null && client.isMyIpServiceRunning()) {
            client.checkMyIp();
        }
    }
}
