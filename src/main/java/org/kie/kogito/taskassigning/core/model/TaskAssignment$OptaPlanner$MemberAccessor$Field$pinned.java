package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssignment.pinned, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned extends ModelMemberAccessor {

    public TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned() throws ReflectiveOperationException {
        super(TaskAssignment.class.getDeclaredField("pinned"));
    }
}
