/*
 * Copies a solution in two passes joined by an identity map from each original chain element to
 * its copy. The first pass creates a copy of every user and task assignment, with the assignment's
 * pinned flag and start and end times. The second pass looks up the copy of each next element,
 * previous element and user, so the copied chains link only copies. Tasks, the users' sets and the
 * score object are passed to the copies as they are.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.optaplanner.core.api.domain.solution.cloner.SolutionCloner;

/**
 * Planning clone of a solution, in place of the one Quarkus would generate with Gizmo: every chain
 * element, users included, is copied, and every reference between them points at the copies.
 * Tasks and the users' attributes are problem facts, shared with the original.
 */
public final class TaskAssigningSolution$OptaPlanner$SolutionCloner implements SolutionCloner<TaskAssigningSolution> {

    @Override
    public TaskAssigningSolution cloneSolution(TaskAssigningSolution original) {
        // Keyed by identity, so each original object maps to exactly its own copy.
        Map<ChainElement, ChainElement> clones = new IdentityHashMap<>();
        List<User> users = new ArrayList<>(original.getUserList().size());
        for (User user : original.getUserList()) {
            User clone = new User(user.getId(), user.getGroups(), user.getSkills(), user.getAffinities());
            clones.put(user, clone);
            users.add(clone);
        }
        List<TaskAssignment> assignments = new ArrayList<>(original.getTaskAssignmentList().size());
        for (TaskAssignment assignment : original.getTaskAssignmentList()) {
            TaskAssignment clone = new TaskAssignment(assignment.getTask());
            clone.setPinned(assignment.isPinned());
            clone.setStartTimeInMinutes(assignment.getStartTimeInMinutes());
            clone.setEndTimeInMinutes(assignment.getEndTimeInMinutes());
            clones.put(assignment, clone);
            assignments.add(clone);
        }
        for (Map.Entry<ChainElement, ChainElement> entry : clones.entrySet()) {
            ChainElement clone = entry.getValue();
            // A chain's last element has no next element, and the lookup of null gives null, so
            // the copy also ends the chain. Next elements are always task assignments.
            clone.setNextElement((TaskAssignment) clones.get(entry.getKey().getNextElement()));
            if (clone instanceof TaskAssignment) {
                TaskAssignment assignment = (TaskAssignment) entry.getKey();
                ((TaskAssignment) clone).setPreviousElement(clones.get(assignment.getPreviousElement()));
                ((TaskAssignment) clone).setUser((User) clones.get(assignment.getUser()));
            }
        }
        TaskAssigningSolution clone = new TaskAssigningSolution(users, assignments);
        // The score object is passed as is.
        clone.setScore(original.getScore());
        return clone;
    }
}
