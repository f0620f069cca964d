/*
 * Checks that cloning a solution copies the planning entities and their chain links but not the
 * problem facts. The test chains t1 and t2 after alice and clones the solution. In the clone,
 * users and assignments must be new objects whose links point only into the clone, tasks must be
 * the same objects, and the chain and its times must carry over. Unlinking in the clone must then
 * leave the original's chain intact.
 */
package org.kie.kogito.taskassigning.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SolutionClonerTest {

    @Test
    void cloneHasItsOwnEntitiesAndChains() {
        TaskAssigningSolution original = Problems.mixedProblem();
        User alice = original.getUserList().get(0);
        TaskAssignment first = original.getTaskAssignmentList().get(0);
        TaskAssignment second = original.getTaskAssignmentList().get(1);
        Problems.chain(alice, first, second);

        // Clones the solution with its dedicated cloner class.
        TaskAssigningSolution clone = new TaskAssigningSolution$OptaPlanner$SolutionCloner().cloneSolution(original);

        // An identity-based set, so contains is true only for the very objects of the clone and
        // not for equal ones.
        Set<Object> cloneObjects = Collections.newSetFromMap(new IdentityHashMap<>());
        cloneObjects.addAll(clone.getUserList());
        cloneObjects.addAll(clone.getTaskAssignmentList());
        for (int i = 0; i < original.getUserList().size(); i++) {
            assertNotSame(original.getUserList().get(i), clone.getUserList().get(i));
        }
        for (TaskAssignment assignment : clone.getTaskAssignmentList()) {
            // No clone assignment may be found in the original list.
            assertFalse(original.getTaskAssignmentList().contains(assignment));
            // The previous element, next element and user must each be null or an object of the
            // clone.
            for (Object reference : new Object[] { assignment.getPreviousElement(), assignment.getNextElement(), assignment.getUser() }) {
                assertTrue(reference == null || cloneObjects.contains(reference));
            }
        }
        TaskAssignment clonedFirst = clone.getTaskAssignmentList().get(0);
        // Tasks are shared between the original and the clone.
        assertSame(first.getTask(), clonedFirst.getTask());
        assertSame(clone.getUserList().get(0), clonedFirst.getPreviousElement());
        assertSame(clone.getTaskAssignmentList().get(1), clonedFirst.getNextElement());
        // The second assignment keeps the start of 1 that chain gave it.
        assertEquals(1, clone.getTaskAssignmentList().get(1).getStartTimeInMinutes());

        // Breaking the clone's links must leave the original's links in place.
        clonedFirst.setPreviousElement(null);
        clone.getUserList().get(0).setNextElement(null);
        assertSame(alice, first.getPreviousElement());
        assertSame(first, alice.getNextElement());
        // The third original assignment was never chained, and its previous element is still null.
        assertNull(original.getTaskAssignmentList().get(2).getPreviousElement());
    }
}
