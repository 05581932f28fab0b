// Stand-in for the app's backend (the real one can't be had here): a business error.
// Thrown by a handler, it becomes an HTTP 200 reply {"code": code, "msg": msg, "data": null}.
package stubs.backend;

public class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final String code;

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }

    // Codes used by the stand-in. Later parts add theirs here.
    public static final String OK = "000000";
    public static final String BAD_REQUEST = "100400";      // missing or malformed parameter
    public static final String TOKEN = "100401";            // bad / unknown X-Token
    public static final String USER_MISMATCH = "100403";    // userId differs from the X-Token user
    public static final String NO_SUCH_PATH = "100404";     // path or verb not served
    public static final String SERVER = "100500";           // unexpected exception (stack trace in the log)
    public static final String BAD_PHONE = "100101";        // not an 11-digit mobile number
    public static final String NOT_REGISTERED = "100102";   // phone not registered
    public static final String WRONG_PWD = "100103";        // login password wrong
    public static final String REGISTERED = "100104";       // phone already registered (the app checks this one)
    public static final String SMS_CODE = "100105";         // SMS code wrong, used or expired
    public static final String BAD_PWD = "100106";          // new password / pay password malformed
    public static final String OLD_PWD = "100107";          // old password wrong (change_login_pwd)
}
