package com.lorsatro.android.framework;

import com.lorsatro.android.core.AuthenticatedLorsaTroConnection;
import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.LorsaTroListCallback;
import com.lorsatro.android.core.Query;
import com.lorsatro.android.core.QueryBuilder;
import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.lorsatro.android.core.response.GetActionLorsaTroResponse;
import com.lorsatro.android.framework.listeners.LorsaTroInboxListener;
import com.lorsatro.android.framework.listeners.ErrorLorsaTroInboxListener;
import com.lorsatro.android.framework.listeners.NewMessagesLorsaTroInboxListener;
import com.lorsatro.android.framework.listeners.NewNotificationsLorsaTroInboxListener;
import com.lorsatro.android.framework.listeners.WeakLorsaTroListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class InboxImpl implements Inbox {

    public static final String INBOX_SET_MESSAGES = "messages";
    public static final String INBOX_SET_NOTIFICATIONS = "notifications";

    public final Map<String, InboxItem> unreadInboxMessages = new HashMap<>();
    public final Map<String, InboxItem> unreadInboxNotifications = new HashMap<>();

    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public final Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> listenerMap;
    public final Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> weakListenerMap;

    public final LorsaTroProperties properties;
    public AuthenticatedLorsaTroConnection connection;

    public InboxImpl(LorsaTroProperties properties) {
        this.properties = properties;
        listenerMap = prepareListenerMap();
        weakListenerMap = prepareWeakListenerMap();
    }

    public static Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> prepareWeakListenerMap() {
        HashMap<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> result =
                new HashMap<>();
        result.put(ErrorLorsaTroInboxListener.class,
                Collections.newSetFromMap(new WeakHashMap<LorsaTroInboxListener, Boolean>()));

        result.put(NewMessagesLorsaTroInboxListener.class,
                Collections.newSetFromMap(new WeakHashMap<LorsaTroInboxListener, Boolean>()));

        result.put(NewNotificationsLorsaTroInboxListener.class,
                Collections.newSetFromMap(new WeakHashMap<LorsaTroInboxListener, Boolean>()));
        return result;
    }

    public static Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> prepareListenerMap() {
        HashMap<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> result =
                new HashMap<>();
        result.put(ErrorLorsaTroInboxListener.class, new HashSet<LorsaTroInboxListener>());

        result.put(NewMessagesLorsaTroInboxListener.class, new HashSet<LorsaTroInboxListener>());

        result.put(NewNotificationsLorsaTroInboxListener.class, new HashSet<LorsaTroInboxListener>());
        return result;
    }

    @Override
    public void addListener(LorsaTroInboxListener listener) {
        if (listener instanceof WeakLorsaTroListener) {
            addListener(weakListenerMap, listener);
        } else {
            addListener(listenerMap, listener);
        }
    }

    @Override
    public void removeListener(LorsaTroInboxListener listener) {
        if (listener instanceof WeakLorsaTroListener) {
            removeListener(weakListenerMap, listener);
        } else {
            removeListener(listenerMap, listener);
        }
    }

    public HashMap<String, Object> addBaseUnreadInbox(List<Action> actions) {
        lock.writeLock().lock();
        HashMap<String, Object> inboxSet = new HashMap<String, Object>();
        List<InboxItem> messages = new ArrayList<>();
        List<InboxItem> notifications = new ArrayList<>();
        try {
            for (Action anAction : actions) {
                if (!unreadInboxNotifications.containsKey(anAction.getID()) && !unreadInboxMessages.containsKey(anAction.getID())) {
                    InboxItem newInboxItem = new InboxItemImpl(anAction, true);
                    if (newInboxItem.isNotification()) {
                        unreadInboxNotifications.put(anAction.getID(), newInboxItem);
                        notifications.add(newInboxItem);
                    } else {
                        unreadInboxMessages.put(anAction.getID(), newInboxItem);
                        messages.add(newInboxItem);
                    }
                }
            }
            inboxSet.put(INBOX_SET_MESSAGES, messages);
            inboxSet.put(INBOX_SET_NOTIFICATIONS, notifications);
        }finally {
            lock.writeLock().unlock();
        }
        return inboxSet;
    }

    public final HashMap<String, Object> addNotificationsToSet(GetActionLorsaTroResponse newActions) {
            return addBaseUnreadInbox(newActions.getActions());
    }

    public final void checkForNewActivities() {
        // TODO handle activities
        if(connection == null){
            raiseError(new LorsaTroException("Not Connected to the Captain Up Servers", 0));
            return;
        }
        connection.queryUnreadInboxAsync(new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                if( e != null){
                    raiseError(e);
                    return;
                }
                for (Action anAction : response.getActions()) {
                    anAction.getName();
                }
            }
        });
    }

    @Override
    public void checkForNewMessages() {
        // only poll while the application is visible
        if (!LorsaTro.isApplicationInForeground()) {
            return;
        }
        if(connection == null){
            raiseError(new LorsaTroException("Not Connected to the Captain Up Servers", 0));
            return;
        }
        connection.queryUnreadInboxAsync(new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                if( e != null){
                    raiseError(e);
                    return;
                }
                HashMap<String, Object> inboxSet = addNotificationsToSet(response);
                List<InboxItem> messages = (List<InboxItem>) inboxSet.get(INBOX_SET_MESSAGES);
                List<InboxItem> notifications = (List<InboxItem>) inboxSet.get(INBOX_SET_NOTIFICATIONS);
                if (messages.size() > 0) {
                    for (NewMessagesLorsaTroInboxListener listener : getListeners(NewMessagesLorsaTroInboxListener.class)) {
                        listener.onNewInboxMessages(messages);
                    }
                }
                if (notifications.size() > 0) {
                    for (NewNotificationsLorsaTroInboxListener listener : getListeners(NewNotificationsLorsaTroInboxListener.class)) {
                        listener.onNewInboxNotification(notifications);
                    }
                }
            }
        });
    }

    public final <T extends LorsaTroInboxListener> Collection<T> getListeners( Class<T> inboxListenerClass) {
        final Collection listeners = new ArrayList((this.listenerMap.get(inboxListenerClass)).size() + (this.weakListenerMap.get(inboxListenerClass)).size());
        listeners.addAll(this.listenerMap.get(inboxListenerClass));
        listeners.addAll(this.weakListenerMap.get(inboxListenerClass));
        return listeners;
    }

    @Override
    public int getNewMessageCount() {
        lock.readLock().lock();
        try {
            return unreadInboxMessages.size();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Collection<InboxItem> getUnreadInboxMessages() {
        lock.readLock().lock();
        try {
            return unreadInboxMessages.values();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Collection<InboxItem> getUnreadInboxNotifications() {
        lock.readLock().lock();
        try {
            return unreadInboxNotifications.values();
        } finally {
            lock.readLock().unlock();
        }
    }

    public void connect(AuthenticatedLorsaTroConnection conn){
        connection = conn;
        initialize();
    }

    public final void initialize() {
        if (connection == null) {
            throw new IllegalStateException();
        }

        if (properties != null && properties.getInboxBackgroundPeriod() > 0) {
            Executors.newScheduledThreadPool(1).scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            checkForNewMessages();
                        }
                    }, properties.getInboxBackgroundPeriod(), properties.getInboxBackgroundPeriod(),
                    TimeUnit.MILLISECONDS);
            try {
                checkForNewActivities();
            } catch (LorsaTroException e) {
                raiseError(e);
            }
        }
    }

    @Override
    public void markAllAsRead() {

        if(connection == null){
            raiseError(new LorsaTroException("Not Conncted to the Captain Up Servers", 0));
            return;
        }
        QueryBuilder builder = new QueryBuilder();
        builder.limit = 0;
        builder.skip = 0;
        connection.deleteNotificationsAsync(ActionType.INBOX, builder.build(), new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                if(e != null){
                    raiseError(e);
                    return;
                }
                lock.writeLock().lock();
                try {
                    unreadInboxMessages.clear();
                    unreadInboxNotifications.clear();
                }finally {
                    lock.writeLock().unlock();
                }
            }
        });

    }

    @Override
    public void markMessageAsRead(final String messageId) {

        if(connection == null){
            raiseError(new LorsaTroException("Not Conncted to the Captain Up Servers", 0));
            return;
        }
        QueryBuilder builder = new QueryBuilder();
        builder.limit = 0;
        builder.skip = 0;
        connection.deleteNotificationsAsync(ActionType.INBOX, builder.build(), messageId , new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                if(e != null){
                    raiseError(e);
                    return;
                }
                lock.writeLock().lock();
                try {
                    unreadInboxMessages.remove(messageId);
                    unreadInboxNotifications.remove(messageId);
                }finally {
                    lock.writeLock().unlock();
                }
            }
        });
    }

    @Override
    public void query(Query query, final LorsaTroListCallback<InboxItem> callback) {
        if(connection == null){
            raiseError(new LorsaTroException("Not Connected to the Captain Up Servers", 0));
            return;
        }

        connection.queryActionsAsync(ActionType.INBOX, query, new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                if(e!= null){
                    callback.onResponse(null, e);
                    return;
                }

                if(response.getActions().isEmpty()){
                    callback.onResponse(Collections.<InboxItem>emptyList(), null);
                    return;
                }

                List<InboxItem> result = new ArrayList<>(response.getActions().size());
                lock.readLock().lock();
                try {
                    for(Action anAction: response.getActions()){
                        result.add(new InboxItemImpl(anAction, unreadInboxNotifications.containsKey(anAction.getID())
                                                                || unreadInboxMessages.containsKey(anAction.getID())));
                    }
                }finally {
                    lock.readLock().unlock();
                }

                callback.onResponse(result, null);
            }
        });
    }

    public final void raiseError(LorsaTroException e) {
        for (ErrorLorsaTroInboxListener erroredInboxMessagesListener : getListeners(ErrorLorsaTroInboxListener.class)) {
            erroredInboxMessagesListener.onInboxError(e);
        }
    }

    public final void addListener(Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> listeners, LorsaTroInboxListener inboxListener) {
        for (Map.Entry<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> listenerEntry
                : listeners.entrySet()) {
            if (listenerEntry.getKey().isAssignableFrom(inboxListener.getClass())) {
                listenerEntry.getValue().add(inboxListener);
            }
        }
    }

    public final void removeListener(Map<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> listeners, LorsaTroInboxListener inboxListener) {
        for (Map.Entry<Class<? extends LorsaTroInboxListener>, Collection<LorsaTroInboxListener>> listenerEntry
                : listeners.entrySet()) {
            if (listenerEntry.getKey().isAssignableFrom(inboxListener.getClass())) {
                listenerEntry.getValue().remove(inboxListener);
            }
        }
    }
}
