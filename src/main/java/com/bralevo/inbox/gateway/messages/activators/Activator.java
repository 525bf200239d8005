/*
 * Registers the inbox gateway message classes with a type resolver when the OSGi framework starts
 * this bundle. It also keeps the bundle's context in a static field that other code reads through
 * getContext. The framework calls start before stop, so the context is non-null only between the
 * two calls. Each request and response class is added under the ID constant declared on that
 * class.
 */
package com.bralevo.inbox.gateway.messages.activators;

import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.gateway.api.messages.resolver.TypeResolver;
import com.bralevo.inbox.gateway.messages.INBOX_DeleteMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_DeleteMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_DetailsMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_DetailsMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_HealthCheckRequest;
import com.bralevo.inbox.gateway.messages.INBOX_HealthCheckResponse;
import com.bralevo.inbox.gateway.messages.INBOX_OpenMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_OpenMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_QueryCountMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_QueryCountMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_QueryMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_QueryMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_ReplyMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_ReplyMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_SendMessageRequest;
import com.bralevo.inbox.gateway.messages.INBOX_SendMessageResponse;
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeRequest;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountRequest;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountResponse;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The framework creates this class and calls it, but what it records lives in the static field or
 * in the resolver, not in the instance.
 */
public class Activator implements BundleActivator {

    /**
     * Public and static, so any code can read or overwrite it; in this class only start and stop
     * write it.
     */
    public static BundleContext context;

    /**
     * Returns null when called before start or after stop.
     */
    public static BundleContext getContext() {
        return context;
    }

    public void start(BundleContext context) throws Exception {
        // Stored before the registrations below, so if an addType call throws, start fails but
        // this field stays set.
        Activator.context = context;

        // Every addType call below goes through this one resolver reference.
        ITypeResolver resolver = TypeResolver.getInstance();
        resolver.addType(INBOX_OpenMessageRequest.ID, INBOX_OpenMessageRequest.class);
        resolver.addType(INBOX_OpenMessageResponse.ID, INBOX_OpenMessageResponse.class);
        // The subscribe request is registered alone, with no response class beside it, unlike the
        // other requests here.
        resolver.addType(INBOX_SubscribeRequest.ID, INBOX_SubscribeRequest.class);
        resolver.addType(INBOX_DeleteMessageRequest.ID, INBOX_DeleteMessageRequest.class);
        resolver.addType(INBOX_DeleteMessageResponse.ID, INBOX_DeleteMessageResponse.class);
        resolver.addType(INBOX_DetailsMessageRequest.ID, INBOX_DetailsMessageRequest.class);
        resolver.addType(INBOX_DetailsMessageResponse.ID, INBOX_DetailsMessageResponse.class);
        resolver.addType(INBOX_QueryCountMessageRequest.ID, INBOX_QueryCountMessageRequest.class);
        resolver.addType(INBOX_QueryCountMessageResponse.ID, INBOX_QueryCountMessageResponse.class);
        resolver.addType(INBOX_QueryMessageRequest.ID, INBOX_QueryMessageRequest.class);
        resolver.addType(INBOX_QueryMessageResponse.ID, INBOX_QueryMessageResponse.class);
        resolver.addType(INBOX_ReplyMessageRequest.ID, INBOX_ReplyMessageRequest.class);
        resolver.addType(INBOX_ReplyMessageResponse.ID, INBOX_ReplyMessageResponse.class);
        resolver.addType(INBOX_SendMessageRequest.ID, INBOX_SendMessageRequest.class);
        resolver.addType(INBOX_SendMessageResponse.ID, INBOX_SendMessageResponse.class);
        resolver.addType(INBOX_UnreadMessageCountRequest.ID, INBOX_UnreadMessageCountRequest.class);
        resolver.addType(INBOX_UnreadMessageCountResponse.ID, INBOX_UnreadMessageCountResponse.class);
        resolver.addType(INBOX_HealthCheckRequest.ID, INBOX_HealthCheckRequest.class);
        resolver.addType(INBOX_HealthCheckResponse.ID, INBOX_HealthCheckResponse.class);
    }

    public void stop(BundleContext context) throws Exception {
        // Clears the static reference so getContext returns null once the bundle has stopped; the
        // type registrations made in start are not removed here.
        Activator.context = null;
    }

}
