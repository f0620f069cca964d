package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssigningSolution.userList, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList extends ModelMemberAccessor {

    public TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList() throws ReflectiveOperationException {
        super(TaskAssigningSolution.class.getDeclaredField("userList"));
    }
}
