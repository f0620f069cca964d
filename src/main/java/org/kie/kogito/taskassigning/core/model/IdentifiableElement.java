package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.lookup.PlanningId;

/**
 * Base of every element of the model that the solver tells apart by its id.
 */
public abstract class IdentifiableElement {

    private String id;

    protected IdentifiableElement() {
    }

    protected IdentifiableElement(String id) {
        this.id = id;
    }

    @PlanningId
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
