// Stand-in for the private signing library security.signature.util, which no registry serves.
// The algorithm is this project's own choice; the backend stand-in verifies it the same way.
package security.signature.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtils {
    private SignatureUtils() {
    }

    /** Lower-case hex HMAC-SHA256 of (userId + timestamp), keyed by the token's UTF-8 bytes; a null userId counts as "". */
    public static String sign(String userId, String timestamp, String token) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(((userId == null ? "" : userId) + timestamp).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return hex.toString();
    }
}
