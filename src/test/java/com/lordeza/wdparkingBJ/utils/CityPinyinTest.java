/*
 * Reads the bundled city list through JsonUtils, which gives each city a pinyin letter and sorts
 * the list. The test checks the letter of cities whose first character has two readings (重庆, 长沙,
 * 厦门, 石家庄). It then checks that the letters never decrease down the list. Last, it checks that the
 * adapter's letter lookup lands on the right row.
 */
package com.lordeza.wdparkingBJ.utils;

import android.app.Application;

import com.lordeza.wdparkingBJ.adapter.ChinaCityListAdapter;
import com.lordeza.wdparkingBJ.dto.CityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local city list (assets/chinaCity.json): pinyin letters, sort order, letter positions. */
@RunWith(RobolectricTestRunner.class)
public class CityPinyinTest {

    @Test
    public void citiesAreSortedUnderTheLetterOfTheirPinyin() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<CityEntity> cities = JsonUtils.getCitys(app, CharacterParser.getInstance(),
                new PinyinComparator(), "chinaCity.json");

        assertEquals("B", letterOf(cities, "北京"));
        assertEquals("C", letterOf(cities, "重庆"));
        assertEquals("C", letterOf(cities, "长沙"));
        assertEquals("X", letterOf(cities, "厦门"));
        assertEquals("S", letterOf(cities, "石家庄"));
        // Comparing each adjacent pair proves the whole list is in order. One out-of-place city,
        // such as 重庆 filed under Z, would fail here.
        for (int i = 1; i < cities.size(); i++) {
            assertTrue(cities.get(i - 1).getSortLetters().compareTo(cities.get(i).getSortLetters()) <= 0);
        }

        // the letter jump lands on the first city of that letter (row 0 is the located city)
        ChinaCityListAdapter adapter = new ChinaCityListAdapter(app, cities);
        // 长春 must come first under C, ahead of 长沙 and 重庆.
        assertEquals("长春", adapter.getItem(adapter.getLetterPosition("C")).getCity());
        assertEquals("厦门", adapter.getItem(adapter.getLetterPosition("X")).getCity());
        // No pinyin syllable begins with V, so no city can carry that letter, and the lookup must
        // answer -1.
        assertEquals(-1, adapter.getLetterPosition("V"));
    }

    private static String letterOf(ArrayList<CityEntity> cities, String name) {
        for (CityEntity city : cities) {
            if (name.equals(city.getCity())) {
                return city.getSortLetters();
            }
        }
        // A missing city fails the test by name. Returning null would show up only as a confusing
        // letter mismatch.
        throw new AssertionError(name + " is not in chinaCity.json");
    }
}
