package com.velvetec.platform.workmanager;

import androidx.annotation.NonNull;

import com.velvetec.internal.WorkSpec;
import com.velvetec.workmanager.datatypes.Data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {

  public final UUID id;

  public final WorkSpec workSpec;

  public final Set<String> tags;

  /**
   * The tags set is stored as given; build() then gives its builder a copy, so tags added to the
   * builder afterwards do not reach the built request.
   */
  public WorkRequest(@NonNull UUID id, @NonNull WorkSpec workSpec, Set<String> tags) {
    this.id = id;
    this.workSpec = workSpec;
    this.tags = tags;
  }

  public UUID getId() {
    return id;
  }

  public String getStringId() {
    return id.toString();
  }

  public Set<String> getTags() {
    return tags;
  }

  public WorkSpec getWorkSpec() {
    return workSpec;
  }

  /**
   * A builder abstract class for {@link WorkRequest}s.
   *
   * @param <B> The builder
   * @param <W> The type of {@link WorkRequest} to create.
   */
  public abstract static class Builder<B extends WorkRequest.Builder, W extends WorkRequest> {
    /**
     * A fresh id per builder; build() replaces it so successive builds never reuse one id.
     */
    public UUID id = UUID.randomUUID();
    public WorkSpec workSpec;
    public Set<String> tags = new HashSet<>();

    public Builder(Class<? extends Worker> worker) {
      // The spec id must match this.id; build() keeps the two in step when both are replaced.
      workSpec = new WorkSpec(id.toString(), worker.getName());
      // Every request is tagged with its worker's class name, so work can be found by worker type.
      addTag(worker.getName());
    }

    public abstract W buildInternal();

    public abstract B self();

    /**
     * Adds a tag to the {@link WorkRequest}.
     *
     * @param tag The tag for the WorkRequest
     * @return The current {@link Builder}
     */
    public final B addTag(String tag) {
      tags.add(tag);
      return self();
    }

    /**
     * Sets an input {@link Data} object for this {@link WorkRequest}.
     *
     * @param inputData The single {@link Data} object as input
     * @return The current {@link Builder}
     */
    public final B setInputData(Data inputData) {
      workSpec.input = inputData;
      return self();
    }

    /**
     * Builds a {@link WorkRequest} based on the current state of the {@link Builder}.
     *
     * @return A {@link WorkRequest} based on the current state of the {@link Builder}
     */
    public final W build() {
      // Build first, then swap id and spec, so the returned request keeps the old ones.
      W returnValue = buildInternal();

      // Create a new id and a new workspec so this WorkRequest.Builder can be used to build
      // another WorkRequest.
      id = UUID.randomUUID();
      // Copying the spec stops later setters on this builder from changing the request just built.
      workSpec = new WorkSpec(workSpec);
      workSpec.id = id.toString();
      tags = new HashSet<>(tags);

      return returnValue;
    }
  }
}
