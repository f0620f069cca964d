package org.kie.kogito.taskassigning.core.model;

/**
 * Member accessor of ChainElement.nextElement, in place of the one Quarkus would generate with Gizmo.
 */
public final class ChainElement$OptaPlanner$MemberAccessor$Field$nextElement extends ModelMemberAccessor {

    public ChainElement$OptaPlanner$MemberAccessor$Field$nextElement() throws ReflectiveOperationException {
        super(ChainElement.class.getDeclaredField("nextElement"));
    }
}
