/*
 * A badge-progress map that is always empty and refuses changes. Lookups find nothing and views
 * are immutable empty collections. The four mutators (clear, put, putAll and remove) throw
 * UnsupportedOperationException. The completed and incomplete filters each return a fresh empty
 * map.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.model.BadgeProgress;
import com.lorsatro.android.core.model.BadgeProgressMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class EmptyBadgeProgressMap implements BadgeProgressMap {

        public EmptyBadgeProgressMap() {}

        /**
         * The int is ignored, so this behaves exactly like the no-argument constructor.
         */
        public EmptyBadgeProgressMap(int i) {}

        @Override
        public void clear() {
            // Throws even though the map is already empty, so callers cannot treat clear as a
            // harmless reset.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean containsKey(Object key) {
            return false;
        }

        @Override
        public boolean containsValue(Object value) {
            return false;
        }

        @Override
        public Set<Map.Entry<String, BadgeProgress>> entrySet() {
            return Collections.emptySet();
        }

        @Override
        public Date getLastUpdatedDate() {
            // Null, because this map is never updated.
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Set<String> keySet() {
            return Collections.emptySet();
        }

        @Override
        public void putAll(Map<? extends String, ? extends BadgeProgress> map) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Collection<BadgeProgress> values() {
            return Collections.emptyList();
        }

        @Override
        public BadgeProgressMap findCompletedBadges() {
            // Any subset of an empty map is empty, so both filters return a new empty instance
            // instead of this one.
            return new EmptyBadgeProgressMap(0);
        }

        @Override
        public BadgeProgressMap findIncompleteBadges() {
            return new EmptyBadgeProgressMap(0);
        }

        @Override
        public BadgeProgress put(String key, BadgeProgress value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public BadgeProgress remove(Object key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public BadgeProgress get(Object key) {
            // Null for every key, as Map.get returns for a missing key. A null result cannot tell
            // "absent" from "stored null" here.
            return null;
        }
    }
