/*
 * Uses ConstraintVerifier to check each constraint of DefaultTaskAssigningConstraintProvider on
 * its own. The inputs are assignments chained by hand after user dev, who is in group developers,
 * has skill java and has affinity db. Each test passes a few assignments and asserts the total
 * penalty or reward of one constraint.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Problems;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.test.api.score.stream.ConstraintVerifier;

class DefaultTaskAssigningConstraintProviderTest {

    /**
     * Built from the provider, the solution class and both entity classes.
     */
    private static final ConstraintVerifier<DefaultTaskAssigningConstraintProvider, TaskAssigningSolution> VERIFIER =
            ConstraintVerifier.build(new DefaultTaskAssigningConstraintProvider(), TaskAssigningSolution.class, ChainElement.class,
                    TaskAssignment.class);

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh dev.
     */
    private final User dev = Problems.user("dev", Set.of("developers"), Set.of("java"), Set.of("db"));

    /**
     * Puts the assignment straight after dev, from minute 0 to minute 1, and moves dev's next link
     * to it. Several calls therefore give several assignments of dev without forming one chain.
     */
    private TaskAssignment assigned(Task task) {
        TaskAssignment assignment = new TaskAssignment(task);
        Problems.chain(dev, assignment);
        return assignment;
    }

    @Test
    void potentialOwnerIsRequired() {
        // byUser passes through the user id and byGroup through the group. other matches neither,
        // which gives a penalty of 1.
        VERIFIER.verifyThat(DefaultTaskAssigningConstraintProvider::requiredPotentialOwner)
                .given(assigned(Problems.task("byUser", 1, Set.of("dev"), Set.of(), Set.of())),
                        assigned(Problems.task("byGroup", 1, Set.of(), Set.of("developers"), Set.of())),
                        assigned(Problems.task("other", 1, Set.of("ann"), Set.of("ops"), Set.of())))
                .penalizesBy(1);
    }

    @Test
    void skillsAreRequired() {
        // lacks also needs go, which dev does not have, so the penalty is 1.
        VERIFIER.verifyThat(DefaultTaskAssigningConstraintProvider::requiredSkills)
                .given(assigned(Problems.task("has", 1, Set.of("dev"), Set.of(), Set.of("java"))),
                        assigned(Problems.task("lacks", 1, Set.of("dev"), Set.of(), Set.of("java", "go"))))
                .penalizesBy(1);
    }

    @Test
    void laterEndsCostByPriority() {
        // Unlike assigned, this puts both tasks in one chain, high first and then low, so their
        // end times differ.
        TaskAssignment high = new TaskAssignment(Problems.task("high", 5, Set.of("dev"), Set.of(), Set.of()));
        TaskAssignment low = new TaskAssignment(Problems.task("low", 1, Set.of("dev"), Set.of(), Set.of()));
        Problems.chain(dev, high, low);
        // high ends at 1, low at 2: 1 * 5 + 2 * 1
        VERIFIER.verifyThat(DefaultTaskAssigningConstraintProvider::highPriorityTasksFirst).given(high, low).penalizesBy(7);
    }

    @Test
    void sharedAffinitiesAreRewarded() {
        // sharing shares db with dev and earns the reward of 1. notSharing has only ui and earns
        // nothing.
        Task sharing = new Task("sharing", "sharing", 1, Set.of("dev"), Set.of(), Set.of(), Set.of("db", "ui"));
        Task notSharing = new Task("notSharing", "notSharing", 1, Set.of("dev"), Set.of(), Set.of(), Set.of("ui"));
        VERIFIER.verifyThat(DefaultTaskAssigningConstraintProvider::userAffinities)
                .given(assigned(sharing), assigned(notSharing))
                .rewardsWith(1);
    }
}
