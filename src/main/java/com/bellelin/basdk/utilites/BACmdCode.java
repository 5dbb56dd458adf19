/*
 * Defines the protocol's numeric command codes as public short constants, plus string constants
 * for notice types, and turns any code back into its constant name. A static block walks the
 * class's public fields by reflection once, when the class loads, and fills cmdMap with
 * value-to-name pairs; getCmdName then reads that map. Because the map is built from the fields
 * themselves, no separate registration list is needed, but it can hold only one name per value.
 */
package com.bellelin.basdk.utilites;

import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.Locale;

public class BACmdCode {
	/**
	 * Keyed by the code widened to int. This initializer must stay above the static block, since
	 * static initializers run in textual order and the block would otherwise put into a null map.
	 */
	private static SparseArray<String> cmdMap = new SparseArray<String>();

	static {
		// getFields returns only public fields, so the private cmdMap is never visited. The short
		// constants are compile-time constants, so their values are already set when this block
		// runs, even though they are declared below it.
		Field[] fields = BACmdCode.class.getFields();
		for (Field field : fields) {
			try {
				// getShort on a String field, such as the NTE_GROUP_ and NOTICE_FRIEND_ constants,
				// throws IllegalArgumentException, which the empty catch swallows, so those fields
				// never enter the map; passing null works because every public field here is
				// static.
				short key = field.getShort(null);
				String value = field.getName();
				// A later field with the same value replaces the earlier entry. Three constants
				// share 0x0339, so only one of those names survives, and getFields promises no
				// order, so which one survives is not fixed.
				cmdMap.put(key, value);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Looks the code up in the reflected map and falls back to a hex label when no constant
	 * matches.
	 */
	public static String getCmdName(short cmd) {
		String name = cmdMap.get(cmd);
		// TextUtils.isEmpty also covers the null that SparseArray.get returns for an absent key.
		if (TextUtils.isEmpty(name)) {
			// Example: 0x0999 has no constant, so the result is "UNKNOWN 0x999", because
			// toHexString drops leading zeros; a negative short is sign-extended first, so
			// (short)0xFFFF gives "UNKNOWN 0xFFFFFFFF".
			name = "UNKNOWN 0x" + Integer.toHexString(cmd).toUpperCase(Locale.getDefault());
		}
		return name;
	}

	/**
	 * Every public short declared in this class is named by getCmdName automatically, and the name
	 * is the field name itself. For example, getCmdName(CMD_DTB) returns "CMD_DTB", so renaming a
	 * constant changes that output.
	 */
	public static final short CMD_DTB = 0x0002;

	public static final short CMD_LGN = 0x0008;
	public static final short CMD_RLG = 0x0009;
	public static final short CMD_NCT = 0x000a;
	public static final short CMD_OUT = 0x000b;
	public static final short CMD_LBOUT = 0x000c;
	public static final short CMD_LOUT = 0x000d;

	public static final short CMD_SUC = 0x0064;
	public static final short CMD_SVUC = 0x0065;
	public static final short CMD_AUC = 0x0066;
	public static final short CMD_OAD = 0x0070;
	public static final short CMD_CCL = 0x0071;
	public static final short CMD_SCL = 0x0072;
	public static final short CMD_CVU = 0x0073;
	public static final short CMD_CSU = 0x0074;
	public static final short CMD_GSC = 0x0075;
	public static final short CMD_GSSC = 0x0076;
	public static final short CMD_GSI = 0x0077;
	public static final short CMD_SSI = 0x0078;
	public static final short CMD_SOU = 0x0079;
	public static final short CMD_SOUN = 0x007a;
	public static final short CMD_SWRT = 0x0080;
	public static final short CMD_AV = 0x0081;
	public static final short CMD_SLGA = 0x010a;

	/**
	 * 0x0010 and 0x0011 lie numerically between the 0x000d and 0x0064 groups, though they are
	 * declared after both; where a constant is declared has no effect on lookup.
	 */
	public static final short CMD_HLG = 0x0010;
	public static final short CMD_HOUT = 0x0011;

	public static final short CMD_SSB = 0x0300;
	public static final short CMD_CST = 0x0301;
	public static final short CMD_ULS = 0x0302;
	public static final short CMD_CLG = 0x0303;
	public static final short CMD_CGUS = 0x0304;

	// get自己的用户信息
	public static final short CMD_GAO = 0x00c8;
	// 通过Ids获取用户Url
	public static final short CMD_GOM = 0x00c9;
	// 获取用户信息
	public static final short CMD_GOI = 0x00ca;
	// 获取用户简化信息
	public static final short CMD_GOUI = 0x00cb;
	// 获取用户在线状态
	public static final short CMD_GMU = 0x00cc;
	// 获取自己的用户信息
	public static final short CMD_GUI = 0x00cd;
	// 设置自己的信息
	public static final short CMD_SUI = 0x00ce;
	// 获取用户资料
	public static final short CMD_GUP = 0x00cf;
	// 设置用户资料
	public static final short CMD_SUP = 0x00d0;
	// 修改自己的密码
	public static final short CMD_PWD = 0x00d1;

	public static final short CMD_PST = 0x00e0;
	public static final short CMD_GUC = 0x00e1;
	public static final short CMD_CON = 0x00e2;
	public static final short CMD_DUC = 0x00e3;

	public static final short CMD_SEL = 0x0100;
	public static final short CMD_GMR = 0x0101;
	public static final short CMD_OGA = 0x0102;
	public static final short CMD_OGUA = 0x0103;

	public static final short CMD_GUL = 0x01f4;
	public static final short CMD_AUR = 0x01f5;
	// remove user from group
	public static final short CMD_RMU = 0x01f6;
	public static final short CMD_CGR = 0x01f7;
	public static final short CMD_RNG = 0x01f8;
	public static final short CMD_DLG = 0x01f9;
	public static final short CMD_MVU = 0x01fa;

	public static final short CMD_OLF = 0x0258;

	public static final short CMD_MSG = 0x0259;
	public static final short CMD_RCM = 0x025a;
	public static final short CMD_SMR = 0x025b;
	public static final short CMD_ACK = 0x025c;
	public static final short CMD_SMM = 0x025d;
	public static final short CMD_MRV = 0x025e;
	public static final short CMD_SREQ = 0x025f;
	public static final short CMD_SRET = 0x0260;
	public static final short CMD_AV_MEETING = 0x0261;
	public static final short CMD_COLLECT = 0x0262;
	public static final short CMD_GET_COLLECT = 0x0263;
	public static final short CMD_DELETE_COLLECT = 0x0264;
	/**
	 * Its value 0x0020 lies outside the 0x0259 to 0x0264 run it is declared with; only the value
	 * matters to the map.
	 */
	public static final short CMD_GET_MESSAGE_CODE = 0x0020;

	/**
	 * These continue the 0x01f4 to 0x01fa numbering above without overlapping it.
	 */
	public static final short CMD_INVITE_FRIEND = 0x01fb;
	public static final short CMD_ALLOW_OR_REFUSE_INVITE = 0x01fc;
	public static final short CMD_DEFRIEND = 0x01fd;
	public static final short CMD_DELETE_FRIEND = 0x01fe; // 删好友
	/**
	 * 0x0333 falls between CMD_NTE_GNUSS at 0x0331 and CMD_NTE_FUN at 0x0334, among the notice
	 * codes.
	 */
	public static final short CMD_INVITE_FRIEND_NOTICE = 0x0333;

	public static final short CMD_GET_APP = 0x0108;

	public static final short CMD_FUPLOAD = 0x0270;
	public static final short CMD_FDATA = 0x0271;
	public static final short CMD_FGET = 0x0272;
	public static final short CMD_FSTART = 0x0273;
	public static final short CMD_FOK = 0x0274;
	public static final short CMD_FCANCEL = 0x0275;
	public static final short CMD_FINFO = 0x0276;

	public static final short CMD_FUN = 0x0280;

	/**
	 * Notice codes span 0x0320 to 0x033e; 0x0329 and 0x0332 have no constant in this class.
	 */
	public static final short CMD_NTE_MSG = 0x0320;
	public static final short CMD_NTE_OPM = 0x0321;
	public static final short CMD_NTE_NUSS = 0x0322;
	public static final short CMD_NTE_GROUP = 0x0323;
	public static final short CMD_NTE_GMSG = 0x0324;
	public static final short CMD_NTE_WRT = 0x0325;
	public static final short CMD_NTE_USERINFO = 0x0326;
	public static final short CMD_NTE_PLATFORM_USERINFO = 0x0327;

	public static final short CMD_NTE_PLATFORM_USERPWD = 0x0328;

	public static final short CMD_NTE_OUT = 0x032a;
	public static final short CMD_NTE_POPM = 0x032b;
	public static final short CMD_NTE_PGOPM = 0x032c;
	public static final short CMD_NTE_SCF = 0x032d;
	public static final short CMD_NTE_SSCF = 0x032e;
	public static final short CMD_NTE_GAO = 0x032f;
	public static final short CMD_NTE_GOUI = 0x0330;
	public static final short CMD_NTE_GNUSS = 0x0331;
	public static final short CMD_NTE_FUN = 0x0334;

	public static final short CMD_NTE_AV_BEGIN = 0x0335;
	public static final short CMD_NTE_AV_SREQ = 0x0336;
	public static final short CMD_NTE_AV_SRET = 0x0337;
	public static final short CMD_NTE_AV_PLATFORM_RET = 0x0338;
	public static final short CMD_NTE_AV_MEETING = 0x0339;
	/**
	 * Shares 0x0339 with the constants on either side, so a received 0x0339 cannot be told apart
	 * by value among these three.
	 */
	public static final short CMD_NTE_COLLECT = 0x0339;
	public static final short CMD_NTE_DELETE_COLLECT = 0x0339;
	public static final short CMD_NTE_AV = 0x033e;

	/**
	 * String constants are not command codes: the reflection block cannot read them as short, so
	 * getCmdName never returns these names.
	 */
	public static final String NTE_GROUP_EGC = "EGC";
	public static final String NTE_GROUP_EUA = "EUA";
	public static final String NTE_GROUP_NUA = "NUA";
	public static final String NTE_GROUP_ERA = "ERA";
	public static final String NTE_GROUP_NRA = "NRA";
	public static final String NTE_GROUP_NNN = "NNN";
	public static final String NTE_GROUP_EGM = "EGM";
	public static final String NTE_GROUP_EGT = "EGT";
	public static final String NTE_GROUP_EGF = "EGF";
	public static final String NTYTYPE_GROUP_NNC = "NNC";
	public static final String NTYTYPE_GROUP_NRO = "NRO";
	
	/**
	 * Like the group strings above, these are skipped by the static block and never enter cmdMap.
	 */
	public static final String NOTICE_FRIEND_AUI = "AUI";
	public static final String NOTICE_FRIEND_REM = "REM";
	public static final String NOTICE_FRIEND_NEG = "NEG";
	public static final String NOTICE_FRIEND_REG = "REG";
	public static final String NOTICE_FRIEND_RIG = "RIG";
	public static final String NOTICE_FRIEND_MOV = "MOV";
	public static final String NOTICE_FRIEND_NIVU = "NIVU";
	public static final String NOTICE_FRIEND_PIVU = "PIVU";
	public static final String NOTICE_FRIEND_NIVR = "NIVR";
	public static final String NOTICE_FRIEND_PIVR = "PIVR";
	public static final String NOTICE_FRIEND_NPBU = "NPBU";
	public static final String NOTICE_FRIEND_PPBU = "PPBU";
	public static final String NOTICE_FRIEND_NREM = "NREM";

	// 获取子项目信息
	public static final short CMD_GLT = 0x0190;
	// 获取子项目列表
	public static final short CMD_GCT = 0x0191;
	// 获取流程
	public static final short CMD_GET = 0x0192;
	// 获取子项目文件夹
	public static final short CMD_GMF = 0x0193;
	// 获取子项目文档
	public static final short CMD_GDT = 0x0194;
	// 获取子项目内文档概要信息
	public static final short CMD_GGI = 0x0195;
	// 获取子项目内文档状态
	public static final short CMD_GST = 0x0196;
	// 获取项目主体
	public static final short CMD_GUO = 0x0197;
	// 获取邮箱邮件
	public static final short CMD_GGM = 0x0198;
	// 获取邮件
	public static final short CMD_GSM = 0x0199;
	// 获取用户信息
	public static final short CMD_GUT = 0x019a;
	// 更新邮件状态
	public static final short CMD_GSMF = 0x019b;
	// 群发内部邮件
	public static final short CMD_GGMF = 0x019c;
	// 保存内部邮件
	public static final short CMD_GSN = 0x019d;
	// 发送内部邮件
	public static final short CMD_GGN = 0x019e;
	// 列举内部邮件
	public static final short CMD_GLN = 0x019f;
	// 列举用户邮箱
	public static final short CMD_GLU = 0x01a0;
	// 插入用户邮箱
	public static final short CMD_GIU = 0x01a1;
	// 修改用户邮箱
	public static final short CMD_GRU = 0x01a2;
	// 列举邮件
	public static final short CMD_GMSG = 0x01a3;
	// 删除邮件
	public static final short CMD_GRM = 0x01a4;

	/**
	 * 0x01c0 and 0x01c1 follow the 0x0190 to 0x01a4 run after a gap; CMD_GSMN below, at 0x01c8,
	 * carries the same description as CMD_GCT but has a different value.
	 */
	public static final short CMD_GSR = 0x01c0;

	public static final short CMD_GACK = 0x01c1;
	// 获取子项目列表
	public static final short CMD_GSMN = 0x01c8;

	// 公共数据
	public static final short CMD_GUPC = 0x0410;

	// GROUP,DISCUZ
	// CHAT,message
	public static final short CMD_PMSG = 0x0384;
	// GROUP,DISCUZ
	// CHAT,message
	public static final short CMD_PNMSG = 0x0385;
}
