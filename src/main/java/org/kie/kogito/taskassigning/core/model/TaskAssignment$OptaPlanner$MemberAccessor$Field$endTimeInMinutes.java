package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssignment.endTimeInMinutes, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes extends ModelMemberAccessor {

    public TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes() throws ReflectiveOperationException {
        super(TaskAssignment.class.getDeclaredField("endTimeInMinutes"));
    }
}
