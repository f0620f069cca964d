/*
 * Models one task's place in a chained planning model. The solver sets previousElement to a user
 * or to another assignment. From that link the planner derives the user at the head of the chain,
 * and the listener derives the start and end minutes. The pinned flag keeps the planner from
 * moving this assignment. The getters and setters are plain field access, and the derived fields
 * are written back through them.
 */
package org.kie.kogito.taskassigning.core.model;

import org.kie.kogito.taskassigning.core.model.solver.StartAndEndTimeUpdatingVariableListener;
import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.entity.PlanningPin;
import org.optaplanner.core.api.domain.variable.AnchorShadowVariable;
import org.optaplanner.core.api.domain.variable.CustomShadowVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariableGraphType;
import org.optaplanner.core.api.domain.variable.PlanningVariableReference;

/**
 * The place of one task in a user's chain.
 */
@PlanningEntity
public class TaskAssignment extends ChainElement {

    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null, while the
     * constraints call getTask() on assignments.
     */
    private Task task;

    @PlanningPin
    private boolean pinned;

    /**
     * Values come from both the user range and the assignment range, so an assignment may follow a
     * user directly or follow another assignment; while it is null, the listener sets both times
     * to null.
     */
    @PlanningVariable(valueRangeProviderRefs = { TaskAssigningSolution.USER_RANGE, TaskAssigningSolution.TASK_ASSIGNMENT_RANGE },
            graphType = PlanningVariableGraphType.CHAINED)
    private ChainElement previousElement;

    /**
     * Found by following previousElement back to the User at the head of the chain, so every
     * assignment in one chain shares the same user.
     */
    @AnchorShadowVariable(sourceVariableName = "previousElement")
    private User user;

    /**
     * Rewritten by the listener whenever previousElement changes, to the end minute of the element
     * before this one.
     */
    @CustomShadowVariable(variableListenerClass = StartAndEndTimeUpdatingVariableListener.class,
            sources = @PlanningVariableReference(variableName = "previousElement"))
    private Integer startTimeInMinutes;

    /**
     * Has no listener of its own: the same listener writes it together with startTimeInMinutes,
     * e.g. right after a user (end 0) it gets start 0 and end 1.
     */
    @CustomShadowVariable(variableListenerRef = @PlanningVariableReference(variableName = "startTimeInMinutes"))
    private Integer endTimeInMinutes;

    public TaskAssignment() {
    }

    /**
     * The chain element's id is the task's id; a null task throws NullPointerException here.
     */
    public TaskAssignment(Task task) {
        super(task.getId());
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public ChainElement getPreviousElement() {
        return previousElement;
    }

    public void setPreviousElement(ChainElement previousElement) {
        this.previousElement = previousElement;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public void setStartTimeInMinutes(Integer startTimeInMinutes) {
        this.startTimeInMinutes = startTimeInMinutes;
    }

    /**
     * The next assignment in the chain takes this value as its start minute.
     */
    @Override
    public Integer getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

    public void setEndTimeInMinutes(Integer endTimeInMinutes) {
        this.endTimeInMinutes = endTimeInMinutes;
    }
}
