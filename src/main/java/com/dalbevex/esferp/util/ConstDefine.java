/*
 * Holds shared sentinel entries for filter, sort and area pickers, and maps a demand category
 * index (0 to 23) to its deal type and property code. The area sentinels are subclasses that only
 * override getName, so they carry a label without any real area data.
 */
package com.dalbevex.esferp.util;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyDictRegionVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;

/**
 * 常量定义。需求种类（demandCategory）：0-5 出售、6-11 出租、12-17 求购、18-23 求租，
 * 每组依次为 住宅、商铺、写字楼、仓库、别墅、车位。
 */
public class ConstDefine {

    // 不限（筛选条件未选）
    public static final SyDictVm BuXian = new SyDictVm(-1, "不限");
    /**
     * Region counterpart of the unrestricted entry, with both ids 0.
     */
    public static final SyDictRegionVm BuXianRegion = new SyDictRegionVm(0, 0, "不限");

    // 默认排序（排序列表的第一项）
    public static final SyDictVm DefaultAllDemandForSaleSort = new SyDictVm(0, "默认排序");
    /**
     * Each sort list gets its own object, all with id 0 and the same label.
     */
    public static final SyDictVm DefaultAllDemandForRentSort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultMyDemandForSaleSort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultMyDemandForRentSort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultAllDemandToBuySort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultAllDemandToRentSort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultMyDemandToBuySort = new SyDictVm(0, "默认排序");
    public static final SyDictVm DefaultMyDemandToRentSort = new SyDictVm(0, "默认排序");

    // 区域选择中的"附近"和"全城"，按引用比较
    public static final SySecondAreaVm NearbyArea = new NamedSecondArea("附近");
    public static final SySecondAreaVm AllOfCity = new NamedSecondArea("全城");
    /**
     * Radius choices under "nearby"; only their names are set.
     */
    public static final SyAreaVm Nearby1Km = new NamedArea("1公里");
    public static final SyAreaVm Nearby2Km = new NamedArea("2公里");
    public static final SyAreaVm Nearby3Km = new NamedArea("3公里");

    /**
     * 交易类型：0 出售、1 出租、2 求购、3 求租
     */
    public static int dealCategoryOfDemand(int demandCategory) {
        // Integer division by group size: 14 gives 2, a demand to buy. Values from -5 to -1 also
        // give 0, because Java division truncates toward zero.
        return demandCategory / 6;
    }

    /**
     * 物业类型（Pc）：1 住宅、2 商铺、3 写字楼、4 仓库、9 别墅、7 车位
     */
    public static int propertyCategoryOfDemand(int demandCategory) {
        // 14 % 6 is 2, giving code 3. A negative category gives a negative remainder and throws
        // ArrayIndexOutOfBoundsException.
        return new int[] {1, 2, 3, 4, 9, 7}[demandCategory % 6];
    }

    /**
     * 计划种类：0 日计划、1 月计划
     */
    public static String dealCategoryJiHua(int category) {
        // Any value other than 0 or 1 gives an empty string.
        return category == 0 ? "日计划" : category == 1 ? "月计划" : "";
    }

    /**
     * Only getName is overridden; every other property keeps the superclass default.
     */
    private static class NamedSecondArea extends SySecondAreaVm {
        private static final long serialVersionUID = 1L;
        private final String name;

        NamedSecondArea(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    private static class NamedArea extends SyAreaVm {
        private static final long serialVersionUID = 1L;
        private final String name;

        NamedArea(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
