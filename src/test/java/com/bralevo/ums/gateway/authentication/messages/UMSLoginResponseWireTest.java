package com.bralevo.ums.gateway.authentication.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.client.socket.ClientTypeResolver;
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer;
import com.bralevo.gateway.protocols.json.GsonMessageSerializer;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LoginResponseInfo;
import com.bralevo.ums.gateway.responsiblegaming.messages.UMSGW_AcceptPlayerRGLimitsErrorResponse;
import com.bralevo.ums.gateway.responsiblegaming.messages.UMSGW_GetPanicButtonConfigurationErrorResponse;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class UMSLoginResponseWireTest {

    @Test
    public void loginResponseRoundTripsAndResolvesByItsId() throws Exception {
        LoginResponseInfo info = new LoginResponseInfo();
        info.sessionToken = "token-1";
        info.username = "player";
        info.currencyCode = "EUR";
        String json = GsonMessageSerializer.getInstance().serialize(new UMSGW_UMSLoginResponse(info));

        ClientTypeResolver resolver = new ClientTypeResolver();
        resolver.addType(UMSGW_UMSLoginErrorResponse.class);
        resolver.addType(UMSGW_UMSLoginResponse.class);
        resolver.addType(UMSGW_UMSTermsAndCondsNotification.class);
        Object decoded = new GsonMessageDeserializer(resolver).deserialize(json);

        assertTrue(decoded instanceof UMSGW_UMSLoginResponse);
        UMSGW_UMSLoginResponse response = (UMSGW_UMSLoginResponse) decoded;
        assertEquals(MessagesEnum.UMSGW_UMSLoginResponse.getId(), response.getID());
        assertEquals("token-1", response.getData().sessionToken);
        assertEquals("player", response.getData().username);
        assertEquals("EUR", response.getData().currencyCode);
    }

    @Test
    public void casinoAndSystemMessageIdsNeverCollide() {
        Set<Integer> ids = new HashSet<>();
        for (MessagesEnum m : MessagesEnum.values()) {
            assertTrue("duplicate id " + m.getId() + " at " + m, ids.add(m.getId()));
        }
        for (MessagesEnumCasino m : MessagesEnumCasino.values()) {
            assertTrue("duplicate id " + m.getId() + " at " + m, ids.add(m.getId()));
        }
    }

    @Test
    public void panicButtonConfigurationErrorResolvesByItsOwnId() throws Exception {
        String json = GsonMessageSerializer.getInstance().serialize(new UMSGW_GetPanicButtonConfigurationErrorResponse());

        ClientTypeResolver resolver = new ClientTypeResolver();
        resolver.addType(UMSGW_GetPanicButtonConfigurationErrorResponse.class);
        resolver.addType(UMSGW_AcceptPlayerRGLimitsErrorResponse.class);
        Object decoded = new GsonMessageDeserializer(resolver).deserialize(json);

        assertTrue(decoded instanceof UMSGW_GetPanicButtonConfigurationErrorResponse);
    }
}
