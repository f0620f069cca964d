package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of TaskAssigningSolution.taskAssignmentList, in place of the one Quarkus would generate with Gizmo.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList extends ModelMemberAccessor {

    public TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList() throws ReflectiveOperationException {
        super(TaskAssigningSolution.class.getDeclaredField("taskAssignmentList"));
    }
}
