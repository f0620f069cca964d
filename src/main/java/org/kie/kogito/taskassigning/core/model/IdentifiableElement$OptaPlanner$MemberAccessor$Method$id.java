package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of IdentifiableElement.id, in place of the one Quarkus would generate with Gizmo.
 */
public final class IdentifiableElement$OptaPlanner$MemberAccessor$Method$id extends ModelMemberAccessor {

    public IdentifiableElement$OptaPlanner$MemberAccessor$Method$id() throws ReflectiveOperationException {
        super(IdentifiableElement.class.getMethod("getId"));
    }
}
