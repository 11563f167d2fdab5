/*
 * Holds the program's fixed lookup tables as public static lists that pair a numeric code with a
 * display label, plus two base loan rates. The JVM fills every list once, at class initialization,
 * by running field initializers and static blocks strictly top to bottom. That order is why each
 * block sits below the list it fills, and why the rate lists can multiply the base rates declared
 * earlier. Most lists hold SyDictVm code and label pairs; range filters use SyDictRegionVm with a
 * lower bound, an upper bound and a label; loan rates use SyDictDoubleVm with a double. Nothing
 * here copies or locks the lists, so whatever a caller adds or removes is seen by every reader in
 * the process.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state and no methods; all content is static, so callers read the lists directly,
 * for example SyConstDict.Level, without creating an instance.
 */
public class SyConstDict implements Serializable {
    /**
     * Static fields are not part of Java serialization, so a serialized instance carries none of
     * these tables; a reader sees whatever lists its own JVM built when it initialized the class.
     */
    private static final long serialVersionUID = -5289151641470915409L;

    /**
     * Each entry takes a numeric code, a label and a third string that begins with a dot. The
     * codes are not in ascending order (1052, 1053, 1051, ...), so find an entry by matching its
     * code, not by its position.
     */
    public static List<SyDictVm> GSVm = new ArrayList<>();

    static {
        GSVm.add(new SyDictVm(1052, "示例机构01", ".aishenghuoActivity"));
        GSVm.add(new SyDictVm(1053, "示例机构02", ".fanghaoduoActivity"));
        GSVm.add(new SyDictVm(1051, "示例机构03", ".haofangkeActivity"));

        GSVm.add(new SyDictVm(1046, "示例机构04", ".jihaixinfangActivity"));
        GSVm.add(new SyDictVm(1043, "示例机构05", ".yingtaiershoufangActivity"));
        GSVm.add(new SyDictVm(1044, "示例机构06", ".zhuolianhuoActivity"));
        GSVm.add(new SyDictVm(1038, "示例机构07", ".dalijiaActivity"));
        GSVm.add(new SyDictVm(1058, "示例机构08", ".keguanjiaESFActivity"));
        GSVm.add(new SyDictVm(1023, "示例机构09", ".xinjiaESFActivity"));
        GSVm.add(new SyDictVm(1041, "示例机构10", ".minxinESFActivity"));
        GSVm.add(new SyDictVm(1293, "示例机构11", ".shzhaofangESFActivity"));
        GSVm.add(new SyDictVm(1300, "示例机构12", ".wxzizaihangESFActivity"));
        GSVm.add(new SyDictVm(1316, "示例机构13", ".SuLanZhaoFangESFActivity"));
        GSVm.add(new SyDictVm(1082, "示例机构14", ".LongYinHangESFActivity"));
        GSVm.add(new SyDictVm(1326, "示例机构15", ".SuZhouShanhengESFActivity"));
        GSVm.add(new SyDictVm(1341, "示例机构16", ".hengchanzhiyeESFActivity"));
        GSVm.add(new SyDictVm(1069, "示例机构17", ".fuyuandichanESFActivity"));
        GSVm.add(new SyDictVm(1345, "示例机构18", ".fangliantongESFActivity"));
        GSVm.add(new SyDictVm(1181, "示例机构19", ".fangyibangESFActivity"));
        GSVm.add(new SyDictVm(1349, "示例机构20", ".jingweiduESFActivity"));
        GSVm.add(new SyDictVm(1350, "示例机构21", ".yijiadichanESFActivity"));
        GSVm.add(new SyDictVm(1351, "示例机构22", ".xuanfangmeESFActivity"));
        GSVm.add(new SyDictVm(1354, "示例机构23", ".xinpinjuESFActivity"));
        GSVm.add(new SyDictVm(1359, "示例机构24", ".fglianmengESFActivity"));
        GSVm.add(new SyDictVm(1352, "示例机构25", ".yizhaofangESFActivity"));

    }

    ///////////////////////////////////////////////////////////
    //           Demand
    ///////////////////////////////////////////////////////////

    //需求状态
    public static List<SyDictVm> DemandStatusForSale = new ArrayList<SyDictVm>();
    /**
     * The four demand-status lists agree wherever they overlap: 1 valid, 0 invalid, 4 on hold, 10
     * external deal and 11 internal deal carry the same label in each of them.
     */
    public static List<SyDictVm> DemandStatusForRent = new ArrayList<SyDictVm>();
    public static List<SyDictVm> DemandStatusToBuy = new ArrayList<SyDictVm>();
    public static List<SyDictVm> DemandStatusToRent = new ArrayList<SyDictVm>();

    //审批状态
    public static List<SyDictVm> ApproveStatus = new ArrayList<SyDictVm>();

    static {
        // Entries are added in display order, not code order: code 4 follows 11 and code 0 comes
        // fifth, so no code in this list equals its own index.
        DemandStatusForSale.add(new SyDictVm(1, "有效"));
        DemandStatusForSale.add(new SyDictVm(10, "外成交"));
        DemandStatusForSale.add(new SyDictVm(11, "内成交"));
        DemandStatusForSale.add(new SyDictVm(4, "暂缓"));
        DemandStatusForSale.add(new SyDictVm(0, "失效"));
        // Code 12 (deleted) appears only in the for-sale list; the for-rent list stops at the five
        // shared codes.
        DemandStatusForSale.add(new SyDictVm(12, "已删除"));

        DemandStatusForRent.add(new SyDictVm(1, "有效"));
        DemandStatusForRent.add(new SyDictVm(10, "外成交"));
        DemandStatusForRent.add(new SyDictVm(11, "内成交"));
        DemandStatusForRent.add(new SyDictVm(4, "暂缓"));
        DemandStatusForRent.add(new SyDictVm(0, "失效"));

        // The want-to-buy list extends the shared codes with 5 purchased, 9 closed, 13 viewing, 14
        // follow-up and 15 reserved; entries run in ascending code order apart from 0 coming right
        // after 1.
        DemandStatusToBuy.add(new SyDictVm(1, "有效"));
        DemandStatusToBuy.add(new SyDictVm(0, "失效"));
        DemandStatusToBuy.add(new SyDictVm(4, "暂缓"));
        DemandStatusToBuy.add(new SyDictVm(5, "已购"));
        DemandStatusToBuy.add(new SyDictVm(9, "封盘"));
        DemandStatusToBuy.add(new SyDictVm(10, "外成交"));
        DemandStatusToBuy.add(new SyDictVm(11, "内成交"));
        DemandStatusToBuy.add(new SyDictVm(13, "带看"));
        DemandStatusToBuy.add(new SyDictVm(14, "跟进"));
        DemandStatusToBuy.add(new SyDictVm(15, "预订"));

        // Same codes and labels as the want-to-buy list, including 5 labelled purchased, so a code
        // decodes the same way in either list.
        DemandStatusToRent.add(new SyDictVm(1, "有效"));
        DemandStatusToRent.add(new SyDictVm(0, "失效"));
        DemandStatusToRent.add(new SyDictVm(4, "暂缓"));
        DemandStatusToRent.add(new SyDictVm(5, "已购"));
        DemandStatusToRent.add(new SyDictVm(9, "封盘"));
        DemandStatusToRent.add(new SyDictVm(10, "外成交"));
        DemandStatusToRent.add(new SyDictVm(11, "内成交"));
        DemandStatusToRent.add(new SyDictVm(13, "带看"));
        DemandStatusToRent.add(new SyDictVm(14, "跟进"));
        DemandStatusToRent.add(new SyDictVm(15, "预订"));

        // Approval codes start at 1, not 0: 1 approved, 2 not yet approved, 3 rejected; a 0 passed
        // in matches no entry here.
        ApproveStatus.add(new SyDictVm(1, "已审核"));
        ApproveStatus.add(new SyDictVm(2, "未审核"));
        ApproveStatus.add(new SyDictVm(3, "审核不通过"));
    }


    // 售房总价
    public static List<SyDictRegionVm> SaleHousePrice = new ArrayList<SyDictRegionVm>();
    // 售铺总价
    public static List<SyDictRegionVm> SaleShopPrice = new ArrayList<SyDictRegionVm>();
    // 售房单价
    public static List<SyDictRegionVm> SaleHouseUnitPrice = new ArrayList<SyDictRegionVm>();
    // 售铺单价
    public static List<SyDictRegionVm> SaleShopUnitPrice = new ArrayList<SyDictRegionVm>();
    // 租房月租
    public static List<SyDictRegionVm> RentHousePrice = new ArrayList<SyDictRegionVm>();
    // 租铺月租
    public static List<SyDictRegionVm> RentShopPrice = new ArrayList<SyDictRegionVm>();
    // 住宅面积
    public static List<SyDictRegionVm> HouseArea = new ArrayList<SyDictRegionVm>();
    // 商铺面积
    public static List<SyDictRegionVm> ShopArea = new ArrayList<SyDictRegionVm>();
    // 办公面积
    public static List<SyDictRegionVm> OfficeArea = new ArrayList<SyDictRegionVm>();
    // 房型
    public static List<SyDictRegionVm> Room = new ArrayList<SyDictRegionVm>();
    // 租房类型
    public static List<SyDictVm> Sharing = new ArrayList<SyDictVm>();
    // 房龄
    public static List<SyDictRegionVm> HouseAge = new ArrayList<SyDictRegionVm>();

    static {
        // By the labels these bounds are in units of ten thousand: the row (10, 20) reads 10 to 20
        // 万. Neighbouring rows share their boundary value, so a price of exactly 20 sits on the
        // edge of both (10, 20) and (20, 30); which row it belongs to depends on whether the
        // consumer treats the bounds as inclusive.
        SaleHousePrice.add(new SyDictRegionVm(0, 10, "10万以下"));
        SaleHousePrice.add(new SyDictRegionVm(10, 20, "10-20万"));
        SaleHousePrice.add(new SyDictRegionVm(20, 30, "20-30万"));
        SaleHousePrice.add(new SyDictRegionVm(30, 40, "30-40万"));
        SaleHousePrice.add(new SyDictRegionVm(40, 50, "40-50万"));
        SaleHousePrice.add(new SyDictRegionVm(50, 60, "50-60万"));
        SaleHousePrice.add(new SyDictRegionVm(60, 80, "60-80万"));
        SaleHousePrice.add(new SyDictRegionVm(80, 120, "80-120万"));
        SaleHousePrice.add(new SyDictRegionVm(120, 240, "120-240万"));
        // The last row pairs a lower bound of 240 with an upper bound of 0 and a label meaning 240
        // 万 and above, so 0 in the upper slot stands for no limit here; a plain min ≤ x ≤ max test
        // would match nothing for this row.
        SaleHousePrice.add(new SyDictRegionVm(240, 0, "240万以上"));

        // Shop totals use the same ten-thousand unit and the same open-ended convention, with 800
        // paired with 0 for the top band.
        SaleShopPrice.add(new SyDictRegionVm(0, 200, "200万以下"));
        SaleShopPrice.add(new SyDictRegionVm(200, 400, "200-400万"));
        SaleShopPrice.add(new SyDictRegionVm(400, 600, "400-600万"));
        SaleShopPrice.add(new SyDictRegionVm(600, 800, "600-800万"));
        SaleShopPrice.add(new SyDictRegionVm(800, 0, "800万以上"));

        // Unit prices are in yuan per the labels, so (4000, 8000) reads 4 to 8 thousand; the first
        // band begins at 1 rather than 0, and the last pairs 20000 with 0 for no ceiling.
        SaleHouseUnitPrice.add(new SyDictRegionVm(1, 4000, "1-4千元"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(4000, 8000, "4千-8千元"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(8000, 12000, "8千-1.2万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(12000, 16000, "1.2-1.6万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(16000, 20000, "1.6-2万"));
        SaleHouseUnitPrice.add(new SyDictRegionVm(20000, 0, "2万以上"));

        // Shop unit prices start at 0, so a value of 0 lands in the first band (0, 20000) under an
        // inclusive test.
        SaleShopUnitPrice.add(new SyDictRegionVm(0, 20000, "2万以下"));
        SaleShopUnitPrice.add(new SyDictRegionVm(20000, 30000, "2-3万"));
        SaleShopUnitPrice.add(new SyDictRegionVm(30000, 40000, "3-4万"));
        SaleShopUnitPrice.add(new SyDictRegionVm(40000, 0, "4万以上"));

        // Monthly rents in yuan in six bands; (5000, 0) is the open top band, labelled 5000 yuan
        // and above.
        RentHousePrice.add(new SyDictRegionVm(0, 800, "800元以下"));
        RentHousePrice.add(new SyDictRegionVm(800, 1200, "800-1200元"));
        RentHousePrice.add(new SyDictRegionVm(1200, 1500, "1200-1500元"));
        RentHousePrice.add(new SyDictRegionVm(1500, 2000, "1500-2000元"));
        RentHousePrice.add(new SyDictRegionVm(2000, 5000, "2000-5000元"));
        RentHousePrice.add(new SyDictRegionVm(5000, 0, "5000元以上"));

        // Shop rents use larger steps than home rents; (5000, 10000) is labelled 5 thousand to 10
        // thousand yuan.
        RentShopPrice.add(new SyDictRegionVm(0, 5000, "5千元以下"));
        RentShopPrice.add(new SyDictRegionVm(5000, 10000, "5千-1万元"));
        RentShopPrice.add(new SyDictRegionVm(10000, 20000, "1-2万元"));
        RentShopPrice.add(new SyDictRegionVm(20000, 50000, "2-5万元"));
        RentShopPrice.add(new SyDictRegionVm(50000, 0, "5万以上"));

        // Areas are in square metres, in six bands from below 80 up to 300 and above, the last
        // again using 0 as the open upper bound.
        HouseArea.add(new SyDictRegionVm(0, 80, "80㎡以下"));
        HouseArea.add(new SyDictRegionVm(80, 120, "80-120㎡"));
        HouseArea.add(new SyDictRegionVm(120, 180, "120-180㎡"));
        HouseArea.add(new SyDictRegionVm(180, 260, "180-260㎡"));
        HouseArea.add(new SyDictRegionVm(260, 300, "260-300㎡"));
        HouseArea.add(new SyDictRegionVm(300, 0, "300㎡以上"));

        ShopArea.add(new SyDictRegionVm(0, 50, "50㎡以下"));
        ShopArea.add(new SyDictRegionVm(50, 100, "50-100㎡"));
        ShopArea.add(new SyDictRegionVm(100, 150, "100-150㎡"));
        ShopArea.add(new SyDictRegionVm(150, 300, "150-300㎡"));
        ShopArea.add(new SyDictRegionVm(300, 0, "300㎡以上"));

        // Office bands share the first cut-off of 80 with homes but then jump to 200 and 500.
        OfficeArea.add(new SyDictRegionVm(0, 80, "80㎡以下"));
        OfficeArea.add(new SyDictRegionVm(80, 200, "80-200㎡"));
        OfficeArea.add(new SyDictRegionVm(200, 500, "200-500㎡"));
        OfficeArea.add(new SyDictRegionVm(500, 0, "500㎡以上"));

        // Room rows mix exact counts with ranges: (1, 1) through (4, 4) each match a single count,
        // while the rows after them overlap, so a two-room home fits 2居, 1-2居 and 2-3居 at once.
        Room.add(new SyDictRegionVm(1, 1, "1居"));
        Room.add(new SyDictRegionVm(2, 2, "2居"));
        Room.add(new SyDictRegionVm(3, 3, "3居"));
        Room.add(new SyDictRegionVm(4, 4, "4居"));
        Room.add(new SyDictRegionVm(1, 2, "1-2居"));
        Room.add(new SyDictRegionVm(2, 3, "2-3居"));
        // (3, 5) is followed by (5, 0), so five rooms lies on the shared boundary, and 0 again
        // marks no upper limit.
        Room.add(new SyDictRegionVm(3, 5, "3-5居"));
        Room.add(new SyDictRegionVm(5, 0, "5居以上"));

        // Sharing is a plain code list, not a range list: 1 whole-unit rental, 2 shared, 3 shared
        // women only, 4 shared men only.
        Sharing.add(new SyDictVm(1, "整租"));
        Sharing.add(new SyDictVm(2, "合租"));
        Sharing.add(new SyDictVm(3, "合租只限女性"));
        Sharing.add(new SyDictVm(4, "合租只限男性"));

        // House age bands are in years: (0, 2) reads within 2 years and (10, 0) reads 10 years and
        // over.
        HouseAge.add(new SyDictRegionVm(0, 2, "2年内"));
        HouseAge.add(new SyDictRegionVm(2, 5, "2-5年内"));
        HouseAge.add(new SyDictRegionVm(5, 10, "5-10年内"));
        HouseAge.add(new SyDictRegionVm(10, 0, "10年以上"));
    }



    // 工作组加入流程
    public static List<SyDictVm> WorkGroupJoinType = new ArrayList<SyDictVm>();

    static {
        // Join-policy codes 1 to 3 run from open to everyone, through identity check, to no one
        // admitted.
        WorkGroupJoinType.add(new SyDictVm(1, "允许所有人加入"));
        WorkGroupJoinType.add(new SyDictVm(2, "需要身份验证"));
        WorkGroupJoinType.add(new SyDictVm(3, "拒绝任何人加入"));
    }


    ///////////////////////////////////////////////////////////
    ///         跟进常量
    ///////////////////////////////////////////////////////////
    public static List<SyDictVm> FollowBrowseStatus = new ArrayList<SyDictVm>();

    static {
        // Visibility codes 0 to 6, with 0 meaning unknown. FollowVisiableRegion further down
        // reuses 1, 2, 4 and 5 from this set, though its label for 5 reads all sharers rather than
        // follower.
        FollowBrowseStatus.add(new SyDictVm(0, "未知"));
        FollowBrowseStatus.add(new SyDictVm(1, "外网客户"));
        FollowBrowseStatus.add(new SyDictVm(2, "所有同事"));
        FollowBrowseStatus.add(new SyDictVm(3, "OA内部"));
        FollowBrowseStatus.add(new SyDictVm(4, "仅自己"));
        FollowBrowseStatus.add(new SyDictVm(5, "跟进人"));
        FollowBrowseStatus.add(new SyDictVm(6, "群组可见"));
    }

    ///////////////////////////////////////////////////////////
    ///         需求排序
    ///////////////////////////////////////////////////////////

    //我的售房需求排序
    public static List<SyDictVm> MyDemandForSaleSort = new ArrayList<SyDictVm>();
    //我的租房需求排序
    public static List<SyDictVm> MyDemandForRentSort = new ArrayList<SyDictVm>();
    //全部售房需求排序
    public static List<SyDictVm> AllDemandForSaleSort = new ArrayList<SyDictVm>();
    //全部租房需求排序
    public static List<SyDictVm> AllDemandForRentSort = new ArrayList<SyDictVm>();
    //我的求购排序
    public static List<SyDictVm> MyDemandToBuySort = new ArrayList<SyDictVm>();
    //我的求租排序
    public static List<SyDictVm> MyDemandToRentSort = new ArrayList<SyDictVm>();
    //全部求购排序
    public static List<SyDictVm> AllDemandToBuySort = new ArrayList<SyDictVm>();
    //全部求租排序
    public static List<SyDictVm> AllDemandToRentSort = new ArrayList<SyDictVm>();
    //新房排序
    public static List<SyDictVm> NewHouseSort = new ArrayList<SyDictVm>();

    static {
        // Sort codes are local to each list: area ascending is 1 here but 3 in
        // AllDemandForSaleSort, so a code must be decoded with the same list it was picked from.
        // This list has no 7 or 8 and ends with the house-age sorts 19 and 20.
        MyDemandForSaleSort.add(new SyDictVm(1, "面积从小到大"));
        MyDemandForSaleSort.add(new SyDictVm(2, "面积从大到小"));
        MyDemandForSaleSort.add(new SyDictVm(3, "单价从低到高"));
        MyDemandForSaleSort.add(new SyDictVm(4, "单价从高到低"));
        MyDemandForSaleSort.add(new SyDictVm(5, "总价从低到高"));
        MyDemandForSaleSort.add(new SyDictVm(6, "总价从高到低"));
        // In this list 9 is earliest update and 10 latest, while MyDemandForRentSort gives 7 to
        // latest and 8 to earliest, so odd and even codes do not mean the same direction in every
        // list.
        MyDemandForSaleSort.add(new SyDictVm(9, "最早更新时间"));
        MyDemandForSaleSort.add(new SyDictVm(10, "最近更新时间"));
        // 11 is latest follow-up and 12 earliest, the opposite direction from the update pair just
        // above.
        MyDemandForSaleSort.add(new SyDictVm(11, "最近跟进时间"));
        MyDemandForSaleSort.add(new SyDictVm(12, "最早跟进时间"));
        MyDemandForSaleSort.add(new SyDictVm(15, "最高优先级"));
        MyDemandForSaleSort.add(new SyDictVm(16, "最低优先级"));
        MyDemandForSaleSort.add(new SyDictVm(17, "最近登记时间"));
        MyDemandForSaleSort.add(new SyDictVm(18, "最早登记时间"));
        MyDemandForSaleSort.add(new SyDictVm(19, "最近房龄"));
        MyDemandForSaleSort.add(new SyDictVm(20, "最早房龄"));

        // Rent sorting uses rent instead of unit and total price, so the later codes sit lower
        // than in the for-sale list: latest update is 7 here against 10 there.
        MyDemandForRentSort.add(new SyDictVm(1, "面积从小到大"));
        MyDemandForRentSort.add(new SyDictVm(2, "面积从大到小"));
        MyDemandForRentSort.add(new SyDictVm(3, "租金从低到高"));
        MyDemandForRentSort.add(new SyDictVm(4, "租金从高到低"));
        MyDemandForRentSort.add(new SyDictVm(7, "最近更新时间"));
        MyDemandForRentSort.add(new SyDictVm(8, "最早更新时间"));
        MyDemandForRentSort.add(new SyDictVm(9, "最近跟进时间"));
        MyDemandForRentSort.add(new SyDictVm(10, "最早跟进时间"));
        MyDemandForRentSort.add(new SyDictVm(13, "最高优先级"));
        MyDemandForRentSort.add(new SyDictVm(14, "最低优先级"));
        MyDemandForRentSort.add(new SyDictVm(15, "最近登记时间"));
        MyDemandForRentSort.add(new SyDictVm(16, "最早登记时间"));

        // The all-listings version numbers from 3, with area ascending at 3 and area descending at
        // 4, and it has no priority sorts.
        AllDemandForSaleSort.add(new SyDictVm(3, "面积从小到大"));
        AllDemandForSaleSort.add(new SyDictVm(4, "面积从大到小"));
        AllDemandForSaleSort.add(new SyDictVm(5, "单价从低到高"));
        AllDemandForSaleSort.add(new SyDictVm(6, "单价从高到低"));
        AllDemandForSaleSort.add(new SyDictVm(7, "总价从低到高"));
        AllDemandForSaleSort.add(new SyDictVm(8, "总价从高到低"));
        AllDemandForSaleSort.add(new SyDictVm(9, "最早更新时间"));
        AllDemandForSaleSort.add(new SyDictVm(10, "最近更新时间"));
        // Here 11 is earliest follow-up and 12 latest, the reverse of MyDemandForSaleSort, where
        // 11 is latest.
        AllDemandForSaleSort.add(new SyDictVm(11, "最早跟进时间"));
        AllDemandForSaleSort.add(new SyDictVm(12, "最近跟进时间"));
        AllDemandForSaleSort.add(new SyDictVm(13, "最近登记时间"));
        AllDemandForSaleSort.add(new SyDictVm(14, "最早登记时间"));
        AllDemandForSaleSort.add(new SyDictVm(15, "最近房龄"));
        AllDemandForSaleSort.add(new SyDictVm(16, "最早房龄"));

        // Rent listings put registration time ahead of follow-up and update time, so 7 means
        // latest registration here, while in MyDemandForRentSort 7 means latest update.
        AllDemandForRentSort.add(new SyDictVm(3, "面积从小到大"));
        AllDemandForRentSort.add(new SyDictVm(4, "面积从大到小"));
        AllDemandForRentSort.add(new SyDictVm(5, "租金从低到高"));
        AllDemandForRentSort.add(new SyDictVm(6, "租金从高到低"));
        AllDemandForRentSort.add(new SyDictVm(7, "最近登记时间"));
        AllDemandForRentSort.add(new SyDictVm(8, "最早登记时间"));
        AllDemandForRentSort.add(new SyDictVm(9, "最近跟进时间"));
        AllDemandForRentSort.add(new SyDictVm(10, "最早跟进时间"));
        AllDemandForRentSort.add(new SyDictVm(11, "最近更新时间"));
        AllDemandForRentSort.add(new SyDictVm(12, "最早更新时间"));

        // Want-to-buy codes begin at 5, with nothing for 1 to 4; the area and total-price sorts
        // come last as 15 to 18.
        MyDemandToBuySort.add(new SyDictVm(5, "最近更新时间"));
        MyDemandToBuySort.add(new SyDictVm(6, "最早更新时间"));
        MyDemandToBuySort.add(new SyDictVm(7, "最近跟进时间"));
        MyDemandToBuySort.add(new SyDictVm(8, "最早跟进时间"));
        MyDemandToBuySort.add(new SyDictVm(11, "最高优先级"));
        MyDemandToBuySort.add(new SyDictVm(12, "最低优先级"));
        MyDemandToBuySort.add(new SyDictVm(13, "最近登记时间"));
        MyDemandToBuySort.add(new SyDictVm(14, "最早登记时间"));
        MyDemandToBuySort.add(new SyDictVm(15, "面积从低到高"));
        MyDemandToBuySort.add(new SyDictVm(16, "面积从高到低"));
        MyDemandToBuySort.add(new SyDictVm(17, "总价从低到高"));
        MyDemandToBuySort.add(new SyDictVm(18, "总价从高到低"));

        // Want-to-rent starts with rent at 1 and 2, then jumps to 5; codes 5 to 14 carry the same
        // labels as in MyDemandToBuySort.
        MyDemandToRentSort.add(new SyDictVm(1, "租金从低到高"));
        MyDemandToRentSort.add(new SyDictVm(2, "租金从高到低"));
        MyDemandToRentSort.add(new SyDictVm(5, "最近更新时间"));
        MyDemandToRentSort.add(new SyDictVm(6, "最早更新时间"));
        MyDemandToRentSort.add(new SyDictVm(7, "最近跟进时间"));
        MyDemandToRentSort.add(new SyDictVm(8, "最早跟进时间"));
        MyDemandToRentSort.add(new SyDictVm(11, "最高优先级"));
        MyDemandToRentSort.add(new SyDictVm(12, "最低优先级"));
        MyDemandToRentSort.add(new SyDictVm(13, "最近登记时间"));
        MyDemandToRentSort.add(new SyDictVm(14, "最早登记时间"));
        MyDemandToRentSort.add(new SyDictVm(15, "面积从小到大"));
        MyDemandToRentSort.add(new SyDictVm(16, "面积从大到小"));

        // Here total price takes 3 and 4 and area takes 7 and 8; 5 and 6 do not appear.
        AllDemandToBuySort.add(new SyDictVm(3, "总价从低到高"));
        AllDemandToBuySort.add(new SyDictVm(4, "总价从高到低"));
        AllDemandToBuySort.add(new SyDictVm(7, "面积从低到高"));
        AllDemandToBuySort.add(new SyDictVm(8, "面积从高到低"));
        AllDemandToBuySort.add(new SyDictVm(9, "最近跟进时间"));
        AllDemandToBuySort.add(new SyDictVm(10, "最早跟进时间"));
        AllDemandToBuySort.add(new SyDictVm(11, "最近更新时间"));
        AllDemandToBuySort.add(new SyDictVm(12, "最早更新时间"));
        AllDemandToBuySort.add(new SyDictVm(13, "最近登记时间"));
        AllDemandToBuySort.add(new SyDictVm(14, "最早登记时间"));

        // Rent sorts put registration time at 5 and 6 and area at 9 and 10; 7 and 8 do not appear.
        AllDemandToRentSort.add(new SyDictVm(3, "租金从低到高"));
        AllDemandToRentSort.add(new SyDictVm(4, "租金从高到低"));
        AllDemandToRentSort.add(new SyDictVm(5, "最近登记时间"));
        AllDemandToRentSort.add(new SyDictVm(6, "最早登记时间"));
        AllDemandToRentSort.add(new SyDictVm(9, "面积从小到大"));
        AllDemandToRentSort.add(new SyDictVm(10, "面积从大到小"));
        AllDemandToRentSort.add(new SyDictVm(11, "最近跟进时间"));
        AllDemandToRentSort.add(new SyDictVm(12, "最早跟进时间"));
        AllDemandToRentSort.add(new SyDictVm(13, "最近更新时间"));
        AllDemandToRentSort.add(new SyDictVm(14, "最早更新时间"));

        // New-home sort codes 1 to 8 come in pairs, odd for the newer or lower direction and even
        // for the reverse; DefaultNewHouseSort reuses the odd codes.
        NewHouseSort.add(new SyDictVm(1, "最近更新时间"));
        NewHouseSort.add(new SyDictVm(2, "最早更新时间"));
        NewHouseSort.add(new SyDictVm(3, "最近推荐时间"));
        NewHouseSort.add(new SyDictVm(4, "最早推荐时间"));
        NewHouseSort.add(new SyDictVm(5, "均价从低到高"));
        NewHouseSort.add(new SyDictVm(6, "均价从高到低"));
        NewHouseSort.add(new SyDictVm(7, "团购最近更新时间"));
        NewHouseSort.add(new SyDictVm(8, "团购最早更新时间"));
    }


    /**
     * Declared here but filled by a static block much further down. Java runs initializers in text
     * order, so this empty list exists before that block adds to it; moving the block above this
     * line would not compile while it uses the plain field name.
     */
    public static List<SyDictVm> NewHouseVerifyResultDict = new ArrayList<SyDictVm>();

    /**
     * Same arrangement as the list above: created here, with its eight group entries added by a
     * later static block.
     */
    public static List<SyDictVm> NewHouseRecommendGroupDict = new ArrayList<SyDictVm>();


    /**
     * Also filled later, by the block that adds the four customer-detail entries.
     */
    public static List<SyDictVm> NewHouseDemandList = new ArrayList<SyDictVm>();

    /// <summary>
    /// 商业贷款基准利率
    /// </summary>
    public static double BaseBusRate = 4.9;
    /// <summary>
    /// 公积金贷款基准利率
    /// </summary>
    public static double BaseAccRate = 3.25;

    /// <summary>
    /// 申批详情表头
    /// </summary>
    public static List<SyDictVm> ShenPiDetailsHeads = new ArrayList<SyDictVm>();

    static {
        // Two header entries, 0 form information and 1 approval status.
        ShenPiDetailsHeads.add(new SyDictVm(0, "表单信息"));
        ShenPiDetailsHeads.add(new SyDictVm(1, "审批状态"));
    }

    /// <summary>
    /// 是否可选
    /// </summary>
    public static List<SyDictVm> WhetherChoose = new ArrayList<SyDictVm>();


    /// <summary>
    /// 来电详情表头
    /// </summary>
    public static List<SyDictVm> LaiDianDetailsHeads = new ArrayList<SyDictVm>();

    /**
     * TransferType and the next two lists each get a single entry, code 6 labelled other, in the
     * shared block below.
     */
    public static List<SyDictVm> TransferType = new ArrayList<SyDictVm>();

    public static List<SyDictVm> UseOfGoods = new ArrayList<SyDictVm>();

    public static List<SyDictVm> BuyType = new ArrayList<SyDictVm>();

    public static List<SyDictVm> RecruitmentCycle = new ArrayList<SyDictVm>();

    public static List<SyDictVm> RoleTypeDict = new ArrayList<SyDictVm>();

    public static List<SyDictVm> PostLevel = new ArrayList<SyDictVm>();

    static {
        TransferType.add(new SyDictVm(6, "其他"));

        UseOfGoods.add(new SyDictVm(6, "其他"));

        BuyType.add(new SyDictVm(6, "其他"));

        // 1 is one week and 2 one month.
        RecruitmentCycle.add(new SyDictVm(1, "一周"));
        RecruitmentCycle.add(new SyDictVm(2, "一个月"));

        // Role codes 1 to 3: business management, broker and administrative operations.
        RoleTypeDict.add(new SyDictVm(1, "业务管理角色"));
        RoleTypeDict.add(new SyDictVm(2, "经纪人角色"));
        RoleTypeDict.add(new SyDictVm(3, "行政运营角色"));

        // PostLevel gets the same single code 6 entry as the three lists above.
        PostLevel.add(new SyDictVm(6, "其他"));
        // This block also fills LaiDianDetailsHeads, declared above it, since a static block can
        // add to any list whose declaration comes earlier in the class.
        LaiDianDetailsHeads.add(new SyDictVm(0, "来电详情"));
        LaiDianDetailsHeads.add(new SyDictVm(1, "跟进信息"));
    }

    /// <summary>
    /// 客户详情表头
    /// </summary>
    public static List<SyDictVm> KeRenHeads = new ArrayList<SyDictVm>();

    static {
        // Header entries numbered 0 to 4 in insertion order, so here code and position coincide;
        // several header lists further down put a 100 entry first, which breaks that match.
        KeRenHeads.add(new SyDictVm(0, "客户详情"));
        KeRenHeads.add(new SyDictVm(1, "推荐列表"));
        KeRenHeads.add(new SyDictVm(2, "意向登记"));
        KeRenHeads.add(new SyDictVm(3, "跟进列表"));
        KeRenHeads.add(new SyDictVm(4, "带看列表"));
    }

    /// <summary>
    /// 求购详情表头
    /// </summary>
    public static List<SyDictVm> QiuGouHeads = new ArrayList<SyDictVm>();

    static {
        // Want-to-buy detail headers 0 to 3: details, follow-up, visits and trade orders.
        QiuGouHeads.add(new SyDictVm(0, "求购信息"));
        QiuGouHeads.add(new SyDictVm(1, "跟进信息"));
        QiuGouHeads.add(new SyDictVm(2, "到访列表"));
        QiuGouHeads.add(new SyDictVm(3, "交易订单"));
    }

    /// <summary>
    /// 求购求租申请表头
    /// </summary>
    public static List<SyDictVm> ShenQingHeads = new ArrayList<SyDictVm>();

    static {
        // 100 stands for all applications and comes first; the other codes are 0 pending, 1 in
        // approval and 3 completed, with no 2, so a filter must pass the code rather than the
        // position.
        ShenQingHeads.add(new SyDictVm(100, "所有申请"));
        ShenQingHeads.add(new SyDictVm(0, "待审批"));
        ShenQingHeads.add(new SyDictVm(1, "审批中"));
        ShenQingHeads.add(new SyDictVm(3, "已完成"));
    }

    /// <summary>
    /// 我的推荐表头
    /// </summary>
    public static List<SyDictVm> WoDeTuiJianHeads = new ArrayList<SyDictVm>();

    static {
        // Recommendation headers use 100 for all, then 0 being determined, 1 valid and 2 invalid,
        // the same meanings 0 to 2 have in NewHouseVerifyResultDict.
        WoDeTuiJianHeads.add(new SyDictVm(100, "所有推荐"));
        WoDeTuiJianHeads.add(new SyDictVm(0, "界定中"));
        WoDeTuiJianHeads.add(new SyDictVm(1, "有效推荐"));
        WoDeTuiJianHeads.add(new SyDictVm(2, "无效推荐"));
    }

    /// <summary>
    /// 新房需求管理
    /// </summary>
    public static List<SyDictVm> NewHouseDemandManagerList = new ArrayList<SyDictVm>();

    static {
        NewHouseDemandManagerList.add(new SyDictVm(100, "所有推荐"));
        NewHouseDemandManagerList.add(new SyDictVm(1, "待办推荐"));
        NewHouseDemandManagerList.add(new SyDictVm(2, "我的待办"));
        NewHouseDemandManagerList.add(new SyDictVm(3, "我办推荐"));
    }

    /// <summary>
    /// 推荐详情表头
    /// </summary>
    public static List<SyDictVm> TuiJianDetailsHeads = new ArrayList<SyDictVm>();

    static {
        // Four detail sections coded 0 to 3; NewHouseDemandInfo further down holds the same four
        // codes and labels.
        TuiJianDetailsHeads.add(new SyDictVm(0, "推荐信息"));
        TuiJianDetailsHeads.add(new SyDictVm(1, "状态流程"));
        TuiJianDetailsHeads.add(new SyDictVm(2, "跟进信息"));
        TuiJianDetailsHeads.add(new SyDictVm(3, "带看信息"));
    }

    /// <summary>
    /// 我的带看表头
    /// </summary>
    public static List<SyDictVm> WoDeDaiKanHeads = new ArrayList<SyDictVm>();

    static {
        // Viewing headers: 100 all, 0 requested, 1 valid, 2 invalid.
        WoDeDaiKanHeads.add(new SyDictVm(100, "所有带看"));
        WoDeDaiKanHeads.add(new SyDictVm(0, "申请带看"));
        WoDeDaiKanHeads.add(new SyDictVm(1, "有效带看"));
        WoDeDaiKanHeads.add(new SyDictVm(2, "无效带看"));
    }

    /// <summary>
    /// 外网列表表头
    /// </summary>
    public static List<SyDictVm> WapTuiJianHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapESFTuiJianHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapMyWeiTuoHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapShopDetailHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapZhuangXiuListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapShouCangListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapFYShouCangListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapAddListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapFYZHUDALEIListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapFWShouCangListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> WapMyFangYuanListHeads = new ArrayList<SyDictVm>();
    public static List<SyDictVm> Wap_ADD_WeiTuoListHeads = new ArrayList<SyDictVm>();

    static {
        // 100 means all; 0 to 2 then follow recommendation, viewing and deal.
        WapTuiJianHeads.add(new SyDictVm(100, "全部"));
        WapTuiJianHeads.add(new SyDictVm(0, "推荐"));
        WapTuiJianHeads.add(new SyDictVm(1, "带看"));
        WapTuiJianHeads.add(new SyDictVm(2, "成交"));

        // The second-hand variant drops the 0 recommendation entry and adds 3 commission settled
        // and 4 invalid customer.
        WapESFTuiJianHeads.add(new SyDictVm(100, "全部"));
        WapESFTuiJianHeads.add(new SyDictVm(1, "带看"));
        WapESFTuiJianHeads.add(new SyDictVm(2, "成交"));
        WapESFTuiJianHeads.add(new SyDictVm(3, "结佣"));
        WapESFTuiJianHeads.add(new SyDictVm(4, "无效客户"));

        // Here 100 labels sale, not all, and 1 labels rent, so 100 cannot be read as an all entry
        // in this list.
        WapMyWeiTuoHeads.add(new SyDictVm(100, "出售"));
        WapMyWeiTuoHeads.add(new SyDictVm(1, "出租"));

        // Likewise 100 is second-hand homes, 0 rentals and 1 goods.
        WapShopDetailHeads.add(new SyDictVm(100, "二手房"));
        WapShopDetailHeads.add(new SyDictVm(0, "租房"));
        WapShopDetailHeads.add(new SyDictVm(1, "商品"));

        // This list uses 0 for all instead of 100, followed by 1 pending, 2 approved, 3 deleted
        // and 4 delisted.
        WapZhuangXiuListHeads.add(new SyDictVm(0, "全部"));
        WapZhuangXiuListHeads.add(new SyDictVm(1, "待审核"));
        WapZhuangXiuListHeads.add(new SyDictVm(2, "已审核"));
        WapZhuangXiuListHeads.add(new SyDictVm(3, "已删除"));
        WapZhuangXiuListHeads.add(new SyDictVm(4, "已下架"));

        // Added in the display order sale, rent, want-to-buy, want-to-rent, so codes 1, 3, 2, 4
        // appear out of sequence; 5 to 9 cover products, merchants, news, services and decoration.
        WapShouCangListHeads.add(new SyDictVm(1, "房源出售"));
        WapShouCangListHeads.add(new SyDictVm(3, "房源出租"));
        WapShouCangListHeads.add(new SyDictVm(2, "房源求购"));
        WapShouCangListHeads.add(new SyDictVm(4, "房源求租"));
        WapShouCangListHeads.add(new SyDictVm(5, "产品"));
        WapShouCangListHeads.add(new SyDictVm(6, "商户"));
        WapShouCangListHeads.add(new SyDictVm(7, "新闻"));
        WapShouCangListHeads.add(new SyDictVm(8, "服务"));
        WapShouCangListHeads.add(new SyDictVm(9, "装修"));

        // A two-entry subset of the favourites list above, keeping its codes 1 and 3.
        WapFYShouCangListHeads.add(new SyDictVm(1, "房源出售"));
        WapFYShouCangListHeads.add(new SyDictVm(3, "房源出租"));

        // Codes 1 and 3 match the favourites list; 6 to 8 here label new service, new product and
        // new entrustment.
        WapAddListHeads.add(new SyDictVm(1, "房源出售"));
        WapAddListHeads.add(new SyDictVm(3, "房源出租"));
        WapAddListHeads.add(new SyDictVm(6, "新增服务"));
        WapAddListHeads.add(new SyDictVm(7, "新增商品"));
        WapAddListHeads.add(new SyDictVm(8, "新增委托"));

        // Single entry coded 8, the same code that means services in WapShouCangListHeads.
        WapFWShouCangListHeads.add(new SyDictVm(8, "服务收藏"));

        // 0 want-to-buy, 1 sale, 2 rent, 3 want-to-rent; this differs from LinkType, where 0 is
        // sale.
        WapMyFangYuanListHeads.add(new SyDictVm(0, "求购"));
        WapMyFangYuanListHeads.add(new SyDictVm(1, "出售"));
        WapMyFangYuanListHeads.add(new SyDictVm(2, "出租"));
        WapMyFangYuanListHeads.add(new SyDictVm(3, "求租"));

        // Codes 1 and 3 match sale and rent in the favourites list.
        Wap_ADD_WeiTuoListHeads.add(new SyDictVm(1, "委托经纪人卖房"));
        Wap_ADD_WeiTuoListHeads.add(new SyDictVm(3, "委托经纪人出租"));
    }

    /// <summary>
    /// 新房推荐详情表头
    /// </summary>
    public static List<SyDictVm> NewHouseDemandInfo = new ArrayList<SyDictVm>();

    static {
        // Same four codes and labels as TuiJianDetailsHeads, but a separate list object, so a
        // change to one does not reach the other.
        NewHouseDemandInfo.add(new SyDictVm(0, "推荐信息"));
        NewHouseDemandInfo.add(new SyDictVm(1, "状态流程"));
        NewHouseDemandInfo.add(new SyDictVm(2, "跟进信息"));
        NewHouseDemandInfo.add(new SyDictVm(3, "带看信息"));
    }

    /// <summary>
    /// 带看管理表头
    /// </summary>
    public static List<SyDictVm> DaiKanGuanLiHeads = new ArrayList<SyDictVm>();

    static {
        // 100 all, 0 pending, 3 approved; 1 and 2 are not present.
        DaiKanGuanLiHeads.add(new SyDictVm(100, "所有带看"));
        DaiKanGuanLiHeads.add(new SyDictVm(0, "待审批"));
        DaiKanGuanLiHeads.add(new SyDictVm(3, "已审批"));
    }

    /// <summary>
    /// 装修管理表头
    /// </summary>
    public static List<SyDictVm> ZhuangXiuHeads = new ArrayList<SyDictVm>();

    static {
        // Here 100 labels the picture gallery, not all; 0 to 2 are cases, topics and companies.
        ZhuangXiuHeads.add(new SyDictVm(100, "精美图集"));
        ZhuangXiuHeads.add(new SyDictVm(0, "装修案例"));
        ZhuangXiuHeads.add(new SyDictVm(1, "热门专题"));
        ZhuangXiuHeads.add(new SyDictVm(2, "装修公司"));
    }

    /// <summary>
    ///服务状态
    ///</summary>
    public static List<SyDictVm> ServiceStatusNewDemandInfo = new ArrayList<SyDictVm>();

    static {
        // Service-status codes 0 to 4 run from developing, through stable, active and dormant, to
        // lost.
        ServiceStatusNewDemandInfo.add(new SyDictVm(0, "发展"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(1, "稳定"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(2, "活跃"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(3, "休眠"));
        ServiceStatusNewDemandInfo.add(new SyDictVm(4, "流失"));
    }

    /// <summary>
    /// 申批管理表头
    /// </summary>
    public static List<SyDictVm> ShenPiHeads = new ArrayList<SyDictVm>();

    static {
        // 100 all, then 0 pending, 1 approved, 3 completed and 4 copied to me.
        ShenPiHeads.add(new SyDictVm(100, "所有审批"));
        ShenPiHeads.add(new SyDictVm(0, "待审批"));
        ShenPiHeads.add(new SyDictVm(1, "已审批"));
        ShenPiHeads.add(new SyDictVm(3, "已完成"));
        ShenPiHeads.add(new SyDictVm(4, "抄送我的"));
    }



    /// <summary>
    /// 申请类型
    /// </summary>
    public static List<SyDictVm> ShenQingLeiXing = new ArrayList<SyDictVm>();

    static {
        // Application types use 0 for all, not 100, then 1 to 7 for the categories.
        ShenQingLeiXing.add(new SyDictVm(0, "全部"));
        ShenQingLeiXing.add(new SyDictVm(1, "考勤"));
        ShenQingLeiXing.add(new SyDictVm(2, "行政"));
        ShenQingLeiXing.add(new SyDictVm(3, "业务审批"));
        ShenQingLeiXing.add(new SyDictVm(4, "绩效"));
        ShenQingLeiXing.add(new SyDictVm(5, "培训"));
        ShenQingLeiXing.add(new SyDictVm(6, "招聘管理"));
        ShenQingLeiXing.add(new SyDictVm(7, "员工关系"));
    }

    /// 界定状态
    static {
        // Codes 6 to 17 come in pairs, an even code for the request and the next odd code for the
        // confirmed step: 6 apply to visit then 7 visited, up to 16 apply for commission then 17
        // commission settled. Codes 18 to 23 mark the invalid outcome of the same six steps in the
        // same order: visit, viewing, pledge, subscription, deal, commission.
        NewHouseVerifyResultDict.add(new SyDictVm(0, "界定中"));
        NewHouseVerifyResultDict.add(new SyDictVm(1, "有效推荐"));
        NewHouseVerifyResultDict.add(new SyDictVm(2, "无效推荐"));
        NewHouseVerifyResultDict.add(new SyDictVm(3, "即将失效"));
        NewHouseVerifyResultDict.add(new SyDictVm(4, "推荐失效"));
        NewHouseVerifyResultDict.add(new SyDictVm(5, "流失"));
        NewHouseVerifyResultDict.add(new SyDictVm(6, "申请到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(7, "到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(8, "申请带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(9, "带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(10, "申请认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(11, "认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(12, "申请认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(13, "认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(14, "申请成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(15, "成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(16, "申请结佣"));
        NewHouseVerifyResultDict.add(new SyDictVm(17, "结佣"));
        NewHouseVerifyResultDict.add(new SyDictVm(18, "无效到访"));
        NewHouseVerifyResultDict.add(new SyDictVm(19, "无效带看"));
        NewHouseVerifyResultDict.add(new SyDictVm(20, "无效认筹"));
        NewHouseVerifyResultDict.add(new SyDictVm(21, "无效认购"));
        NewHouseVerifyResultDict.add(new SyDictVm(22, "无效成交"));
        NewHouseVerifyResultDict.add(new SyDictVm(23, "无效结佣"));
    }

    /// <summary>
    /// 新房推荐分组
    /// </summary>
    static {
        // Groups collapse the statuses into eight buckets, 0 being determined through 6 commission
        // and 7 lost or expired; this class holds no table mapping a status to its group.
        NewHouseRecommendGroupDict.add(new SyDictVm(0, "界定中"));
        NewHouseRecommendGroupDict.add(new SyDictVm(1, "到访"));
        NewHouseRecommendGroupDict.add(new SyDictVm(2, "带看"));
        NewHouseRecommendGroupDict.add(new SyDictVm(3, "认筹"));
        NewHouseRecommendGroupDict.add(new SyDictVm(4, "认购"));
        NewHouseRecommendGroupDict.add(new SyDictVm(5, "成交"));
        NewHouseRecommendGroupDict.add(new SyDictVm(6, "结佣"));
        NewHouseRecommendGroupDict.add(new SyDictVm(7, "流失/失效"));
    }


    /// <summary>
    /// 新房需求列表
    /// </summary>
    static {
        // Customer-detail tabs 0 to 3; unlike KeRenHeads there is no intention-registration tab,
        // so 2 and 3 mean follow-up and viewing here instead.
        NewHouseDemandList.add(new SyDictVm(0, "客户详情"));
        NewHouseDemandList.add(new SyDictVm(1, "推荐列表"));
        NewHouseDemandList.add(new SyDictVm(2, "跟进列表"));
        NewHouseDemandList.add(new SyDictVm(3, "带看列表"));
    }

    /// <summary>
    /// 订单列表
    /// </summary>
    public static List<SyDictVm> DingDanListHeads = new ArrayList<SyDictVm>();

    static {
        // 100 all trades, then 1 to 5 for the stages from pledge to after-sales.
        DingDanListHeads.add(new SyDictVm(100, "所有交易"));
        DingDanListHeads.add(new SyDictVm(1, "认筹中"));
        DingDanListHeads.add(new SyDictVm(2, "订购中"));
        DingDanListHeads.add(new SyDictVm(3, "签约中"));
        DingDanListHeads.add(new SyDictVm(4, "成交报告"));
        DingDanListHeads.add(new SyDictVm(5, "售后中"));
    }

    /// <summary>
    /// 认筹列表
    /// </summary>
    public static List<SyDictVm> RenChouListHeads = new ArrayList<SyDictVm>();

    static {
        // RenChou, DingGou and QianYue headers share 0 not approved, 1 under review and 2 approved
        // beneath a 100 all entry.
        RenChouListHeads.add(new SyDictVm(100, "所有认筹"));
        RenChouListHeads.add(new SyDictVm(0, "未审批"));
        RenChouListHeads.add(new SyDictVm(1, "审核中"));
        RenChouListHeads.add(new SyDictVm(2, "已审批"));
    }

    /// <summary>
    /// 订购列表
    /// </summary>
    public static List<SyDictVm> DingGouListHeads = new ArrayList<SyDictVm>();

    static {
        DingGouListHeads.add(new SyDictVm(100, "所有订购"));
        DingGouListHeads.add(new SyDictVm(0, "未审批"));
        DingGouListHeads.add(new SyDictVm(1, "审核中"));
        DingGouListHeads.add(new SyDictVm(2, "已审批"));
    }


    /// <summary>
    /// 订购-计价方式
    public static List<SyDictVm> DGJiJiaListHeads = new ArrayList<SyDictVm>();

    static {
        // Pricing basis: 0 gross floor area, 1 inner usable area.
        DGJiJiaListHeads.add(new SyDictVm(0, "建筑面积"));
        DGJiJiaListHeads.add(new SyDictVm(1, "套内面积"));
    }

    /// <summary>
    /// 订购-付款方式
    /// </summary>
    public static List<SyDictVm> DGFuKuanListHeads = new ArrayList<SyDictVm>();

    static {
        // 0 mortgage, 1 lump sum, 2 instalments; PayTypeMode holds the same three pairs.
        DGFuKuanListHeads.add(new SyDictVm(0, "按揭"));
        DGFuKuanListHeads.add(new SyDictVm(1, "一次性"));
        DGFuKuanListHeads.add(new SyDictVm(2, "分期"));
    }

    /// <summary>
    ///签约列表
    /// </summary>
    public static List<SyDictVm> QianYueListHeads = new ArrayList<SyDictVm>();

    static {
        QianYueListHeads.add(new SyDictVm(100, "所有合同"));
        QianYueListHeads.add(new SyDictVm(0, "未审批"));
        QianYueListHeads.add(new SyDictVm(1, "审核中"));
        QianYueListHeads.add(new SyDictVm(2, "已审批"));
    }

    /// <summary>
    ///成交列表
    /// </summary>
    public static List<SyDictVm> ChengJiaoListHeads = new ArrayList<SyDictVm>();

    static {
        // 100 all contracts, 0 open, 1 closed.
        ChengJiaoListHeads.add(new SyDictVm(100, "所有合同"));
        ChengJiaoListHeads.add(new SyDictVm(0, "未结单"));
        ChengJiaoListHeads.add(new SyDictVm(1, "已结单"));
    }

    /// <summary>
    /// 售后列表
    /// </summary>
    public static List<SyDictVm> ShouHouListHeads = new ArrayList<SyDictVm>();

    static {
        // No all entry here; 0 to 3 are invoicing and registration, mortgage loan, lump sum and
        // instalments.
        ShouHouListHeads.add(new SyDictVm(0, "开票备案"));
        ShouHouListHeads.add(new SyDictVm(1, "按揭贷款"));
        ShouHouListHeads.add(new SyDictVm(2, "一次性"));
        ShouHouListHeads.add(new SyDictVm(3, "分期付款"));
    }

    /// <summary>
    /// 按揭搜索列表
    /// </summary>
    public static List<SyDictVm> ShouHouSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // Mortgage stages numbered 9 to 14 in process order beneath a 100 all entry.
        ShouHouSearchListHeads.add(new SyDictVm(100, "所有按揭"));
        ShouHouSearchListHeads.add(new SyDictVm(9, "按揭资料收集"));
        ShouHouSearchListHeads.add(new SyDictVm(10, "按揭资料审核"));
        ShouHouSearchListHeads.add(new SyDictVm(11, "移交开发商"));
        ShouHouSearchListHeads.add(new SyDictVm(12, "移送银行签字"));
        ShouHouSearchListHeads.add(new SyDictVm(13, "抵押完成"));
        ShouHouSearchListHeads.add(new SyDictVm(14, "放款完"));
    }

    /// <summary>
    /// 请假类型
    /// </summary>
    public static List<SyDictVm> BingJiaHeads = new ArrayList<SyDictVm>();

    static {
        // Leave types 1 to 9, with 9 as other.
        BingJiaHeads.add(new SyDictVm(1, "事假"));
        BingJiaHeads.add(new SyDictVm(2, "病假"));
        BingJiaHeads.add(new SyDictVm(3, "年假"));
        BingJiaHeads.add(new SyDictVm(4, "婚假"));
        BingJiaHeads.add(new SyDictVm(5, "丧假"));
        BingJiaHeads.add(new SyDictVm(6, "产假"));
        BingJiaHeads.add(new SyDictVm(7, "护理假"));
        BingJiaHeads.add(new SyDictVm(8, "工伤假"));
        BingJiaHeads.add(new SyDictVm(9, "其他"));
    }


    /// <summary>
    /// 售后开票列表查询备案
    /// </summary>
    public static List<SyDictVm> SHKAIPIAOSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // Added out of code order: 1 approved contracts comes before 0 unapproved, then 5 to 8
        // follow the handover steps through to invoicing.
        SHKAIPIAOSearchListHeads.add(new SyDictVm(100, "所有合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(1, "已审核合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(0, "未审核合同"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(5, "移交经理/售后"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(6, "移交开发商"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(7, "备案完成"));
        SHKAIPIAOSearchListHeads.add(new SyDictVm(8, "开票完成"));
    }

    /// <summary>
    /// 业绩归属搜索
    /// </summary>
    public static List<SyDictVm> YeJiBuMenSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // Performance-attribution roles 0 to 7; 3 to 5 are the distribution referrer and its two
        // levels.
        YeJiBuMenSearchListHeads.add(new SyDictVm(0, "创建者"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(1, "售楼员"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(2, "售后"));

        YeJiBuMenSearchListHeads.add(new SyDictVm(3, "分销推荐人"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(4, "分销一级"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(5, "分销二级"));

        YeJiBuMenSearchListHeads.add(new SyDictVm(6, "推荐人"));
        YeJiBuMenSearchListHeads.add(new SyDictVm(7, "驻场"));
    }

    /// <summary>
    /// 证件类型
    /// </summary>
    public static List<SyDictVm> ZhengJianSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // 0 means none, 1 ID card, 2 military officer certificate.
        ZhengJianSearchListHeads.add(new SyDictVm(0, "暂无"));
        ZhengJianSearchListHeads.add(new SyDictVm(1, "身份证"));
        ZhengJianSearchListHeads.add(new SyDictVm(2, "军官证"));

    }

    /// <summary>
    /// 银行类别
    /// </summary>
    public static List<SyDictVm> YinHangSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // Five bank entries coded 1 to 5.
        YinHangSearchListHeads.add(new SyDictVm(1, "中国工商银行"));
        YinHangSearchListHeads.add(new SyDictVm(2, "中国建设银行"));
        YinHangSearchListHeads.add(new SyDictVm(3, "中国银行"));
        YinHangSearchListHeads.add(new SyDictVm(4, "中国农业银行"));
        YinHangSearchListHeads.add(new SyDictVm(5, "交通银行"));
    }

    /// <summary>
    /// 款项类别
    /// </summary>
    public static List<SyDictVm> KuanXiangSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // Payment item codes skip 4 and 6, and 9 other sits beside 10 other deductions, so a code
        // cannot be computed from a position.
        KuanXiangSearchListHeads.add(new SyDictVm(1, "卖方佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(2, "买方佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(3, "房款"));
        KuanXiangSearchListHeads.add(new SyDictVm(5, "代缴费用款"));
        KuanXiangSearchListHeads.add(new SyDictVm(7, "交楼押金"));
        KuanXiangSearchListHeads.add(new SyDictVm(8, "其他收入"));
        KuanXiangSearchListHeads.add(new SyDictVm(9, "其他"));
        KuanXiangSearchListHeads.add(new SyDictVm(10, "其他扣除"));
        KuanXiangSearchListHeads.add(new SyDictVm(11, "业主佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(12, "客户佣金"));
        KuanXiangSearchListHeads.add(new SyDictVm(13, "税金"));
    }

    /// <summary>
    /// 收支分类
    /// </summary>
    public static List<SyDictVm> KuanXiangSZTSearchListHeads = new ArrayList<SyDictVm>();

    static {
        // 0 income, 1 expense.
        KuanXiangSZTSearchListHeads.add(new SyDictVm(0, "收入"));
        KuanXiangSZTSearchListHeads.add(new SyDictVm(1, "支出"));
    }

    /// <summary>
    /// 级别
    /// </summary>
    public static List<SyDictVm> Level = new ArrayList<SyDictVm>();

    static {
        // Level codes 0 to 4 rise with the labels from very low to very high, so a numeric
        // comparison of codes matches the order of the labels.
        Level.add(new SyDictVm(0, "极低"));
        Level.add(new SyDictVm(1, "低"));
        Level.add(new SyDictVm(2, "中"));
        Level.add(new SyDictVm(3, "高"));
        Level.add(new SyDictVm(4, "极高"));
    }

    /// <summary>
    /// 客户跟进状态
    /// </summary>
    public static List<SyDictVm> CustomerFollowStatus = new ArrayList<SyDictVm>();

    static {
        // 0 customer follow-up, 1 on-site survey, 2 accompanied viewing;
        // CustomerFollowStatusForToBuy later keeps 0 and 2.
        CustomerFollowStatus.add(new SyDictVm(0, "客户跟进"));
        CustomerFollowStatus.add(new SyDictVm(1, "现场实勘"));
        CustomerFollowStatus.add(new SyDictVm(2, "带客看房"));
    }

    /// <summary>
    /// 跟进内容可见范围
    /// </summary>
    public static List<SyDictVm> FollowVisiableRegion = new ArrayList<SyDictVm>();

    static {
        // Visibility choices for follow-up content; the codes reuse FollowBrowseStatus values 1,
        // 2, 4 and 5.
        FollowVisiableRegion.add(new SyDictVm(1, "外网客户可见"));
        FollowVisiableRegion.add(new SyDictVm(2, "所有同事可见"));
        FollowVisiableRegion.add(new SyDictVm(4, "仅自己可见"));
        FollowVisiableRegion.add(new SyDictVm(5, "所有共享者可见"));
    }

    /// <summary>
    /// 房源照片类型
    /// </summary>
    public static List<SyDictVm> HousePhotoType = new ArrayList<SyDictVm>();

    static {
        // Photo categories 1 to 7, with 7 as other; HousePhotoType_Add later uses code 7 with a
        // different label.
        HousePhotoType.add(new SyDictVm(1, "外景"));
        HousePhotoType.add(new SyDictVm(2, "客厅"));
        HousePhotoType.add(new SyDictVm(3, "卧室"));
        HousePhotoType.add(new SyDictVm(4, "卫生间"));
        HousePhotoType.add(new SyDictVm(5, "户型图"));
        HousePhotoType.add(new SyDictVm(6, "阳台"));
        HousePhotoType.add(new SyDictVm(7, "其他"));
    }


    /// <summary>
    /// 文件所在目录名称
    /// </summary>
    public static List<SyDictVm> FileDirectory = new ArrayList<SyDictVm>();

    static {
        // Directory codes 0 to 12 map to names, some Chinese and some ASCII; resolve a name by its
        // code.
        FileDirectory.add(new SyDictVm(0, "公共"));
        FileDirectory.add(new SyDictVm(1, "证件"));

        FileDirectory.add(new SyDictVm(2, "HelpAndNewsImage"));
        FileDirectory.add(new SyDictVm(3, "广播"));
        FileDirectory.add(new SyDictVm(4, "ShipPaper"));
        FileDirectory.add(new SyDictVm(5, "Doc"));
        FileDirectory.add(new SyDictVm(6, "Active"));
        FileDirectory.add(new SyDictVm(7, "houseRepository"));
        FileDirectory.add(new SyDictVm(8, "feedback"));
        FileDirectory.add(new SyDictVm(9, "Delegate"));
        FileDirectory.add(new SyDictVm(10, "需求"));
        FileDirectory.add(new SyDictVm(11, "Present"));
        FileDirectory.add(new SyDictVm(12, "跟进"));


    }

    /// <summary>
    /// 跳转类型
    /// </summary>
    public static List<SyDictVm> LinkType = new ArrayList<SyDictVm>();

    static {
        // -1 means no navigation; 0 to 8 name the targets, with 8 new homes added last.
        LinkType.add(new SyDictVm(-1, "不跳转"));
        LinkType.add(new SyDictVm(0, "出售"));
        LinkType.add(new SyDictVm(1, "出租"));
        LinkType.add(new SyDictVm(2, "求购"));
        LinkType.add(new SyDictVm(3, "求租"));
        LinkType.add(new SyDictVm(4, "报备"));
        LinkType.add(new SyDictVm(5, "成交报告"));
        LinkType.add(new SyDictVm(6, "广播"));
        LinkType.add(new SyDictVm(7, "跟进"));

        LinkType.add(new SyDictVm(8, "新房"));
    }


    /// <summary>
    /// 新客源
    /// </summary>
    public static List<SyDictVm> NewCustomerSort = new ArrayList<SyDictVm>();

    static {
        // Added as 5, 6, 3, 4, so follow-up sorts show before registration sorts; each code stays
        // tied to its label whatever the order.
        NewCustomerSort.add(new SyDictVm(5, "最近跟进时间"));
        NewCustomerSort.add(new SyDictVm(6, "最先跟进时间"));
        NewCustomerSort.add(new SyDictVm(3, "最近登记客户时间"));
        NewCustomerSort.add(new SyDictVm(4, "最先登记客户时间"));
    }

    /// <summary>
    /// 订单详情表头
    /// </summary>
    public static List<SyDictVm> DingDanDetailsHeads = new ArrayList<SyDictVm>();

    static {
        // Order detail tabs 0 to 3: order information, approval status, trade process and
        // follow-up.
        DingDanDetailsHeads.add(new SyDictVm(0, "订单信息"));
        DingDanDetailsHeads.add(new SyDictVm(1, "审批状态"));
        DingDanDetailsHeads.add(new SyDictVm(2, "交易流程"));
        DingDanDetailsHeads.add(new SyDictVm(3, "跟进信息"));
    }


    // 到场方式
    public static List<SyDictVm> DaoChangFangShi = new ArrayList<SyDictVm>();

    static {
        // 0 no car sent, 1 car sent.
        DaoChangFangShi.add(new SyDictVm(0, "不派车"));
        DaoChangFangShi.add(new SyDictVm(1, "派车"));
    }


    /* 推荐地址状态 */
    public static List<SyDictVm> TuiJianStatus = new ArrayList<SyDictVm>();

    static {
        // 0 forbid, 1 allow.
        TuiJianStatus.add(new SyDictVm(0, "禁止"));
        TuiJianStatus.add(new SyDictVm(1, "允许"));
    }

    /* 默认新盘列表筛选排序状态 */
    public static List<SyDictVm> DefaultNewHouseSort = new ArrayList<SyDictVm>();

    static {
        // Each default option carries the odd NewHouseSort code for the same sort; for example 5
        // is average price low to high in both lists.
        DefaultNewHouseSort.add(new SyDictVm(1, "默认排序(最近更新时间)"));
        DefaultNewHouseSort.add(new SyDictVm(3, "默认排序(最近推荐时间)"));
        DefaultNewHouseSort.add(new SyDictVm(5, "默认排序(均价从低到高)"));
        DefaultNewHouseSort.add(new SyDictVm(7, "默认排序(团购最近更新时间)"));
    }


    //贷款模式
    public static List<SyDictVm> MortgageModes = new ArrayList<>();

    static {
        // 0 works from the total house price, 1 from the total loan amount.
        MortgageModes.add(new SyDictVm(0, "按房价总额"));
        MortgageModes.add(new SyDictVm(1, "按贷款总额"));
    }

    //贷款比例
    public static List<SyDictVm> LoanProportions = new ArrayList<>();

    static {
        // The code equals the percentage, so code 70 is 70%, in steps of ten from 20 to 80.
        LoanProportions.add(new SyDictVm(20, "20%"));
        LoanProportions.add(new SyDictVm(30, "30%"));
        LoanProportions.add(new SyDictVm(40, "40%"));
        LoanProportions.add(new SyDictVm(50, "50%"));
        LoanProportions.add(new SyDictVm(60, "60%"));
        LoanProportions.add(new SyDictVm(70, "70%"));
        LoanProportions.add(new SyDictVm(80, "80%"));
    }

    //贷款年限
    public static List<SyDictVm> MortgageYears = new ArrayList<>();

    static {
        // The code equals the number of years, 1 through 30, so a term needs no translation from
        // its code.
        MortgageYears.add(new SyDictVm(1, "1年"));
        MortgageYears.add(new SyDictVm(2, "2年"));
        MortgageYears.add(new SyDictVm(3, "3年"));
        MortgageYears.add(new SyDictVm(4, "4年"));
        MortgageYears.add(new SyDictVm(5, "5年"));
        MortgageYears.add(new SyDictVm(6, "6年"));
        MortgageYears.add(new SyDictVm(7, "7年"));
        MortgageYears.add(new SyDictVm(8, "8年"));
        MortgageYears.add(new SyDictVm(9, "9年"));
        MortgageYears.add(new SyDictVm(10, "10年"));
        MortgageYears.add(new SyDictVm(11, "11年"));
        MortgageYears.add(new SyDictVm(12, "12年"));
        MortgageYears.add(new SyDictVm(13, "13年"));
        MortgageYears.add(new SyDictVm(14, "14年"));
        MortgageYears.add(new SyDictVm(15, "15年"));
        MortgageYears.add(new SyDictVm(16, "16年"));
        MortgageYears.add(new SyDictVm(17, "17年"));
        MortgageYears.add(new SyDictVm(18, "18年"));
        MortgageYears.add(new SyDictVm(19, "19年"));
        MortgageYears.add(new SyDictVm(20, "20年"));
        MortgageYears.add(new SyDictVm(21, "21年"));
        MortgageYears.add(new SyDictVm(22, "22年"));
        MortgageYears.add(new SyDictVm(23, "23年"));
        MortgageYears.add(new SyDictVm(24, "24年"));
        MortgageYears.add(new SyDictVm(25, "25年"));
        MortgageYears.add(new SyDictVm(26, "26年"));
        MortgageYears.add(new SyDictVm(27, "27年"));
        MortgageYears.add(new SyDictVm(28, "28年"));
        MortgageYears.add(new SyDictVm(29, "29年"));
        MortgageYears.add(new SyDictVm(30, "30年"));
    }

    //商业
    public static List<SyDictDoubleVm> BusMortgageRates = new ArrayList<>();

    static {
        // Each rate is worked out once during class initialization from BaseBusRate, declared
        // above this block. Assigning a new value to BaseBusRate later does not change these
        // entries, because the block passed them values that were already multiplied.
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.0, "最新基准利率"));
        // Worked value: 4.9 × 0.7 gives about 3.43; products of decimal doubles are not always
        // exact, so round before display or comparison.
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.7, "最新基准利率7折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.75, "最新基准利率7.5折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.80, "最新基准利率8折"));
        // 4.9 × 0.82 gives about 4.018.
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.82, "最新基准利率8.2折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.85, "最新基准利率8.5折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.86, "最新基准利率8.6折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.87, "最新基准利率8.7折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.88, "最新基准利率8.8折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.9, "最新基准利率9折"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 0.95, "最新基准利率9.5折"));
        // Multipliers above 1 raise the rate: 4.9 × 1.1 is about 5.39, × 1.2 about 5.88, × 1.3
        // about 6.37.
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.1, "最新基准利率1.1倍"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.2, "最新基准利率1.2倍"));
        BusMortgageRates.add(new SyDictDoubleVm(BaseBusRate * 1.3, "最新基准利率1.3倍"));
    }

    //公积金
    public static List<SyDictDoubleVm> AccMortgageRates = new ArrayList<>();

    static {
        // Provident-fund rates follow the same scheme from BaseAccRate 3.25, giving 3.25, about
        // 3.575 and about 3.9.
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.0, "最新基准利率"));
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.1, "最新基准利率1.1倍"));
        AccMortgageRates.add(new SyDictDoubleVm(BaseAccRate * 1.2, "最新基准利率1.2倍"));
    }


    /// <summary>
    /// 房产性质
    ///</summary>
    public static List<SyDictVm> TaxPropertys = new ArrayList<>();

    static {
        // 0 ordinary residence, 1 non-ordinary residence.
        TaxPropertys.add(new SyDictVm(0, "普通住宅"));
        TaxPropertys.add(new SyDictVm(1, "非普通住宅"));
    }

    /// <summary>
    /// 计算方式
    /// </summary>
    public static List<SyDictVm> TaxMethods = new ArrayList<>();

    static {
        // 0 taxes on the total price, 1 on the price difference.
        TaxMethods.add(new SyDictVm(0, "按总价计算"));
        TaxMethods.add(new SyDictVm(1, "按差价计算"));
    }

    /// <summary>
    /// 持有方式
    /// </summary>
    public static List<SyDictVm> TaxYears = new ArrayList<>();

    static {
        // Holding period: 0 under two years, 1 two to five years, 2 over five years.
        TaxYears.add(new SyDictVm(0, "不满两年"));
        TaxYears.add(new SyDictVm(1, "二到五年"));
        TaxYears.add(new SyDictVm(2, "五年以上"));
    }


    /// <summary>
    /// 是否可选
    /// </summary>
    static {
        // 0 means yes and 1 means no, so don't read these codes as a boolean where 1 is true; the
        // block fills a list declared well above it.
        WhetherChoose.add(new SyDictVm(0, "是"));
        WhetherChoose.add(new SyDictVm(1, "否"));
    }

    /**
     * Daily-report visibility: 2 all colleagues, as in FollowVisiableRegion, and 7 visible by
     * authority, a code neither follow-up visibility list uses.
     */
    public static List<SyDictVm> RiBaoVisiableRegion = new ArrayList<>();

    static {
        RiBaoVisiableRegion.add(new SyDictVm(2, "所有同事可见"));
        RiBaoVisiableRegion.add(new SyDictVm(7, "职权可见"));

    }

    public static List<SyDictVm> Wap_DaiYanRen_List = new ArrayList<SyDictVm>();
    public static List<SyDictVm> Wap_DaiYanRen_List1 = new ArrayList<SyDictVm>();

    /// <summary>
    /// wap_Pay
    /// <summary>
    public static List<SyDictVm> Wap_Pay_List = new ArrayList<SyDictVm>();

    static {
        // Two payment-method entries coded 0 and 1.
        Wap_Pay_List.add(new SyDictVm(0, "Stripe"));
        Wap_Pay_List.add(new SyDictVm(1, "paypal"));
    }

    /// <summary>
    /// wap_home_service服务类型
    /// <summary>
    public static List<SyDictVm> Wap_Home_ServiceList = new ArrayList<SyDictVm>();

    static {
        // 0 main service type, 1 finance type.
        Wap_Home_ServiceList.add(new SyDictVm(0, "主服务类型"));
        Wap_Home_ServiceList.add(new SyDictVm(1, "金融类型"));
    }

    /// <summary>
    ///  wap_home_fangyuan户型
    /// <summary>
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList = new ArrayList<SyDictVm>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_HomeType = new ArrayList<SyDictVm>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_Bed = new ArrayList<SyDictVm>();
    public static List<SyDictVm> Wap_Home_FangYuan_TypeList_More = new ArrayList<SyDictVm>();

    public static List<SyDictVm> Wap_Home_Address_TypeList = new ArrayList<SyDictVm>();

    static {
        // 0 home address, 1 work address.
        Wap_Home_Address_TypeList.add(new SyDictVm(0, "Home"));
        Wap_Home_Address_TypeList.add(new SyDictVm(1, "Work"));
    }

    /// <summary>
    /// 申请类型
    /// <summary>
    public static List<SyDictVm> Wap_Home_ShenQin_TypeList = new ArrayList<SyDictVm>();


    /// <summary>
    ///wap出售——价格
    /// <summary>
    public static List<SyDictVm> Wap_Home_ChuShou_PriceTypeList = new ArrayList<SyDictVm>();

    static {
        // Sale price steps; codes run 0 to 55 in ascending price order. The labels are only
        // display strings, so any amount has to be parsed from the label or kept separately; for
        // example code 30 is $1M.
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(0, "$50K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(1, "$75K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(2, "$100K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(3, "$125K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(4, "$150K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(5, "$175K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(6, "$200K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(7, "$225K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(8, "$250K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(9, "$275K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(10, "$300K"));

        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(11, "$325K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(12, "$350K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(13, "$375K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(14, "$400K"));


        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(15, "$425K"));

        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(16, "$450K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(17, "$475K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(18, "$500K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(19, "$525K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(20, "$550K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(21, "$675K"));

        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(22, "$700K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(23, "$725K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(24, "$750K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(25, "$775K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(26, "$800K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(27, "$850K"));


        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(28, "$900K"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(29, "$950K"));
        // Labels switch from K to M here: code 30 is $1M and 31 is $1.1M.
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(30, "$1M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(31, "$1.1M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(32, "$1.2M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(33, "$1.3M"));


        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(34, "$1.4M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(35, "$1.5M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(36, "$1.6M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(37, "$1.7M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(38, "$1.8M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(39, "$1.9M"));


        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(40, "$2M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(41, "$2.25M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(42, "$2.5M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(43, "$2.75M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(44, "$3M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(45, "$3.5M"));


        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(46, "$4M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(47, "$4.5M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(48, "$5M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(49, "$6M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(50, "$7M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(51, "$8M"));

        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(52, "$9M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(53, "$10M"));
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(54, "$12M"));
        // Code 55, $15M, is the top step.
        Wap_Home_ChuShou_PriceTypeList.add(new SyDictVm(55, "$15M"));


    }

    /// <summary>
    ///wap出租——价格
    /// <summary>
    public static List<SyDictVm> Wap_Home_ChuZu_PriceTypeList = new ArrayList<SyDictVm>();

    static {
        // Rent price steps begin with the same labels as the sale list, but past code 18 codes and
        // labels no longer line up with it, so look entries up by code within this list.
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(0, "$50K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(1, "$75K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(2, "$100K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(3, "$125K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(4, "$150K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(5, "$175K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(6, "$200K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(7, "$225K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(8, "$250K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(9, "$275K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(10, "$300K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(11, "$325K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(12, "$350K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(13, "$375K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(14, "$400K"));


        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(15, "$425K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(16, "$450K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(17, "$475K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(18, "$500K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(20, "$525K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(21, "$550K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(22, "$575K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(23, "$600K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(24, "$625K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(25, "$650K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(26, "$675K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(27, "$700K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(28, "$725K"));


        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(29, "$750K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(30, "$800K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(31, "$850K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(32, "$900K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(33, "$1K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(34, "$1.1K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(35, "$1.2K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(36, "$1.3K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(37, "$1.4K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(38, "$1.5K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(39, "$1.6K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(40, "$1.7K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(41, "$1.8K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(42, "$1.9K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(43, "$2K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(44, "$2.5K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(45, "$3K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(46, "$3.5K"));

        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(47, "$4K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(48, "$4.5K"));
        Wap_Home_ChuZu_PriceTypeList.add(new SyDictVm(49, "$5K"));

    }

    /// <summary>
    ///客户跟进状态
    /// <summary>
    public static List<SyDictVm> CustomerFollowStatusForToBuy = new ArrayList<SyDictVm>();

    static {
        // Subset of CustomerFollowStatus with the same codes 0 and 2; the on-site survey code 1 is
        // left out.
        CustomerFollowStatusForToBuy.add(new SyDictVm(0, "客户跟进"));
        CustomerFollowStatusForToBuy.add(new SyDictVm(2, "带客看房"));


    }

    /// <summary>
    ///折叠房源照片类型
    ///</summary>
    public static List<SyDictVm> HousePhotoType_Add = new ArrayList<SyDictVm>();

    static {
        // Single entry; code 7 is other in HousePhotoType, here labelled house photos.
        HousePhotoType_Add.add(new SyDictVm(7, "房源照片"));
    }

    /// <summary>
    ///看房关系
    ///</summary>
    public static List<SyDictVm> FYList_GuanXi = new ArrayList<>();

    static {
        // Relationship codes begin at 0 for unknown and then jump to 3; 1 and 2 are not used in
        // this list.
        FYList_GuanXi.add(new SyDictVm(0, "未知"));
        FYList_GuanXi.add(new SyDictVm(3, "祖孙"));
        FYList_GuanXi.add(new SyDictVm(4, "父子"));
        FYList_GuanXi.add(new SyDictVm(5, "母子"));
        FYList_GuanXi.add(new SyDictVm(6, "兄弟"));
        FYList_GuanXi.add(new SyDictVm(7, "兄妹"));
        FYList_GuanXi.add(new SyDictVm(8, "姐弟"));
        FYList_GuanXi.add(new SyDictVm(9, "姐妹"));
        FYList_GuanXi.add(new SyDictVm(10, "叔侄"));
        FYList_GuanXi.add(new SyDictVm(11, "夫妻"));
        FYList_GuanXi.add(new SyDictVm(12, "情人"));
        FYList_GuanXi.add(new SyDictVm(13, "翁媳"));
        FYList_GuanXi.add(new SyDictVm(14, "婆媳"));
        FYList_GuanXi.add(new SyDictVm(15, "翁婿"));
        FYList_GuanXi.add(new SyDictVm(16, "姑婿"));
        FYList_GuanXi.add(new SyDictVm(17, "婆媳"));
        FYList_GuanXi.add(new SyDictVm(18, "妯娌"));
        FYList_GuanXi.add(new SyDictVm(19, "连襟"));
        FYList_GuanXi.add(new SyDictVm(20, "同事"));
        FYList_GuanXi.add(new SyDictVm(21, "朋友"));
        FYList_GuanXi.add(new SyDictVm(22, "委托"));
        FYList_GuanXi.add(new SyDictVm(23, "亲戚"));

    }


    /// <summary>
    ///售后列表
    /// <summary>
    public static List<SyDictVm> JY_ShouHou = new ArrayList<>();

    static {
        // After-sales steps 0 to 6, from loan application through transfer of ownership to
        // handover.
        JY_ShouHou.add(new SyDictVm(0, "贷款申请"));
        JY_ShouHou.add(new SyDictVm(1, "赎楼"));
        JY_ShouHou.add(new SyDictVm(2, "委托第三方赎楼"));
        JY_ShouHou.add(new SyDictVm(3, "注销抵押"));
        JY_ShouHou.add(new SyDictVm(4, "过户"));
        JY_ShouHou.add(new SyDictVm(5, "过水电"));
        JY_ShouHou.add(new SyDictVm(6, "交房"));
    }

    /// <summary>
    ///结佣方式
    /// <summary>
    public static List<SyDictVm> CommissionPayMode = new ArrayList<>();

    static {
        // Commission payment: 0 cash, 1 bank transfer, 2 third-party payment.
        CommissionPayMode.add(new SyDictVm(0, "现金结算"));
        CommissionPayMode.add(new SyDictVm(1, "银行转账"));
        CommissionPayMode.add(new SyDictVm(2, "第三方支付"));
    }


    public static List<SyDictVm> PayTypeMode = new ArrayList<>();

    static {
        // Same three code and label pairs as DGFuKuanListHeads, held in a separate list.
        PayTypeMode.add(new SyDictVm(0, "按揭"));
        PayTypeMode.add(new SyDictVm(1, "一次性"));
        PayTypeMode.add(new SyDictVm(2, "分期"));
    }

    public static List<SyDictVm> LoanTypeEnum = new ArrayList<>();

    static {
        // Loan type: 0 mortgage, 1 provident fund, 2 commercial plus provident fund; code 0 shares
        // the mortgage label with PayTypeMode.
        LoanTypeEnum.add(new SyDictVm(0, "按揭"));
        LoanTypeEnum.add(new SyDictVm(1, "公积金"));
        LoanTypeEnum.add(new SyDictVm(2, "商+公"));
    }

    /// <summary>
    ///带看审核状态
    /// <summary>
    public static List<SyDictVm> FYList_DaiKan = new ArrayList<>();

    static {
        // Added as 1 then 0, so approved shows before pending.
        FYList_DaiKan.add(new SyDictVm(1, "审核通过"));
        FYList_DaiKan.add(new SyDictVm(0, "待审批"));
    }

    /// <summary>
    ///实勘量房
    /// <summary>
    public static List<SyDictVm> FYList_ShiKan = new ArrayList<>();

    static {
        // Survey codes are 0 to 2 and 4 to 5; 3 is not listed.
        FYList_ShiKan.add(new SyDictVm(0, "申请中"));
        FYList_ShiKan.add(new SyDictVm(1, "已完成"));
        FYList_ShiKan.add(new SyDictVm(2, "无效"));
        FYList_ShiKan.add(new SyDictVm(4, "保护期内"));
        FYList_ShiKan.add(new SyDictVm(5, "保护期外"));
    }

    public static List<SyDictRegionVm> BuyUnitPrice = new ArrayList<>();

    static {
        // Want-to-buy unit price bands in yuan, with (25000, 0) as the open top band.
        BuyUnitPrice.add(new SyDictRegionVm(0, 5000, "5000元以下"));
        BuyUnitPrice.add(new SyDictRegionVm(5000, 8000, "5000-8000元"));
        BuyUnitPrice.add(new SyDictRegionVm(8000, 12000, "8000-12000元"));
        BuyUnitPrice.add(new SyDictRegionVm(12000, 18000, "12000-18000元"));
        BuyUnitPrice.add(new SyDictRegionVm(18000, 25000, "18000-25000元"));
        BuyUnitPrice.add(new SyDictRegionVm(25000, 0, "25000元以上"));
    }

    /// <summary>
    ///交易状态
    /// <summary>
    public static List<SyDictVm> JYList_ZhuangTai = new ArrayList<>();

    static {
        // Trade stages: 1 intention deposit, 2 signing, 3 after-sales.
        JYList_ZhuangTai.add(new SyDictVm(1, "意向金"));
        JYList_ZhuangTai.add(new SyDictVm(2, "签约"));
        JYList_ZhuangTai.add(new SyDictVm(3, "售后"));
    }

    /// <summary> 
    ///意向金登记表头
    /// </summary>
    public static List<SyDictVm> ChengYiListHeads = new ArrayList<>();

    static {
        // This list's all entry uses 10000, not the 100 of the other header lists, so a single
        // shared all value would not match it.
        ChengYiListHeads.add(new SyDictVm(10000, "所有意向金"));
        ChengYiListHeads.add(new SyDictVm(0, "未审核"));
        ChengYiListHeads.add(new SyDictVm(1, "待审批"));
        ChengYiListHeads.add(new SyDictVm(2, "已审批"));
    }

    /// <summary>
    ///需求来源
    /// <summary>
    public static List<SyDictVm> FinanceSource = new ArrayList<>();

    static {
        // Lead sources 1 to 5: walk-in, friend, phone, online and agency.
        FinanceSource.add(new SyDictVm(1, "上门"));
        FinanceSource.add(new SyDictVm(2, "朋友"));
        FinanceSource.add(new SyDictVm(3, "电话"));
        FinanceSource.add(new SyDictVm(4, "网络"));
        FinanceSource.add(new SyDictVm(5, "中介"));
    }

    /// <summary>
    ///房屋性质
    /// <summary>
    public static List<SyDictVm> FinanceProperty = new ArrayList<>();

    static {
        // Property nature codes 1 to 4.
        FinanceProperty.add(new SyDictVm(1, "商品房"));
        FinanceProperty.add(new SyDictVm(2, "房改房"));
        FinanceProperty.add(new SyDictVm(3, "补贴住房"));
        FinanceProperty.add(new SyDictVm(4, "集资统建房"));
    }

    /// <summary>
    ///贷款种类
    /// <summary>
    public static List<SyDictVm> FinanceLoanType = new ArrayList<>();

    static {
        // Loan kinds 1 to 5.
        FinanceLoanType.add(new SyDictVm(1, "二手房按揭"));
        FinanceLoanType.add(new SyDictVm(2, "公积金按揭"));
        FinanceLoanType.add(new SyDictVm(3, "消费贷款"));
        FinanceLoanType.add(new SyDictVm(4, "个人经营性贷款"));
        FinanceLoanType.add(new SyDictVm(5, "二手置换式贷款"));
    }

    /// <summary>
    ///购房套数
    /// <summary>
    public static List<SyDictVm> FinanceHouseType = new ArrayList<>();

    static {
        // 1 first home, 2 second home.
        FinanceHouseType.add(new SyDictVm(1, "首套房"));
        FinanceHouseType.add(new SyDictVm(2, "二套房"));
    }

    /// <summary>
    ///代理交易办证资料
    /// <summary>
    public static List<SyDictVm> TransactionCertificatePic = new ArrayList<>();

    static {
        // Document codes form one catalogue shared by the seven document lists: 1 is the property
        // certificate, 8 the household register and 30 other in every list that uses them. Here 8
        // is added before 7, so list order is not code order.
        TransactionCertificatePic.add(new SyDictVm(1, "房地产权证"));
        TransactionCertificatePic.add(new SyDictVm(2, "身份证和身份证复印件"));
        TransactionCertificatePic.add(new SyDictVm(3, "原购房发票"));
        TransactionCertificatePic.add(new SyDictVm(4, "契税单"));
        TransactionCertificatePic.add(new SyDictVm(6, "夫妻双方身份证"));
        TransactionCertificatePic.add(new SyDictVm(8, "户口本和户口本复印件"));
        TransactionCertificatePic.add(new SyDictVm(7, "结婚证和婚姻证明"));
        TransactionCertificatePic.add(new SyDictVm(29, "未成年孩子出生证"));
        TransactionCertificatePic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///代理按揭资料
    /// <summary>
    public static List<SyDictVm> AgencyMortgagePic = new ArrayList<>();

    static {
        // Mortgage documents add codes 9 to 15, of which 12, the purchase agency contract, also
        // appears in LoaningForeclosureFloorPic, alongside the shared 6, 7, 8 and 30.
        AgencyMortgagePic.add(new SyDictVm(6, "夫妻双方身份证"));
        AgencyMortgagePic.add(new SyDictVm(7, "结婚证和婚姻证明"));
        AgencyMortgagePic.add(new SyDictVm(8, "户口本和户口本复印件"));
        AgencyMortgagePic.add(new SyDictVm(9, "私章"));
        AgencyMortgagePic.add(new SyDictVm(10, "收入证明"));
        AgencyMortgagePic.add(new SyDictVm(11, "存折"));
        AgencyMortgagePic.add(new SyDictVm(12, "买卖居间合同"));
        AgencyMortgagePic.add(new SyDictVm(13, "首期房款收据"));
        AgencyMortgagePic.add(new SyDictVm(14, "近半年银行流水账"));
        AgencyMortgagePic.add(new SyDictVm(15, "车证"));
        AgencyMortgagePic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///办理赠与资料
    /// <summary>
    public static List<SyDictVm> ApplyBestowalPic = new ArrayList<>();

    static {
        // Gift documents add 16 property status table and 17 proof of kinship.
        ApplyBestowalPic.add(new SyDictVm(1, "房地产权证"));
        ApplyBestowalPic.add(new SyDictVm(16, "产权情况表"));
        ApplyBestowalPic.add(new SyDictVm(8, "户口本和户口本复印件"));
        ApplyBestowalPic.add(new SyDictVm(7, "结婚证和婚姻证明"));
        ApplyBestowalPic.add(new SyDictVm(6, "夫妻双方身份证"));
        ApplyBestowalPic.add(new SyDictVm(17, "亲属关系证明"));
        ApplyBestowalPic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///继承房屋
    /// <summary>
    public static List<SyDictVm> InheritancePic = new ArrayList<>();

    static {
        // Inheritance documents add 18 to 22, then reuse 8 and 1.
        InheritancePic.add(new SyDictVm(18, "被继承人户口本注销证明"));
        InheritancePic.add(new SyDictVm(19, "死亡证明"));
        InheritancePic.add(new SyDictVm(20, "火化证"));
        InheritancePic.add(new SyDictVm(21, "单位及居委会出具的家族成员证明"));
        InheritancePic.add(new SyDictVm(22, "继承人身份证"));
        InheritancePic.add(new SyDictVm(8, "户口本和户口本复印件"));
        InheritancePic.add(new SyDictVm(1, "房地产权证"));
        InheritancePic.add(new SyDictVm(30, "其他"));
    }


    /// <summary>
    /// 赎楼资料
    public static List<SyDictVm> LoaningForeclosureFloorPic = new ArrayList<>();

    static {
        // Foreclosure documents add 23 repayment account; the rest are shared codes.
        LoaningForeclosureFloorPic.add(new SyDictVm(6, "夫妻双方身份证"));
        LoaningForeclosureFloorPic.add(new SyDictVm(8, "户口本和户口本复印件"));
        LoaningForeclosureFloorPic.add(new SyDictVm(7, "结婚证和婚姻证明"));
        LoaningForeclosureFloorPic.add(new SyDictVm(12, "买卖居间合同"));
        LoaningForeclosureFloorPic.add(new SyDictVm(23, "还款账号"));
        LoaningForeclosureFloorPic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///房屋分割
    /// <summary>
    public static List<SyDictVm> HouseSegmentationPic = new ArrayList<>();

    static {
        // Property split documents use 24 to 26 besides the shared 1 and 30.
        HouseSegmentationPic.add(new SyDictVm(1, "房地产权证"));
        HouseSegmentationPic.add(new SyDictVm(24, "产权人身份证"));
        HouseSegmentationPic.add(new SyDictVm(25, "申请分割"));
        HouseSegmentationPic.add(new SyDictVm(26, "合并报告书复印件原件"));
        HouseSegmentationPic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///离婚析产
    /// <summary>
    public static List<SyDictVm> DivorceRegistrationPic = new ArrayList<>();

    static {
        // Divorce documents use 27 and 28 besides the shared 1 and 30.
        DivorceRegistrationPic.add(new SyDictVm(1, "房地产权证"));
        DivorceRegistrationPic.add(new SyDictVm(27, "离婚协议书或民事裁决书"));
        DivorceRegistrationPic.add(new SyDictVm(28, "新业权人身份证"));
        DivorceRegistrationPic.add(new SyDictVm(30, "其他"));
    }

    /// <summary>
    ///金融业务类型
    /// <summary>
    public static List<SyDictVm> FinanceTypes = new ArrayList<>();

    static {
        // Seven finance business types coded 1 to 7; their labels cover the subjects of the seven
        // document lists above, in the same order, from 1 transaction certificates to 7 divorce
        // property registration.
        FinanceTypes.add(new SyDictVm(1, "代理交易办证"));
        FinanceTypes.add(new SyDictVm(2, "代理按揭"));
        FinanceTypes.add(new SyDictVm(3, "办理赠与"));
        FinanceTypes.add(new SyDictVm(4, "办理继承"));
        FinanceTypes.add(new SyDictVm(5, "垫资赎楼"));
        FinanceTypes.add(new SyDictVm(6, "房产分割"));
        FinanceTypes.add(new SyDictVm(7, "离婚析产登记"));
    }

    /// <summary>
    ///动态日志List
    /// <summary>
    public static List<SyDictVm> FYList_DongTaiLog = new ArrayList<>();

    /// <summary>
    ///出租押金方式
    /// <summary>
    public static List<SyDictVm> CZ_YaJin = new ArrayList<>();

    static {
        // Deposit and payment terms: 0 negotiable, 1 to 5 deposit-and-pay combinations, 6 and 7
        // half-yearly or yearly payment without deposit.
        CZ_YaJin.add(new SyDictVm(0, "面议"));
        CZ_YaJin.add(new SyDictVm(1, "押一付一"));
        CZ_YaJin.add(new SyDictVm(2, "押一付二"));
        CZ_YaJin.add(new SyDictVm(3, "押一付三"));
        CZ_YaJin.add(new SyDictVm(4, "押二付一"));
        CZ_YaJin.add(new SyDictVm(5, "押三付一"));
        CZ_YaJin.add(new SyDictVm(6, "半年付不押"));
        CZ_YaJin.add(new SyDictVm(7, "年付不押"));
    }

    /// <summary>
    /// 我的告警任务类型
    /// <summary>
    public static List<SyDictVm> MyGtaskType = new ArrayList<>();

    static {
        // Own alert types start at 1 for all alerts, with no 0 entry.
        MyGtaskType.add(new SyDictVm(1, "全部告警"));
        MyGtaskType.add(new SyDictVm(2, "盘源跟进告警"));
        MyGtaskType.add(new SyDictVm(3, "客源跟进告警"));
        MyGtaskType.add(new SyDictVm(4, "上传房源照片告警"));

    }

    /// <summary>
    /// 下属告警/超时任务类型
    /// <summary>
    public static List<SyDictVm> SubGtaskType = new ArrayList<>();

    static {
        // Subordinate task types add 0 for everything, then split into alerts 1 to 4 and timeouts
        // 5 to 8; codes 1 to 4 carry the same labels as MyGtaskType.
        SubGtaskType.add(new SyDictVm(0, "全部"));
        SubGtaskType.add(new SyDictVm(1, "全部告警"));
        SubGtaskType.add(new SyDictVm(2, "盘源跟进告警"));
        SubGtaskType.add(new SyDictVm(3, "客源跟进告警"));
        SubGtaskType.add(new SyDictVm(4, "上传房源照片告警"));
        SubGtaskType.add(new SyDictVm(5, "全部超时"));
        SubGtaskType.add(new SyDictVm(6, "盘源跟进超时"));
        SubGtaskType.add(new SyDictVm(7, "客源跟进超时"));
        SubGtaskType.add(new SyDictVm(8, "上传房源照片超时"));
    }
}
