/*
 * Holds per-badge progress keyed by badge key, together with a last-updated timestamp, and passes
 * every Map operation through to a wrapped map. An instance is built either from a map and a date,
 * or from a loosely typed serialized map whose "updated" entry carries the timestamp as a UTC
 * string. toSerializedMap produces the reverse shape, with "updated" holding the Date object. Both
 * filter methods return new instances with the same timestamp, and findIncompleteBadges also reads
 * the application's badge catalogue.
 */
package com.lorsatro.android.core.model;

import com.lorsatro.android.framework.LorsaTro;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class BadgeProgressMapImpl implements BadgeProgressMap
{
    /**
     * Holds whatever map instance the caller passed in, so changes made through either reference
     * are seen by both.
     */
    public final Map<String, BadgeProgress>    innerMap;
    public final Date                          lastUpdated;

    public BadgeProgressMapImpl(Map<String, BadgeProgress> innerMap, Date lastUpdated)
    {
        this.innerMap = innerMap;

        // A null date is replaced by the construction time, so getLastUpdatedDate never returns
        // null.
        if(null == lastUpdated)
            this.lastUpdated = new Date();
        else
            this.lastUpdated = lastUpdated;
    }

    /**
     * Expects badge entries plus an optional "updated" string; unlike the other constructor, it
     * builds and owns a new inner map.
     */
    public BadgeProgressMapImpl(Map<String, Object> serializedBadgeprogressMap)
    {
        this.innerMap = new HashMap<String, BadgeProgress>(serializedBadgeprogressMap.size());

        // Without an "updated" key, the timestamp defaults to now.
        if(!serializedBadgeprogressMap.containsKey("updated"))
            this.lastUpdated = new Date();
        else
        {
            // The trailing Z is quoted as a literal, so the zone is not read from the text and is
            // fixed to UTC on the next line.
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date lastUpdated;

            try
            {
                // The value is cast to String, so a value of any other type throws
                // ClassCastException rather than the ParseException handled below.
                lastUpdated = dateFormat.parse((String) serializedBadgeprogressMap.get("updated"));
            }
            catch (ParseException e)
            {
                // Unparseable text falls back to the current time, so construction still succeeds.
                lastUpdated = new Date();
                e.printStackTrace();
            }

            this.lastUpdated = lastUpdated;
        }

        for(Entry<String, Object> entry : serializedBadgeprogressMap.entrySet())
        {
            // The timestamp entry is skipped so that it is never stored as a badge.
            if(entry.getKey().equals("updated"))
                continue;

            // Values of any other type are dropped without notice, so the inner map can end up
            // smaller than the input.
            if(entry.getValue() instanceof BadgeProgress)
               innerMap.put(entry.getKey(), (BadgeProgress) entry.getValue());
        }
    }

    @Override
    public void clear()
    {
        innerMap.clear();
    }

    @Override
    public boolean containsKey(Object key)
    {
        return innerMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value)
    {
        return innerMap.containsValue(value);
    }

    @Override
    public Set<Entry<String, BadgeProgress>> entrySet()
    {
        return innerMap.entrySet();
    }

    @Override
    public BadgeProgress get(Object key)
    {
        return innerMap.get(key);
    }

    @Override
    public BadgeProgressMap findCompletedBadges()
    {
        // Keeps only entries whose times-completed count is above zero; for example, counts 0, 2
        // and 1 keep the last two. The same value objects are placed in the new map, and the
        // timestamp is carried over.
        Map<String, BadgeProgress> completedBadgeMap = new HashMap<String, BadgeProgress>(innerMap.size());

        for(Entry<String, BadgeProgress> entry : innerMap.entrySet())
        {
            if(entry.getValue().getTimesCompleted() > 0)
                completedBadgeMap.put(entry.getKey(), entry.getValue());
        }

        return new BadgeProgressMapImpl(completedBadgeMap, this.lastUpdated);
    }

    @Override
    public BadgeProgressMap findIncompleteBadges()
    {
        Map<String, BadgeProgress> incompleteBadgeMap = new HashMap<String, BadgeProgress>(innerMap.size());

        // For every badge known to the application: if the badge has recorded progress, the whole
        // inner map is scanned and every entry with zero completions is added; if it has none, a
        // zero-valued placeholder is added under its key.
        for(Entry<String, Badge> entry : LorsaTro.getApplication().getBadges().entrySet())
        {
            if(innerMap.containsKey(entry.getKey()))
            {
                for(Entry<String, BadgeProgress> innerEntry : innerMap.entrySet())
                {
                    if(0 == innerEntry.getValue().getTimesCompleted())
                    {
                        incompleteBadgeMap.put(innerEntry.getKey(), innerEntry.getValue());
                    }
                }
            }
            else
            {
                // Placeholder with zero amounts and null for the remaining arguments.
                BadgeProgress badgeProgress = new BadgeProgressImpl(0.0d, 0, 0, null, null, null);
                incompleteBadgeMap.put(entry.getKey(), badgeProgress);
            }
        }

        return new BadgeProgressMapImpl(incompleteBadgeMap, this.lastUpdated);
    }

    @Override
    public Date getLastUpdatedDate()
    {
        return this.lastUpdated;
    }

    @Override
    public boolean isEmpty()
    {
        return innerMap.isEmpty();
    }

    @Override
    public Set<String> keySet()
    {
        return innerMap.keySet();
    }

    @Override
    public BadgeProgress put(String key, BadgeProgress value)
    {
        return innerMap.put(key, value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends BadgeProgress> map)
    {
        innerMap.putAll(map);
    }

    @Override
    public BadgeProgress remove(Object key)
    {
        return innerMap.remove(key);
    }

    @Override
    public int size()
    {
        return innerMap.size();
    }

    public Map<String, Object> toSerializedMap()
    {
        // Sized for every badge entry plus the "updated" key.
        Map<String, Object> outerMap = new HashMap<String, Object>(innerMap.size() + 1);

        outerMap.putAll(this.innerMap);
        // Put after the badges, so a badge stored under the key "updated" is overwritten by the
        // timestamp.
        outerMap.put("updated", this.lastUpdated);

        return outerMap;
    }

    @Override
    public String toString()
    {
        // Adds one "[key : value]" segment per entry, in the inner map's iteration order; an empty
        // map gives an empty string.
        String retVal = "";

        for(Entry<String, BadgeProgress> entry : innerMap.entrySet())
            retVal += "[" + entry.getKey() + " : " + entry.getValue() + "]";

        return retVal;
    }

    @Override
    public Collection<BadgeProgress> values()
    {
        return innerMap.values();
    }
}
