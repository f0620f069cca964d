package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssigningSolution.score, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score extends ModelMemberAccessor {

    public TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score() throws ReflectiveOperationException {
        super(TaskAssigningSolution.class.getDeclaredField("score"));
    }
}
