/*
 * The planning solution's state is the user list, the task assignment list and a HardSoftScore.
 * Both lists are entity collections for the solver, and each is also a value range under an id
 * held in one of the two constants. The cloner builds copies through the two-argument constructor
 * and then copies the score with setScore.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.List;

import org.optaplanner.core.api.domain.solution.PlanningEntityCollectionProperty;
import org.optaplanner.core.api.domain.solution.PlanningScore;
import org.optaplanner.core.api.domain.solution.PlanningSolution;
import org.optaplanner.core.api.domain.valuerange.ValueRangeProvider;
import org.optaplanner.core.api.score.buildin.hardsoft.HardSoftScore;

/**
 * The users, the task assignments that form their chains, and the score of the whole.
 */
@PlanningSolution
public class TaskAssigningSolution {

    /**
     * The id strings of the two value ranges, kept as constants so that every reference to a range
     * uses the same id.
     */
    public static final String USER_RANGE = "userRange";
    public static final String TASK_ASSIGNMENT_RANGE = "taskAssignmentRange";

    /**
     * Users are entities, with a nextElement shadow variable inherited from ChainElement, and they
     * are also values in the USER_RANGE range.
     */
    @ValueRangeProvider(id = USER_RANGE)
    @PlanningEntityCollectionProperty
    private List<User> userList;

    @ValueRangeProvider(id = TASK_ASSIGNMENT_RANGE)
    @PlanningEntityCollectionProperty
    private List<TaskAssignment> taskAssignmentList;

    /**
     * Left null by both constructors until the solver or setScore sets it.
     */
    @PlanningScore
    private HardSoftScore score;

    public TaskAssigningSolution() {
    }

    public TaskAssigningSolution(List<User> userList, List<TaskAssignment> taskAssignmentList) {
        this.userList = userList;
        this.taskAssignmentList = taskAssignmentList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public List<TaskAssignment> getTaskAssignmentList() {
        return taskAssignmentList;
    }

    public void setTaskAssignmentList(List<TaskAssignment> taskAssignmentList) {
        this.taskAssignmentList = taskAssignmentList;
    }

    public HardSoftScore getScore() {
        return score;
    }

    public void setScore(HardSoftScore score) {
        this.score = score;
    }
}
