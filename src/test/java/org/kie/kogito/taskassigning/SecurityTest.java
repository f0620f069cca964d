/*
 * Checks the running service's HTTP security from outside: CORS preflight answers, which health
 * paths are open, which need a bearer token and which refuse an authenticated caller, how tokens
 * are validated, and whether an OIDC client gets tokens the service accepts. Every test sends its
 * requests through RunningService, which start launches once before any test runs. The CORS test
 * also uses the shared ServiceProcess and expects that process to send no access-control-allow
 * headers at all. The preflight and status helpers build the requests that the tests send.
 */
package org.kie.kogito.taskassigning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.arc.Arc;
import io.quarkus.oidc.client.OidcClient;
import io.quarkus.oidc.client.OidcClients;

class SecurityTest {

    @BeforeAll
    static void start() throws Exception {
        RunningService.start();
    }

    /**
     * Turns any request builder into a CORS preflight: an OPTIONS request with no body that names
     * the origin and asks whether POST is allowed. It serves both the RunningService requests and
     * the shared process's requests.
     */
    private static HttpRequest.Builder preflight(HttpRequest.Builder request, String origin) {
        return request.method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Origin", origin)
                .header("Access-Control-Request-Method", "POST");
    }

    /**
     * Returns only the status code. A null token sends no Authorization header, so the call is
     * anonymous.
     */
    private static int status(String path, String token) throws Exception {
        HttpRequest.Builder request = RunningService.request(path);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return RunningService.send(request).statusCode();
    }

    @Test
    void corsAnswersTheAllowedOriginOnly() throws Exception {
        HttpResponse<String> allowed = RunningService.send(preflight(RunningService.request("/q/health"), RunningService.ALLOWED_ORIGIN));
        assertEquals(RunningService.ALLOWED_ORIGIN, allowed.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertTrue(allowed.headers().firstValue("Access-Control-Allow-Methods").orElse("").contains("POST"));

        // A different origin gets no Allow-Origin header back, which tells a browser the origin is
        // refused.
        HttpResponse<String> other = RunningService.send(preflight(RunningService.request("/q/health"), "http://other.example"));
        assertFalse(other.headers().firstValue("Access-Control-Allow-Origin").isPresent());

        ServiceProcess off = ServiceProcess.shared();
        HttpResponse<String> withCorsOff = off.send(preflight(HttpRequest.newBuilder(off.uri("/q/health")), RunningService.ALLOWED_ORIGIN));
        // Passes only if no header name starts with access-control-allow. The full header dump is
        // the failure message.
        assertTrue(withCorsOff.headers().map().keySet().stream().noneMatch(name -> name.startsWith("access-control-allow")),
                withCorsOff.headers().toString());
    }

    @Test
    void permissionPoliciesPermitAuthenticateAndDeny() throws Exception {
        // Signed with the private key of KEYS, the pair the service is expected to verify against.
        String token = RunningService.token(RunningService.KEYS.getPrivate(), 300);
        // The live path is open to anyone.
        assertEquals(200, status("/q/health/live", null));
        assertEquals(401, status("/q/health/well", null));
        assertEquals(200, status("/q/health/well", token));
        // The group path answers 401 without a token and 403 with a valid one, so this token
        // authenticates the caller but does not satisfy that path's policy.
        assertEquals(401, status("/q/health/group", null));
        assertEquals(403, status("/q/health/group", token));
    }

    @Test
    void bearerTokensAreCheckedAgainstThePublicKey() throws Exception {
        assertEquals(200, status("/q/health/well", RunningService.token(RunningService.KEYS.getPrivate(), 300)));
        // A negative lifetime gives a token that has already expired.
        assertEquals(401, status("/q/health/well", RunningService.token(RunningService.KEYS.getPrivate(), -3600)));
        // A freshly generated key pair signs a token that the service's public key cannot verify.
        assertEquals(401, status("/q/health/well", RunningService.token(RunningService.keyPair().getPrivate(), 300)));
        // Not a JWT at all.
        assertEquals(401, status("/q/health/well", "not.a.token"));
    }

    @Test
    void oidcClientGetsTokensFromTheTokenEndpoint() throws Exception {
        OidcClient client = Arc.container().instance(OidcClient.class).get();
        OidcClients clients = Arc.container().instance(OidcClients.class).get();
        // The injected default client is the same instance as the unnamed client that OidcClients
        // returns.
        assertSame(clients.getClient(), client);

        // Waits at most 30 seconds. The service then accepts the token, which shows that the token
        // endpoint and the service's verification agree.
        String accessToken = client.getTokens().await().atMost(Duration.ofSeconds(30)).getAccessToken();
        assertEquals(200, status("/q/health/well", accessToken));

        OidcClient refused = clients.getClient("refused");
        // The client named refused fails to get tokens, and await surfaces that failure as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> refused.getTokens().await().atMost(Duration.ofSeconds(30)));
    }
}
