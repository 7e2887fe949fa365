/*
 * Part of the stand-in server (see StandInServer): the endpoints of the game platform's account and pay servers
 * (the base SDK's UrlConstants hosts: user, api (gifts), pay, voucher and the partner host). Accounts, phone codes,
 * orders and roles live in memory; every request must carry a good pid/flag signature.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every route is wrapped by signed, which answers fail 1001 before the handler runs unless
 * StandInServer.signedOk accepts the pid and flag, and most handlers then go through withUser,
 * which answers 2001 when no account is stored under "username". All state sits in static maps
 * shared by every call, so order matters: reg must make the account first, sendPhoneCode must come
 * before any code check, buildOrder before payParams, and creditCoins before a balance payment
 * (method 3) can pass. Answers are JSON with state "1" or "0", except pay methods 4 and 5, which
 * return HTML or a bare link.
 */
public final class PlatformEndpoints {

    /** One platform account. */
    static final class User {
        String account;
        String password;
        String userId;
        String token;
        String gameToken;
        String phone = "";
        String nickname = "";
        String city = "";
        String birthday = "";
        String realName = "";
        String idCard = "";
        String balance = "0";
        final JsonArray vouchers = new JsonArray();
    }

    /** One order made on the partner host's buildOrder. */
    static final class Order {
        String orderId;
        String gameOrder;
        String userName;
        String amount;
        String productName;
        boolean paid;
        long time;
    }

    /** The gifts the platform offers: name, content. */
    private static final String[][] GIFTS = {
            {"新手礼包", "金币x1000，体力药水x5"},
            {"每日礼包", "金币x200"},
            {"等级礼包", "强化石x10"},
    };
    /** How many of each gift are left (the last is all given out), and who got which: "account#id". */
    private static final int[] giftsLeft = {100, 50, 0};
    private static final Set<String> giftsGot = new HashSet<>();

    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    private static final Map<String, Order> orders = new ConcurrentHashMap<>();
    private static final Map<String, String> roles = new ConcurrentHashMap<>();
    /** Voucher codes not yet exchanged: code -> the voucher it gives. */
    private static final Map<String, JsonObject> voucherCodes = new ConcurrentHashMap<>();
    /** The notice page shown after a login; null when there is none. */
    private static volatile String notice;
    private static final AtomicInteger ids = new AtomicInteger(10000);
    private static final Random random = new Random();

    private PlatformEndpoints() {
    }

    /** The roles saved so far: "account@server" -> "role LvN" (server as insetGameinfo / getRole send it). */
    public static Map<String, String> roles() {
        return roles;
    }

    /** The game order a platform order was made for, or null for an unknown order. */
    public static String gameOrder(String orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.gameOrder;
    }

    /** Puts up (or, with null, takes down) the notice page that showNotice answers. */
    public static void publishNotice(String url) {
        notice = url;
    }

    /** Issues a voucher code that one user can exchange once. */
    public static void issueVoucherCode(String code, String name, String amount, String endTime) {
        JsonObject voucher = new JsonObject();
        voucher.addProperty("name", name);
        voucher.addProperty("amount", amount);
        voucher.addProperty("endTime", endTime);
        voucherCodes.put(code, voucher);
    }

    /** Credits coins to a user's platform balance (only a test's own call does; nothing else raises it). */
    public static void creditCoins(String account, int coins) {
        User user = users.get(account);
        user.balance = new BigDecimal(user.balance).add(BigDecimal.valueOf(coins)).toPlainString();
    }

    static void register(StandInServer server) {
        // user host
        signed(server, "/Api/V2/login", PlatformEndpoints::login);
        signed(server, "/Api/V2/reg", PlatformEndpoints::reg);
        signed(server, "/Api/V2/sendPhoneCode", PlatformEndpoints::sendPhoneCode);
        signed(server, "/Api/V2/checkUserandPhone", PlatformEndpoints::checkUserAndPhone);
        signed(server, "/Api/V2/updatePassword", PlatformEndpoints::updatePassword);
        signed(server, "/Api/V2/getUserInfo", PlatformEndpoints::getUserInfo);
        signed(server, "/Api/V2/updateUserOther", PlatformEndpoints::updateRealName);
        signed(server, "/Api/V2/bindingPhone", PlatformEndpoints::bindPhone);
        signed(server, "/Api/V2/getUserGameRecharge", PlatformEndpoints::payRecords);
        signed(server, "/Api/V2/insetGameinfo", PlatformEndpoints::saveRole);
        signed(server, "/Api/V2/sdkPayList", PlatformEndpoints::payList);
        signed(server, "/Api/V2/updateUserMain", PlatformEndpoints::updateUserMain);
        signed(server, "/Api/V2/cancellationUser", p -> withUser(p, u -> {
            users.remove(u.account);
            return ok().toString();
        }));
        signed(server, "/Api/V2/showNotice", p -> withUser(p, u -> {
            JsonObject o = ok();
            o.addProperty("url", notice == null ? "" : notice);
            return o.toString();
        }));
        // voucher host
        signed(server, "/Api/getUserVoucher", p -> withUser(p, u -> {
            JsonObject o = ok();
            o.add("data", u.vouchers);
            return o.toString();
        }));
        signed(server, "/Api/exchangeVoucher", p -> withUser(p, u -> {
            JsonObject voucher = voucherCodes.remove(value(p, "code"));
            if (voucher == null) {
                return fail("4001", "兑换码无效");
            }
            u.vouchers.add(voucher);
            return ok().toString();
        }));
        // api host (gifts)
        signed(server, "/Api/giftListSdk", PlatformEndpoints::giftList);
        signed(server, "/Api/giftget", PlatformEndpoints::giftGet);
        // partner host
        signed(server, "/Api/buildOrder", PlatformEndpoints::buildOrder);
        signed(server, "/Api/getRole", PlatformEndpoints::saveRole);
        // pay host
        signed(server, "/Api/V2/buildOrder", PlatformEndpoints::payParams);
    }

    private static void signed(StandInServer server, String path, StandInServer.Route route) {
        server.route(path, params -> server.signedOk(params) ? route.handle(params) : fail("1001", "签名错误"));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("state", "1");
        return o;
    }

    static String fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "0");
        o.addProperty("error_code", code);
        o.addProperty("errcMsg", message);
        return o.toString();
    }

    private static String value(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private interface UserRoute {
        String handle(User user) throws Exception;
    }

    /** Runs route for the user named by "username", or refuses an unknown user. */
    private static String withUser(Map<String, String> p, UserRoute route) throws Exception {
        User user = users.get(value(p, "username"));
        return user == null ? fail("2001", "用户不存在") : route.handle(user);
    }

    private static JsonObject userJson(User u) {
        JsonObject o = ok();
        o.addProperty("userId", u.userId);
        o.addProperty("account", u.account);
        o.addProperty("userName", u.account);
        o.addProperty("token", u.token);
        o.addProperty("gameToken", u.gameToken);
        o.addProperty("tele", u.phone);
        o.addProperty("img", "");
        o.addProperty("gameName", "示例游戏");
        return o;
    }

    private static String newToken() {
        return StandInServer.md5(random.nextLong() + ":" + System.nanoTime());
    }

    private static String login(Map<String, String> p) {
        User user = users.get(value(p, "account"));
        if (user == null) {
            return fail("2001", "用户不存在");
        }
        if (!user.password.equals(value(p, "password"))) {
            return fail("2003", "密码错误");
        }
        user.token = newToken();
        user.gameToken = newToken();
        return userJson(user).toString();
    }

    private static String reg(Map<String, String> p) {
        String account = value(p, "account");
        String password = value(p, "password");
        boolean byPhone = "phone".equals(value(p, "type"));
        if (account.isEmpty() || password.isEmpty()) {
            return fail("2004", "账号和密码不能为空");
        }
        if (byPhone && !codeOk(p, account)) {
            return fail("2002", "验证码错误");
        }
        User user = new User();
        user.account = account;
        user.password = password;
        user.userId = String.valueOf(ids.incrementAndGet());
        user.token = newToken();
        user.gameToken = newToken();
        user.phone = byPhone ? account : "";
        user.realName = value(p, "iName");
        user.idCard = value(p, "idcard");
        if (users.putIfAbsent(account, user) != null) {
            return fail("2005", "账号已存在");
        }
        return userJson(user).toString();
    }

    private static String sendPhoneCode(Map<String, String> p) {
        String phone = value(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("2006", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        phoneCodes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return ok().toString();
    }

    private static boolean codeOk(Map<String, String> p) {
        return codeOk(p, value(p, "phone"));
    }

    private static boolean codeOk(Map<String, String> p, String phone) {
        String code = phoneCodes.get(phone);
        return code != null && code.equals(value(p, "code"));
    }

    private static String checkUserAndPhone(Map<String, String> p) {
        if (!codeOk(p)) {
            return fail("2002", "验证码错误");
        }
        JsonArray names = new JsonArray();
        for (User u : users.values()) {
            if (u.phone.equals(value(p, "phone"))) {
                JsonObject name = new JsonObject();
                name.addProperty("username", u.account);
                names.add(name);
            }
        }
        if (names.size() == 0) {
            return fail("2007", "该手机号未绑定账号");
        }
        JsonObject o = ok();
        o.add("userData", names);
        return o.toString();
    }

    private static String updatePassword(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            if (value(p, "password").isEmpty()) {
                return fail("2004", "密码不能为空");
            }
            u.password = value(p, "password");
            return ok().toString();
        });
    }

    private static String getUserInfo(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            if (p.containsKey("password") && !u.password.equals(p.get("password"))) {
                return fail("2003", "密码错误");
            }
            return personalInfo(u).toString();
        });
    }

    private static String updateUserMain(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            u.nickname = value(p, "userIName");
            u.city = value(p, "city");
            u.birthday = value(p, "birthday");
            return personalInfo(u).toString();
        });
    }

    private static JsonObject personalInfo(User u) {
        JsonObject o = ok();
        o.addProperty("username", u.account);
        o.addProperty("userIName", u.nickname.isEmpty() ? u.account : u.nickname);
        o.addProperty("city", u.city);
        o.addProperty("birthday", u.birthday);
        o.addProperty("iName", u.realName);
        o.addProperty("idcard", u.idCard);
        o.addProperty("idVerified", !u.realName.isEmpty() && !u.idCard.isEmpty());
        o.addProperty("imageUrl", "");
        o.addProperty("rankImage", "");
        o.addProperty("vipLevle", "0");
        o.addProperty("experience", "0");
        o.addProperty("nextLevlePoints", "100");
        o.add("voucherList", u.vouchers);
        o.addProperty("lbBalance", u.balance);
        o.addProperty("bindPhone", u.phone);
        o.addProperty("email", "");
        o.addProperty("integral", "0");
        o.addProperty("gametoken", u.gameToken);
        return o;
    }

    private static String updateRealName(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            if (value(p, "iName").isEmpty() || !value(p, "idcard").matches("\\d{17}[\\dXx]")) {
                return fail("3001", "实名信息不正确");
            }
            u.realName = value(p, "iName");
            u.idCard = value(p, "idcard");
            return ok().toString();
        });
    }

    private static String bindPhone(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            if (!codeOk(p)) {
                return fail("2002", "验证码错误");
            }
            u.phone = value(p, "phone");
            u.token = newToken();
            JsonObject o = ok();
            o.addProperty("token", u.token);
            return o.toString();
        });
    }

    private static String saveRole(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            String server = p.containsKey("serverId") ? value(p, "serverId") : value(p, "server");
            String role = p.containsKey("roleName") ? value(p, "roleName") : value(p, "role");
            roles.put(u.account + "@" + server, role + " Lv" + value(p, "level"));
            return ok().toString();
        });
    }

    private static String giftList(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            int page = Math.max(1, Integer.parseInt(value(p, "page")));
            int size = Math.max(1, Integer.parseInt(value(p, "size")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(GIFTS.length, page * size); i++) {
                JsonObject gift = new JsonObject();
                gift.addProperty("id", String.valueOf(i + 1));
                gift.addProperty("name", GIFTS[i][0]);
                gift.addProperty("content", GIFTS[i][1]);
                gift.addProperty("icon", "");
                gift.addProperty("surplus", String.valueOf(giftsLeft[i]));
                data.add(gift);
            }
            JsonObject o = ok();
            o.addProperty("total", String.valueOf(GIFTS.length));
            o.addProperty("game_log", "");
            o.addProperty("max_page", (GIFTS.length + size - 1) / size);
            o.add("data", data);
            return o.toString();
        });
    }

    /** Gives the user the key to gift "id", made from both: one gift less the first time, the same key again. */
    private static String giftGet(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            String id = value(p, "id");
            int i = id.matches("\\d{1,9}") ? Integer.parseInt(id) - 1 : -1;
            if (i < 0 || i >= GIFTS.length) {
                return fail("5001", "礼包不存在");
            }
            String got = u.account + "#" + id;
            synchronized (giftsGot) {
                if (!giftsGot.contains(got)) {
                    if (giftsLeft[i] == 0) {
                        return fail("5002", "礼包已领完");
                    }
                    giftsLeft[i]--;
                    giftsGot.add(got);
                }
            }
            JsonObject o = ok();
            o.addProperty("code", StandInServer.md5(got).substring(0, 12).toUpperCase());
            return o.toString();
        });
    }

    private static String buildOrder(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            if (value(p, "order").isEmpty() || !(Double.parseDouble("0" + value(p, "amount")) > 0)) {
                return fail("6001", "订单信息不完整");
            }
            Order order = new Order();
            order.orderId = "HX" + System.currentTimeMillis() + ids.incrementAndGet();
            order.gameOrder = value(p, "order");
            order.userName = u.account;
            order.amount = value(p, "amount");
            order.productName = value(p, "productName");
            order.time = System.currentTimeMillis();
            orders.put(order.orderId, order);
            JsonObject o = ok();
            o.addProperty("orderid", order.orderId);
            return o.toString();
        });
    }

    private static String payList(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            String[][] methods = {{"1", "支付宝"}, {"2", "盛付通"}, {"3", "平台币支付"}, {"4", "网页支付"},
                    {"5", "链接支付"}, {"8", "微信支付（聚合）"}, {"9", "微信支付"}, {"12", "微信H5支付"}};
            JsonArray data = new JsonArray();
            for (String[] m : methods) {
                JsonObject method = new JsonObject();
                method.addProperty("payMethod", Integer.parseInt(m[0]));
                method.addProperty("name", m[1]);
                data.add(method);
            }
            JsonObject o = ok();
            o.add("data", data);
            return o.toString();
        });
    }

    private static String payRecords(Map<String, String> p) throws Exception {
        return withUser(p, u -> {
            List<Order> mine = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.userName.equals(u.account)) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> Long.compare(b.time, a.time));
            int page = Math.max(0, Integer.parseInt(value(p, "page")));
            int size = Math.max(1, Integer.parseInt(value(p, "size")));
            JsonArray data = new JsonArray();
            for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
                Order order = mine.get(i);
                JsonObject record = new JsonObject();
                record.addProperty("order", order.orderId);
                record.addProperty("amount", order.amount);
                record.addProperty("payType", order.productName);
                record.addProperty("time", String.valueOf(order.time / 1000));
                record.addProperty("state", order.paid ? "已支付" : "未支付");
                data.add(record);
            }
            JsonObject o = ok();
            o.addProperty("total", String.valueOf(mine.size()));
            o.add("data", data);
            return o.toString();
        });
    }

    /** Pay parameters for an order the partner host made, in the shape PayControl reads for each payMethod. */
    private static String payParams(Map<String, String> p) {
        Order order = orders.get(value(p, "order"));
        if (order == null) {
            return fail("6002", "订单不存在");
        }
        String method = value(p, "payMethod");
        String notify = "https://apipay.game-platform.example/notify";
        JsonObject o = ok();
        switch (method) {
            case "1":
                o.addProperty("partner", "2088000000000000");
                o.addProperty("seller_id", "pay@game-platform.example");
                o.addProperty("out_trade_no", order.orderId);
                o.addProperty("subject", order.productName);
                o.addProperty("body", order.productName);
                o.addProperty("total_fee", order.amount);
                o.addProperty("notify_url", notify);
                o.addProperty("_input_charset", "utf-8");
                o.addProperty("sign", StandInServer.md5(order.orderId + order.amount));
                o.addProperty("sign_type", "MD5");
                return o.toString();
            case "2":
                o.addProperty("charset", "UTF-8");
                o.addProperty("merchantNo", "100000");
                o.addProperty("merchantOrderNo", order.orderId);
                o.addProperty("productName", order.productName);
                o.addProperty("currency", "CNY");
                o.addProperty("amount", order.amount);
                o.addProperty("requestTime", String.valueOf(order.time / 1000));
                o.addProperty("outMemberId", order.userName);
                o.addProperty("notifyUrl", notify);
                o.addProperty("userIp", "127.0.0.1");
                o.addProperty("signType", "MD5");
                o.addProperty("signMsg", StandInServer.md5(order.orderId + order.amount));
                return o.toString();
            case "3":
                // pays from the platform balance (0 until creditCoins): refused unless the balance covers it
                User user = users.get(order.userName);
                if (Double.parseDouble(user.balance) < Double.parseDouble(order.amount)) {
                    return fail("6003", "平台币余额不足");
                }
                user.balance = new BigDecimal(user.balance).subtract(new BigDecimal(order.amount))
                        .stripTrailingZeros().toPlainString();
                order.paid = true;
                return o.toString();
            case "4":
                return "<html><body><form action=\"https://pay.game-platform.example/pay\" method=\"post\">"
                        + "<input type=\"hidden\" name=\"order\" value=\"" + order.orderId + "\"/>"
                        + "<p>" + order.productName + " " + order.amount + "</p></form></body></html>";
            case "5":
                return "https://pay.game-platform.example/pay?order=" + order.orderId;
            case "8":
                o.addProperty("appId", "wxstandin");
                o.addProperty("mhtOrderNo", order.orderId);
                o.addProperty("mhtOrderName", order.productName);
                o.addProperty("mhtOrderAmt", order.amount);
                o.addProperty("mhtOrderDetail", order.productName);
                o.addProperty("mhtOrderStartTime", String.valueOf(order.time / 1000));
                o.addProperty("notifyUrl", notify);
                o.addProperty("mhtOrderType", "01");
                o.addProperty("mhtCurrencyType", "156");
                o.addProperty("mhtCharset", "UTF-8");
                o.addProperty("payChannelType", "13");
                o.addProperty("mhtSignType", "MD5");
                o.addProperty("mhtSignature", StandInServer.md5(order.orderId + order.amount));
                return o.toString();
            case "9":
                o.addProperty("appId", "wxstandin");
                o.addProperty("partnerId", "1900000000");
                o.addProperty("prepayId", "wx" + order.orderId);
                o.addProperty("packageValue", "Sign=WXPay");
                o.addProperty("nonceStr", StandInServer.md5(order.orderId).substring(0, 16));
                o.addProperty("timeStamp", String.valueOf(order.time / 1000));
                o.addProperty("sign", StandInServer.md5(order.orderId + order.amount));
                return o.toString();
            case "12":
                o.addProperty("payUrl", "https://pay.game-platform.example/wxh5?order=" + order.orderId);
                return o.toString();
            default:
                return fail("6004", "当前充值方式未开通");
        }
    }
}
