/*
 * Checks, against the running service, that a MicroProfile REST client built from an annotated
 * interface exchanges JSON with the task-assigning resource. It also checks that the container's
 * ManagedExecutor runs work on worker threads and carries the request context to them. Both tests
 * share one service, started once before all tests.
 */
package org.kie.kogito.taskassigning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.rest.client.RestClientBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.resource.TaskAssigningResource;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ManagedContext;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

class RestClientAndExecutorTest {

    /**
     * Mirrors the resource's path and media types; because getSolution returns the view rather
     * than Response, a non-2xx answer raises WebApplicationException.
     */
    @Path("/task-assigning")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    public interface SolutionClient {

        @POST
        @Path("/solution")
        Response solve(TaskAssigningResource.Problem problem);

        @GET
        @Path("/solution")
        TaskAssigningResource.SolutionView getSolution();
    }

    @BeforeAll
    static void start() throws Exception {
        RunningService.start();
    }

    // Nothing else posts a problem to the service of this JVM, so its first answer is 404.
    @Test
    void restClientCallsTheServiceWithJson() throws Exception {
        SolutionClient client = RestClientBuilder.newBuilder().baseUri(URI.create("http://localhost:" + RunningService.PORT))
                .build(SolutionClient.class);
        // The 404 reaches the test as an exception, and its status is read from the attached
        // response.
        WebApplicationException notFound = assertThrows(WebApplicationException.class, client::getSolution);
        assertEquals(404, notFound.getResponse().getStatus());

        // A minimal problem: one user and one task naming that user as a potential owner, so check
        // passes and the task can go into that user's chain.
        TaskAssigningResource.UserData user = new TaskAssigningResource.UserData();
        user.id = "erin";
        TaskAssigningResource.TaskData task = new TaskAssigningResource.TaskData();
        task.id = "r1";
        task.name = "Reply";
        task.potentialUsers = Set.of("erin");
        TaskAssigningResource.Problem problem = new TaskAssigningResource.Problem();
        problem.users = List.of(user);
        problem.tasks = List.of(task);
        // 202 only means solving started.
        assertEquals(202, client.solve(problem).getStatus());

        // Right after the POST the unsolved problem is served with empty chains, so this polls
        // every 200 ms for up to 30 seconds until the first chain holds a task.
        TaskAssigningResource.SolutionView solution = client.getSolution();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (solution.users.get(0).tasks.isEmpty() && System.nanoTime() < deadline) {
            Thread.sleep(200);
            solution = client.getSolution();
        }
        // If the deadline passes with an empty chain, tasks.get(0) throws and the test fails.
        assertEquals("erin", solution.users.get(0).id);
        assertEquals("Reply", solution.users.get(0).tasks.get(0).name);
    }

    @Test
    void managedExecutorRunsOnTheWorkerPoolWithTheRequestContext() throws Exception {
        ManagedExecutor executor = Arc.container().instance(ManagedExecutor.class).get();
        // The name prefix identifies the worker pool's threads.
        assertTrue(executor.supplyAsync(() -> Thread.currentThread().getName()).get(30, TimeUnit.SECONDS).startsWith("executor-thread"));

        // No HTTP request is running on the test thread, so a request context is activated by hand
        // to hold the marker.
        ManagedContext requestContext = Arc.container().requestContext();
        requestContext.activate();
        try {
            Object marker = new Object();
            Arc.container().instance(CurrentVertxRequest.class).get().setOtherHttpContextObject(marker);
            // The executor thread sees the same marker only if the request context was carried
            // over to it.
            Object seen = executor.supplyAsync(() -> Arc.container().instance(CurrentVertxRequest.class).get().getOtherHttpContextObject())
                    .get(30, TimeUnit.SECONDS);
            assertSame(marker, seen);
        } finally {
            // Terminated in finally so the context does not outlive the test on this thread.
            requestContext.terminate();
        }
    }
}
