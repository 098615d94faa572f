/*
 * Part of the backend stand-in: issues and checks its JWTs (HS256, signed with a key of this
 * process's own), as the user pool issues them and the REST API accepts them.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

class Tokens {
    private final byte[] key = new byte[32];
    private final String issuer;
    /** How long an issued token lasts. */
    int lifetimeSeconds = 3600;

    Tokens(String issuer) {
        new SecureRandom().nextBytes(key);
        this.issuer = issuer;
    }

    String issue(String username, String email, String sub, String use) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", sub);
        claims.addProperty("cognito:username", username);
        claims.addProperty("email", email);
        claims.addProperty("token_use", use);
        claims.addProperty("iss", issuer);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + lifetimeSeconds);
        String unsigned = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(claims.toString());
        return unsigned + "." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(UserPool.hmac(key, unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    /** The user name in a signed, unexpired id token; null for any other token. */
    String user(String token) {
        if (token == null) return null;
        if (token.startsWith("Bearer ")) token = token.substring(7);
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        byte[] signature = UserPool.hmac(key, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        try {
            if (!MessageDigest.isEqual(signature, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"id".equals(claims.get("token_use").getAsString())) return null;
            if (claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
            return claims.get("cognito:username").getAsString();
        } catch (IllegalArgumentException | IllegalStateException e) {
            return null;
        }
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
