// Part of the Baidu search/location stand-ins, not an SDK class: a small table of Chinese cities
// (name, province, central district, centre in BD09 lat/lng) that stands in for Baidu's geocoding
// servers. The geocoder answers from it, and the location client names the city of a position by the
// nearest centre.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public final class CityTable {

    public static final class City {
        public final String name;
        public final String province;
        public final String district;
        public final LatLng centre;

        City(String name, String province, String district, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.district = district;
            this.centre = new LatLng(lat, lng);
        }
    }

    private static final City[] CITIES = {
            new City("北京市", "北京市", "东城区", 39.915, 116.404),
            new City("上海市", "上海市", "黄浦区", 31.236, 121.480),
            new City("天津市", "天津市", "和平区", 39.143, 117.216),
            new City("重庆市", "重庆市", "渝中区", 29.568, 106.557),
            new City("广州市", "广东省", "越秀区", 23.135, 113.271),
            new City("深圳市", "广东省", "福田区", 22.549, 114.066),
            new City("杭州市", "浙江省", "上城区", 30.280, 120.162),
            new City("宁波市", "浙江省", "海曙区", 29.874, 121.556),
            new City("南京市", "江苏省", "玄武区", 32.064, 118.803),
            new City("苏州市", "江苏省", "姑苏区", 31.304, 120.593),
            new City("武汉市", "湖北省", "江岸区", 30.598, 114.311),
            new City("成都市", "四川省", "青羊区", 30.660, 104.072),
            new City("西安市", "陕西省", "莲湖区", 34.347, 108.946),
            new City("沈阳市", "辽宁省", "和平区", 41.809, 123.438),
            new City("大连市", "辽宁省", "中山区", 38.921, 121.621),
            new City("哈尔滨市", "黑龙江省", "道里区", 45.809, 126.542),
            new City("长春市", "吉林省", "朝阳区", 43.822, 125.330),
            new City("石家庄市", "河北省", "长安区", 38.048, 114.522),
            new City("太原市", "山西省", "迎泽区", 37.876, 112.556),
            new City("郑州市", "河南省", "金水区", 34.753, 113.631),
            new City("济南市", "山东省", "历下区", 36.657, 117.126),
            new City("青岛市", "山东省", "市南区", 36.073, 120.389),
            new City("合肥市", "安徽省", "庐阳区", 31.826, 117.233),
            new City("长沙市", "湖南省", "芙蓉区", 28.234, 112.945),
            new City("南昌市", "江西省", "东湖区", 28.690, 115.865),
            new City("福州市", "福建省", "鼓楼区", 26.081, 119.303),
            new City("厦门市", "福建省", "思明区", 24.485, 118.096),
            new City("昆明市", "云南省", "五华区", 25.049, 102.722),
            new City("贵阳市", "贵州省", "云岩区", 26.653, 106.636),
            new City("南宁市", "广西壮族自治区", "青秀区", 22.823, 108.373),
            new City("海口市", "海南省", "龙华区", 20.050, 110.206),
            new City("兰州市", "甘肃省", "城关区", 36.067, 103.842),
            new City("西宁市", "青海省", "城中区", 36.623, 101.785),
            new City("银川市", "宁夏回族自治区", "兴庆区", 38.493, 106.238),
            new City("乌鲁木齐市", "新疆维吾尔自治区", "天山区", 43.831, 87.623),
            new City("呼和浩特市", "内蒙古自治区", "新城区", 40.848, 111.758),
            new City("拉萨市", "西藏自治区", "城关区", 29.651, 91.178),
    };

    private CityTable() {
    }

    /** The city whose centre is nearest to the point, or null for no point. */
    public static City nearest(LatLng point) {
        if (point == null) {
            return null;
        }
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : CITIES) {
            double d = DistanceUtil.getDistance(point, city.centre);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    /** The city named, with or without its "市" suffix ("北京" or "北京市"), or null. */
    public static City byName(String name) {
        String key = shortName(name);
        if (key.isEmpty()) {
            return null;
        }
        for (City city : CITIES) {
            if (shortName(city.name).equals(key)) {
                return city;
            }
        }
        return null;
    }

    /** The city whose name (short or full) the text mentions first, or null. */
    public static City mentionedIn(String text) {
        if (text == null) {
            return null;
        }
        City best = null;
        int bestIndex = Integer.MAX_VALUE;
        for (City city : CITIES) {
            int i = text.indexOf(shortName(city.name));
            if (i >= 0 && i < bestIndex) {
                bestIndex = i;
                best = city;
            }
        }
        return best;
    }

    private static String shortName(String name) {
        if (name == null) {
            return "";
        }
        String s = name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }
}
