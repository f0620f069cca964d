/*
 * Calls StartAndEndTimeUpdatingVariableListener directly, with a ScoreDirector proxy that answers
 * every call with null. The test checks three things: after a change, times are recomputed from
 * the chain for the changed task and every task after it; a task put at the head shifts the others
 * back; and a task that leaves the chain has its times cleared.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.Problems;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;

class StartAndEndTimeUpdatingVariableListenerTest {

    @SuppressWarnings("unchecked")
    private final ScoreDirector<TaskAssigningSolution> scoreDirector = (ScoreDirector<TaskAssigningSolution>) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { ScoreDirector.class }, (proxy, method, args) -> null);

    @Test
    void timesFollowTheChain() {
        User user = Problems.user("u", Set.of(), Set.of(), Set.of());
        TaskAssignment first = new TaskAssignment(Problems.task("a", 1, Set.of("u"), Set.of(), Set.of()));
        TaskAssignment second = new TaskAssignment(Problems.task("b", 1, Set.of("u"), Set.of(), Set.of()));
        TaskAssignment third = new TaskAssignment(Problems.task("c", 1, Set.of("u"), Set.of(), Set.of()));
        Problems.chain(user, first, second);
        // Wrong values on purpose, so the assertions show the listener recomputed them instead of
        // keeping the ones chain set.
        first.setStartTimeInMinutes(null);
        second.setStartTimeInMinutes(7);
        var listener = new StartAndEndTimeUpdatingVariableListener();

        listener.afterVariableChanged(scoreDirector, first);
        assertEquals(0, first.getStartTimeInMinutes());
        assertEquals(1, first.getEndTimeInMinutes());
        // The task after the changed one is updated too, because the listener continues down the
        // chain.
        assertEquals(1, second.getStartTimeInMinutes());
        assertEquals(2, second.getEndTimeInMinutes());

        // A task put at the head of the chain pushes the others back.
        third.setPreviousElement(user);
        // Relinks the chain as user, third, first, second, in both directions.
        third.setNextElement(first);
        user.setNextElement(third);
        first.setPreviousElement(third);
        // After the change, third runs from 0 to 1, first from 1 to 2 and second from 2 to 3.
        listener.afterVariableChanged(scoreDirector, third);
        assertEquals(0, third.getStartTimeInMinutes());
        assertEquals(2, first.getEndTimeInMinutes());
        assertEquals(3, second.getEndTimeInMinutes());

        // Only third's previous link is removed. With no previous element, both of its times
        // become null.
        third.setPreviousElement(null);
        listener.afterVariableChanged(scoreDirector, third);
        assertEquals(null, third.getStartTimeInMinutes());
        assertEquals(null, third.getEndTimeInMinutes());
    }
}
