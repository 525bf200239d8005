package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.core.messages.api.RequestMessage;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler of a service interface: a call of a method annotated with {@link RequestPOJO}
 * creates that request, sets each argument through the setter named by its {@link BindToMethod},
 * and writes the request to the connector.
 */
public class ServicesProxy implements InvocationHandler {

    public final IConnector connector;
    public final Class<?> serviceInterface;

    /**
     * Registers the message classes named by the {@link ResolverTypes} of the interface and of the
     * interfaces it extends.
     */
    public ServicesProxy(IConnector connector, Class<?> serviceInterface) {
        this.connector = connector;
        this.serviceInterface = serviceInterface;
        registerTypes(serviceInterface);
    }

    public final void registerTypes(Class<?> type) {
        ResolverTypes types = type.getAnnotation(ResolverTypes.class);
        if (types != null) {
            for (Class<?> message : types.messages()) {
                try {
                    connector.getResolver().addType(message);
                } catch (Exception e) {
                    throw new RuntimeException("Failed to resolve type " + message, e);
                }
            }
        }
        for (Class<?> parent : type.getInterfaces()) {
            registerTypes(parent);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return serviceInterface.getName() + "@ServicesProxy";
            }
        }
        RequestPOJO requestPOJO = method.getAnnotation(RequestPOJO.class);
        if (requestPOJO == null) {
            throw new UnsupportedOperationException("No @RequestPOJO on " + method);
        }
        RequestMessage request = requestPOJO.value().getDeclaredConstructor().newInstance();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof BindToMethod) {
                    findSetter(request.getClass(), ((BindToMethod) annotation).value()).invoke(request, args[i]);
                }
            }
        }
        connector.write(request);
        onWrite(request);
        return null;
    }

    /**
     * Called after each request has been written; subclasses may send it on elsewhere too.
     */
    public void onWrite(RequestMessage requestMessage) {
    }

    public static Method findSetter(Class<?> type, String name) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
