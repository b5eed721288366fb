// Stand-in for the parking backend's database: the shape of stubs/server/parking-seed.json, read with Gson.
// The backend copies it into its in-memory state at start; nothing writes back to the file.
package com.lordeza.parkingserver;

import java.util.List;
import java.util.Map;

final class Seed {
    Version version;
    List<User> users;
    List<City> cities;
    /** Named fee-rule sets; a lot points at one with {@link Lot#feeRule}. */
    Map<String, List<FeeRule>> feeRules;
    List<Lot> lots;
    List<Order> orders;
    List<Address> addresses;
    List<Instruction> instructions;
    List<News> news;
    List<Ticket> tickets;

    static final class Version {
        int versionCode;
        String versionName;
        String downloadUrl;
        String updateContent;
        String forceUpdate;
    }

    static final class User {
        int userId;
        String userTelephone;
        /** Plain login password; the server keeps MD5(MD5(pwd) + phone) as the app sends it. */
        String loginPwd;
        /** Plain pay password; the server keeps MD5(pwd). Null = not set. */
        String payPwd;
        String payStatus;
        String userFace;
        double accountBalance;
        List<Plate> plates;
        List<Space> spaces;
    }

    static final class Plate {
        int recordId;
        String carNumber;
        String result;
    }

    /** A parking space with a lock that the user owns, in the app's CartPort field names. */
    static final class Space {
        String parking_space_id;
        String parking_space_num;
        String parking_id;
        String parking_name;
        String parking_area_id;
        String parking_area_name;
        String spaces_lock_status;
    }

    static final class City {
        int id;
        String name;
        String fullName;
    }

    /** Fields as in the app's LuargingRulesDTO. */
    static final class FeeRule {
        int luargingType;
        String wdStartTime;
        String wdEndTime;
        String odStartTime;
        String odEndTime;
        double odFirstPrice;
        double odAfterPrice;
        double odLastPrice;
    }

    static final class Lot {
        int id;
        int cityId;
        String parkingName;
        String parkingAddress;
        String parkingType;
        String pointLat;
        String pointLng;
        String userTelephone;
        String feeRule;
        List<String> berths;
        /** Berths taken by cars that have no order in this system. */
        List<String> occupied;
    }

    static final class Order {
        int orderId;
        String orderNum;
        int userId;
        int orderType;
        int orderStatus;
        Integer lotId;
        /** Title for orders without a lot (top-ups). */
        String parkingName;
        String spaceNum;
        String carNumber;
        Integer beginMinutesAgo;
        Integer endMinutesAgo;
        double realMoney;
        int depositMoney;
        String payType;
    }

    static final class Ticket {
        String orderNum;
        String plateNum;
        int lotId;
        String spaceNum;
        double money;
        int beginMinutesAgo;
        int endMinutesAgo;
        /** Null while unpaid. */
        Integer paidMinutesAgo;
        Integer paidBy;
    }

    /** Fields as in the app's BillAddress (cityName as the app keeps the current city, without "市"). */
    static final class Address {
        int id;
        String cityName;
        String name;
        String telephone;
        String address;
    }

    /** Fields as in the app's AppUseExplainDTO. */
    static final class Instruction {
        int id;
        String title;
        String content;
    }

    /** Fields as in the app's ParkingConsultingDTO. */
    static final class News {
        String adId;
        String title;
        String content;
        String createdDate;
    }
}
