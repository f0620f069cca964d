package org.kie.kogito.taskassigning.core.model.solver.filter;

import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.hasAllSkills;
import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules.isPotentialOwner;

import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;
import org.optaplanner.core.impl.heuristic.selector.common.decorator.SelectionFilter;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

/**
 * Lets through only the change moves that put a task into the chain of a user who may take it.
 */
public class TaskByGroupAndSkillsChangeMoveFilter implements SelectionFilter<TaskAssigningSolution, ChangeMove<TaskAssigningSolution>> {

    @Override
    public boolean accept(ScoreDirector<TaskAssigningSolution> scoreDirector, ChangeMove<TaskAssigningSolution> move) {
        TaskAssignment assignment = (TaskAssignment) move.getEntity();
        ChainElement previous = (ChainElement) move.getToPlanningValue();
        User user = previous instanceof User ? (User) previous : ((TaskAssignment) previous).getUser();
        return user != null && isPotentialOwner(assignment.getTask(), user) && hasAllSkills(assignment.getTask(), user);
    }
}
