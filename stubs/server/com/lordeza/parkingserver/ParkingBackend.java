// Stand-in for the parking operator's backend logic behind /app/app_interface.html (the real service
// cannot be had here). It keeps users, sessions, the SMS outbox, cities, lots with berths and fee rules,
// and orders in memory, seeded from parking-seed.json, and answers each api_name from that state.
// Answers use the field names of the app's DTO classes (com.lordeza.wdparkingBJ.dto.Response.*).
package com.lordeza.parkingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

final class ParkingBackend {

    // Answer codes (the app's http.ReturnCodeType): 100 ok, 119 session ended, 124..143 "abnormal"
    // (msg "text_phone", shown in a dialog); everything else is an error whose msg is toasted.
    static final int OK = 100;
    static final int FAILED = 101;      // wrong code / password / parameters
    static final int UNKNOWN_API = 102;
    static final int SESSION_ENDED = 119;
    static final int BERTH_TAKEN = 126;  // "abnormal": msg "text_phone"

    /** SMS code types: what each code may be used for. */
    static final String SMS_REGISTER = "1";
    static final String SMS_RESET_LOGIN_PWD = "2";
    static final String SMS_RESET_PAY_PWD = "3";
    static final String SMS_QUICK_LOGIN = "4";
    static final String SMS_PAY_STATUS = "5";

    static final Duration SMS_CODE_LIFETIME = Duration.ofMinutes(5);
    static final double EARTH_RADIUS_M = 6378137.0;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Mobile numbers as the app checks them (StringUtil.isMobileNO). */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** An api answer that is not a success. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        int userId;
        String phone;
        String loginHash;   // MD5(MD5(pwd) + phone), lower-case hex; null = no login password
        String payHash;     // MD5(pwd), lower-case hex; null = no pay password
        String payStatus;   // "1" = password-free pay on
        String userFace;
        double balance;
        String sessionToken; // null = logged out
        final List<Plate> plates = new ArrayList<>();
        final List<Seed.Space> spaces = new ArrayList<>();
    }

    static final class Plate {
        int recordId;
        String carNumber;
        String result;
        String imagePath;
    }

    static final class City {
        int id;
        String name;
        String fullName;
    }

    static final class Lot {
        int id;
        City city;
        String name;
        String address;
        String type;
        String lat;
        String lng;
        String phone;
        List<Seed.FeeRule> rules;
        final List<String> berths = new ArrayList<>();
        final Set<String> occupied = new LinkedHashSet<>();
    }

    static final class Order {
        int orderId;
        String orderNum;
        int userId;
        int orderType;   // 1, 3, 9 parking kinds; 4 top-up
        int orderStatus; // 1 parking, 4 unpaid, 0 finished, 2 abnormal / free
        Lot lot;
        String title;
        String spaceNum;
        String carNumber;
        LocalDateTime begin;
        LocalDateTime end;
        double realMoney;
        int depositMoney;
        String payType;
        LocalDateTime created;
        String appealMsg;         // getUserRepresentations: the user's appeal and the leaving time it claims
        String appealLeavingTime;
    }

    /** A parking ticket of a plate; paid = null while unpaid. */
    static final class Ticket {
        String orderNum;
        String plateNum;
        Lot lot;
        String spaceNum;
        double money;
        LocalDateTime begin;
        LocalDateTime end;
        LocalDateTime paid;
        int paidBy;
    }

    /** A pay order handed to Alipay / WeChat (GetPayDTO); paid only when the payment side says so (markPaid). */
    static final class PayOrder {
        String outTradeNo;
        int userId;
        double money;
        String type;      // "0" Alipay, "1" WeChat
        String orderType; // "0" top-up, "1" pay the order sn
        String sn;
        boolean paid;
        boolean settled;
    }

    static final class SmsCode {
        final String code;
        final LocalDateTime sentAt;

        SmsCode(String code, LocalDateTime sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Seed.Version version;
    /** "http://127.0.0.1:port": seed paths that start with "/" are answered as URLs on this server. */
    private final String baseUrl;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, City> cities = new LinkedHashMap<>();
    private final Map<Integer, Lot> lots = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, PayOrder> payOrders = new HashMap<>();
    /** SMS outbox: mobile -> type -> the live code. */
    private final Map<String, Map<String, SmsCode>> outbox = new HashMap<>();
    /** SMS outbox: mobile -> the last code sent, whatever its type. */
    private final Map<String, String> lastCodes = new HashMap<>();

    ParkingBackend(Seed seed, String baseUrl) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        this.baseUrl = baseUrl;
        version = seed.version;
        this.seed = seed;
        for (Seed.User u : seed.users) {
            Account a = new Account();
            a.userId = u.userId;
            a.phone = u.userTelephone;
            a.loginHash = u.loginPwd == null ? null : loginHash(u.loginPwd, u.userTelephone);
            a.payHash = u.payPwd == null ? null : md5(u.payPwd);
            a.payStatus = u.payStatus == null ? "0" : u.payStatus;
            a.userFace = u.userFace == null ? "" : u.userFace;
            a.balance = u.accountBalance;
            if (u.plates != null) {
                for (Seed.Plate p : u.plates) {
                    Plate plate = new Plate();
                    plate.recordId = p.recordId;
                    plate.carNumber = p.carNumber;
                    plate.result = p.result;
                    a.plates.add(plate);
                }
            }
            if (u.spaces != null) {
                a.spaces.addAll(u.spaces);
            }
            accounts.put(a.userId, a);
        }
        for (Seed.City c : seed.cities) {
            City city = new City();
            city.id = c.id;
            city.name = c.name;
            city.fullName = c.fullName;
            cities.put(city.id, city);
        }
        for (Seed.Lot l : seed.lots) {
            Lot lot = new Lot();
            lot.id = l.id;
            lot.city = cities.get(l.cityId);
            lot.name = l.parkingName;
            lot.address = l.parkingAddress;
            lot.type = l.parkingType;
            lot.lat = l.pointLat;
            lot.lng = l.pointLng;
            lot.phone = l.userTelephone;
            lot.rules = seed.feeRules.getOrDefault(l.feeRule, List.of());
            lot.berths.addAll(l.berths);
            if (l.occupied != null) {
                lot.occupied.addAll(l.occupied);
            }
            lots.put(lot.id, lot);
        }
        for (Seed.Order o : seed.orders) {
            Order order = new Order();
            order.orderId = o.orderId;
            order.orderNum = o.orderNum;
            order.userId = o.userId;
            order.orderType = o.orderType;
            order.orderStatus = o.orderStatus;
            order.lot = o.lotId == null ? null : lots.get(o.lotId);
            order.title = o.parkingName;
            order.spaceNum = o.spaceNum;
            order.carNumber = o.carNumber;
            order.begin = o.beginMinutesAgo == null ? null : now.minusMinutes(o.beginMinutesAgo);
            order.end = o.endMinutesAgo == null ? null : now.minusMinutes(o.endMinutesAgo);
            order.realMoney = o.realMoney;
            order.depositMoney = o.depositMoney;
            order.payType = o.payType;
            order.created = order.begin;
            orders.add(order);
        }
        for (Seed.Ticket t : seed.tickets) {
            Ticket ticket = new Ticket();
            ticket.orderNum = t.orderNum;
            ticket.plateNum = t.plateNum;
            ticket.lot = lots.get(t.lotId);
            ticket.spaceNum = t.spaceNum;
            ticket.money = t.money;
            ticket.begin = now.minusMinutes(t.beginMinutesAgo);
            ticket.end = now.minusMinutes(t.endMinutesAgo);
            ticket.paid = t.paidMinutesAgo == null ? null : now.minusMinutes(t.paidMinutesAgo);
            ticket.paidBy = t.paidBy == null ? 0 : t.paidBy;
            tickets.add(ticket);
        }
    }

    // ------------------------------------------------------------------ entry

    /** Answers one api call: the envelope {"code","msg","result"} as a map. */
    synchronized Map<String, Object> call(String apiName, JsonObject p) {
        try {
            Object[] answer = dispatch(apiName == null ? "" : apiName, p == null ? new JsonObject() : p);
            return envelope(OK, (String) answer[0], answer[1]);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (result != null) {
            m.put("result", result);
        }
        return m;
    }

    private Object[] dispatch(String api, JsonObject p) {
        switch (api) {
            case "get_sms_code": return getSmsCode(p);
            case "quick_login": return quickLogin(p);
            case "user_login": return userLogin(p);
            case "get_user_info": return ok("查询成功", userInfo(auth(p, true)));
            case "reset_login_password": return resetLoginPassword(p);
            case "update_login_password": return updateLoginPassword(p);
            case "set_pay_password": return setPayPassword(p);
            case "update_pay_password": return updatePayPassword(p);
            case "get_around_parking_lots_list": return aroundLots(p);
            case "side_parking_info": return sideParkingInfo(p);
            case "get_search_parking_lots_list": return searchLots(p);
            case "query_orders": return queryOrders(p);
            case "AppToUpdate": return appToUpdate(p);
            case "get_city_list": return cityList(p);
            case "check_parking_space_status": return checkParkingSpace(p);
            case "get_plate_list": return ok("查询成功", plateList(auth(p, true)));
            case "update_user_info": return updateUserInfo(p);
            case "update_pay_status": return updatePayStatus(p);
            case "feedback": return feedback(p);
            case "invoice_address": return invoiceAddress(p);
            case "queryInstructions": return ok("查询成功", page(new ArrayList<>(seed.instructions), null, null));
            case "queryParkingAdvisory": return ok("查询成功", page(new ArrayList<>(seed.news), null, null));
            case "place_order": return placeOrder(p);
            case "get_today_parking_amount": return parkingFares(p, false);
            case "get_renew_parking_amount": return parkingFares(p, true);
            case "submit_today": return submitToday(p);
            case "renew_orders": return renewOrders(p);
            case "get_my_parking_status": return myParkingStatus(p);
            case "parking_history": return parkingHistory(p);
            case "query_curr_consump": return currConsump(p);
            case "getUserRepresentations": return appeal(p);
            case "orderList": return orderList(p);
            case "GetPayDTO": return getPay(p);
            case "query_money": return queryMoney(p);
            case "query_user_ticket": return userTickets(p);
            case "query_ticket": return plateTickets(p);
            case "pay_ticket": return payTicket(p);
            case "delete_plate": return deletePlate(p);
            case "upload_driv_license": return uploadDrivLicense(p);
            case "get_parking_space_list": return ok("查询成功", spaceList(auth(p, true)));
            case "change_space_lock": return changeSpaceLock(p);
            default: throw new ApiError(UNKNOWN_API, "暂不支持该接口：" + api);
        }
    }

    private static Object[] ok(String msg, Object result) {
        return new Object[] {msg, result};
    }

    // ------------------------------------------------------------------ SMS outbox

    String lastSmsCode(String mobile) {
        synchronized (this) {
            return lastCodes.get(mobile);
        }
    }

    private Object[] getSmsCode(JsonObject p) {
        String mobile = str(p, "mobile");
        String type = str(p, "type");
        if (!isMobile(mobile)) {
            throw new ApiError(FAILED, "请输入正确的手机号码");
        }
        if (isBlank(type)) {
            throw new ApiError(FAILED, "验证码类型不能为空");
        }
        // codes for account changes need the logged-in owner of that number
        boolean needsLogin = SMS_PAY_STATUS.equals(type) || SMS_RESET_PAY_PWD.equals(type);
        Account user = auth(p, needsLogin);
        if (user != null && !mobile.equals(user.phone)) {
            throw new ApiError(FAILED, "手机号码与当前账号不符");
        }
        if (SMS_RESET_LOGIN_PWD.equals(type) && byPhone(mobile) == null) {
            throw new ApiError(FAILED, "该手机号码尚未注册");
        }
        if (SMS_REGISTER.equals(type) && byPhone(mobile) != null) {
            throw new ApiError(FAILED, "该手机号码已注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        outbox.computeIfAbsent(mobile, k -> new HashMap<>()).put(type, new SmsCode(code, LocalDateTime.now()));
        lastCodes.put(mobile, code);
        return ok("验证码已发送", null);
    }

    /** Uses up the live code of that type sent to that number, or fails. */
    private void useSmsCode(String mobile, String type, String code) {
        Map<String, SmsCode> codes = outbox.get(mobile);
        SmsCode sent = codes == null ? null : codes.get(type);
        if (sent == null || isBlank(code) || !sent.code.equals(code.trim())
                || Duration.between(sent.sentAt, LocalDateTime.now()).compareTo(SMS_CODE_LIFETIME) > 0) {
            throw new ApiError(FAILED, "验证码错误或已过期");
        }
        codes.remove(type);
    }

    // ------------------------------------------------------------------ users and sessions

    private Object[] quickLogin(JsonObject p) {
        String mobile = str(p, "user_name");
        if (!isMobile(mobile)) {
            throw new ApiError(FAILED, "请输入正确的手机号码");
        }
        useSmsCode(mobile, SMS_QUICK_LOGIN, str(p, "login_pwd"));
        Account a = byPhone(mobile);
        if (a == null) { // first login creates the account
            a = new Account();
            a.userId = accounts.keySet().stream().max(Integer::compare).orElse(1000) + 1;
            a.phone = mobile;
            a.payStatus = "0";
            a.userFace = "";
            a.balance = 0.0;
            accounts.put(a.userId, a);
        }
        a.sessionToken = newToken();
        return ok("登录成功", userInfo(a));
    }

    /** The app's only reader of this answer (LoginActivity.saveUserInfo) takes result.user_info. */
    private Object[] userLogin(JsonObject p) {
        String mobile = str(p, "user_name");
        String hash = str(p, "login_pwd");
        Account a = byPhone(mobile);
        if (a == null || a.loginHash == null || hash == null || !a.loginHash.equalsIgnoreCase(hash.trim())) {
            throw new ApiError(FAILED, "用户名或密码错误");
        }
        a.sessionToken = newToken();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user_info", userInfo(a));
        return ok("登录成功", result);
    }

    private Object[] resetLoginPassword(JsonObject p) {
        String mobile = str(p, "mobile");
        Account a = byPhone(mobile);
        if (a == null) {
            throw new ApiError(FAILED, "该手机号码尚未注册");
        }
        String newHash = str(p, "new_login_pwd");
        if (isBlank(newHash)) {
            throw new ApiError(FAILED, "请输入新密码");
        }
        useSmsCode(mobile, SMS_RESET_LOGIN_PWD, str(p, "sms_code"));
        a.loginHash = newHash.trim().toLowerCase(Locale.ROOT);
        a.sessionToken = null; // a new password ends the old session
        return ok("密码重置成功", null);
    }

    private Object[] updateLoginPassword(JsonObject p) {
        Account a = auth(p, true);
        String old = str(p, "login_pwd");
        String newHash = str(p, "new_login_pwd");
        if (a.loginHash == null || old == null || !a.loginHash.equalsIgnoreCase(old.trim())) {
            throw new ApiError(FAILED, "原密码错误");
        }
        if (isBlank(newHash)) {
            throw new ApiError(FAILED, "请输入新密码");
        }
        a.loginHash = newHash.trim().toLowerCase(Locale.ROOT);
        return ok("密码修改成功", null);
    }

    /**
     * Sets the pay password (new_pay_pwd, else pay_pwd). Once one is set, replacing it (the app's "reset")
     * needs the owner's sms_code of type 3 (SMS_RESET_PAY_PWD).
     */
    private Object[] setPayPassword(JsonObject p) {
        Account a = auth(p, true);
        String hash = str(p, "new_pay_pwd");
        if (isBlank(hash)) {
            hash = str(p, "pay_pwd");
        }
        if (isBlank(hash)) {
            throw new ApiError(FAILED, "请输入支付密码");
        }
        if (a.payHash != null) {
            if (isBlank(str(p, "sms_code"))) {
                throw new ApiError(FAILED, "已设置支付密码，请通过短信验证码找回");
            }
            useSmsCode(a.phone, SMS_RESET_PAY_PWD, str(p, "sms_code"));
        }
        a.payHash = hash.trim().toLowerCase(Locale.ROOT);
        return ok("支付密码设置成功", userInfo(a));
    }

    private Object[] updatePayPassword(JsonObject p) {
        Account a = auth(p, true);
        if (a.payHash == null) {
            throw new ApiError(FAILED, "尚未设置支付密码");
        }
        String old = str(p, "pay_pwd");
        String newHash = str(p, "new_pay_pwd");
        if (old == null || !a.payHash.equalsIgnoreCase(old.trim())) {
            throw new ApiError(FAILED, "原支付密码错误");
        }
        if (isBlank(newHash)) {
            throw new ApiError(FAILED, "请输入新支付密码");
        }
        a.payHash = newHash.trim().toLowerCase(Locale.ROOT);
        return ok("支付密码修改成功", userInfo(a));
    }

    /**
     * The caller of an api that takes user_id + session_token. A user_id with a token that is not the
     * user's current one ends the session (119). Without a user_id: 119 if the api needs a user, else anonymous.
     */
    private Account auth(JsonObject p, boolean required) {
        String uid = str(p, "user_id");
        String token = str(p, "session_token");
        if (isBlank(uid) || "0".equals(uid.trim()) || "null".equals(uid.trim())) {
            if (required) {
                throw new ApiError(SESSION_ENDED, "请先登录");
            }
            return null;
        }
        Account a = null;
        try {
            a = accounts.get(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException ignored) {
            // unknown user
        }
        if (a == null || a.sessionToken == null || !a.sessionToken.equals(token)) {
            throw new ApiError(SESSION_ENDED, "登录已失效，请重新登录");
        }
        return a;
    }

    /** UserInfo as the app reads it. */
    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("userTelephone", a.phone);
        m.put("sessionToken", a.sessionToken);
        m.put("payPwdStatus", a.payHash == null ? "0" : "1");
        m.put("payStatus", a.payStatus);
        m.put("wxpayStatus", "0");
        m.put("alipayStatus", "0");
        m.put("unionpayStatus", "0");
        m.put("userFace", a.userFace);
        m.put("accountBalance", round2(a.balance));
        return m;
    }

    /** PlateList: {list:[{recordId, carNumber, result, imagePath}]} (key "list", not "items"). */
    private static Map<String, Object> plateList(Account a) {
        List<Object> list = new ArrayList<>();
        for (Plate plate : a.plates) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recordId", plate.recordId);
            m.put("carNumber", plate.carNumber);
            m.put("result", plate.result);
            m.put("imagePath", plate.imagePath);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    private Account byPhone(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (mobile.trim().equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ lots

    /** Lots within radius km of the point, nearest first (great-circle distance), paged. */
    private Object[] aroundLots(JsonObject p) {
        auth(p, false);
        double lat = dbl(p, "latitude");
        double lng = dbl(p, "longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw new ApiError(FAILED, "定位信息有误");
        }
        Integer radius = integer(p, "radius");
        double radiusM = (radius == null || radius <= 0 ? 1 : radius) * 1000.0;
        List<double[]> hits = new ArrayList<>(); // {distance, lot id}
        for (Lot lot : lots.values()) {
            double d = distanceM(lat, lng, Double.parseDouble(lot.lat), Double.parseDouble(lot.lng));
            if (d <= radiusM) {
                hits.add(new double[] {d, lot.id});
            }
        }
        hits.sort(Comparator.comparingDouble(h -> h[0]));
        List<Object> items = new ArrayList<>();
        for (double[] h : hits) {
            items.add(parkingDetail(lots.get((int) h[1])));
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** Keyword against lot name and address (blank = all lots), paged. */
    private Object[] searchLots(JsonObject p) {
        auth(p, false);
        String keyword = str(p, "keyword");
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        for (Lot lot : lots.values()) {
            if (k.isEmpty() || lot.name.toLowerCase(Locale.ROOT).contains(k)
                    || lot.address.toLowerCase(Locale.ROOT).contains(k)) {
                items.add(parkingDetail(lot));
            }
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** ParkingDetailSide: {parking: ParkingDTO, luargingRules: [LuargingRulesDTO]}; no parking for a lot that is gone. */
    private Object[] sideParkingInfo(JsonObject p) {
        auth(p, false);
        Integer id = integer(p, "parking_lots_id");
        Lot lot = id == null ? null : lots.get(id);
        if (lot == null) { // no parking in the answer: the app tells the lot is gone and drops it from its search history
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("luargingRules", new ArrayList<>());
            return ok("停车场不存在", none);
        }
        Map<String, Object> parking = new LinkedHashMap<>();
        parking.put("parkingName", lot.name);
        parking.put("parkingAddress", lot.address);
        parking.put("parkingType", lot.type);
        parking.put("pointLat", lot.lat);
        parking.put("pointLng", lot.lng);
        parking.put("leftNum", freeBerths(lot));
        parking.put("totalNum", lot.berths.size());
        parking.put("userTelephone", lot.phone);
        Map<String, Object> side = new LinkedHashMap<>();
        side.put("parking", parking);
        side.put("luargingRules", feeRules(lot));
        return ok("查询成功", side);
    }

    /** A berth by its number: unknown is an error, a taken one is "abnormal" with the lot's phone, a free one gets the lot's fee rules (ParkingRule). */
    private Object[] checkParkingSpace(JsonObject p) {
        Account a = auth(p, true);
        String num = str(p, "spaces_num");
        // type 1 (renewal): the caller's own running order on the berth gets the rules
        Order own = "1".equals(str(p, "type")) ? running(a, num, null) : null;
        Lot lot = own != null ? own.lot : freeLot(num);
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("address", lot.address);
        rule.put("luargingRules", feeRules(lot));
        return ok("泊位空闲", rule);
    }

    private static List<Object> feeRules(Lot lot) {
        List<Object> rules = new ArrayList<>();
        for (Seed.FeeRule r : lot.rules) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("luargingType", r.luargingType);
            m.put("wdStartTime", r.wdStartTime);
            m.put("wdEndTime", r.wdEndTime);
            m.put("odStartTime", r.odStartTime);
            m.put("odEndTime", r.odEndTime);
            m.put("odFirstPrice", r.odFirstPrice);
            m.put("odAfterPrice", r.odAfterPrice);
            m.put("odLastPrice", r.odLastPrice);
            rules.add(m);
        }
        return rules;
    }

    /** ParkingDetail (list item). */
    private Map<String, Object> parkingDetail(Lot lot) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", lot.id);
        m.put("parkingName", lot.name);
        m.put("parkingAddress", lot.address);
        m.put("parkingType", lot.type);
        m.put("pointLat", lot.lat);
        m.put("pointLng", lot.lng);
        m.put("leftNum", freeBerths(lot));
        m.put("totalNum", lot.berths.size());
        return m;
    }

    /** Berths taken by an outside car or by an order that is parking now. */
    private Set<String> takenBerths(Lot lot) {
        Set<String> taken = new LinkedHashSet<>(lot.occupied);
        for (Order o : orders) {
            if (o.lot == lot && o.orderStatus == 1 && o.spaceNum != null) {
                taken.add(o.spaceNum);
            }
        }
        return taken;
    }

    /** Berths neither taken by an outside car nor by an order that is parking now. */
    private int freeBerths(Lot lot) {
        Set<String> taken = takenBerths(lot);
        int free = 0;
        for (String b : lot.berths) {
            if (!taken.contains(b)) {
                free++;
            }
        }
        return free;
    }

    /** Great-circle (haversine) distance in metres. */
    static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    // ------------------------------------------------------------------ cities, version

    /** CityList: the cities that have at least one lot. */
    private Object[] cityList(JsonObject p) {
        auth(p, false);
        Set<City> withLots = new LinkedHashSet<>();
        for (Lot lot : lots.values()) {
            if (lot.city != null) {
                withLots.add(lot.city);
            }
        }
        List<Object> items = new ArrayList<>();
        withLots.stream().sorted(Comparator.comparingInt(c -> c.id)).forEach(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("fullName", c.fullName);
            items.add(m);
        });
        return ok("查询成功", page(items, null, null));
    }

    /** UpdatedVersionDTO: the latest version (a download path of the seed becomes a URL on this server). */
    private Object[] appToUpdate(JsonObject p) {
        auth(p, false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", version.versionCode);
        m.put("versionName", version.versionName);
        String url = version.downloadUrl;
        m.put("downloadUrl", url != null && url.startsWith("/") ? baseUrl + url : url);
        m.put("updateContent", version.updateContent);
        m.put("forceUpdate", version.forceUpdate);
        return ok("查询成功", m);
    }

    // ------------------------------------------------------------------ orders

    /**
     * CommonOrder page of the user's orders, newest first, filtered by order_id, order_type[],
     * order_status[] and plate_num where given; no page_limit = all in one page.
     */
    private Object[] queryOrders(JsonObject p) {
        Account a = auth(p, true);
        Integer orderId = integer(p, "order_id");
        Set<Integer> types = intSet(p, "order_type");
        Set<Integer> statuses = intSet(p, "order_status");
        String plate = str(p, "plate_num");
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId != a.userId) continue;
            if (orderId != null && orderId != 0 && o.orderId != orderId) continue;
            if (!types.isEmpty() && !types.contains(o.orderType)) continue;
            if (!statuses.isEmpty() && !statuses.contains(o.orderStatus)) continue;
            if (!isBlank(plate) && !plate.trim().equalsIgnoreCase(o.carNumber)) continue;
            mine.add(o);
        }
        mine.sort(Comparator.comparing((Order o) -> o.begin, Comparator.nullsLast(Comparator.reverseOrder()))
                .thenComparing(o -> -o.orderId));
        List<Object> items = new ArrayList<>();
        for (Order o : mine) {
            items.add(orderItem(o));
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** CommonOrder.ItemsBean. */
    private static Map<String, Object> orderItem(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderNum", o.orderNum);
        m.put("orderType", o.orderType);
        m.put("orderStatus", o.orderStatus);
        m.put("userId", o.userId);
        if (o.lot != null) {
            m.put("parkingId", o.lot.id);
            m.put("parkingName", o.lot.name);
            m.put("pointLat", o.lot.lat);
            m.put("pointLng", o.lot.lng);
        } else {
            m.put("parkingName", o.title);
        }
        m.put("spaceNum", o.spaceNum);
        m.put("carNumber", o.carNumber);
        m.put("beginDate", o.begin == null ? null : DATE.format(o.begin));
        m.put("endDate", o.end == null ? null : DATE.format(o.end));
        m.put("createdDate", o.created == null ? null : DATE.format(o.created));
        if (o.begin != null) {
            LocalDateTime until = o.end != null ? o.end : LocalDateTime.now();
            m.put("parkingLongTime", String.valueOf(Math.max(0, Duration.between(o.begin, until).toMinutes())));
        }
        m.put("realMoney", round2(o.realMoney));
        m.put("depositMoney", o.depositMoney);
        m.put("payType", o.payType);
        return m;
    }

    // ------------------------------------------------------------------ personal centre

    /** The seed: its invoice addresses, instructions and parking news are answered as they are. */
    private final Seed seed;
    /** Feedback received: user id -> the messages as sent. */
    private final Map<Integer, List<String>> feedbacks = new HashMap<>();

    /** The new avatar: userFaceUrl, the url the upload answered; answers the whole UserInfo. */
    private Object[] updateUserInfo(JsonObject p) {
        Account a = auth(p, true);
        String face = str(p, "userFaceUrl");
        if (isBlank(face)) {
            throw new ApiError(FAILED, "头像地址不能为空");
        }
        a.userFace = face.trim();
        return ok("修改成功", userInfo(a));
    }

    /** Password-free pay on (status "1") or off ("0") with the owner's sms_code of type 5; answers the whole UserInfo. */
    private Object[] updatePayStatus(JsonObject p) {
        Account a = auth(p, true);
        String status = str(p, "status");
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new ApiError(FAILED, "参数错误：status");
        }
        useSmsCode(a.phone, SMS_PAY_STATUS, str(p, "sms_code"));
        a.payStatus = status;
        return ok("设置成功", userInfo(a));
    }

    private Object[] feedback(JsonObject p) {
        Account a = auth(p, true);
        String msg = str(p, "msg_content");
        if (isBlank(msg)) {
            throw new ApiError(FAILED, "反馈内容不能为空");
        }
        if (msg.length() > 200) {
            throw new ApiError(FAILED, "长度请勿超过200");
        }
        feedbacks.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(msg);
        return ok("反馈成功", null);
    }

    List<String> feedbacks(int userId) {
        synchronized (this) {
            return new ArrayList<>(feedbacks.getOrDefault(userId, List.of()));
        }
    }

    /** Invoice addresses of the city (cityName, with or without "市"; empty = all), paged. */
    private Object[] invoiceAddress(JsonObject p) {
        auth(p, false);
        String city = str(p, "cityName");
        List<Object> items = new ArrayList<>();
        for (Seed.Address address : seed.addresses) {
            if (isBlank(city) || address.cityName.equals(city.trim().replace("市", ""))) {
                items.add(address);
            }
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    // ------------------------------------------------------------------ parking at a berth

    /** The lot of a free berth: unknown is an error, a taken one "abnormal" with the lot's phone. */
    private Lot freeLot(String num) {
        for (Lot lot : lots.values()) {
            if (lot.berths.contains(num)) {
                if (takenBerths(lot).contains(num)) {
                    throw new ApiError(BERTH_TAKEN, "泊位" + num + "已有车辆停放_" + lot.phone);
                }
                return lot;
            }
        }
        throw new ApiError(FAILED, "泊位号不存在");
    }

    /** The caller's running order on that berth (or with that id), or null. */
    private Order running(Account a, String num, Integer orderId) {
        for (Order o : orders) {
            if (o.userId == a.userId && o.orderStatus == 1 && (orderId != null ? o.orderId == orderId : o.spaceNum != null && o.spaceNum.equals(num))) {
                return o;
            }
        }
        return null;
    }

    /** The caller's running prepaid order (one with an end time), or an error. */
    private Order renewable(Account a, String num, Integer orderId) {
        Order o = running(a, num, orderId);
        if (o == null || o.end == null) {
            throw new ApiError(FAILED, "没有可续时的停车订单");
        }
        return o;
    }

    private static int minutes(JsonObject p) {
        Integer m = integer(p, "delay_time");
        if (m == null || m <= 0) {
            throw new ApiError(FAILED, "请选择停车时长");
        }
        return m;
    }

    /** A new running order of the caller on a free berth, from now until end (null = real time). */
    private Order open(Account a, String num, String plate, LocalDateTime end, double paid) {
        Order o = new Order();
        o.lot = freeLot(num);
        o.orderId = nextOrderId();
        o.begin = LocalDateTime.now().withNano(0);
        o.orderNum = "TC" + DateTimeFormatter.BASIC_ISO_DATE.format(o.begin) + String.format(Locale.ROOT, "%05d", o.orderId % 100000);
        o.userId = a.userId;
        o.orderType = 1;
        o.orderStatus = 1;
        o.title = o.lot.name;
        o.spaceNum = num;
        o.carNumber = plate;
        o.end = end;
        o.realMoney = paid;
        o.payType = paid > 0 ? "balance" : "";
        o.created = o.begin;
        orders.add(o);
        return o;
    }

    /** New orders (parking, top-ups): one more than the highest order id. */
    private int nextOrderId() {
        return orders.stream().mapToInt(x -> x.orderId).max().orElse(5000) + 1;
    }

    /** Parks the chosen plate at a free berth (real time); a plate that already parks is refused. */
    private Object[] placeOrder(JsonObject p) {
        Account a = auth(p, true);
        String plate = str(p, "car_num");
        for (Order o : orders) {
            if (o.orderStatus == 1 && o.carNumber != null && o.carNumber.equals(plate)) {
                throw new ApiError(FAILED, "车牌" + plate + "正在停车中");
            }
        }
        open(a, str(p, "spaces_num"), plate, null, 0);
        return ok("订单生效", null);
    }

    /** ParkingFares for delay_time minutes: from now on a free berth, or (renewal) from the end of the caller's order there. */
    private Object[] parkingFares(JsonObject p, boolean renew) {
        Account a = auth(p, true);
        String num = str(p, "spaces_num");
        int minutes = minutes(p);
        Order o = renew ? renewable(a, num, null) : null;
        Lot lot = renew ? o.lot : freeLot(num);
        LocalDateTime from = renew ? o.end : LocalDateTime.now().withNano(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("delayAmount", fee(lot, from, from.plusMinutes(minutes)));
        m.put("parkingLongTime", String.valueOf(minutes));
        m.put("parkingLotName", lot.name);
        m.put("spaceNum", num);
        return ok("查询成功", m);
    }

    /** type "0": prepaid for delay_time minutes from the balance; type "1": real time, paid when it ends. */
    private Object[] submitToday(JsonObject p) {
        Account a = auth(p, true);
        String num = str(p, "spaces_num");
        if ("1".equals(str(p, "type"))) {
            open(a, num, null, null, 0);
            return ok("订单生效", null);
        }
        int minutes = minutes(p);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        double amount = fee(freeLot(num), now, now.plusMinutes(minutes));
        charge(a, str(p, "pay_pwd"), amount);
        open(a, num, null, now.plusMinutes(minutes), amount);
        return ok("订单生效", null);
    }

    /** Extends the caller's prepaid order by delay_time minutes, paid from the balance. */
    private Object[] renewOrders(JsonObject p) {
        Account a = auth(p, true);
        Order o = renewable(a, null, integer(p, "order_id"));
        int minutes = minutes(p);
        double amount = fee(o.lot, o.end, o.end.plusMinutes(minutes));
        charge(a, str(p, "pay_pwd"), amount);
        o.end = o.end.plusMinutes(minutes);
        o.realMoney = round2(o.realMoney + amount);
        return ok("续时成功", null);
    }

    /** ParkingStatusList: the caller's running and unpaid orders. */
    private Object[] myParkingStatus(JsonObject p) {
        Account a = auth(p, true);
        List<Object> items = new ArrayList<>();
        int running = 0; // running orders first: ParkingFragment reads the first item's time
        for (Order o : orders) {
            if (o.userId == a.userId && (o.orderStatus == 1 || o.orderStatus == 4)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", o.orderId);
                m.put("orderNum", o.orderNum);
                m.put("orderStatus", String.valueOf(o.orderStatus));
                m.put("spaceNum", o.spaceNum);
                m.put("startTime", o.begin == null ? null : DATE.format(o.begin));
                m.put("beginDate", o.begin == null ? null : DATE.format(o.begin));
                m.put("endDate", o.end == null ? null : DATE.format(o.end));
                items.add(o.orderStatus == 1 ? running++ : items.size(), m);
            }
        }
        return ok("查询成功", page(items, null, null));
    }

    // ------------------------------------------------------------------ records, appeals, order lists

    /** ParkingHistoryDTO page of the user's parking orders (top-ups left out), newest first. */
    private Object[] parkingHistory(JsonObject p) {
        List<Object> items = new ArrayList<>();
        for (Order o : parkingOrders(auth(p, true))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderId);
            m.put("orderNum", o.orderNum);
            m.put("parkingName", o.lot.name);
            m.put("spaceNum", o.spaceNum);
            m.put("carNumber", o.carNumber);
            m.put("beginDate", o.begin == null ? null : DATE.format(o.begin));
            m.put("endDate", o.end == null ? null : DATE.format(o.end));
            m.put("realMoney", round2(o.realMoney));
            m.put("orderStatus", o.orderStatus);
            items.add(m);
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** The cost of one of the user's orders so far, as a JSON string ("12.50"; the app casts it to String). */
    private Object[] currConsump(JsonObject p) {
        Account a = auth(p, true);
        Integer id = integer(p, "order_id");
        for (Order o : parkingOrders(a)) {
            if (id != null && o.orderId == id) {
                return ok("查询成功", String.format(Locale.ROOT, "%.2f", cost(o)));
            }
        }
        throw new ApiError(FAILED, "订单不存在");
    }

    /** Stores the appeal (fb_msg, leaving_time) against the user's order; order_num carries the order's id (AppealActivity) or number. */
    private Object[] appeal(JsonObject p) {
        Account a = auth(p, true);
        String num = str(p, "order_num");
        for (Order o : parkingOrders(a)) {
            if (String.valueOf(o.orderId).equals(num) || o.orderNum.equals(num)) {
                o.appealMsg = str(p, "fb_msg");
                o.appealLeavingTime = str(p, "leaving_time");
                return ok("申诉已提交", null);
            }
        }
        throw new ApiError(FAILED, "订单不存在，无法申诉");
    }

    /** OrderDetail page: type 1 the orders parking now, type 0 the ended ones; newest first. */
    private Object[] orderList(JsonObject p) {
        Account a = auth(p, true);
        Integer type = integer(p, "type");
        List<Object> items = new ArrayList<>();
        for (Order o : parkingOrders(a)) {
            if ((o.orderStatus == 1) != (type != null && type == 1)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderId);
            m.put("orderNum", o.orderNum);
            m.put("spaceNum", o.spaceNum);
            m.put("parkingName", o.lot.name);
            m.put("beginDate", o.begin == null ? null : DATE.format(o.begin));
            m.put("endDate", o.end == null ? null : DATE.format(o.end));
            m.put("money", cost(o));
            items.add(m);
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** The user's orders at a lot (no top-ups), newest first. */
    private List<Order> parkingOrders(Account a) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == a.userId && o.lot != null) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((Order o) -> o.begin, Comparator.nullsLast(Comparator.reverseOrder()))
                .thenComparing(o -> -o.orderId));
        return mine;
    }

    /** A parking order's cost so far from the lot's fee rules; an ended one's is what it came to. */
    private static double cost(Order o) {
        return o.orderStatus == 1 ? fee(o.lot, o.begin, LocalDateTime.now()) : round2(o.realMoney);
    }

    // ------------------------------------------------------------------ top-up, pay orders, tickets

    /** A pending pay order for Alipay (orderInfo) and WeChat (PayReq fields): a top-up, or the order sn. */
    private Object[] getPay(JsonObject p) {
        Account a = auth(p, true);
        double money = dbl(p, "money");
        String type = str(p, "type");
        String orderType = str(p, "orderType");
        if (!(money > 0)) {
            throw new ApiError(FAILED, "请输入正确的金额");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new ApiError(FAILED, "请选择支付方式");
        }
        if (!"0".equals(orderType) && unpaidTicket(str(p, "sn")) == null && unpaidOrder(a, str(p, "sn")) == null) {
            throw new ApiError(FAILED, "订单不存在或已支付");
        }
        PayOrder po = new PayOrder();
        po.outTradeNo = "PAY" + newToken().substring(0, 16);
        po.userId = a.userId;
        po.money = round2(money);
        po.type = type;
        po.orderType = orderType;
        po.sn = str(p, "sn");
        payOrders.put(po.outTradeNo, po);
        String amount = String.format(Locale.ROOT, "%.2f", po.money);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("out_trade_no", po.outTradeNo);
        m.put("orderInfo", "out_trade_no=\"" + po.outTradeNo + "\"&subject=\"" + ("0".equals(orderType) ? "余额充值" : "停车缴费")
                + "\"&total_fee=\"" + amount + "\"&sign=\"" + md5(po.outTradeNo + amount) + "\"");
        m.put("appid", "YOUR_WX_APP_ID"); // the id TopUpActivity registers
        m.put("partnerid", "parking-stand-in");
        m.put("prepayid", "wx" + po.outTradeNo);
        m.put("packageValue", "Sign=WXPay");
        m.put("noncestr", newToken().substring(0, 16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", md5(po.outTradeNo + m.get("noncestr") + m.get("timestamp")));
        return ok("下单成功", m);
    }

    /** Test-only: the payment side tells the backend that this pay order is paid. */
    synchronized boolean markPaid(String outTradeNo) {
        PayOrder po = payOrders.get(outTradeNo);
        if (po != null) {
            po.paid = true;
        }
        return po != null;
    }

    /** Credits the top-up (an order of type 4) or settles the sn order, once, when the pay order is paid. */
    private Object[] queryMoney(JsonObject p) {
        Account a = auth(p, true);
        PayOrder po = payOrders.get(str(p, "orderNum"));
        if (po == null || po.userId != a.userId) {
            throw new ApiError(FAILED, "支付订单不存在");
        }
        if (!po.paid) {
            throw new ApiError(FAILED, "订单尚未支付");
        }
        if (!po.settled) {
            po.settled = true;
            if ("0".equals(po.orderType)) {
                a.balance = round2(a.balance + po.money);
                Order o = new Order();
                o.orderId = nextOrderId();
                o.orderNum = po.outTradeNo;
                o.userId = a.userId;
                o.orderType = 4;
                o.title = "余额充值";
                o.begin = o.end = o.created = LocalDateTime.now().withNano(0);
                o.realMoney = po.money;
                o.payType = po.type;
                orders.add(o);
            } else {
                settle(a, po.sn, po.type);
            }
        }
        return ok("支付成功", null);
    }

    /** Paid tickets the user paid in that city (PaymentRecord), newest first. */
    private Object[] userTickets(JsonObject p) {
        Account a = auth(p, true);
        List<Object> items = new ArrayList<>();
        tickets.stream().filter(t -> t.paid != null && t.paidBy == a.userId && inCity(t, str(p, "city_name")))
                .sorted(Comparator.comparing((Ticket t) -> t.paid).reversed()).forEach(t -> {
                    Map<String, Object> m = ticketItem(t);
                    m.put("payDate", DATE.format(t.paid));
                    items.add(m);
                });
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** Unpaid tickets of the plate in that city (UnPaymentRecord). */
    private Object[] plateTickets(JsonObject p) {
        auth(p, true);
        String plate = str(p, "plate_num");
        List<Object> items = new ArrayList<>();
        for (Ticket t : tickets) {
            if (t.paid == null && t.plateNum.equalsIgnoreCase(plate == null ? "" : plate.trim()) && inCity(t, str(p, "city_name"))) {
                Map<String, Object> m = ticketItem(t);
                m.put("beginDate", DATE.format(t.begin));
                m.put("endDate", DATE.format(t.end));
                items.add(m);
            }
        }
        return ok("查询成功", page(items, integer(p, "page_limit"), integer(p, "page_num")));
    }

    /** Pays a ticket, or the user's unpaid parking order, by its number from the balance. */
    private Object[] payTicket(JsonObject p) {
        Account a = auth(p, true);
        String num = str(p, "ticket_id");
        Ticket t = unpaidTicket(num);
        Order o = unpaidOrder(a, num);
        if (t == null && o == null) {
            throw new ApiError(FAILED, "罚单不存在或已缴清");
        }
        charge(a, str(p, "pay_pwd"), t != null ? t.money : o.realMoney);
        settle(a, num, "balance");
        return ok("缴费成功", null);
    }

    private void settle(Account a, String num, String payType) {
        Ticket t = unpaidTicket(num);
        Order o = unpaidOrder(a, num);
        if (t != null) {
            t.paid = LocalDateTime.now().withNano(0);
            t.paidBy = a.userId;
        } else if (o != null) {
            o.orderStatus = 0;
            o.payType = payType;
        }
    }

    private Ticket unpaidTicket(String num) {
        return tickets.stream().filter(t -> t.paid == null && t.orderNum.equals(num)).findFirst().orElse(null);
    }

    private Order unpaidOrder(Account a, String num) {
        return orders.stream().filter(o -> o.userId == a.userId && o.orderStatus == 4 && o.orderNum.equals(num))
                .findFirst().orElse(null);
    }

    /** No city_name = every city; else the lot's city by name or full name. */
    private static boolean inCity(Ticket t, String city) {
        return isBlank(city) || city.trim().equals(t.lot.city.name) || city.trim().equals(t.lot.city.fullName);
    }

    private static Map<String, Object> ticketItem(Ticket t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNum", t.orderNum);
        m.put("plateNum", t.plateNum);
        m.put("parkingName", t.lot.name);
        m.put("spaceNum", t.spaceNum);
        m.put("money", round2(t.money));
        return m;
    }

    // ------------------------------------------------------------------ plates, parking spaces

    /** The screen shows three plates. */
    static final int MAX_PLATES = 3;

    /** delete_plate: id = the caller's plate recordId; answers the plates left (PlateList). */
    private Object[] deletePlate(JsonObject p) {
        Account a = auth(p, true);
        Integer id = integer(p, "id");
        if (id == null || !a.plates.removeIf(x -> x.recordId == id)) {
            throw new ApiError(FAILED, "车牌不存在");
        }
        return ok("删除成功", plateList(a));
    }

    /** upload_driv_license: binds plate_num to the caller, in review (result "0"), with the licence photo. */
    private Object[] uploadDrivLicense(JsonObject p) {
        Account a = auth(p, true);
        String num = str(p, "plate_num");
        if (isBlank(num)) {
            throw new ApiError(FAILED, "请填写车牌号");
        }
        int maxId = 3000;
        for (Account other : accounts.values()) {
            for (Plate x : other.plates) {
                if (x.carNumber.equalsIgnoreCase(num.trim())) {
                    throw new ApiError(FAILED, "车牌" + x.carNumber + "已被绑定");
                }
                maxId = Math.max(maxId, x.recordId);
            }
        }
        if (a.plates.size() >= MAX_PLATES) {
            throw new ApiError(FAILED, "最多可绑定三张车牌");
        }
        Plate plate = new Plate();
        plate.recordId = maxId + 1;
        plate.carNumber = num.trim().toUpperCase(Locale.ROOT);
        plate.result = "0";
        plate.imagePath = str(p, "image_path");
        a.plates.add(plate);
        return ok("提交成功，等待审核", null);
    }

    /** CartPortList: {space_list:[CartPort]}, the caller's parking spaces. */
    private static Map<String, Object> spaceList(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("space_list", new ArrayList<>(a.spaces));
        return m;
    }

    /** change_space_lock: raises ("1") or lowers ("0") the lock of the space (parking_area_id, parking_space_num); answers its CartPort. */
    private Object[] changeSpaceLock(JsonObject p) {
        String area = str(p, "parking_area_id");
        String num = str(p, "parking_space_num");
        String status = str(p, "change_status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(FAILED, "地锁状态有误");
        }
        for (Account a : accounts.values()) {
            for (Seed.Space s : a.spaces) {
                if (s.parking_area_id.equals(area) && s.parking_space_num.equals(num)) {
                    s.spaces_lock_status = status;
                    return ok("1".equals(status) ? "升锁成功" : "降锁成功", s);
                }
            }
        }
        throw new ApiError(FAILED, "车位不存在");
    }

    // ------------------------------------------------------------------ money

    /**
     * The fee of a small car (luargingType 1) parked from begin to end under the lot's rules, as the app shows
     * them: in the day window the first 15 minutes at odFirstPrice and each further 15 minutes begun at
     * odAfterPrice; outside it odLastPrice for each two hours begun.
     */
    static double fee(Lot lot, LocalDateTime begin, LocalDateTime end) {
        Seed.FeeRule r = lot == null ? null : lot.rules.stream().filter(x -> x.luargingType == 1).findFirst().orElse(null);
        if (r == null || begin == null || end == null) {
            return 0;
        }
        double sum = 0;
        boolean first = true;
        LocalDateTime nightPaidUntil = begin;
        LocalTime from = LocalTime.parse(r.wdStartTime);
        LocalTime to = LocalTime.parse(r.wdEndTime);
        for (LocalDateTime t = begin; t.isBefore(end); t = t.plusMinutes(15)) {
            LocalTime day = t.toLocalTime();
            if (from.isBefore(to) ? !day.isBefore(from) && day.isBefore(to) : !day.isBefore(from) || day.isBefore(to)) {
                sum += first ? r.odFirstPrice : r.odAfterPrice;
                first = false;
            } else if (!t.isBefore(nightPaidUntil)) {
                sum += r.odLastPrice;
                nightPaidUntil = t.plusHours(2);
            }
        }
        return round2(sum);
    }

    /** Pays amount from the balance: needs the pay password (MD5 as the app sends it) unless password-free pay is on. */
    private static void charge(Account a, String payPwd, double amount) {
        if (!"1".equals(a.payStatus)) {
            if (a.payHash == null) {
                throw new ApiError(FAILED, "请先设置支付密码");
            }
            if (payPwd == null || !a.payHash.equalsIgnoreCase(payPwd.trim())) {
                throw new ApiError(FAILED, "支付密码错误");
            }
        }
        if (a.balance < amount) {
            throw new ApiError(FAILED, "余额不足，请先充值");
        }
        a.balance = round2(a.balance - amount);
    }

    // ------------------------------------------------------------------ helpers

    /** Items plus the PageResult fields (curIndex .. rowsCount). No limit = one page with everything. */
    static Map<String, Object> page(List<Object> all, Integer limit, Integer num) {
        int rows = all.size();
        int size = limit == null || limit <= 0 ? Math.max(rows, 1) : limit;
        int pages = (rows + size - 1) / size;
        int cur = num == null || num <= 0 ? 1 : num;
        int from = Math.min((cur - 1) * size, rows);
        int to = Math.min(from + size, rows);
        int last = Math.max(pages, 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("curIndex", cur);
        m.put("firstIndex", 1);
        m.put("lastIndex", last);
        m.put("nextIndex", Math.min(cur + 1, last));
        m.put("pageSize", size);
        m.put("pagesCount", pages);
        m.put("preIndex", Math.max(cur - 1, 1));
        m.put("rowsCount", rows);
        m.put("items", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    static String loginHash(String plainPwd, String phone) {
        return md5(md5(plainPwd) + phone);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A field as a string, whether it came as a JSON string or number; null if absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        if (isBlank(s)) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(FAILED, "参数错误：" + key);
        }
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        if (isBlank(s)) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** An int[] field (also accepts a single number or a comma-separated string). */
    static Set<Integer> intSet(JsonObject o, String key) {
        Set<Integer> out = new LinkedHashSet<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        try {
            if (e.isJsonArray()) {
                JsonArray arr = e.getAsJsonArray();
                for (JsonElement x : arr) {
                    out.add(x.getAsInt());
                }
            } else {
                for (String part : e.getAsString().split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(Integer.parseInt(part.trim()));
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw new ApiError(FAILED, "参数错误：" + key);
        }
        return out;
    }
}
