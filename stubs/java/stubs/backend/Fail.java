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
    public static final String BAD_PROFILE = "100108";      // member/change: nothing to change, or a bad value
    public static final String AUTH_STATE = "100109";       // authentication: in review or passed already
    public static final String NO_CONFIG = "100110";        // config/member: unknown ctrlKey
    // vehicles
    public static final String BAD_PLATE = "100201";        // plate or plate colour malformed
    public static final String BOUND = "100202";            // the caller has bound this plate already
    public static final String NOT_BOUND = "100203";        // the caller has not bound this plate
    public static final String TOO_MANY_CARS = "100204";    // more than operator.maxVehicles
    public static final String REVIEWING = "100205";        // vehicle approval in review or passed already
    public static final String PLATE_TAKEN = "100206";      // bound to another user (the app checks this one)
    public static final String BAD_FILE = "100207";         // a picture name that is not in the file store
    // records, orders, payments
    public static final String NO_RECORD = "200101";        // no such parking session / record / arrears
    public static final String NOT_PAYABLE = "200102";      // nothing to pay (month card, free, paid already)
    public static final String NO_ORDER = "510101";         // no such order of the caller
    public static final String ORDER_STATE = "510102";      // the order is not in a state for this
    public static final String PAY_PWD_UNSET = "510103";    // wallet payment without a pay password set
    public static final String UNPAID_ORDER = "510104";     // lot record has an unpaid order (the app checks this one)
    public static final String PAY_PWD = "510105";          // pay password wrong
    public static final String BALANCE = "510106";          // wallet balance too low
    public static final String BAD_COUPON = "510107";       // coupon not the caller's, used, expired or not valid here
    public static final String BAD_AMOUNT = "510108";       // amount malformed or out of range (recharge)
    // cards
    public static final String NO_CARD = "520101";          // no such card product
    public static final String CARD_OVERLAP = "520102";     // a card for the plate and place overlaps the dates
    public static final String BAD_DATE = "520103";         // validTime malformed or in the past
    // invoices
    public static final String BAD_INVOICE = "530101";      // items, amount, title, tax number or email wrong
    public static final String NO_INVOICE = "530102";       // no such invoice of the caller
    public static final String NO_COMPANY = "530103";       // no such company in the registry
    // news, complaints, appeals
    public static final String NO_NEWS = "540101";          // no such news item / no weather for the city
    public static final String BAD_COMPLAINT = "540102";    // complaint or appeal content/type wrong
}
