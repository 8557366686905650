/*
 * Carries app-wide settings: share texts and icons, ad switches and timings, update, policy and
 * contact texts, menu and sign-in lists, invite settings, and the list of AdCode records. Most
 * getters return the field as stored. Several substitute a value for null instead: an empty
 * string, a fresh empty list, a fixed contact address or a built-in share icon address. Only the
 * two share icon getters write that fallback back into the field. getSingleAdCode searches
 * allAdInfoList by selfCode and, when that list is empty, falls back to a default AdCode parsed
 * from a JSON literal.
 */
package com.tf.joyfultake.entity.common;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 全局配置
 */
public class AppConfig extends BaseBean {

    public String shareUrl;//分享链接
    public int isShowKPAdv;//是否开启开屏广告
    /**
     * Private, unlike most fields here, so other classes reach this and the next two values only
     * through their getters and setters.
     */
    private int showAdOut;//是否开启顶部ICON广告
    private int showAdOutTimes;//顶部ICON广告显示时间
    private int keepWindowTime;//间隔切换ICON广告
    public int isShowCyAfterVideo;//观看完视频后，是否展示插页广告
    public int showChayeAfterVideo;//观看完视频后，显示插页广告几率

    /**
     * Public, so a direct read of the field can give null, while getShareIcon substitutes and
     * stores a built-in icon address.
     */
    public String shareIcon;

    public long widowInterval;//插屏广告启动

    public long exitAppShowTime;//退出启动

    public int infoFLow;//信息流使用哪个平台的

    public int indexAorB;// 首页AB


    public int getIndexAorB() {
        return indexAorB;
    }

    public void setIndexAorB(int indexAorB) {
        this.indexAorB = indexAorB;
    }

    public String getExchangeRuleUrl() {
        return exchangeRuleUrl;
    }

    public void setExchangeRuleUrl(String exchangeRuleUrl) {
        this.exchangeRuleUrl = exchangeRuleUrl;
    }

    public String exchangeRuleUrl;//兑换规则

    public String getFestivalDesc() {
        return festivalDesc;
    }

    public void setFestivalDesc(String festivalDesc) {
        this.festivalDesc = festivalDesc;
    }

    public String festivalDesc;//节日文案


    public long getExitAppShowTime() {
        return exitAppShowTime;
    }

    public void setExitAppShowTime(long exitAppShowTime) {
        this.exitAppShowTime = exitAppShowTime;
    }

    public long getWidowInterval() {
        return widowInterval;
    }

    public void setWidowInterval(long widowInterval) {
        this.widowInterval = widowInterval;
    }

    public int getIsShowCyAfterVideo() {
        return isShowCyAfterVideo;
    }

    public void setIsShowCyAfterVideo(int isShowCyAfterVideo) {
        this.isShowCyAfterVideo = isShowCyAfterVideo;
    }

    /**
     * A null field is replaced by a built-in icon address, and that address is written back, so
     * the field stays non-null until it is set again. An empty string is returned unchanged.
     */
    public String getShareIconUrl() {
        if (shareIconUrl == null) {
            shareIconUrl = "https://files.example/mndx/web/ic_launcher_round.png";
        }
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }


    public int getShowChayeAfterVideo() {
        return showChayeAfterVideo;
    }

    public void setShowChayeAfterVideo(int showChayeAfterVideo) {
        this.showChayeAfterVideo = showChayeAfterVideo;
    }

    public int getShowAdOutTimes() {
        return showAdOutTimes;
    }

    public void setShowAdOutTimes(int showAdOutTimes) {
        this.showAdOutTimes = showAdOutTimes;
    }

    public int getKeepWindowTime() {
        return keepWindowTime;
    }

    public void setKeepWindowTime(int keepWindowTime) {
        this.keepWindowTime = keepWindowTime;
    }

    public int getShowAdOut() {
        return showAdOut;
    }

    public void setShowAdOut(int showAdOut) {
        this.showAdOut = showAdOut;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getInfoFLow() {
        return infoFLow;
    }

    public void setInfoFLow(int infoFLow) {
        this.infoFLow = infoFLow;
    }

    public String shareDesc;

    /**
     * Returns the stored list as is, which can be null; unlike getMenuEntityList, there is no
     * empty-list fallback.
     */
    public ArrayList<AdCode> getAllAdInfoList() {
        return allAdInfoList;
    }

    /**
     * Finds the AdCode whose selfCode equals the argument by a linear scan; allAdInfoList must be
     * non-null, since size() is called on it directly. Example: with entries whose selfCodes are
     * 10002 and 10001, a lookup of 10001 returns the second entry, while 10003 yields null. On an
     * empty list, any lookup, say 5, returns the parsed default, whose selfCode is 10001, not 5.
     */
    public AdCode getSingleAdCode(int selfCode) {
        AdCode adCode = null;
        for (int i = 0; i < allAdInfoList.size(); i++) {
            // The break keeps the first match, so when two entries share a selfCode, the later one
            // is never returned.
            if (allAdInfoList.get(i).getSelfCode() == selfCode) {
                adCode = allAdInfoList.get(i);
                break;
            }
        }
        // Only an empty list falls back to the built-in default
        if (allAdInfoList.size() == 0 && adCode == null) {
            adCode = defaultAdCode();
        }
        // Null when the list has entries but none of them matches, so callers must check for it.
        return adCode;
    }

    /**
     * Parses a fixed JSON literal with a new Gson on each call, so every call returns a separate
     * AdCode, and changing one does not affect later calls. The numbers are written as 2.0 and
     * 10001.0, and Gson accepts these whole-valued decimals for the int fields id and selfCode.
     * The ylhMergeCode key has no matching AdCode field, so Gson skips it.
     */
    private AdCode defaultAdCode() {
        String json = "{\"csjCode\":\"YOUR_CSJ_CODE\",\"csjMergeCode\":\"YOUR_CSJ_CODE\",\"id\":2.0,\"ksCode\":\"[YOUR_KS_CODE]\",\"name\":\"MN-激励视频-首页\",\"selfCode\":10001.0,\"ylhCode\":\"YOUR_YLH_CODE\",\"ylhMergeCode\":\"YOUR_YLH_CODE\"}";
        AdCode defaultNumBean = new Gson().fromJson(json, AdCode.class);
        return defaultNumBean;
    }

    public void setAllAdInfoList(ArrayList<AdCode> allAdInfoList) {
        this.allAdInfoList = allAdInfoList;
    }

    public int getQuestionPower() {
        return questionPower;
    }

    public void setQuestionPower(int questionPower) {
        this.questionPower = questionPower;
    }

    /**
     * Shared by getAllAdInfoList and getSingleAdCode. The getter hands out this same list, so
     * changes made through it affect later lookups.
     */
    public ArrayList<AdCode> allAdInfoList;

    public int questionPower;// 1答题权限


    public String shareTitle;

    /**
     * Public, so a direct read skips the fallback in getShareIconUrl and may see null.
     */
    public String shareIconUrl;//微信分享图标

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }


    /**
     * Same store-on-first-read fallback as getShareIconUrl, with a different built-in address.
     */
    public String getShareIcon() {
        if (shareIcon == null) {
            shareIcon = "https://files.example/yw/share/iTunesArtwork%402x.png";
        }
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }


    public String questionRule;

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }


    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String updateDesc;//更新描述

    public String inviteUserDesc;

    public String getInviteUserDesc() {
        return inviteUserDesc;
    }

    public void setInviteUserDesc(String inviteUserDesc) {
        this.inviteUserDesc = inviteUserDesc;
    }

    public String getAvatarUrl() {

        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String avatarUrl;


    /**
     * Public, so a direct read can see null where getMenuEntityList returns an empty list.
     */
    public ArrayList<MenuEntity> menuEntityList;

    /**
     * A null field yields a new empty list on each call that is never stored, so items added to it
     * are lost. A non-null field is returned by reference, so changes to it persist.
     */
    public ArrayList<MenuEntity> getMenuEntityList() {
        if (menuEntityList == null) {
            return new ArrayList<>();
        } else {
            return menuEntityList;
        }
    }

    public void setMenuEntityList(ArrayList<MenuEntity> menuEntityList) {
        this.menuEntityList = menuEntityList;
    }

    public ArrayList<SevenDays> signConfig;

    /**
     * Same null handling as getMenuEntityList: a fresh, unstored empty list for null, otherwise
     * the stored list itself.
     */
    public ArrayList<SevenDays> getSignConfig() {
        if (signConfig == null) {
            return new ArrayList<>();
        } else {
            return signConfig;
        }
    }

    public void setSignConfig(ArrayList<SevenDays> signConfig) {
        this.signConfig = signConfig;
    }

    public int redPack;

    public int getRedPack() {
        return redPack;
    }

    public void setRedPack(int redPack) {
        this.redPack = redPack;
    }

    public String officeAccount;

    public String getOfficeAccount() {
        return officeAccount;
    }

    public void setOfficeAccount(String officeAccount) {
        this.officeAccount = officeAccount;
    }


    public String qq;

    public String qqGroup;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }


    public int inviteUserNumForGift;

    public int getInviteUserNumForGift() {
        return inviteUserNumForGift;
    }

    public void setInviteUserNumForGift(int inviteUserNumForGift) {
        this.inviteUserNumForGift = inviteUserNumForGift;
    }


    /**
     * May be null; getInviteConfigVO returns it without any fallback.
     */
    public InviteConfigVO inviteConfigVO;

    public InviteConfigVO getInviteConfigVO() {
        return inviteConfigVO;
    }

    public void setInviteConfigVO(InviteConfigVO inviteConfigVO) {
        this.inviteConfigVO = inviteConfigVO;
    }


    /**
     * A static nested class, so its instances stand alone without an enclosing AppConfig.
     */
    public static class MenuEntity {
        public String id;
        public String channel;
        public int menuCode;
        public String menuName;
        public String menuIcon;
        public String menuUrl;
        public int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(int menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * An inner, non-static class: every instance holds a reference to an enclosing AppConfig, so
     * creating one directly needs an outer instance, as in config.new InviteConfigVO().
     */
    public class InviteConfigVO {


        public long startTime;

        public long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    /**
     * Null becomes an empty string on read only; the field itself stays null.
     */
    public String getWXCode() {
        return WXCode == null ? "" : WXCode;
    }

    public void setWXCode(String WXCode) {
        this.WXCode = WXCode;
    }


    /**
     * Null is replaced by a fixed contact address on each read without being stored, unlike
     * getShareIcon, which writes its fallback back.
     */
    public String getEmail() {
        if (email == null) {
            return "contact@mail.example";
        } else {
            return email;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returns an empty string for null, as do getUserProtocol, getPrivacyPolicy, getAssociatedUrl
     * and getContack. getAppName, getAppIcon and getAbout return null as stored.
     */
    public String getAppDes() {
        return appDes == null ? "" : appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getUserProtocol() {
        return userProtocol == null ? "" : userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy == null ? "" : privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public int getIsShowKPAdv() {
        return isShowKPAdv;
    }

    public void setIsShowKPAdv(int isShowKPAdv) {
        this.isShowKPAdv = isShowKPAdv;
    }

    public int getCheckSwitch() {
        return checkSwitch;
    }

    public void setCheckSwitch(int checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    public String getAssociatedUrl() {
        return associatedUrl == null ? "" : associatedUrl;
    }

    public void setAssociatedUrl(String associatedUrl) {
        this.associatedUrl = associatedUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getShew() {
        return shew;
    }

    public void setShew(String shew) {
        this.shew = shew;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getContack() {
        return contack == null ? "" : contack;
    }

    public void setContack(String contack) {
        this.contack = contack;
    }


    /**
     * The fields from here down back the accessors above. Being public, a direct read sees the raw
     * null where some getters substitute an empty string or fixed text.
     */
    public String userProtocol;

    public String privacyPolicy;

    public int forceUpdate;

    public int needUpdateVersion;

    public String appIcon;

    public String lastestVersion;

    public int checkSwitch;
    public String associatedUrl;

    public String about;

    public String isNewUser;

    public String shew;

    public int coinNum;

    public String contack;

    public String WXCode;

    public String email;

    public String appName;

    public String appDes;
    public String appDownUrl;

}
