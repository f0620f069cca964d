/*
 * Recomputes the start and end minutes of task assignments when the planner adds an assignment or
 * changes its previous element. Each update starts at the touched assignment and takes the end of
 * the element before it as the start. It adds the fixed duration and carries that end forward to
 * the next element. The score director is told before and after each write. The before-callbacks
 * and both removal callbacks do nothing.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.optaplanner.core.api.domain.variable.VariableListener;
import org.optaplanner.core.api.score.director.ScoreDirector;

/**
 * Keeps the start and end minutes of the assignments along a chain: each one starts when the
 * element before it ends, and lasts the task's duration.
 */
public class StartAndEndTimeUpdatingVariableListener implements VariableListener<TaskAssigningSolution, TaskAssignment> {

    // Nothing gives a task's duration, so every task takes the same time.
    public static final int TASK_DURATION_IN_MINUTES = 1;

    @Override
    public void beforeEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
    }

    @Override
    public void afterEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        // A newly added assignment may already have a previous element, so its times and those
        // after it are set here.
        updateChainTimes(scoreDirector, assignment);
    }

    @Override
    public void beforeVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
    }

    @Override
    public void afterVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        updateChainTimes(scoreDirector, assignment);
    }

    @Override
    public void beforeEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
    }

    @Override
    public void afterEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
    }

    // Walks from the changed assignment down its chain, and stops where the times already hold.
    private static void updateChainTimes(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        ChainElement previous = assignment.getPreviousElement();
        // An unplaced assignment has no previous element, so its start is null, and null then
        // flows down the rest of its chain.
        Integer start = previous == null ? null : previous.getEndTimeInMinutes();
        TaskAssignment current = assignment;
        while (current != null) {
            Integer end = start == null ? null : start + TASK_DURATION_IN_MINUTES;
            // The changed assignment itself is always rewritten. A later element is skipped only
            // when both of its times already match, and the walk stops there, relying on the rest
            // of the chain having come from those same times. Example: a task moved to a user's
            // head gets 0–1; if the next one already reads 1–2, the loop ends.
            if (current != assignment && start != null && start.equals(current.getStartTimeInMinutes())
                    && end.equals(current.getEndTimeInMinutes())) {
                return;
            }
            // Each setter is wrapped in beforeVariableChanged and afterVariableChanged so
            // incremental scoring sees the new shadow values; without them the score would be
            // computed from stale times.
            scoreDirector.beforeVariableChanged(current, "startTimeInMinutes");
            current.setStartTimeInMinutes(start);
            scoreDirector.afterVariableChanged(current, "startTimeInMinutes");
            scoreDirector.beforeVariableChanged(current, "endTimeInMinutes");
            current.setEndTimeInMinutes(end);
            scoreDirector.afterVariableChanged(current, "endTimeInMinutes");
            // The next element starts when this one ends; a null end stays null.
            start = end;
            // The inverse link to the following assignment; null at the end of the chain ends the
            // loop.
            current = current.getNextElement();
        }
    }
}
