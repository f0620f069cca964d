package org.kie.kogito.taskassigning.core.model.solver;

import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.User;

/**
 * Who may take a task: the filter and the hard constraints both ask these.
 */
public final class TaskAssigningRules {

    private TaskAssigningRules() {
    }

    // The user is one of the task's potential users, or belongs to one of its potential groups.
    public static boolean isPotentialOwner(Task task, User user) {
        return task.getPotentialUsers().contains(user.getId())
                || user.getGroups().stream().anyMatch(task.getPotentialGroups()::contains);
    }

    public static boolean hasAllSkills(Task task, User user) {
        return user.getSkills().containsAll(task.getSkills());
    }

    public static boolean sharesAffinity(Task task, User user) {
        return user.getAffinities().stream().anyMatch(task.getAffinities()::contains);
    }
}
