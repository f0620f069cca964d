/*
 * Supplies the score director config with a prebuilt Drools knowledge base for the task-assigning
 * constraints. setup builds a solution descriptor by reflection for TaskAssigningSolution, with
 * ChainElement and TaskAssignment as entity classes. It passes that descriptor and a new
 * constraint provider to the constraint-stream factory's builder, following the config's alpha
 * network compilation flag. The result is stored as the config's Gizmo knowledge-base supplier.
 */
package org.optaplanner.quarkus.gizmo;

import java.util.List;

import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider;
import org.optaplanner.core.api.domain.common.DomainAccessType;
import org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig;
import org.optaplanner.core.impl.domain.solution.descriptor.SolutionDescriptor;
import org.optaplanner.core.impl.score.director.stream.DroolsConstraintStreamScoreDirectorFactory;

/**
 * Builds the Drools knowledge base of the constraint provider once, as the class that Quarkus
 * generates for a constraint provider on Drools constraint streams does.
 */
public class OptaPlannerDroolsInitializer$Implementation implements OptaPlannerDroolsInitializer {

    @Override
    public void setup(ScoreDirectorFactoryConfig config) {
        // REFLECTION access reads the model's members through reflection; the knowledge base is
        // built on each setup call and held by the config's supplier.
        config.setGizmoKieBaseSupplier(DroolsConstraintStreamScoreDirectorFactory.buildKieBase(
                SolutionDescriptor.buildSolutionDescriptor(DomainAccessType.REFLECTION, TaskAssigningSolution.class, null, null,
                        List.of(ChainElement.class, TaskAssignment.class)),
                new DefaultTaskAssigningConstraintProvider(), config.isDroolsAlphaNetworkCompilationEnabled()));
    }
}
