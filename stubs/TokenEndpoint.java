/*
 * Stand-in for an OIDC provider's token endpoint, for tests and tries on this machine: no OIDC
 * provider can be had here. It answers the client-credentials grant at POST /token: it checks the
 * client id and secret (HTTP Basic or form parameters) and answers with an RS256 access token that
 * it signs, valid for five minutes. It is not part of the service.
 *
 * Run: java stubs/TokenEndpoint.java PORT CLIENT_ID SECRET [PRIVATE_KEY_FILE]
 * The private key file holds a base64 PKCS#8 RSA key; without it a key is made. The first line
 * printed is the base64 public key, the value for quarkus.oidc.public-key.
 */

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Prints the public key before the server starts, so a caller can read it first; each POST to
 * /token then runs through handle, where Basic credentials override form ones, sign builds the
 * token, and send writes every reply, including failures, and closes the exchange.
 */
public class TokenEndpoint {

    private static final long LIFESPAN_SECONDS = 300;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String clientId = args[1];
        String secret = args[2];
        PrivateKey privateKey;
        PublicKey publicKey;
        if (args.length > 3) {
            byte[] encoded = Base64.getMimeDecoder().decode(Files.readString(Path.of(args[3])).trim());
            KeyFactory factory = KeyFactory.getInstance("RSA");
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(encoded));
            RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
            publicKey = factory.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            privateKey = pair.getPrivate();
            publicKey = pair.getPublic();
        }
        System.out.println(Base64.getEncoder().encodeToString(publicKey.getEncoded()));
        System.out.flush();

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/token", exchange -> {
            try {
                handle(exchange, clientId, secret, privateKey);
            } catch (Exception e) {
                send(exchange, 500, "{\"error\":\"server_error\"}");
            }
        });
        server.start();
    }

    private static void handle(HttpExchange exchange, String clientId, String secret, PrivateKey key) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"invalid_request\"}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String givenId = form.get("client_id");
        String givenSecret = form.get("client_secret");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8)
                    .split(":", 2);
            givenId = URLDecoder.decode(credentials[0], StandardCharsets.UTF_8);
            givenSecret = credentials.length > 1 ? URLDecoder.decode(credentials[1], StandardCharsets.UTF_8) : null;
        }
        if (!"client_credentials".equals(form.get("grant_type"))) {
            send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        if (!clientId.equals(givenId) || !secret.equals(givenSecret)) {
            // Unlike RFC 6749, which requires a WWW-Authenticate header on a 401 when the client
            // used the Authorization header, this stub sends none.
            send(exchange, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        String token = sign(key, "{\"alg\":\"RS256\",\"typ\":\"JWT\"}",
                "{\"sub\":\"" + clientId + "\",\"iat\":" + now + ",\"exp\":" + (now + LIFESPAN_SECONDS) + ",\"jti\":\""
                        + UUID.randomUUID() + "\"}");
        // Unlike RFC 6749, which requires Cache-Control: no-store on token responses, this stub
        // sets no cache header, and it ignores any scope parameter.
        send(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + LIFESPAN_SECONDS + "}");
    }

    private static String sign(PrivateKey key, String header, String claims) throws Exception {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String content = encoder.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(content.getBytes(StandardCharsets.US_ASCII));
        return content + "." + encoder.encodeToString(signature.sign());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
