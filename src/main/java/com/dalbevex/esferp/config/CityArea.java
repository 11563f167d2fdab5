/*
 * Keeps the city and area tree, its refresh time, and the last located city and coordinates in
 * memory. They are loaded from the "CityArea" preferences once, when init builds the single
 * instance, and getInstance returns null until init has run. Setters change memory only, and save
 * writes every field back in one edit, so callers set values and then call save. Lookups walk the
 * city array: by id for a city, then through each second-level area's list for an area, or by
 * location name for the current city.
 */
package com.dalbevex.esferp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.util.StringUtils;

import java.util.Date;

/**
 * 城市区域数据（Common/GetAllArea）及其更新时间，和最后一次定位的城市与经纬度，存于SharedPreferences
 */
public class CityArea {

    private static CityArea instance;

    private final SharedPreferences mPrefs;
    private SyCityVm[] cityArea;
    private Date updateTime;
    private String locationCity;
    private double lastLongitude;
    private double lastLatitude;

    public static void init(Context context) {
        instance = new CityArea(context.getApplicationContext());
    }

    public static CityArea getInstance() {
        return instance;
    }

    private CityArea(Context context) {
        mPrefs = context.getSharedPreferences("CityArea", Context.MODE_PRIVATE);
        // Gson returns null for a null string, so with nothing saved cityArea stays null rather
        // than an empty array, and every lookup checks for that.
        cityArea = BrokerConfig.gson.fromJson(mPrefs.getString("CityArea", null), SyCityVm[].class);
        long time = mPrefs.getLong("UpdateTime", 0);
        // 0 is the stored value for "no time", so it maps back to null; save writes a null time as
        // 0.
        updateTime = time == 0 ? null : new Date(time);
        locationCity = mPrefs.getString("LocationCity", null);
        // SharedPreferences stores no doubles, so coordinates are kept as their raw long bits;
        // with nothing saved the bits 0 read back as 0.0.
        lastLongitude = Double.longBitsToDouble(mPrefs.getLong("LastLongitude", 0));
        lastLatitude = Double.longBitsToDouble(mPrefs.getLong("LastLatitude", 0));
    }

    public void save() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mPrefs.edit()
                .putString("CityArea", cityArea == null ? null : BrokerConfig.gson.toJson(cityArea))
                .putLong("UpdateTime", updateTime == null ? 0 : updateTime.getTime())
                .putString("LocationCity", locationCity)
                .putLong("LastLongitude", Double.doubleToLongBits(lastLongitude))
                .putLong("LastLatitude", Double.doubleToLongBits(lastLatitude))
                .apply();
    }

    /**
     * 当前城市：名称与定位城市相符的城市（如"上海"与"上海市"），没有时为第一个城市，没有数据时为null
     */
    public SyCityVm getCurrentCityArea() {
        if (cityArea == null || cityArea.length == 0)
            return null;
        if (!StringUtils.isEmpty(locationCity)) {
            for (SyCityVm city : cityArea) {
                String name = city.getName();
                // Matching is by prefix in either direction, and the first city in array order
                // wins. Empty names are skipped because startsWith("") is true for any location,
                // so an empty name would match every time.
                if (!StringUtils.isEmpty(name) && (locationCity.startsWith(name) || name.startsWith(locationCity)))
                    return city;
            }
        }
        return cityArea[0];
    }

    /**
     * 按ID取城市，没有时为null
     */
    public SyCityVm getCity(String cityId) {
        if (cityArea == null || cityId == null)
            return null;
        for (SyCityVm city : cityArea) {
            if (cityId.equals(city.getId()))
                return city;
        }
        return null;
    }

    /**
     * 按ID取城市中的区域，没有时为null
     */
    public SyAreaVm getArea(String cityId, String areaId) {
        SyCityVm city = getCity(cityId);
        if (city == null || city.getSecondAreas() == null || areaId == null)
            return null;
        // Area ids are searched across all second-level areas of the city, so the first area with
        // that id is returned whichever second-level area holds it.
        for (SySecondAreaVm second : city.getSecondAreas()) {
            if (second.getAreas() == null)
                continue;
            for (SyAreaVm area : second.getAreas()) {
                if (areaId.equals(area.getId()))
                    return area;
            }
        }
        return null;
    }

    public SyCityVm[] getCityArea() {
        return cityArea;
    }

    public void setCityArea(SyCityVm[] cityArea) {
        this.cityArea = cityArea;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public double getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public double getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }
}
