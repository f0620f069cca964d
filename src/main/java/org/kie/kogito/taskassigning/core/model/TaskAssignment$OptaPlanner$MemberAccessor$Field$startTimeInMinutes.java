package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssignment.startTimeInMinutes, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes extends ModelMemberAccessor {

    public TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes() throws ReflectiveOperationException {
        super(TaskAssignment.class.getDeclaredField("startTimeInMinutes"));
    }
}
