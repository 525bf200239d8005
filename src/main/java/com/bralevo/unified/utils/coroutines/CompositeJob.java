/*
 * A list of coroutine Jobs whose clear() cancels every held job before emptying the list, so
 * dropping the group also stops its work. The Object-typed contains, indexOf, lastIndexOf and
 * remove reject non-Job arguments with false or -1, and otherwise delegate to Job-typed overloads
 * that use ArrayList's own behaviour. size and removeAt each route through a named helper down to
 * the superclass.
 */
package com.bralevo.unified.utils.coroutines;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.Job;

public final class CompositeJob extends ArrayList<Job> {
    public CompositeJob() {
    }

    public CompositeJob(int marker) {
    }

    public final Job removeAtIndex(int index) {
        return this.remove(index);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public void clear() {
        // Each job is cancelled while the list still holds it. super.clear() only runs afterwards,
        // so no job is dropped without being cancelled.
        Iterator<Job> iterator = this.iterator();

        while(iterator.hasNext()) {
            Job job = iterator.next();
            CoroutinesUtilsKt.cancelSafely(job);
        }

        super.clear();
    }

    public final void clearSafely() {
        this.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // A non-Job argument can never be in the list, so it returns false without searching.
        return !(element instanceof Job) ? false : this.contains((Job)element);
    }

    public boolean contains(Job job) {
        return super.contains(job);
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof Job) ? -1 : this.indexOf((Job)element);
    }

    public int indexOf(Job job) {
        return super.indexOf(job);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof Job) ? -1 : this.lastIndexOf((Job)element);
    }

    public int lastIndexOf(Job job) {
        return super.lastIndexOf(job);
    }

    public Job removeAt(int index) {
        return this.removeAtIndex(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean remove(Object element) {
        return !(element instanceof Job) ? false : this.remove((Job)element);
    }

    public boolean remove(Job job) {
        return super.remove(job);
    }
}
