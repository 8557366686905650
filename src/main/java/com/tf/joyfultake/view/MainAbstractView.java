package com.tf.joyfultake.view;

import com.tf.joyfultake.base.YXBaseMvpView;
import com.tf.joyfultake.entity.common.ActiveConver;
import com.tf.joyfultake.entity.common.ActiveTaskInfo;
import com.tf.joyfultake.entity.common.AdCode;
import com.tf.joyfultake.entity.common.AdPlot;
import com.tf.joyfultake.entity.common.AnswerAward;
import com.tf.joyfultake.entity.common.AppConfig;
import com.tf.joyfultake.entity.common.BannerInfo;
import com.tf.joyfultake.entity.common.BoxAnswer;
import com.tf.joyfultake.entity.common.GatherCard;
import com.tf.joyfultake.entity.common.GatherInfo;
import com.tf.joyfultake.entity.common.MineTaskInfo;
import com.tf.joyfultake.entity.common.Question;
import com.tf.joyfultake.entity.common.SevenDays;
import com.tf.joyfultake.entity.common.User;
import com.tf.joyfultake.entity.common.UserStayInfo;
import com.tf.joyfultake.entity.common.UserToken;
import com.tf.joyfultake.entity.common.VideoRewardToast;
import com.tf.joyfultake.entity.shopbeandata.ShopBean;
import com.tf.joyfultake.netreq.load.JsonData;

import java.util.ArrayList;

/**
 * Groups the view contracts of the app's screens. Every callback is a no-op, so a screen overrides
 * only the results it shows.
 */
public abstract class MainAbstractView {

    /**
     * Every view contract below extends this, so each one inherits YXBaseMvpView and
     * getAbstractView.
     */
    public interface BaseBookView extends YXBaseMvpView {
        /** The contract group this view belongs to. */
        default MainAbstractView getAbstractView() {
            // Each call builds a new empty instance; nothing is cached or shared between calls.
            return new MainAbstractView() {
            };
        }
    }

    /** Results the ad configuration reports to. */
    public interface ADConfigView extends BaseBookView {
        /** Answer of an ad event report. */
        default void berryPoint(Object any) {
        }

        /**
         * Takes the whole JsonData rather than only its data, so the view also gets the code and
         * message.
         */
        default void adPlotByAdCode(JsonData<AdPlot> data) {
        }
    }

    public interface AnswerAView extends BaseBookView {
        default void resurs(BoxAnswer data) {
        }

        default void reportAnswer(BoxAnswer data) {
        }

        /** The user's answer box: answers left today, revive cards and boxes. */
        default void answerBox(BoxAnswer data) {
        }

        /** A round's questions and the revive cards the user has for it. */
        default void onQuestions(Question data) {
        }
    }

    public interface CDKeyView extends BaseBookView {
        /**
         * Takes the whole JsonData, so the view can read the code and message as well as the
         * string.
         */
        default void convertCDKEY(JsonData<String> data) {
        }
    }

    /** The goods list and its exchange flow. */
    public interface ConverView extends BaseBookView {
        /**
         * The answer arrives as Object, so an override must not assume a concrete type.
         */
        default void converHandle(Object any) {
        }

        /** Page 1 replaces the list, any other page is appended. */
        default void onDataList(int page, ArrayList<ShopBean> datas) {
        }

        default void articleConvertGift(Object any) {
        }

        default void getCoin(AnswerAward data) {
        }

        default void upCoins(Object any) {
        }

        default void onUserInfo(User user) {
        }

        /** The whole answer: code 200 carries data, code 0 means no videos are left. */
        default void watchVideoTimes(JsonData<VideoRewardToast> data) {
        }

        /**
         * The frozen value is passed on as a bare long, not inside a JsonData.
         */
        default void isFrozen(long frozen) {
        }

        default void converCollect(int type) {
        }
    }

    public interface FeedBackView extends BaseBookView {
        default void onSubmit(Object any) {
        }
    }

    /** The free-tasks page. */
    public interface FreeView extends BaseBookView {
        /**
         * The answer arrives as Object, so an override must not assume a concrete type.
         */
        default void doActivityTask(Object any) {
        }

        default void getCoin(AnswerAward data) {
        }

        /** type is the flag the request was made with. */
        default void watchVideoTimes(String type, JsonData<Object> data) {
        }

        default void onActivityTasks(ArrayList<ActiveTaskInfo> activityTasks) {
        }

        default void converHandle(ActiveConver activeConver) {
        }

        default void onRollData(ArrayList<String> activityTasks) {
        }

        default void onSign(Object any) {
        }

        default void onSevenDays(ArrayList<SevenDays> datas) {
        }

        default void getVisitTime(long data) {
        }

        default void upCoins(Object any) {
        }

        default void onUserInfo(User user) {
        }

        default void onBanner(ArrayList<BannerInfo> datas) {
        }
    }

    public interface GatherCardView extends BaseBookView {
        /**
         * Takes the whole JsonData, so the view gets the code and message along with the integer.
         */
        default void cardDig(JsonData<Integer> data) {
        }

        default void cardMain(GatherInfo data) {
        }

        /**
         * cardId travels with the answer so the view knows which card the answer belongs to.
         */
        default void onChangeCard(JsonData<String> data, String cardId) {
        }

        default void onChoseGift(GatherCard card) {
        }
    }

    public interface LoginView extends BaseBookView {
        /** Answer of binding the phone number. */
        default void getVideoByCid(Object any) {
        }

        /** Answer of asking for a code; null when the request failed. */
        default void getCode(Object any) {
        }

        default void onDoTask(Object any) {
        }
    }

    public interface MainView extends BaseBookView {
        default void onDownloadProgressChange(int progress) {
        }

        default void onDownloadFinish(String savePath) {
        }

        default void onDownloadFail(String message) {
        }

        /**
         * type comes back with the answer, so one callback can serve reports of several kinds.
         */
        default void visitReport(JsonData<Object> data, int type) {
        }

        default void getVisitTime(long data) {
        }

        default void getCoin(AnswerAward data) {
        }

        default void upCoins(Object any) {
        }
    }

    /** The "mine" page: sign-in, tasks and rewards. */
    public interface MineView extends BaseBookView {
        /**
         * Takes the whole JsonData, so the view can branch on the code before reading the data.
         */
        default void watchVideoTimes(JsonData<VideoRewardToast> data) {
        }

        /**
         * Takes the whole JsonData, so the code and message reach the view.
         */
        default void watchVideoTimesShare(JsonData<Object> data) {
        }

        /**
         * Takes the whole JsonData, so the view can branch on the code before reading the data.
         */
        default void userVideoTimes(JsonData<VideoRewardToast> data) {
        }

        /**
         * Only an int reaches the view, not the response it came from.
         */
        default void onSign(int any) {
        }

        default void signDouble(int any) {
        }

        /** 0 not signed today, 1 signed. */
        default void signStatus(int status) {
        }

        default void onUserInfo(User user) {
        }

        default void onSevenDays(ArrayList<SevenDays> datas) {
        }

        default void onMineTaskList(ArrayList<MineTaskInfo> datas) {
        }

        /**
         * Only an int reaches the view, not the response it came from.
         */
        default void userGetTaskCoins(int any) {
        }

        default void onDoTask(Object any) {
        }

        default void getCoin(AnswerAward data) {
        }

        default void upCoins(Object any) {
        }

        /**
         * Only an int reaches the view, not the response it came from.
         */
        default void onTaskPrize(int any) {
        }

        default void onBanner(ArrayList<BannerInfo> datas) {
        }

        default void bindWx(Object any) {
        }
    }

    /** The splash screen: config, login and ad codes. */
    public interface Splashiew extends BaseBookView {
        /**
         * Each splash result has its own callback, so a screen can handle them in any order they
         * arrive.
         */
        default void userStayInfo(UserStayInfo userStayInfo) {
        }

        default void onConfig(AppConfig appConfig) {
        }

        default void onUserToken(UserToken userToken) {
        }

        /**
         * The ad codes come as one list, not one call per code.
         */
        default void allAdCode(ArrayList<AdCode> datas) {
        }
    }

    /**
     * Declares nothing of its own; an implementer gets only the base contract.
     */
    public interface TimeDownAdView extends BaseBookView {
    }
}
