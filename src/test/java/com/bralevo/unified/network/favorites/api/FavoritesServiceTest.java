package com.bralevo.unified.network.favorites.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Favourites over the gateway: the service's calls go out as the favourites requests, with their
 * arguments bound, and the favourites response comes back decoded by its ID.
 */
public class FavoritesServiceTest {

    private ServerSocket server;
    private Socket peer;
    private DynamicProxyNetworkManager manager;

    @After
    public void tearDown() throws Exception {
        manager.disconnect();
        if (peer != null) peer.close();
        server.close();
    }

    @Test
    public void favouritesRequestsGoOutAndResponseComesBackAsItsClass() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(InetAddress.getLoopbackAddress(), server.getLocalPort()));
        BlockingQueue<GetPlayerFavoritesResponse> responses = new ArrayBlockingQueue<>(1);
        manager.registerEventHandler((IEventHandler<GetPlayerFavoritesResponse>) responses::add, GetPlayerFavoritesResponse.class);
        IFavoritesService favorites = manager.getServiceImplementation(IFavoritesService.class);
        manager.connect();
        peer = server.accept();
        BufferedReader reader = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));

        favorites.getPlayerFavorites(Collections.singletonList("games"));
        JsonObject get = JsonParser.parseString(reader.readLine()).getAsJsonObject();
        assertEquals(GetPlayerFavoritesRequest.ID, get.get("ID").getAsInt());
        assertEquals("games", get.getAsJsonArray("requestedFavorites").get(0).getAsString());

        favorites.changePlayerFavorites("remove", Arrays.asList("g1", "g2"));
        JsonObject change = JsonParser.parseString(reader.readLine()).getAsJsonObject();
        assertEquals(ChangePlayerFavoritesRequest.ID, change.get("ID").getAsInt());
        assertEquals("remove", change.get("requestType").getAsString());
        assertEquals(2, change.getAsJsonArray("gameTypes").size());

        OutputStream out = peer.getOutputStream();
        out.write(("{\"ID\":" + GetPlayerFavoritesResponse.ID + ",\"data\":{\"favoriteGames\":[\"g3\"]}}\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.flush();
        GetPlayerFavoritesResponse response = responses.poll(5, TimeUnit.SECONDS);
        assertNotNull("no GetPlayerFavoritesResponse decoded", response);
        assertEquals(Collections.singletonList("g3"), response.getData().getFavoriteGames());
    }
}
