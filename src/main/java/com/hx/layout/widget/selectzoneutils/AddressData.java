package com.hx.layout.widget.selectzoneutils;

/**
 * Provinces, their cities and the cities' counties for the address picker, index for index:
 * CITIES[p] belongs to PROVINCES[p], COUNTIES[p][c] to CITIES[p][c]. A short list, not a full one;
 * every province has at least two cities and every city at least two counties, as the picker's
 * default selection "1-1-1" needs.
 */
public class AddressData {

	public static final String[] PROVINCES = {
			"广东省", "浙江省", "四川省", "江苏省"
	};

	public static final String[][] CITIES = {
			{"广州市", "深圳市", "珠海市"},
			{"杭州市", "宁波市", "温州市"},
			{"成都市", "绵阳市"},
			{"南京市", "苏州市"}
	};

	public static final String[][][] COUNTIES = {
			{{"越秀区", "海珠区", "天河区", "白云区"}, {"福田区", "罗湖区", "南山区", "宝安区"}, {"香洲区", "斗门区", "金湾区"}},
			{{"上城区", "拱墅区", "西湖区", "滨江区"}, {"海曙区", "江北区", "北仑区", "鄞州区"}, {"鹿城区", "龙湾区", "瓯海区"}},
			{{"锦江区", "青羊区", "金牛区", "武侯区"}, {"涪城区", "游仙区", "安州区"}},
			{{"玄武区", "秦淮区", "鼓楼区", "建邺区"}, {"姑苏区", "虎丘区", "吴中区", "相城区"}}
	};
}
