/*
 * Exposes a REST endpoint that turns a posted JSON problem into a TaskAssigningSolution and solves
 * it in the background through the solver manager. A POST validates the problem and builds users
 * and unplaced task assignments. It then stops the previous problem's solving and registers a
 * listener that copies each newer best solution into a shared volatile field. A GET reads that
 * field once and lists each user's chain of tasks. Only the most recent problem is tracked, and
 * its id counter is also the lock that orders concurrent posts.
 */
package org.kie.kogito.taskassigning.resource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.solver.SolverManager;

/**
 * The service's REST entry to the task-assigning solver: a problem is posted, solved in the
 * background, and its best solution so far is read back.
 */
@Path("/task-assigning")
@ApplicationScoped
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class TaskAssigningResource {

    /**
     * Solving jobs are keyed by the Long problem id from problemId.
     */
    @Inject
    SolverManager<TaskAssigningSolution, Long> solverManager;

    // Each posted problem gets a new id; a best solution of an earlier problem is not kept.
    private final AtomicLong problemId = new AtomicLong();
    /**
     * Written by POST and by the solver's listener thread, and read by GET on request threads;
     * volatile makes each write visible to later reads.
     */
    private volatile TaskAssigningSolution bestSolution;

    // The methods answer through Response, so the document is told their statuses and bodies.
    @POST
    @Path("/solution")
    @APIResponse(responseCode = "202", description = "Solving started")
    @APIResponse(responseCode = "400", description = "The problem is not valid",
            content = @Content(schema = @Schema(implementation = Message.class)))
    public Response solve(Problem problem) {
        // check returns the first failing message, or null when the problem is valid.
        String error = check(problem);
        if (error != null) {
            return Response.status(Response.Status.BAD_REQUEST).entity(new Message(error)).build();
        }
        // set() turns null sets into empty ones, so the rules never stream over a null set.
        List<User> users = new ArrayList<>();
        for (UserData user : problem.users) {
            users.add(new User(user.id, set(user.groups), set(user.skills), set(user.affinities)));
        }
        List<TaskAssignment> assignments = new ArrayList<>();
        // Each task becomes one TaskAssignment with no previous element, so solving starts from an
        // uninitialized solution.
        for (TaskData task : problem.tasks) {
            assignments.add(new TaskAssignment(new Task(task.id, task.name, task.priority, set(task.potentialUsers),
                    set(task.potentialGroups), set(task.skills), set(task.affinities))));
        }
        TaskAssigningSolution solution = new TaskAssigningSolution(users, assignments);
        // The terminate, increment, publish and start steps run under one lock so two concurrent
        // posts cannot interleave them.
        synchronized (problemId) {
            // Stops the previous problem; the first post passes 0, which is never a problem id
            // because ids start at 1.
            solverManager.terminateEarly(problemId.get());
            long id = problemId.incrementAndGet();
            // Publishes the unsolved problem at once, so a GET right after POST returns empty
            // chains rather than 404.
            bestSolution = solution;
            // The problem finder hands back the already-built solution; the best-solution consumer
            // runs on a solver thread.
            solverManager.solveAndListen(id, ignored -> solution, best -> {
                // A best solution from an older problem that arrives after a newer post is dropped
                // here.
                if (problemId.get() == id) {
                    bestSolution = best;
                }
            });
        }
        // 202 is returned before solving finishes.
        return Response.accepted().build();
    }

    @GET
    @Path("/solution")
    @APIResponse(responseCode = "200", description = "The best solution so far",
            content = @Content(schema = @Schema(implementation = SolutionView.class)))
    @APIResponse(responseCode = "404", description = "No problem has been posted",
            content = @Content(schema = @Schema(implementation = Message.class)))
    public Response getSolution() {
        // Read once so the whole view comes from one solution even if the listener replaces it
        // meanwhile.
        TaskAssigningSolution solution = bestSolution;
        if (solution == null) {
            return Response.status(Response.Status.NOT_FOUND).entity(new Message("No problem has been posted")).build();
        }
        SolutionView view = new SolutionView();
        // The score is null until the solver has scored the solution, for example just after a
        // POST.
        view.score = solution.getScore() == null ? null : solution.getScore().toString();
        for (User user : solution.getUserList()) {
            UserChain chain = new UserChain();
            chain.id = user.getId();
            // Follows next links from the user; every element after the user is a TaskAssignment,
            // hence the cast. A user with tasks a then b yields [a, b].
            for (ChainElement element = user.getNextElement(); element != null; element = element.getNextElement()) {
                TaskAssignment assignment = (TaskAssignment) element;
                AssignedTask task = new AssignedTask();
                task.id = assignment.getTask().getId();
                task.name = assignment.getTask().getName();
                task.startTimeInMinutes = assignment.getStartTimeInMinutes();
                task.endTimeInMinutes = assignment.getEndTimeInMinutes();
                chain.tasks.add(task);
            }
            view.users.add(chain);
        }
        return Response.ok(view).build();
    }

    /**
     * Blank means empty or whitespace only. Example: two users with id erin give "The user id erin
     * is repeated".
     */
    private static String check(Problem problem) {
        if (problem == null || problem.users == null || problem.users.isEmpty()) {
            return "The problem has no users";
        }
        if (problem.tasks == null || problem.tasks.isEmpty()) {
            return "The problem has no tasks";
        }
        Set<String> userIds = new HashSet<>();
        for (UserData user : problem.users) {
            if (user.id == null || user.id.isBlank()) {
                return "A user has a blank id";
            }
            if (!userIds.add(user.id)) {
                return "The user id " + user.id + " is repeated";
            }
        }
        Set<String> taskIds = new HashSet<>();
        for (TaskData task : problem.tasks) {
            if (task.id == null || task.id.isBlank()) {
                return "A task has a blank id";
            }
            if (!taskIds.add(task.id)) {
                return "The task id " + task.id + " is repeated";
            }
            // Null sets count as empty through set(); such a task could never pass
            // isPotentialOwner.
            if (set(task.potentialUsers).isEmpty() && set(task.potentialGroups).isEmpty()) {
                return "The task " + task.id + " has neither potential users nor potential groups";
            }
        }
        return null;
    }

    /**
     * A null set becomes an empty immutable set; any other set is returned as is.
     */
    private static Set<String> set(Set<String> values) {
        return values == null ? Set.of() : values;
    }

    public static class Problem {
        public List<UserData> users;
        public List<TaskData> tasks;
    }

    public static class UserData {
        public String id;
        public Set<String> groups;
        public Set<String> skills;
        public Set<String> affinities;
    }

    public static class TaskData {
        public String id;
        public String name;
        /**
         * An int, so a priority missing from the JSON stays 0, and that task's end-time penalty is
         * then 0.
         */
        public int priority;
        public Set<String> potentialUsers;
        public Set<String> potentialGroups;
        public Set<String> skills;
        public Set<String> affinities;
    }

    /**
     * score is null while the solution is unscored; users follows the order of the solution's user
     * list.
     */
    public static class SolutionView {
        public String score;
        public List<UserChain> users = new ArrayList<>();
    }

    public static class UserChain {
        public String id;
        public List<AssignedTask> tasks = new ArrayList<>();
    }

    public static class AssignedTask {
        public String id;
        public String name;
        public Integer startTimeInMinutes;
        public Integer endTimeInMinutes;
    }

    /**
     * The body of both the 400 and the 404 answers.
     */
    public static class Message {
        public String message;

        public Message(String message) {
            this.message = message;
        }
    }
}
