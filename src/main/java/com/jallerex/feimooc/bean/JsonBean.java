/*
 * Represents one province for the address picker as a three-level tree. The province has a name
 * and a list of cities, and each city has a name and a flat list of area names. The picker text
 * comes from the province name alone.
 */
package com.jallerex.feimooc.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 *description：收货地址选择器的省份数据（assets/province.json 的一项）
 */

public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * Null until set. The picker text does not depend on this list.
     */
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * 选择器显示的文字：省份名称
     */
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * City node of the tree. Its area field is a plain list of names with no further nesting.
     */
    public static class CityListBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
