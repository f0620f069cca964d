/*
 * Drives /task-assigning/solution on the shared service in a fixed order, because each test
 * depends on the state the one before it left. Before any problem the GET answers 404. Posting
 * PROBLEM gives 202 and, after a while, a full feasible solution, and a second post replaces it.
 * Invalid problems get 400 and leave the served solution unchanged. solutionWith polls the GET
 * until the expected number of tasks is assigned with a zero hard score. The OpenAPI test has no
 * @Order, so it runs after the ordered tests and only reads the document.
 */
package org.kie.kogito.taskassigning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TaskAssigningResourceTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Only carol has both java and linux, so she is the only one who may take t4. t3 names alice
     * directly, and t5 is open to both groups.
     */
    private static final String PROBLEM = """
            {"users": [{"id": "alice", "groups": ["dev"], "skills": ["java"]},
                       {"id": "bob", "groups": ["ops"], "skills": ["linux"]},
                       {"id": "carol", "groups": ["dev", "ops"], "skills": ["java", "linux"], "affinities": ["db"]}],
             "tasks": [{"id": "t1", "name": "Fix build", "priority": 1, "potentialGroups": ["dev"], "skills": ["java"]},
                       {"id": "t2", "name": "Patch hosts", "priority": 5, "potentialGroups": ["ops"], "skills": ["linux"]},
                       {"id": "t3", "name": "Review", "priority": 3, "potentialUsers": ["alice"]},
                       {"id": "t4", "name": "Deploy", "priority": 2, "potentialGroups": ["dev"], "skills": ["java", "linux"]},
                       {"id": "t5", "name": "Tune db", "priority": 4, "potentialGroups": ["ops", "dev"], "affinities": ["db"]}]}
            """;
    // Who may take each task of PROBLEM.
    private static final Map<String, Set<String>> MAY_TAKE = Map.of("t1", Set.of("alice", "carol"), "t2", Set.of("bob", "carol"),
            "t3", Set.of("alice"), "t4", Set.of("carol"), "t5", Set.of("alice", "bob", "carol"));
    /**
     * One user and one task, so there is only one feasible solution: dave takes q1.
     */
    private static final String SECOND_PROBLEM = """
            {"users": [{"id": "dave", "groups": ["qa"]}],
             "tasks": [{"id": "q1", "name": "Test", "priority": 1, "potentialGroups": ["qa"]}]}
            """;

    /**
     * The same process as ServiceProcess.shared(), so state posted here stays for the whole JVM.
     */
    private static ServiceProcess service;

    @BeforeAll
    static void start() throws Exception {
        service = ServiceProcess.shared();
    }

    private static HttpResponse<String> post(String problem) throws Exception {
        // The JSON content type is needed for the resource to read the body as a problem.
        return service.send(HttpRequest.newBuilder(service.uri("/task-assigning/solution")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(problem)));
    }

    // The tasks of each user in the best solution, once every task of the problem is assigned.
    private static JsonNode solutionWith(int taskCount) throws Exception {
        // Waits at most 60 seconds. A solution counts as done only when the tasks across all users
        // add up to taskCount and the score text starts with 0hard, as in 0hard/-20soft. A score
        // such as -1hard/... keeps the loop waiting.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        JsonNode solution = null;
        while (System.nanoTime() < deadline) {
            solution = JSON.readTree(service.get("/task-assigning/solution").body());
            int assigned = 0;
            for (JsonNode user : solution.get("users")) {
                assigned += user.get("tasks").size();
            }
            if (assigned == taskCount && solution.get("score").asText().startsWith("0hard")) {
                return solution;
            }
            Thread.sleep(200);
        }
        // On timeout the last solution read is returned anyway, so the caller's assertions fail
        // with its content.
        return solution;
    }

    @Test
    @Order(1)
    void getAnswers404BeforeAnyProblem() throws Exception {
        // Holds only if nothing has posted a problem to the shared process before this test.
        assertEquals(404, service.get("/task-assigning/solution").statusCode());
    }

    @Test
    @Order(2)
    void postSolvesTheProblemAndASecondPostReplacesIt() throws Exception {
        // 202 means solving continues after the response, which is why solutionWith polls.
        assertEquals(202, post(PROBLEM).statusCode());
        JsonNode solution = solutionWith(5);
        Set<String> tasks = new TreeSet<>();
        for (JsonNode user : solution.get("users")) {
            // Each user's tasks run back to back. The first starts at minute 0, and each next one
            // starts where the previous one ended.
            int start = 0;
            for (JsonNode task : user.get("tasks")) {
                // The user holding the task must be one of those MAY_TAKE allows.
                assertTrue(MAY_TAKE.get(task.get("id").asText()).contains(user.get("id").asText()), solution.toString());
                assertEquals(start, task.get("startTimeInMinutes").asInt());
                start = task.get("endTimeInMinutes").asInt();
                tasks.add(task.get("id").asText());
            }
        }
        // All five task ids appear somewhere in the solution.
        assertEquals(Set.of("t1", "t2", "t3", "t4", "t5"), tasks);

        assertEquals(202, post(SECOND_PROBLEM).statusCode());
        // Waiting for exactly one assigned task means the five-task problem has been replaced.
        JsonNode second = solutionWith(1);
        assertEquals("dave", second.get("users").get(0).get("id").asText());
        assertEquals("q1", second.get("users").get(0).get("tasks").get(0).get("id").asText());
    }

    @Test
    @Order(3)
    void badProblemsAnswer400AndStartNothing() throws Exception {
        // The solution to SECOND_PROBLEM, served since the previous test.
        String served = service.get("/task-assigning/solution").body();
        // In order: no users, no tasks, a blank task id, a duplicate user id, a duplicate task id,
        // and a task with neither potential users nor groups.
        for (String problem : new String[] {
                "{\"users\": [], \"tasks\": [{\"id\": \"a\", \"potentialUsers\": [\"u\"]}]}",
                "{\"users\": [{\"id\": \"u\"}], \"tasks\": []}",
                "{\"users\": [{\"id\": \"u\"}], \"tasks\": [{\"id\": \" \", \"potentialUsers\": [\"u\"]}]}",
                "{\"users\": [{\"id\": \"u\"}, {\"id\": \"u\"}], \"tasks\": [{\"id\": \"a\", \"potentialUsers\": [\"u\"]}]}",
                "{\"users\": [{\"id\": \"u\"}], \"tasks\": [{\"id\": \"a\", \"potentialUsers\": [\"u\"]}, {\"id\": \"a\", \"potentialUsers\": [\"u\"]}]}",
                "{\"users\": [{\"id\": \"u\"}], \"tasks\": [{\"id\": \"a\"}]}" }) {
            HttpResponse<String> response = post(problem);
            assertEquals(400, response.statusCode(), problem);
            // Each rejection carries a message field.
            assertTrue(response.body().contains("message"), response.body());
        }
        // The users and their tasks are unchanged, so none of the rejected posts replaced the
        // problem.
        assertEquals(JSON.readTree(served).get("users"), JSON.readTree(service.get("/task-assigning/solution").body()).get("users"));
    }

    @Test
    void openApiDocumentListsBothOperations() throws Exception {
        // format=json asks for JSON instead of the default YAML.
        JsonNode document = JSON.readTree(service.get("/q/openapi?format=json").body());
        JsonNode path = document.get("paths").get("/task-assigning/solution");
        assertTrue(path.has("get") && path.has("post"), document.toString());
    }
}
