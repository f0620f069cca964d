/*
 * Builds the User, Task and TaskAssignment objects the model and solver tests share. chain links
 * assignments into a user's chain by hand and fills in the times the solver's listener would
 * compute, so the tests can check constraints, cloning and filters without running a solver.
 * mixedProblem builds a problem with its assignments still unplaced.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Small model objects for the tests, and a chain built by hand.
 */
public final class Problems {

    private Problems() {
    }

    public static User user(String id, Set<String> groups, Set<String> skills, Set<String> affinities) {
        return new User(id, groups, skills, affinities);
    }

    public static Task task(String id, int priority, Set<String> potentialUsers, Set<String> potentialGroups, Set<String> skills) {
        // The task name is set to its id, and the task has no affinities.
        return new Task(id, id, priority, potentialUsers, potentialGroups, skills, Set.of());
    }

    /** Puts the assignments after the user in this order, with their shadow variables. */
    public static void chain(User user, TaskAssignment... assignments) {
        // The user is the head of the chain, and each assignment is linked in both directions to
        // the element before it. Each assignment lasts one minute, so three assignments get 0 to
        // 1, 1 to 2 and 2 to 3.
        ChainElement previous = user;
        int start = 0;
        for (TaskAssignment assignment : assignments) {
            assignment.setPreviousElement(previous);
            previous.setNextElement(assignment);
            assignment.setUser(user);
            assignment.setStartTimeInMinutes(start);
            assignment.setEndTimeInMinutes(++start);
            previous = assignment;
        }
    }

    /** Three users and five tasks with mixed groups and skills, each taken by someone. */
    public static TaskAssigningSolution mixedProblem() {
        List<User> users = List.of(user("alice", Set.of("dev"), Set.of("java"), Set.of()),
                user("bob", Set.of("ops"), Set.of("linux"), Set.of()),
                user("carol", Set.of("dev", "ops"), Set.of("java", "linux"), Set.of("db")));
        List<TaskAssignment> assignments = new ArrayList<>();
        for (Task task : List.of(task("t1", 1, Set.of(), Set.of("dev"), Set.of("java")),
                task("t2", 5, Set.of(), Set.of("ops"), Set.of("linux")),
                task("t3", 3, Set.of("alice"), Set.of(), Set.of()),
                task("t4", 2, Set.of(), Set.of("dev"), Set.of("java", "linux")),
                task("t5", 4, Set.of(), Set.of("ops", "dev"), Set.of()))) {
            // Each assignment starts with no user and no place in any chain, which leaves
            // placement to the solver.
            assignments.add(new TaskAssignment(task));
        }
        // Priorities run from 1 to 5. t4 needs both java and linux, which only carol has.
        return new TaskAssigningSolution(users, assignments);
    }
}
