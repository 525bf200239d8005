package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory store of the scheduler's work: specs, tags, unique names and dependencies. Every state
 * or output change is posted to the work's status stream.
 */
public final class WorkDatabase {
    public final Map<String, WorkSpec> specs = new HashMap<>();
    public final Map<String, Set<String>> tagsById = new HashMap<>();
    public final Map<String, Set<String>> idsByName = new HashMap<>();
    public final Map<String, Set<String>> dependents = new HashMap<>();
    public final Map<String, Set<String>> prerequisites = new HashMap<>();
    public final Map<String, ObservableData.Stream<WorkStatus>> streams = new HashMap<>();

    public final synchronized void insertWorkSpec(WorkSpec workSpec) {
        specs.put(workSpec.id, workSpec);
        publish(workSpec);
    }

    public final synchronized void insertDependency(String prerequisiteId, String workId) {
        entry(dependents, prerequisiteId).add(workId);
        entry(prerequisites, workId).add(prerequisiteId);
    }

    public final synchronized void insertTag(String tag, String workId) {
        entry(tagsById, workId).add(tag);
    }

    public final synchronized void insertName(String name, String workId) {
        entry(idsByName, name).add(workId);
    }

    public final synchronized WorkSpec getWorkSpec(String workId) {
        return specs.get(workId);
    }

    public final synchronized WorkStatus.State getState(String workId) {
        WorkSpec spec = specs.get(workId);
        return spec == null ? null : spec.state;
    }

    public final synchronized void setState(WorkStatus.State state, String workId) {
        WorkSpec spec = specs.get(workId);
        if (spec != null) {
            spec.state = state;
            publish(spec);
        }
    }

    public final synchronized void setOutput(String workId, WorkStatus.State state, Data output) {
        WorkSpec spec = specs.get(workId);
        if (spec != null) {
            spec.output = output;
            spec.state = state;
            publish(spec);
        }
    }

    public final synchronized List<String> getTags(String workId) {
        return new ArrayList<>(entry(tagsById, workId));
    }

    /**
     * The stored ones of the given ids and, transitively, of the work they wait for.
     */
    public final synchronized List<String> getIds(Collection<String> workIds) {
        Set<String> ids = new LinkedHashSet<>();
        List<String> pending = new ArrayList<>(workIds);
        while (!pending.isEmpty()) {
            String id = pending.remove(0);
            if (specs.containsKey(id) && ids.add(id)) {
                pending.addAll(entry(prerequisites, id));
            }
        }
        return new ArrayList<>(ids);
    }

    public final synchronized List<String> getIdsForName(String name) {
        return new ArrayList<>(entry(idsByName, name));
    }

    public final synchronized void deleteByName(String name) {
        Set<String> ids = idsByName.remove(name);
        if (ids != null) {
            for (String id : ids) {
                specs.remove(id);
                tagsById.remove(id);
            }
        }
    }

    public final synchronized List<String> getDependentWorkIds(String workId) {
        return new ArrayList<>(entry(dependents, workId));
    }

    public final synchronized List<Data> getPrerequisiteOutputs(String workId) {
        List<Data> outputs = new ArrayList<>();
        for (String id : entry(prerequisites, workId)) {
            WorkSpec spec = specs.get(id);
            if (spec != null) {
                outputs.add(spec.output);
            }
        }
        return outputs;
    }

    public final synchronized boolean hasCompletedAllPrerequisites(String workId) {
        for (String id : entry(prerequisites, workId)) {
            if (getState(id) != WorkStatus.State.SUCCEEDED) {
                return false;
            }
        }
        return true;
    }

    public final synchronized ObservableData.Stream<WorkStatus> getStatusStream(String workId) {
        ObservableData.Stream<WorkStatus> stream = streams.get(workId);
        if (stream == null) {
            stream = new ObservableData.Stream<>();
            streams.put(workId, stream);
        }
        return stream;
    }

    public final void publish(WorkSpec spec) {
        WorkStatus.State state = spec.state;
        getStatusStream(spec.id).post(new WorkStatus(UUID.fromString(spec.id), state,
                state.isFinished() ? spec.output : null));
    }

    public static Set<String> entry(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }
}
