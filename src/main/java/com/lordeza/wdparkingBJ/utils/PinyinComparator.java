package com.lordeza.wdparkingBJ.utils;

import com.lordeza.wdparkingBJ.dto.CityEntity;

import java.util.Comparator;

/**
 * 城市按拼音排序: 先按首字母(#排最后), 同字母再按全拼
 */
public class PinyinComparator implements Comparator<CityEntity> {

    @Override
    public int compare(CityEntity o1, CityEntity o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getCity() == null ? "" : o1.getCity())
                .compareTo(parser.getSelling(o2.getCity() == null ? "" : o2.getCity()));
    }
}
