package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.variable.InverseRelationShadowVariable;

/**
 * An element of a user's chain: the user at its head, then the user's task assignments in order.
 */
@PlanningEntity
public abstract class ChainElement extends IdentifiableElement {

    @InverseRelationShadowVariable(sourceVariableName = "previousElement")
    protected TaskAssignment nextElement;

    protected ChainElement() {
    }

    protected ChainElement(String id) {
        super(id);
    }

    public TaskAssignment getNextElement() {
        return nextElement;
    }

    public void setNextElement(TaskAssignment nextElement) {
        this.nextElement = nextElement;
    }

    /**
     * The minute at which this element's work ends: the next element of the chain starts then.
     */
    public abstract Integer getEndTimeInMinutes();
}
