// Stand-in for the app's backend (the real one can't be had here): account endpoints.
//
// Rules chosen here:
// - SMS codes are 6 digits, one per phone and purpose ("register", "login",
//   "reset"), valid 5 minutes, used up by the first successful use; each is printed.
// - Captcha: a code request for the same phone and purpose within 60 s of the last SMS answers
//   success + true (captcha needed) and sends nothing. A request carrying sessionId + verifyCode
//   sends the SMS when the answer matches that session's captcha (any case), otherwise it answers
//   success + true again, and the app loads a fresh captcha. A captcha is good for one try.
package stubs.backend;

import stubs.backend.State.User;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Random;

import static stubs.backend.BackendServer.map;

public final class AccountApi {
    private AccountApi() {}

    static void install(BackendServer s) {
        s.post("member/login", false, AccountApi::login);
        s.get("member/detail_isRegister", false, AccountApi::isRegister);
        s.post("member/register_verification_code", false, r -> smsCode(r, "register"));
        s.post("member/login_verification_code", false, r -> smsCode(r, "login"));
        s.post("member/reset_verification_code", false, r -> smsCode(r, "reset"));
        s.post("member/verify_code", false, AccountApi::captcha);
        s.post("member/register", false, AccountApi::register);
        s.post("member/reset_login_pwd", false, AccountApi::resetLoginPwd);
        s.post("member/change_login_pwd", true, AccountApi::changeLoginPwd);
        s.post("member/reset_pay_pwd", true, AccountApi::resetPayPwd);
        s.get("customer/phone", false, r -> r.st.customerPhone);
        s.get("dictionary/member", false, r -> r.st.dictionary("dm"));
        s.get("dictionary/dcroad", false, r -> r.st.dictionary("dr"));
    }

    /** Type "0" = SMS code in pwd, anything else = password. A new token per login. */
    static Object login(Req r) {
        User u = registered(r);
        String pwd = r.str("pwd");
        if ("0".equals(r.str("type"))) {
            if (!r.st.takeSms("login", u.userCode, pwd)) throw new Fail(Fail.SMS_CODE, "短信验证码错误或已失效");
        } else if (pwd.isEmpty() || !pwd.equals(u.pwd)) {
            throw new Fail(Fail.WRONG_PWD, "密码错误");
        }
        u.token = r.st.newToken();
        return userInfo(u);
    }

    /** UserInfo: payPwd is only a marker ("1" set, "" not set), never the secret. */
    public static Map<String, Object> userInfo(User u) {
        return map("id", u.id, "userCode", u.userCode, "userName", u.userName, "nickName", u.nickName, "sex", u.sex,
                "userPic", u.userPic, "payPwd", u.payPwd.isEmpty() ? "" : "1", "token", u.token);
    }

    /** Success with {id, userCode} when registered. */
    static Object isRegister(Req r) {
        User u = registered(r);
        return map("id", u.id, "userCode", u.userCode);
    }

    /** Success + false = SMS sent, success + true = captcha needed (rules at the top). */
    static Object smsCode(Req r, String purpose) {
        String phone = phone(r);
        User u = r.st.userByCode(phone);
        if ("register".equals(purpose) && u != null) throw new Fail(Fail.REGISTERED, "该手机号码已经注册");
        if (!"register".equals(purpose) && u == null) throw new Fail(Fail.NOT_REGISTERED, "该手机号码未注册");
        String answer = r.str("verifyCode");
        if (!answer.isEmpty()) {
            if (!r.st.takeCaptcha(r.str("sessionId"), answer)) return true;
        } else if (r.st.smsSentWithin(purpose, phone, 60_000)) {
            return true;
        }
        r.st.sendSms(purpose, phone);
        return false;
    }

    /** A PNG showing a new 4-character code kept for the sessionId. */
    static Object captcha(Req r) throws Exception {
        String code = r.st.newCaptcha(r.need("sessionId"));
        return new BackendServer.Raw("image/png", drawCaptcha(code, r.st.random()));
    }

    static byte[] drawCaptcha(String code, Random rnd) throws Exception {
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235 + rnd.nextInt(20), 235 + rnd.nextInt(20), 235 + rnd.nextInt(20)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 60; i++) {                                   // speckles
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.fillRect(rnd.nextInt(w), rnd.nextInt(h), 2, 2);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(12 + i * 26, 33);
            c.rotate((rnd.nextInt(41) - 20) * Math.PI / 180);
            c.setColor(new Color(rnd.nextInt(140), rnd.nextInt(140), rnd.nextInt(140)));
            c.drawString(String.valueOf(code.charAt(i)), 0, 0);
            c.dispose();
        }
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 4; i++) {                                    // strike lines
            g.setColor(new Color(rnd.nextInt(180), rnd.nextInt(180), rnd.nextInt(180)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** {userCode, msgPwd, pwd}; data = the new user's id (the app ignores it). */
    static Object register(Req r) {
        String phone = phone(r);
        if (r.st.userByCode(phone) != null) throw new Fail(Fail.REGISTERED, "该手机号码已经注册");
        String pwd = loginPwd(r, "pwd");
        if (!r.st.takeSms("register", phone, r.str("msgPwd"))) throw new Fail(Fail.SMS_CODE, "短信验证码错误或已失效");
        User u = r.st.addUser(phone, pwd);
        for (var hook : r.st.onRegister) hook.accept(u);
        return u.id;
    }

    /** {userCode, pwd (new), msgPwd from the reset SMS}. */
    static Object resetLoginPwd(Req r) {
        User u = registered(r);
        String pwd = loginPwd(r, "pwd");
        if (!r.st.takeSms("reset", u.userCode, r.str("msgPwd"))) throw new Fail(Fail.SMS_CODE, "短信验证码错误或已失效");
        u.pwd = pwd;
        return "";
    }

    /** With the token: {userId, oldPwd, newPwd}. A retried call that already went through succeeds again. */
    static Object changeLoginPwd(Req r) {
        User u = r.me();
        String oldPwd = r.str("oldPwd"), newPwd = loginPwd(r, "newPwd");
        if (!oldPwd.equals(u.pwd) && !newPwd.equals(u.pwd)) throw new Fail(Fail.OLD_PWD, "原密码错误");
        u.pwd = newPwd;
        return "";
    }

    /** With the token: {userId, msgPwd from the reset SMS, newPayPwd (6 digits)}. */
    static Object resetPayPwd(Req r) {
        User u = r.me();
        String pay = r.str("newPayPwd");
        if (!pay.matches("\\d{6}")) throw new Fail(Fail.BAD_PWD, "支付密码须为6位数字");
        if (!r.st.takeSms("reset", u.userCode, r.str("msgPwd"))) throw new Fail(Fail.SMS_CODE, "短信验证码错误或已失效");
        u.payPwd = pay;
        return "";
    }

    // ---- checks ----
    static String phone(Req r) {
        String phone = r.str("userCode");
        if (!phone.matches("1\\d{10}")) throw new Fail(Fail.BAD_PHONE, "手机号码格式不正确");
        return phone;
    }

    static User registered(Req r) {
        User u = r.st.userByCode(phone(r));
        if (u == null) throw new Fail(Fail.NOT_REGISTERED, "该手机号码未注册");
        return u;
    }

    static String loginPwd(Req r, String key) {
        String pwd = r.str(key);
        if (pwd.length() < 6 || pwd.length() > 20 || !pwd.matches("\\S+")) throw new Fail(Fail.BAD_PWD, "密码须为6-20位字符,不含空格");
        return pwd;
    }
}
