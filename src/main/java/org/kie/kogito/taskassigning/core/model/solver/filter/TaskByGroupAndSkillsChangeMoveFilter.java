package org.kie.kogito.taskassigning.core.model.solver.filter;

import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.hasAllSkills;
import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.isPotentialOwner;

import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;
import org.optaplanner.core.impl.heuristic.selector.common.decorator.SelectionFilter;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

/**
 * Lets through only the change moves that put a task into the chain of a user who may take it, or
 * any move of a task that no user may take.
 */
public class TaskByGroupAndSkillsChangeMoveFilter implements SelectionFilter<TaskAssigningSolution, ChangeMove<TaskAssigningSolution>> {

    @Override
    public boolean accept(ScoreDirector<TaskAssigningSolution> scoreDirector, ChangeMove<TaskAssigningSolution> move) {
        TaskAssignment assignment = (TaskAssignment) move.getEntity();
        ChainElement previous = (ChainElement) move.getToPlanningValue();
        User user = previous instanceof User ? (User) previous : ((TaskAssignment) previous).getUser();
        if (user != null && mayTake(assignment.getTask(), user)) {
            return true;
        }
        // A task that no user may take must still be placed, or local search cannot start from an
        // initialized solution; the hard constraints then penalize it.
        return scoreDirector.getWorkingSolution().getUserList().stream().noneMatch(other -> mayTake(assignment.getTask(), other));
    }

    private static boolean mayTake(Task task, User user) {
        return isPotentialOwner(task, user) && hasAllSkills(task, user);
    }
}
