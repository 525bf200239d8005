/*
 * Keeps user listeners grouped by the listener types they implement, in two maps with the same
 * twelve type keys. One map holds listeners strongly. The other stores them in WeakHashMap-backed
 * sets, so listeners marked with WeakLorsaTroListener can be garbage-collected once nothing else
 * refers to them. Adding or removing a listener touches every key type its class is assignable to,
 * so one object can sit under several keys. getListeners merges the strong and weak sets for one
 * key into a new list.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.framework.listeners.AchievedTrophyLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.AcquiredAssetLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.AcquiredShopItemLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.ActionProcessedUserLorsaTroListener;
import com.lorsatro.android.framework.listeners.BadgeLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.BadgeProgressLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.LorsaTroUserListener;
import com.lorsatro.android.framework.listeners.CurrencyLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.ErrorLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.LeaderboardChangeUserListener;
import com.lorsatro.android.framework.listeners.LevelLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.NewRewardAvailableLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.SocketConnectionChangeListener;
import com.lorsatro.android.framework.listeners.WeakLorsaTroListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

public class ActionableUserListenerManager {

    /**
     * Strong references map
     */
    public final Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> listenerMap;

    /**
     * Weak references map.
     */
    public final Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> weakListenerMap;

    /**
     * Builds one empty HashSet per listener type. A listener whose class matches none of these
     * keys is stored nowhere. getListeners expects one of these keys, because it calls size on the
     * looked-up set without a null check.
     */
    public static Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> prepareListenerMap() {
        Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> mapForPrepare = new HashMap<>();
        mapForPrepare.put(CurrencyLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(AcquiredAssetLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(AcquiredShopItemLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(AchievedTrophyLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(BadgeLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(BadgeProgressLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(LevelLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(ErrorLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(ActionProcessedUserLorsaTroListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(LeaderboardChangeUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(NewRewardAvailableLorsaTroUserListener.class, new HashSet<LorsaTroUserListener>());
        mapForPrepare.put(SocketConnectionChangeListener.class, new HashSet<LorsaTroUserListener>());
        return mapForPrepare;
    }

    /**
     * Same keys as prepareListenerMap, but each set is a view over a WeakHashMap, so an entry
     * drops out after its listener is collected. Both maps must keep identical key sets, because
     * getListeners looks up the key in each.
     */
    public static Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> prepareWeakListenerMap() {
        Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> mapForPrepare = new HashMap<>();
        mapForPrepare.put(CurrencyLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(AcquiredAssetLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(AcquiredShopItemLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(AchievedTrophyLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(BadgeLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(BadgeProgressLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(LevelLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(ErrorLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(ActionProcessedUserLorsaTroListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(LeaderboardChangeUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(NewRewardAvailableLorsaTroUserListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        mapForPrepare.put(SocketConnectionChangeListener.class, Collections.<LorsaTroUserListener>newSetFromMap(new WeakHashMap<LorsaTroUserListener, Boolean>()));
        return mapForPrepare;
    }

    public ActionableUserListenerManager() {

        listenerMap = prepareListenerMap();
        weakListenerMap = prepareWeakListenerMap();
    }

    /**
     * Walks all keys and adds the listener to each set whose key type is a supertype of the
     * listener's runtime class; both set kinds ignore a second add of an equal listener. Example:
     * a listener implementing both CurrencyLorsaTroUserListener and LevelLorsaTroUserListener
     * lands in two sets.
     */
    public final void addListener(Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> map, LorsaTroUserListener listener) {
        for (Map.Entry<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> entry : map.entrySet()) {
            if (entry.getKey().isAssignableFrom(listener.getClass())) {
                entry.getValue().add(listener);
            }
        }
    }

    /**
     * Sizes the list for the combined count, then appends strong listeners before weak ones. The
     * result is a new ArrayList, so later changes to the sets do not alter it, and it is empty
     * when both sets are empty. The unchecked casts hold because addListener places only instances
     * assignable to the key type under each key.
     */
    public <T extends LorsaTroUserListener> Collection<T> getListeners(Class<T> c) {
        int listenerSize = listenerMap.get(c).size();
        int weakListenerSize = weakListenerMap.get(c).size();

        ArrayList<T> finalList = new ArrayList<>(listenerSize + weakListenerSize);

        //noinspection unchecked
        finalList.addAll((Collection<? extends T>) listenerMap.get(c));
        //noinspection unchecked
        finalList.addAll((Collection<? extends T>) weakListenerMap.get(c));
        return finalList;
    }

    /**
     * Mirrors addListener by removing the listener from every set whose key type matches its
     * class; removing a listener that is not present changes nothing.
     */
    public final void removeListener(Map<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> map, LorsaTroUserListener listener) {
        for (Map.Entry<Class<? extends LorsaTroUserListener>, Collection<LorsaTroUserListener>> entry : map.entrySet()) {
            if (entry.getKey().isAssignableFrom(listener.getClass())) {
                entry.getValue().remove(listener);
            }
        }
    }

    /**
     * Routes by marker interface: WeakLorsaTroListener instances go to the weak map and everything
     * else is held strongly. removeListener applies the same test, so a listener is always removed
     * from the map it was added to.
     */
    public void addListener(LorsaTroUserListener listener) {

        if (listener instanceof WeakLorsaTroListener) {
            addListener(weakListenerMap, listener);
        } else {
            addListener(listenerMap, listener);
        }
    }

    public void removeListener(LorsaTroUserListener listener) {

        if (listener instanceof WeakLorsaTroListener) {
            removeListener(weakListenerMap, listener);
        } else {
            removeListener(listenerMap, listener);
        }
    }
}
