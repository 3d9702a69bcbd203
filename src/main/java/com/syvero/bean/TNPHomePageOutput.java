/*
 * Holds the home page payload for one group: its count, name and id, a village, activity, hot
 * group and talent section, and lists of apps, banners and card models. The top-level fields are
 * private behind getter and setter pairs. The nested static classes are plain holders with public
 * fields and no logic. BannerHolder reads BannerBean.image for each slide, passes url and type to
 * tracking, and posts the whole bean on a tap.
 */
package com.syvero.bean;

import java.util.List;

public class TNPHomePageOutput {

    private int groupNum;
    private String groupname;
    private VillageBean village;
    private String groupid;
    private ActivityJoinBean activityJoin;
    private HotGroupBean hotGroup;
    /**
     * Getters return the stored list itself and setters keep the given reference, so callers share
     * one list. A field never set stays null, a case BannerHolder checks for the banner list.
     */
    private List<AppListBean> appList;
    private List<BannerBean> banner;
    private List<CardModelBean> cardModel;
    private TalentBean talent;

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public VillageBean getVillage() {
        return village;
    }

    public void setVillage(VillageBean village) {
        this.village = village;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public ActivityJoinBean getActivityJoin() {
        return activityJoin;
    }

    public void setActivityJoin(ActivityJoinBean activityJoin) {
        this.activityJoin = activityJoin;
    }

    public HotGroupBean getHotGroup() {
        return hotGroup;
    }

    public void setHotGroup(HotGroupBean hotGroup) {
        this.hotGroup = hotGroup;
    }

    public List<AppListBean> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListBean> appList) {
        this.appList = appList;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CardModelBean> getCardModel() {
        return cardModel;
    }

    public void setCardModel(List<CardModelBean> cardModel) {
        this.cardModel = cardModel;
    }

    public TalentBean getTalent() {
        return talent;
    }

    public void setTalent(TalentBean talent) {
        this.talent = talent;
    }


    /**
     * Village details. Coordinates are kept as lat and lng strings, so a caller needing numbers
     * must parse them. groupNum here is a separate value from the top-level groupNum.
     */
    public static class VillageBean {
        public String area;
        public String members;
        public String publish;
        public String recommend;
        public String lat;
        public String lng;
        public String id;
        public String name;
        public String toon_type;
        public String groupFeedId;
        public String image;
        public String buttonName;
        public int groupNum;
    }

    /**
     * A titled talent section; num sits beside the data list, and nothing here keeps num equal to
     * data.size().
     */
    public static class TalentBean {

        public String name;
        public int num;

        public List<Talent> data;



        public static class Talent {
            public String tagName;
            public String feed_id;

            public UserInfoBean userInfo;


            /**
             * Profile fields for one talent entry, every one of them a string.
             */
            public static class UserInfoBean {
                public String title;
                public String userId;
                public String feedId;
                public String titlePinYin;
                public String cardNo;
                public String subtitle;
                public String avatarId;
                public String sex;
            }
        }
    }

    /**
     * Card models grouped under firstTypeName, each CardModel carrying its own list of typed
     * items.
     */
    public static class CardModelBean {
        public String firstTypeName;

        public List<CardModel> data;

        public static class CardModel {

            /**
             * The only boolean in this section; it starts false for each new CardModel.
             */
            public boolean isSeleted;


            public String typeId;
            public String typeName;
            public List<TypeDataBean> typeData;

            public static class TypeDataBean {

                public String image;
                public String contentTitle;
                public String org_id;
            }
        }
    }

    /**
     * One carousel slide: image is the picture URL BannerHolder shows, and url and type go to
     * LJBuriedPointUtil.openGLTbanner on a tap.
     */
    public static class BannerBean {
        public String type;
        public String url;
        public String image;
        public String groupid;
        public String card_groupid;
        public String card_id;
        public String appid;

    }

    /**
     * One app entry with a link and type, an icon image, a display name and several id fields.
     */
    public static class AppListBean {
        public String type;
        public String url;
        public String image;
        public String name;
        public String go_group_id;
        public String group_id;
        public String app_id;
        public String card_id;
        public String group_chat_id;

    }

    /**
     * A titled hot-group section with a count and groups that each carry an id, icon, name and
     * user feed id.
     */
    public static class HotGroupBean {
        public String name;
        public int num;
        public List<HotGroup> data;

        public static class HotGroup {
            public String group_id;
            public String icon;
            public String groupName;
            public String userFeedId;
        }
    }

    /**
     * A titled activity section whose ActivityBean items carry display text, a link with type and
     * appid, and operator fields. JoinUserListBean pairs a title with an avatar id.
     */
    public static class ActivityJoinBean {
        public String name;
        public int num;
        public List<ActivityBean> data;

        public static class ActivityBean {

            public String card_id;
            public String publish;
            public String groupname;
            public String image;
            public String url;
            public String operator;
            public String operate_time;
            public String id;
            public String operate_id;
            public String title;
            public String sub_title;
            public String button;
            public String sort;
            public String groupid;
            public String name;
            public String type;
            public String appid;

            public static class JoinUserListBean {
                public String title;
                public String avatarId;
            }
        }
    }
}
