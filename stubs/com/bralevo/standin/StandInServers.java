/*
 * Stand-in servers (not the app's code): starts the content CDN, PAS, the IMS gateway, the loyalty server, the bingo
 * server and the VelveTec geolocation stand-ins together on loopback, sharing one players file, and gives the CDN the
 * PAS, gateway, loyalty and bingo addresses to write into the configs (the gateway's IMS URL list takes them too, and
 * the CDN's own, which a game's launch URL names; the loyalty and bingo servers are on any free port). Run by
 * `mvn -q exec:java` (README); tests start it in-process with start(...), port 0 meaning any free port.
 * The app's settings: configs_CDN http://127.0.0.1:8090/load.php. The app's PAS client keeps only the scheme and host of
 * pass_address, so the PAS stand-in must listen on port 80 for the app itself; with it the geolocation stand-in listens
 * on the port of the app's velvetec_server setting (http://127.0.0.1:8093), else on any free port.
 */
package com.bralevo.standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StandInServers implements AutoCloseable {

    public static final int CDN_PORT = 8090;
    public static final int PAS_PORT = 80;
    public static final int GATEWAY_PORT = 8092;
    public static final int GEOLOCATION_PORT = 8093;
    public static final int PING_SECONDS = 30;

    public final Accounts accounts;
    public final GeolocationServer geolocation;
    public final PasServer pas;
    public final GatewayServer gateway;
    public final CdnServer cdn;
    public final LoyaltyServer loyalty;
    public final BingoServer bingo;

    private StandInServers(Path dataDir, int cdnPort, int pasPort, int gatewayPort, int pingSeconds) throws IOException {
        accounts = new Accounts(dataDir.resolve("players.json"));
        geolocation = new GeolocationServer(pasPort == PAS_PORT ? GEOLOCATION_PORT : 0);
        gateway = new GatewayServer(accounts, dataDir.resolve("cdn/content/content.json"), gatewayPort, pingSeconds);
        pas = new PasServer(accounts, geolocation, gateway, pasPort);
        loyalty = new LoyaltyServer(accounts, 0);
        bingo = new BingoServer(accounts, dataDir.resolve("bingo.json"), 0);
        Map<String, String> values = new HashMap<>();
        values.put("PAS_ADDRESS", "http://127.0.0.1" + (pas.getPort() == 80 ? "" : ":" + pas.getPort()));
        values.put("GATEWAY_ADDRESS", "127.0.0.1");
        values.put("GATEWAY_PORT", String.valueOf(gateway.getPort()));
        values.put("CASINO_NAME", accounts.getCasinoName());
        values.put("LOYALTY_ADDRESS", loyalty.address());
        values.put("BINGO_ADDRESS", "http://127.0.0.1:" + bingo.getPort() + "/");
        cdn = new CdnServer(dataDir.resolve("cdn"), cdnPort, values);
        values.put("CDN_ADDRESS", "http://127.0.0.1:" + cdn.getPort());
        accounts.putValues(values);
    }

    public static StandInServers start(Path dataDir, int cdnPort, int pasPort, int gatewayPort, int pingSeconds)
            throws IOException {
        return new StandInServers(dataDir, cdnPort, pasPort, gatewayPort, pingSeconds);
    }

    /** An HTTP server on loopback at the port (0: any free one) that hands every request to the handler. */
    static HttpServer serveHttp(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public String loadPhpUrl() {
        return "http://127.0.0.1:" + cdn.getPort() + "/load.php";
    }

    @Override
    public void close() {
        cdn.close();
        gateway.close();
        pas.close();
        geolocation.close();
        loyalty.close();
        bingo.close();
    }

    /** Arguments: [data folder] [CDN port] [PAS port] [gateway port]; defaults stubs/server-data 8090 80 8092. */
    public static void main(String[] args) throws Exception {
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/server-data");
        int cdnPort = args.length > 1 ? Integer.parseInt(args[1]) : CDN_PORT;
        int pasPort = args.length > 2 ? Integer.parseInt(args[2]) : PAS_PORT;
        int gatewayPort = args.length > 3 ? Integer.parseInt(args[3]) : GATEWAY_PORT;
        StandInServers servers = start(dataDir, cdnPort, pasPort, gatewayPort, PING_SECONDS);
        Runtime.getRuntime().addShutdownHook(new Thread(servers::close));
        System.out.println("CDN " + servers.loadPhpUrl() + ", PAS http://127.0.0.1:" + servers.pas.getPort()
                + ", gateway 127.0.0.1:" + servers.gateway.getPort() + ", geolocation http://127.0.0.1:"
                + servers.geolocation.getPort() + " (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
