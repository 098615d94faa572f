/*
 * Cognito user pool stand-in (part of the backend stand-in): answers the user-pool calls that the
 * AWS Android SDK makes (JSON 1.1, X-Amz-Target), a plain stand-in for the cloud service:
 * SignUp (users are confirmed at once), InitiateAuth with USER_SRP_AUTH and REFRESH_TOKEN_AUTH,
 * RespondToAuthChallenge PASSWORD_VERIFIER (the SRP password proof is checked for real),
 * ForgotPassword (the code it "sends" is printed to the log) and ConfirmForgotPassword. Tokens are
 * JWTs (HS256, signed with this process's own key) with an expiry. No e-mail, no other features.
 */
package standin;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class UserPool {
    private static final BigInteger N = new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200CBBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF", 16);
    private static final BigInteger G = BigInteger.valueOf(2);
    private static final BigInteger K = new BigInteger(1, sha256(N.toByteArray(), G.toByteArray()));

    /** Thrown to answer a call with the service's error type and message. */
    static class Failure extends Exception {
        final String type;

        Failure(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    static class User {
        final String name;
        final String email;
        String sub;
        byte[] salt;
        BigInteger verifier;
        String resetCode;

        User(String name, String email) {
            this.name = name;
            this.email = email;
        }
    }

    /** A started SRP login: the server's secret b, its B and the secret block sent out. */
    private static class Login {
        final User user;
        final BigInteger a;
        final BigInteger b;
        final BigInteger bigB;
        final byte[] secretBlock;

        Login(User user, BigInteger a, BigInteger b, BigInteger bigB, byte[] secretBlock) {
            this.user = user;
            this.a = a;
            this.b = b;
            this.bigB = bigB;
            this.secretBlock = secretBlock;
        }
    }

    final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Login> logins = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Tokens tokens;
    private final String poolName;
    /** Called with each user that signs up, so the REST side can make its profile. */
    private final java.util.function.Consumer<User> onSignUp;

    UserPool(String poolId, Tokens tokens, java.util.function.Consumer<User> onSignUp) {
        this.poolName = poolId.split("_", 2)[1];
        this.tokens = tokens;
        this.onSignUp = onSignUp;
    }

    JsonObject call(String target, JsonObject in) throws Failure {
        switch (target) {
            case "SignUp":
                return signUp(in);
            case "InitiateAuth":
                return initiateAuth(in);
            case "RespondToAuthChallenge":
                return respondToAuthChallenge(in);
            case "ForgotPassword":
                return forgotPassword(in);
            case "ConfirmForgotPassword":
                return confirmForgotPassword(in);
            default:
                throw new Failure("InvalidParameterException", "The stand-in does not serve " + target);
        }
    }

    private JsonObject signUp(JsonObject in) throws Failure {
        String name = in.get("Username").getAsString();
        String password = in.get("Password").getAsString();
        String email = null;
        if (in.has("UserAttributes")) {
            for (com.google.gson.JsonElement attribute : in.getAsJsonArray("UserAttributes")) {
                if ("email".equals(attribute.getAsJsonObject().get("Name").getAsString())) {
                    email = attribute.getAsJsonObject().get("Value").getAsString();
                }
            }
        }
        if (password.length() < 8) {
            throw new Failure("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
        User user = new User(name, email);
        user.sub = java.util.UUID.randomUUID().toString();
        setPassword(user, password);
        if (users.putIfAbsent(name, user) != null) {
            throw new Failure("UsernameExistsException", "User already exists");
        }
        onSignUp.accept(user);
        JsonObject out = new JsonObject();
        out.addProperty("UserConfirmed", true);
        out.addProperty("UserSub", user.sub);
        return out;
    }

    private JsonObject initiateAuth(JsonObject in) throws Failure {
        JsonObject parameters = in.getAsJsonObject("AuthParameters");
        String flow = in.get("AuthFlow").getAsString();
        if ("REFRESH_TOKEN_AUTH".equals(flow)) {
            User user = refreshTokens.get(parameters.get("REFRESH_TOKEN").getAsString());
            if (user == null) throw new Failure("NotAuthorizedException", "Invalid Refresh Token");
            JsonObject result = new JsonObject();
            result.add("AuthenticationResult", authenticationResult(user, false));
            result.add("ChallengeParameters", new JsonObject());
            return result;
        }
        if (!"USER_SRP_AUTH".equals(flow)) throw new Failure("InvalidParameterException", "Unsupported flow " + flow);
        User user = users.get(parameters.get("USERNAME").getAsString());
        if (user == null) throw new Failure("UserNotFoundException", "User does not exist.");
        BigInteger a = new BigInteger(parameters.get("SRP_A").getAsString(), 16);
        if (a.mod(N).signum() == 0) throw new Failure("InvalidParameterException", "Invalid SRP_A");
        BigInteger b = new BigInteger(1024, random).mod(N);
        BigInteger bigB = K.multiply(user.verifier).add(G.modPow(b, N)).mod(N);
        byte[] secretBlock = new byte[64];
        random.nextBytes(secretBlock);
        String session = java.util.UUID.randomUUID().toString();
        logins.put(session, new Login(user, a, b, bigB, secretBlock));

        JsonObject challenge = new JsonObject();
        challenge.addProperty("SALT", new BigInteger(1, user.salt).toString(16));
        challenge.addProperty("SECRET_BLOCK", Base64.getEncoder().encodeToString(secretBlock));
        challenge.addProperty("SRP_B", bigB.toString(16));
        challenge.addProperty("USERNAME", user.name);
        challenge.addProperty("USER_ID_FOR_SRP", user.name);
        JsonObject out = new JsonObject();
        out.addProperty("ChallengeName", "PASSWORD_VERIFIER");
        out.add("ChallengeParameters", challenge);
        out.addProperty("Session", session);
        return out;
    }

    private JsonObject respondToAuthChallenge(JsonObject in) throws Failure {
        JsonObject responses = in.getAsJsonObject("ChallengeResponses");
        Login login = null;
        if (in.has("Session")) login = logins.remove(in.get("Session").getAsString());
        if (login == null) {
            // The SDK may leave the session out; the block it returns names the login.
            String block = responses.get("PASSWORD_CLAIM_SECRET_BLOCK").getAsString();
            for (Map.Entry<String, Login> entry : logins.entrySet()) {
                if (Base64.getEncoder().encodeToString(entry.getValue().secretBlock).equals(block)) {
                    login = logins.remove(entry.getKey());
                    break;
                }
            }
        }
        if (login == null) throw new Failure("NotAuthorizedException", "Invalid session for the user.");
        User user = login.user;
        BigInteger u = new BigInteger(1, sha256(login.a.toByteArray(), login.bigB.toByteArray()));
        BigInteger s = login.a.multiply(user.verifier.modPow(u, N)).modPow(login.b, N);
        byte[] key = hkdf(s.toByteArray(), u.toByteArray(), "Caldera Derived Key", 16);
        String timestamp = responses.get("TIMESTAMP").getAsString();
        byte[] expected = hmac(key, poolName.getBytes(StandardCharsets.UTF_8), user.name.getBytes(StandardCharsets.UTF_8),
                login.secretBlock, timestamp.getBytes(StandardCharsets.UTF_8));
        byte[] claimed = Base64.getDecoder().decode(responses.get("PASSWORD_CLAIM_SIGNATURE").getAsString());
        if (!MessageDigest.isEqual(expected, claimed) || !recent(timestamp)) {
            throw new Failure("NotAuthorizedException", "Incorrect username or password.");
        }
        JsonObject out = new JsonObject();
        out.add("AuthenticationResult", authenticationResult(user, true));
        out.add("ChallengeParameters", new JsonObject());
        return out;
    }

    private JsonObject forgotPassword(JsonObject in) throws Failure {
        User user = users.get(in.get("Username").getAsString());
        if (user == null) throw new Failure("UserNotFoundException", "Username/client id combination not found.");
        user.resetCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[user pool stand-in] reset code for " + user.name + " sent to " + user.email + ": " + user.resetCode);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("AttributeName", "email");
        delivery.addProperty("DeliveryMedium", "EMAIL");
        delivery.addProperty("Destination", masked(user.email));
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", delivery);
        return out;
    }

    private JsonObject confirmForgotPassword(JsonObject in) throws Failure {
        User user = users.get(in.get("Username").getAsString());
        if (user == null) throw new Failure("UserNotFoundException", "Username/client id combination not found.");
        if (user.resetCode == null || !user.resetCode.equals(in.get("ConfirmationCode").getAsString())) {
            throw new Failure("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        String password = in.get("Password").getAsString();
        if (password.length() < 8) {
            throw new Failure("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
        user.resetCode = null;
        setPassword(user, password);
        return new JsonObject();
    }

    /** The code last "sent" to a user, as the user would read it in the e-mail. */
    String resetCode(String name) {
        User user = users.get(name);
        return user == null ? null : user.resetCode;
    }

    private JsonObject authenticationResult(User user, boolean withRefreshToken) {
        JsonObject result = new JsonObject();
        result.addProperty("IdToken", tokens.issue(user.name, user.email, user.sub, "id"));
        result.addProperty("AccessToken", tokens.issue(user.name, user.email, user.sub, "access"));
        result.addProperty("ExpiresIn", tokens.lifetimeSeconds);
        result.addProperty("TokenType", "Bearer");
        if (withRefreshToken) {
            String refresh = Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(48));
            refreshTokens.put(refresh, user);
            result.addProperty("RefreshToken", refresh);
        }
        return result;
    }

    private void setPassword(User user, String password) {
        user.salt = randomBytes(16);
        byte[] inner = sha256((poolName + user.name + ":" + password).getBytes(StandardCharsets.UTF_8));
        BigInteger x = new BigInteger(1, sha256(new BigInteger(1, user.salt).toByteArray(), inner));
        user.verifier = G.modPow(x, N);
    }

    private boolean recent(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return Math.abs(format.parse(timestamp).getTime() - System.currentTimeMillis()) < 5 * 60 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String masked(String email) {
        if (email == null || !email.contains("@")) return "***";
        return email.charAt(0) + "***@" + email.substring(email.indexOf('@') + 1);
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) digest.update(part);
            return digest.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] part : parts) mac.update(part);
            return mac.doFinal();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** HKDF (RFC 5869) with HMAC-SHA256, one output block. */
    private static byte[] hkdf(byte[] inputKey, byte[] salt, String info, int length) {
        byte[] prk = hmac(salt, inputKey);
        byte[] block = hmac(prk, info.getBytes(StandardCharsets.UTF_8), new byte[]{1});
        return java.util.Arrays.copyOf(block, length);
    }
}
