/*
 * Shared string and int constants for the card module: intent and bundle keys, broadcast actions,
 * choose-card and entry-type codes, error codes, and default values used when server data is
 * empty. For example, CardLevelPresenter shows CARD_DEFAULT_LEVEL when no level is returned.
 * Several groups reuse the same small values, so a code only means something when compared against
 * constants from its own group.
 */
package com.syvero.toon.business.basicmodule.card.configs;

public class CardConfigs {

	public static final String CARD_PERSONAL_SUBTITLE_HINT = "CARD_PERSONAL_TAG";
	public static final String RECOMMEND_FRIEND_SUBTITLE = "interest";

	/**
	 * The choose-card codes "1" to "3" repeat the values of CHOOSE_PERSONAL, CHOOSE_ORGANIZATION
	 * and CHOOSE_STAFF below. Don't compare a value from one group with constants from the other.
	 */
	public static final String CHOOSE_CARD_IM_TYPE="1"; //选卡常量-im

	public static final String CHOOSE_CARD_MAIN_TRENDS_TYPE="2";//选卡常量-发布动态

	public static final String CHOOSE_CARD_FORUM_CONTENT_TYPE="3";//选卡常量-发论坛帖

	//关注动态所需常量
	public static final String CHOOSE_PERSONAL="1";
	public static final String CHOOSE_ORGANIZATION="2";
	public static final String CHOOSE_STAFF="3";
	public static final String SHOW_SPOT_MAP="showSpotMap";
	
	/**
	 * The defaults in this block are strings, including numeric-looking ones such as the level "1"
	 * and the percentage "3%", so callers must parse them before using them as numbers.
	 */
	public static final String CARD_DEFAULT_VERSION="0";


	/**
	 * 卡片等级  默认常量
	 */
	public static final String CARD_DEFAULT_LEVEL = "1" ;
	/**
	 * 名片等级超越人数   默认常量
	 */
	public static final String CARD_DEFAULT_LEVEL_PERCENT = "3%" ;
	/**
	 * 个人状态  默认常量
	 */
	public static final String CARD_DEFAULT_USER_STATUS = "1" ;
	
	/**
	 * LBS上报状态  默认常量
	 */
	public static final String CARD_DEFAULT_LBS_STATUS = "2";

	/**
	 * 添加应用未开启
	 */
	public static final String CARD_SETTING_ADDAPP_DISABLE = "FRAME_ADDAPP_DISABLE";
	//本地图片路径前缀
	public static final String LOCAL_IMAGE_PREFIX = "drawable://";
	//消息id
	public static final String MSG_ID = "msgId";
	//表达式
	public static final String CONTENT = "content";
	//大图
	public static final String BIG_IMAGE = "bigImage";
	//URI
	public static final String URI = "uri";
	//适配动态所用标记 如果传入为 true 则按适配动态样式显示标题内容和子标题
	public static final String STYLE_IS_TENDS = "compatible_trends";

	//消息数量改变的全局广播
	public static final String BROADCAST_MESSAGE_COUNT_REFRESH = "broadcast_message_count_refresh";
	//修改动态数量改变广播
	public static final String BROADCAST_MAIN_TRENDS_COUNT_REFRESH = "broadcast_main_trends_count_refresh";
	//修改论坛贴子数量改变广播
	public static final String BROADCAST_FORUM_CONTENT_COUNT_REFRESH = "broadcast_forum_content_count_refresh";

	//联系人提示，需要在网络获取联系人的数据source
	public static final int ENTER_TYPE_PHONE_ADD = 8;
	/**
	 * The phone entry types take 8, 9 and 10, and the choose-card entry types take 12 and 13. A
	 * new entry type needs a value not already used here.
	 */
	public static final int ENTER_TYPE_PHONE_ACCEPT = 9;
	public static final int ENTER_TYPE_PHONE_BATCH_ADD = 10;
	public static final String SEX = "sex";

	//接受和忽略页面跳转过来的需要的参数
	public static final int ENTER_TYPE_DYNAMIC_CHOOSE_CARD = 12; //动态发布选卡
	public static final int ENTER_TYPE_EXPERT_CHOOSE_CARD = 13; //论坛发帖选卡

	//迎新消息未查看
	public static final int ASPECT_MSG_STATUS_NOT_ACCEPT = 0;
	//迎新消息已查看
	public static final int ASPECT_MSG_STATUS_ACCEPT = 1;

	//sdk调用新版礼仪卡，重连次数
	public static final String RECONNECT_COUNT = "10";

	/**
	 * Server error codes are ints, while most other codes in this class are strings.
	 */
	public static final int ERRORCODE_SENSITIVEWORD=101005;

	public static final String TITLE = "title";
	public static final String BEAN = "bean";//自定义分类
	public static final String AVATAR_ID = "avatarId";//头像id
	/**
	 * The int code and the broadcast action below share this name prefix as they stand. The action
	 * string is separate from the BROADCAST_* constants above.
	 */
	public static final int CONTACT_INVITE_INVITATIION = 107011;
	public static final String CONTACT_INVITE_INVITATIION_ACTION = "com.contact.deletenewfriend";
}
