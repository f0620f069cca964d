/*
 * Runs the solver inside the started service directly, through the container's SolverManager,
 * without going through REST. solveUntil starts a listening solve, collects each new best solution
 * in a queue, and stops the solver once a predicate holds or 60 seconds pass. The tests then check
 * either a feasible, priority-ordered solution in which every owner is allowed and skilled, or
 * that a task nobody may take still leaves a negative hard score.
 */
package org.kie.kogito.taskassigning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.enterprise.util.TypeLiteral;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Problems;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.core.model.solver.TaskAssigningRules;
import org.optaplanner.core.api.solver.SolverManager;

import io.quarkus.arc.Arc;

class TaskAssigningSolverTest {

    private static SolverManager<TaskAssigningSolution, Long> solverManager;

    @BeforeAll
    static void start() throws Exception {
        RunningService.start();
        // The anonymous TypeLiteral keeps the generic type arguments, so the container can find
        // the SolverManager bean for this solution and id type.
        solverManager = Arc.container().select(new TypeLiteral<SolverManager<TaskAssigningSolution, Long>>() {
        }).get();
    }

    private static boolean assigned(TaskAssigningSolution solution) {
        // True when every assignment has a user, whether or not that user fits.
        return solution.getTaskAssignmentList().stream().allMatch(assignment -> assignment.getUser() != null);
    }

    // The REST API numbers its problems from 1, so these take negative ids.
    // The daemon solver never ends by itself: it is ended once a best solution passes the check.
    private static TaskAssigningSolution solveUntil(long id, TaskAssigningSolution problem, Predicate<TaskAssigningSolution> done)
            throws Exception {
        // Best solutions arrive on the solver's thread, and the queue hands them to the test
        // thread.
        BlockingQueue<TaskAssigningSolution> bestSolutions = new LinkedBlockingQueue<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The problem finder ignores the id and returns the given problem. Any solver error is
        // stored so it can be asserted after the solve stops.
        solverManager.solveAndListen(id, ignored -> problem, bestSolutions::add, (ignored, error) -> failure.set(error));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        TaskAssigningSolution best = null;
        while (System.nanoTime() < deadline && (best == null || !done.test(best))) {
            // The one second poll lets the loop recheck the deadline even when no new best
            // solution arrives.
            TaskAssigningSolution next = bestSolutions.poll(1, TimeUnit.SECONDS);
            best = next != null ? next : best;
        }
        // Called on timeout as well, so the solver never keeps running for this id.
        solverManager.terminateEarly(id);
        assertNull(failure.get());
        // A solve that timed out still returns its last best solution, and the caller's checks
        // then fail on it.
        assertNotNull(best);
        return best;
    }

    @Test
    void assignsEveryTaskToAUserWhoMayTakeItByPriority() throws Exception {
        // The predicate also waits for priority order, so the solver is not stopped at the first
        // feasible solution.
        TaskAssigningSolution best = solveUntil(-1L, Problems.mixedProblem(), solution -> assigned(solution)
                && solution.getScore().getHardScore() == 0 && orderedByPriority(solution));

        assertEquals(0, best.getScore().getHardScore());
        for (TaskAssignment assignment : best.getTaskAssignmentList()) {
            // Every task's user must be a potential owner and have all the required skills.
            assertTrue(TaskAssigningRules.isPotentialOwner(assignment.getTask(), assignment.getUser())
                    && TaskAssigningRules.hasAllSkills(assignment.getTask(), assignment.getUser()), assignment.getId());
        }
        assertTrue(orderedByPriority(best));
    }

    /**
     * Walks each user's chain starting from the user's next element. Priorities must never rise
     * along the chain. Starting at MAX_VALUE lets the first task pass, so 5, 4, 1 passes and 1, 5
     * fails.
     */
    private static boolean orderedByPriority(TaskAssigningSolution solution) {
        for (User user : solution.getUserList()) {
            int previousPriority = Integer.MAX_VALUE;
            for (ChainElement element = user.getNextElement(); element != null; element = element.getNextElement()) {
                // The cast relies on every element after the user being a TaskAssignment.
                int priority = ((TaskAssignment) element).getTask().getPriority();
                if (priority > previousPriority) {
                    return false;
                }
                previousPriority = priority;
            }
        }
        return true;
    }

    @Test
    void aTaskNoUserMayTakeLeavesANegativeHardScore() throws Exception {
        // alice is only in dev, and the orphan task is open only to user nobody and group nowhere,
        // so no user qualifies.
        TaskAssigningSolution problem = new TaskAssigningSolution(
                List.of(Problems.user("alice", Set.of("dev"), Set.of("java"), Set.of())),
                List.of(new TaskAssignment(Problems.task("orphan", 1, Set.of("nobody"), Set.of("nowhere"), Set.of()))));
        // The predicate only asks for the task to be assigned. With one user that means alice, and
        // the broken rules show up in the hard score.
        TaskAssigningSolution best = solveUntil(-2L, problem, TaskAssigningSolverTest::assigned);
        assertTrue(best.getScore().getHardScore() < 0, best.getScore().toString());
    }
}
