/*
 * Holds a task's name, priority, and the user, group, skill and affinity sets. The no-arg
 * constructor leaves the four sets empty and unmodifiable, so they are never null. The full
 * constructor stores the given sets as passed.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.Set;

/**
 * A task to assign, with who may take it and what it asks of them.
 */
public class Task extends IdentifiableElement {

    private String name;
    private int priority;
    /**
     * An empty, unmodifiable default, so a task built with the no-arg constructor reads as having
     * no candidates or requirements rather than null.
     */
    private Set<String> potentialUsers = Set.of();
    private Set<String> potentialGroups = Set.of();
    private Set<String> skills = Set.of();
    private Set<String> affinities = Set.of();

    public Task() {
    }

    public Task(String id, String name, int priority, Set<String> potentialUsers, Set<String> potentialGroups,
            Set<String> skills, Set<String> affinities) {
        super(id);
        this.name = name;
        this.priority = priority;
        this.potentialUsers = potentialUsers;
        this.potentialGroups = potentialGroups;
        this.skills = skills;
        this.affinities = affinities;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public Set<String> getPotentialUsers() {
        return potentialUsers;
    }

    public Set<String> getPotentialGroups() {
        return potentialGroups;
    }

    public Set<String> getSkills() {
        return skills;
    }

    public Set<String> getAffinities() {
        return affinities;
    }
}
