package org.kie.kogito.taskassigning.core.model;

import java.util.Set;

/**
 * The anchor of a chain: the tasks assigned to this user follow it.
 */
public class User extends ChainElement {

    private Set<String> groups = Set.of();
    private Set<String> skills = Set.of();
    private Set<String> affinities = Set.of();

    public User() {
    }

    public User(String id, Set<String> groups, Set<String> skills, Set<String> affinities) {
        super(id);
        this.groups = groups;
        this.skills = skills;
        this.affinities = affinities;
    }

    public Set<String> getGroups() {
        return groups;
    }

    public Set<String> getSkills() {
        return skills;
    }

    public Set<String> getAffinities() {
        return affinities;
    }

    // Work in a chain starts right after the user.
    @Override
    public Integer getEndTimeInMinutes() {
        return 0;
    }
}
