/*
 * Opens URL connections for UrlLoader fetch tasks. A connection goes through the given
 * android.net.Network when one is supplied and through the default route when the target is null.
 */
package com.velvetec.util;

import android.annotation.SuppressLint;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("StaticFieldLeak")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class NetworkOpener extends UrlLoader.FetchTask<Object> {

    public UrlLoader owner;

    public NetworkOpener(UrlLoader connector) {
        // The qualified super call binds this inner FetchTask to the connector instance.
        connector.super();
        this.owner = connector;
    }

    @Override
    public final URLConnection openConnection(Object target, @NonNull URL url) throws IOException {
        // The target must be a Network or null; any other type fails with ClassCastException.
        Network network = (Network) target;
        URLConnection connection;
        if (network == null) {
            connection = url.openConnection();
        } else {
            connection = network.openConnection(url);
        }

        return connection;
    }
}
