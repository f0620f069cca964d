package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssignment.previousElement, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement extends ModelMemberAccessor {

    public TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement() throws ReflectiveOperationException {
        super(TaskAssignment.class.getDeclaredField("previousElement"));
    }
}
