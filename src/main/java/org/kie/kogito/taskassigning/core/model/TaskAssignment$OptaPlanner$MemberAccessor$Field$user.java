package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssignment.user, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$user extends ModelMemberAccessor {

    public TaskAssignment$OptaPlanner$MemberAccessor$Field$user() throws ReflectiveOperationException {
        super(TaskAssignment.class.getDeclaredField("user"));
    }
}
