/*
 * Starts the service once per JVM for tests. It first launches a token endpoint as a separate Java
 * process that signs with a freshly generated RSA key. It then sets the Quarkus configuration as
 * system properties and boots the application in this process. Tests use its helpers to build HTTP
 * requests to the service port and to mint RS256 tokens that the service's configured public key
 * verifies. The started flag, guarded by the class lock, turns repeated start calls into no-ops.
 */
package org.kie.kogito.taskassigning;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import io.quarkus.runner.ApplicationImpl;

/**
 * The service started once in this JVM through its start class, with CORS, the three permission
 * policies, bearer tokens checked against a test key, two solver threads, and the OIDC client pointed at the stand-in
 * token endpoint of stubs/, which signs with the same key.
 */
public final class RunningService {

    /**
     * The service's HTTP port, which every request helper uses.
     */
    static final int PORT = 8081;
    /**
     * Passed to the token process and used in the token path of both OIDC clients.
     */
    static final int TOKEN_PORT = 8182;
    /**
     * The only origin the CORS configuration allows.
     */
    static final String ALLOWED_ORIGIN = "http://allowed.example";
    /**
     * Generated at class load, new on every run, so tokens signed with it are accepted only by the
     * service of this JVM.
     */
    static final KeyPair KEYS = keyPair();

    /**
     * Read and written only inside the synchronized start.
     */
    private static boolean started;

    private RunningService() {
    }

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // The private key goes to a temporary file as Base64 of its PKCS#8 encoding, for the token
        // process to load.
        Path keyFile = Files.createTempFile("token-key", ".txt");
        Files.writeString(keyFile, Base64.getEncoder().encodeToString(KEYS.getPrivate().getEncoded()));
        // Runs the source file with the same JDK's java launcher, passing port, client id, secret
        // and key file; the stubs path is resolved against the working directory.
        Process tokenEndpoint = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/TokenEndpoint.java", String.valueOf(TOKEN_PORT), "service", "s3cret", keyFile.toString())
                .redirectErrorStream(true).start();
        // The child process is destroyed when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(tokenEndpoint::destroy));
        // The stand-in prints its public key once it is about to listen.
        new BufferedReader(new InputStreamReader(tokenEndpoint.getInputStream(), StandardCharsets.UTF_8)).readLine();
        // The default client and the client named refused share this endpoint and client id but
        // use different secrets.
        String tokenPath = "http://localhost:" + TOKEN_PORT + "/token";
        // Set as system properties before the application starts, so Quarkus reads them over its
        // other configuration sources; Map.ofEntries rejects a repeated key.
        Map.ofEntries(
                Map.entry("quarkus.http.port", String.valueOf(PORT)),
                // The REST API's daemon solver keeps one solver thread; the solver tests need another.
                Map.entry("quarkus.optaplanner.solver-manager.parallel-solver-count", "2"),
                Map.entry("quarkus.http.cors", "true"),
                Map.entry("quarkus.http.cors.origins", ALLOWED_ORIGIN),
                Map.entry("quarkus.http.auth.permission.open.paths", "/q/health/live"),
                Map.entry("quarkus.http.auth.permission.open.policy", "permit"),
                Map.entry("quarkus.http.auth.permission.users.paths", "/q/health/well"),
                Map.entry("quarkus.http.auth.permission.users.policy", "authenticated"),
                Map.entry("quarkus.http.auth.permission.closed.paths", "/q/health/group"),
                Map.entry("quarkus.http.auth.permission.closed.policy", "deny"),
                Map.entry("quarkus.oidc.tenant-enabled", "true"),
                Map.entry("quarkus.oidc.public-key", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded())),
                Map.entry("quarkus.oidc-client.token-path", tokenPath),
                Map.entry("quarkus.oidc-client.client-id", "service"),
                Map.entry("quarkus.oidc-client.credentials.secret", "s3cret"),
                Map.entry("quarkus.oidc-client.refused.token-path", tokenPath),
                Map.entry("quarkus.oidc-client.refused.client-id", "service"),
                Map.entry("quarkus.oidc-client.refused.credentials.secret", "wrong"))
                .forEach(System::setProperty);
        // Boots the application in this JVM; started is set only afterwards, so a failed start
        // leaves it false and a later call tries again.
        new ApplicationImpl().start(new String[0]);
        started = true;
    }

    static HttpRequest.Builder request(String path) {
        // Every request built here times out after 30 seconds.
        return HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path)).timeout(Duration.ofSeconds(30));
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // Sends through ServiceProcess.HTTP and reads the body as a string.
        return ServiceProcess.HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** An RS256 token for "tester" that expires the given number of seconds from now. */
    static String token(PrivateKey key, long expiresIn) throws Exception {
        // JWT segments use base64url without padding.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // Seconds since the epoch; exp is now plus expiresIn, so expiresIn 60 gives exp 60 seconds
        // after iat, and a negative value gives a token that has already expired.
        long now = System.currentTimeMillis() / 1000;
        String content = encoder.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(("{\"sub\":\"tester\",\"iat\":" + now + ",\"exp\":" + (now + expiresIn) + "}")
                        .getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        // The signature covers the ASCII bytes of header.payload, as JWS requires.
        signature.update(content.getBytes(StandardCharsets.US_ASCII));
        return content + "." + encoder.encodeToString(signature.sign());
    }

    /**
     * A 2048-bit RSA pair; checked exceptions are wrapped because this runs in a static
     * initializer.
     */
    static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
