/*
 * Backs a ListView city picker whose row 0 is the located-city row and whose rows from 1 on are
 * cities from mCities, shifted by one. The located row shows locating, failed or the city name
 * from locateState, which starts from the city saved at location time and changes through
 * updateLocateState. getLetterPosition turns a letter from the side index into a list position
 * using the same one-row offset. The rows rely on mCities already being sorted by getSortLetters,
 * so that each letter group is contiguous.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.CityEntity;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.util.ArrayList;

/**
 * 全国城市列表: 第一行是定位城市, 其后按拼音首字母分组
 */
public class ChinaCityListAdapter extends BaseAdapter {
    /**
     * The three locate states are arbitrary distinct ints; only equality against them matters.
     */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
    /**
     * SideLetterBar 中对应定位行的字母
     */
    public static final String LOCATE_LETTER = "定位";

    private static final int TYPE_LOCATE = 0;
    private static final int TYPE_CITY = 1;

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<CityEntity> mCities;
    private OnCityClickListener onCityClickListener;
    private int locateState;
    private String locatedCity;

    public ChinaCityListAdapter(Context context, ArrayList<CityEntity> cities) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 1 and only the locate row shows.
        mCities = cities == null ? new ArrayList<CityEntity>() : cities;
        // 首页定位到的城市(已去掉"市")
        locatedCity = ShardPreMyLocation.readShareLocation(context).getGetCity();
        // A city is saved only after a successful location, so its absence starts the row in
        // FAILED and makes it tappable to retry.
        locateState = StringUtil.isEmpty(locatedCity) ? FAILED : SUCCESS;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * 更新定位状态(LOCATING / FAILED / SUCCESS), 定位成功时 city 为定位城市
     */
    public void updateLocateState(int state, String city) {
        // The city is stored as given for every state but only displayed when the state is
        // SUCCESS.
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 字母在列表中的第一个位置, 没有该字母的城市时为 -1
     */
    public int getLetterPosition(String letter) {
        if (LOCATE_LETTER.equals(letter)) {
            return 0;
        }
        // Returns the first match plus one for the locate row; with cities sorted A, A, B, letter
        // "B" matches at i = 2 and returns 3.
        for (int i = 0; i < mCities.size(); i++) {
            if (mCities.get(i).getSortLetters().equals(letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the ListView from handing a located-row view to a city row, so the getTag
        // cast in getView always finds a CityHolder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    @Override
    public int getCount() {
        // One extra row for the located city at position 0.
        return mCities.size() + 1;
    }

    @Override
    public CityEntity getItem(int position) {
        // Position 0 has no CityEntity, so callers must handle null there.
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getLocateView(convertView, parent);
        }
        CityHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_china_city, parent, false);
            holder = new CityHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        final CityEntity city = mCities.get(position - 1);
        String letter = city.getSortLetters();
        // 每组第一个城市上方显示字母
        boolean first = position == 1 || !mCities.get(position - 2).getSortLetters().equals(letter);
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        // The letter text is set even when hidden, so a recycled view never shows a stale letter
        // once it becomes visible.
        holder.tvLetter.setText(letter);
        holder.tvCityName.setText(city.getCity());
        holder.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city);
                }
            }
        });
        return convertView;
    }

    private View getLocateView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_locate_city, parent, false);
        }
        TextView tvLocatedCity = (TextView) convertView.findViewById(R.id.tv_located_city);
        // Any state other than LOCATING or SUCCESS, including unexpected values, displays the
        // failure text.
        switch (locateState) {
            case LOCATING:
                tvLocatedCity.setText(mContext.getString(R.string.locating));
                break;
            case SUCCESS:
                tvLocatedCity.setText(locatedCity);
                break;
            default:
                tvLocatedCity.setText(mContext.getString(R.string.located_failed));
                break;
        }
        tvLocatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener == null) {
                    return;
                }
                // Success selects the located city as a new CityEntity, failure asks the listener
                // to locate again, and a tap while locating does nothing.
                if (locateState == SUCCESS) {
                    onCityClickListener.onCityClick(new CityEntity(locatedCity));
                } else if (locateState == FAILED) {
                    onCityClickListener.onLocateClick();
                }
            }
        });
        return convertView;
    }

    class CityHolder {
        TextView tvLetter;
        TextView tvCityName;
    }

    public interface OnCityClickListener {
        void onCityClick(CityEntity city);

        void onLocateClick();
    }
}
