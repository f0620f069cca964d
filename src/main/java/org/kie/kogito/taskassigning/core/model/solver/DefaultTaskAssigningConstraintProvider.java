/*
 * Scores task assignments with four constraint streams over every TaskAssignment, two hard and two
 * soft. A placed task costs one hard point if its user may not own it, and another if the user
 * lacks a skill. Each task gets a soft penalty of its end minute times its priority, and a soft
 * reward when it shares an affinity with its user. The eligibility checks come from
 * TaskAssigningRules, the same ones the change-move filter uses.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.hasAllSkills;
import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.isPotentialOwner;
import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.sharesAffinity;

import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.optaplanner.core.api.score.buildin.hardsoft.HardSoftScore;
import org.optaplanner.core.api.score.stream.Constraint;
import org.optaplanner.core.api.score.stream.ConstraintFactory;
import org.optaplanner.core.api.score.stream.ConstraintProvider;

/**
 * The rules of the task-assigning solver. The hard ones repeat the change-move filter, because
 * local search does not use it.
 */
public class DefaultTaskAssigningConstraintProvider implements ConstraintProvider {

    @Override
    public Constraint[] defineConstraints(ConstraintFactory factory) {
        return new Constraint[] {
                requiredPotentialOwner(factory),
                requiredSkills(factory),
                highPriorityTasksFirst(factory),
                userAffinities(factory)
        };
    }

    /**
     * The user != null guard skips unplaced assignments, so only a placed task can break this
     * rule, at one hard point each.
     */
    Constraint requiredPotentialOwner(ConstraintFactory factory) {
        return factory.from(TaskAssignment.class)
                .filter(assignment -> assignment.getUser() != null && !isPotentialOwner(assignment.getTask(), assignment.getUser()))
                .penalize("Required potential owner", HardSoftScore.ONE_HARD);
    }

    /**
     * hasAllSkills needs every task skill in the user's set, so a task with no skills always
     * passes.
     */
    Constraint requiredSkills(ConstraintFactory factory) {
        return factory.from(TaskAssignment.class)
                .filter(assignment -> assignment.getUser() != null && !hasAllSkills(assignment.getTask(), assignment.getUser()))
                .penalize("Required skills", HardSoftScore.ONE_HARD);
    }

    // The later a task ends, the more it costs, weighted by its priority.
    Constraint highPriorityTasksFirst(ConstraintFactory factory) {
        // Example: priority 3 ending at minute 2 costs 6 soft; a larger priority value makes
        // lateness cost more, pushing such tasks toward the chain's start. The null filter skips
        // unplaced assignments before the weight unboxes the end minute.
        return factory.from(TaskAssignment.class)
                .filter(assignment -> assignment.getEndTimeInMinutes() != null)
                .penalize("High priority tasks first", HardSoftScore.ONE_SOFT,
                        assignment -> assignment.getEndTimeInMinutes() * assignment.getTask().getPriority());
    }

    /**
     * One soft point per matching assignment, however many affinities overlap.
     */
    Constraint userAffinities(ConstraintFactory factory) {
        return factory.from(TaskAssignment.class)
                .filter(assignment -> assignment.getUser() != null && sharesAffinity(assignment.getTask(), assignment.getUser()))
                .reward("User affinities", HardSoftScore.ONE_SOFT);
    }
}
