// Stand-in for the IOConnection of the legacy Gottox socket.io-java-client (not on Maven Central): only
// the process-wide SSL context that SocketIOConnector sets before connecting over https.
package io.socket;

import javax.net.ssl.SSLContext;

public class IOConnection {

	public static volatile SSLContext sslContext;

	public static void setSslContext(SSLContext context) {
		sslContext = context;
	}
}
