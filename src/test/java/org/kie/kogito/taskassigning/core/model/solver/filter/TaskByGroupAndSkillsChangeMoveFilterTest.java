/*
 * Checks TaskByGroupAndSkillsChangeMoveFilter on change moves that set a new assignment's
 * previousElement. A move is accepted when the user of the target chain may take the task and has
 * its skills. A task that no user in the solution can take is accepted anywhere. The ScoreDirector
 * proxy answers every call with a solution holding dev and ops, the users any call the filter
 * makes can see.
 */
package org.kie.kogito.taskassigning.core.model.solver.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Problems;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;
import org.optaplanner.core.impl.domain.solution.descriptor.SolutionDescriptor;
import org.optaplanner.core.impl.domain.variable.descriptor.GenuineVariableDescriptor;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

class TaskByGroupAndSkillsChangeMoveFilterTest {

    /**
     * Built once from the solution and entity classes. previousElement is the chained variable
     * that each move changes.
     */
    private static final GenuineVariableDescriptor<TaskAssigningSolution> PREVIOUS_ELEMENT =
            SolutionDescriptor.buildSolutionDescriptor(TaskAssigningSolution.class, ChainElement.class, TaskAssignment.class)
                    .findEntityDescriptorOrFail(TaskAssignment.class).getGenuineVariableDescriptor("previousElement");

    private final TaskByGroupAndSkillsChangeMoveFilter filter = new TaskByGroupAndSkillsChangeMoveFilter();
    private final User dev = Problems.user("dev", Set.of("developers"), Set.of("java"), Set.of());
    private final User ops = Problems.user("ops", Set.of("operators"), Set.of("linux"), Set.of());

    @SuppressWarnings("unchecked")
    private final ScoreDirector<TaskAssigningSolution> scoreDirector = (ScoreDirector<TaskAssigningSolution>) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { ScoreDirector.class },
            (proxy, method, args) -> new TaskAssigningSolution(List.of(dev, ops), List.of()));

    private boolean accepts(Task task, ChainElement to) {
        // Each check uses a fresh, unplaced assignment. The target is either a user or an
        // assignment already in a chain.
        return filter.accept(scoreDirector, new ChangeMove<>(new TaskAssignment(task), PREVIOUS_ELEMENT, to));
    }

    @Test
    void acceptsOnlyUsersWhoMayTakeTheTask() {
        assertTrue(accepts(Problems.task("byUser", 1, Set.of("dev"), Set.of(), Set.of("java")), dev));
        assertTrue(accepts(Problems.task("byGroup", 1, Set.of(), Set.of("developers"), Set.of()), dev));
        // dev is neither the named owner nor in the operators group.
        assertFalse(accepts(Problems.task("otherOwner", 1, Set.of("ops"), Set.of(), Set.of()), dev));
        assertFalse(accepts(Problems.task("otherGroup", 1, Set.of(), Set.of("operators"), Set.of()), dev));
        // dev and ops may both own the task, and ops has linux, so someone qualifies and dev, who
        // lacks linux, is refused.
        assertFalse(accepts(Problems.task("missingSkill", 1, Set.of("dev", "ops"), Set.of(), Set.of("linux")), dev));
    }

    @Test
    void letsATaskThatNoUserMayTakeGoAnywhere() {
        // ann is not among the solution's users, so nobody may take the task and any target is
        // accepted.
        assertTrue(accepts(Problems.task("orphan", 1, Set.of("ann"), Set.of(), Set.of()), dev));
        // Nobody has go, so even ops, who has the wrong skills for it, is accepted.
        assertTrue(accepts(Problems.task("unskilled", 1, Set.of("dev", "ops"), Set.of(), Set.of("go")), ops));
    }

    @Test
    void judgesTheUserOfTheChainThatTheTaskJoins() {
        TaskAssignment inChain = new TaskAssignment(Problems.task("first", 1, Set.of("dev"), Set.of(), Set.of()));
        // Putting the task after inChain joins dev's chain, so dev is the user judged.
        Problems.chain(dev, inChain);
        assertTrue(accepts(Problems.task("next", 1, Set.of(), Set.of("developers"), Set.of("java")), inChain));
        // This task's owner is ops, so joining dev's chain is refused.
        assertFalse(accepts(Problems.task("next", 1, Set.of("ops"), Set.of(), Set.of()), inChain));
    }
}
