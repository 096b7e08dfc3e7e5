/*
 * Collects the fixed strings the app needs to talk to its server and store data: the host roots,
 * the API root built from them, the keys read from each JSON reply, request and preference keys,
 * local folder paths, and one relative path per server action. Each action path starts with a
 * single slash and API_URL ends without one, so joining the two gives exactly one separator. The
 * Chinese comment above each path gives the action and the HTTP method to use with it. PAGE_SIZE
 * and USER_PRIVACY_KEY are the only fields that are not final.
 */
package com.jallerex.feimooc.utils;

/**
 * Every final String here is built only from literals, so Java treats it as a compile-time
 * constant and copies its value into each class that reads it; after changing one, rebuild every
 * module that uses it or old values stay in place.
 */
public class ApiConstants {

    /** 线上地址 */
    public static final String MAPI_PATH = "/mapi_v3";
    /**
     * Root for the desktop host and the first half of API_URL, so changing it also moves every API
     * call built on API_URL.
     */
    public static final String BASE_URL = "https://www.learnhub.example";
    /**
     * Second host root, kept apart from BASE_URL; unlike BASE_URL it is not joined with MAPI_PATH
     * in this class.
     */
    public static final String M_BASE_URL = "https://m.learnhub.example";
    /**
     * Joins the host root with "/mapi_v3" with no trailing slash, so appending LOGIN
     * ("/User/login") gives the host, then "/mapi_v3/User/login".
     */
    public static final String API_URL = BASE_URL + MAPI_PATH;


    /** 请求服务器返回数据的 code、message */
    public static final String KEY_CODE = "code";
    /**
     * Reply field holding the server's text message, read next to KEY_CODE when a request fails or
     * succeeds.
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * Reply field holding the payload itself, read after the code has been checked.
     */
    public static final String KEY_DATA = "data";

    /**
     * Key for the stored login flag.
     */
    public static final String KEY_IS_LOGIN = "isLogin";
    /**
     * Its value "token" matches the literal that HttpPostUtils reads from SpUtils and sends as a
     * header name, so renaming the value here without changing those literals splits the stored
     * token from the one that is sent.
     */
    public static final String KEY_TOKEN = "token";
    /**
     * Separate key from KEY_TOKEN, so the two token values are stored and read apart.
     */
    public static final String KEY_H5_TOKEN = "h5token";

    /**
     * The keys in this group mix snake case, camel case and all lower case; each is matched as an
     * exact string, so they must stay spelled as written.
     */
    public static final String KEY_VIDEO_TYPE = "video_type";
    /**
     * Camel case, unlike KEY_VIDEO_TYPE above.
     */
    public static final String KEY_COURSE_ID = "courseId";
    /**
     * All lower case, unlike KEY_COURSE_ID; keep it as written.
     */
    public static final String KEY_SERIES_ID = "seriesid";

    /**
     * Key for the id of a pushed recommendation.
     */
    public static final String KEY_RECOMMEND_PUSH_LOG_ID = "recommendPushLogId";
    /**
     * Snake case like the three keys that follow it, unlike the camel case key above.
     */
    public static final String KEY_SESSION_ID = "session_id";
    /**
     * Key for the Wi-Fi state value.
     */
    public static final String KEY_WIFI_STATE = "wifi_state";
    /**
     * Key for the notification state value.
     */
    public static final String KEY_NOTIFICATION_STATE = "notification_state";
    /**
     * Key for the popup ad id, in camel case like KEY_RECOMMEND_PUSH_LOG_ID.
     */
    public static final String KEY_AD_POPUP_ID = "adPopupId";
    /**
     * Key for the check token, kept apart from KEY_TOKEN and KEY_H5_TOKEN.
     */
    public static final String KEY_CHECK_TOKEN = "check_token";

    /** 视频下载地址 */
    public static final String VIDEO_PATH = "/learnhub/video/";

    /** 图片存放在SDCard上的 地址*/
    public static final String IMG_PATH = "/learnhub/img/";


    /** 发送短信 POST*/
    public static final String SMS_SEND = "/User/smsSend";

    /** 注册 POST*/
    public static final String REGIST = "/User/regist";

    /** 密码登录 POST*/
    public static final String LOGIN = "/User/login";

    /** 秘钥登录 POST*/
    public static final String SECRET_KEY_LOGIN = "/User/secretKeyLogin";

    /** 发送短信（免密登录请求） POST*/
    public static final String SMS_SEND_TO_NO_PWD = "/User/smsSendToNoPwd";

    /**  免密登录 POST*/
    public static final String NO_PWD_LOGIN = "/User/noPwdLogin";

    /** 获取一级分类页 GET*/
    public static final String CHANNEL_LISTS = "/Course/channelLists";

    /** 获取广告位 GET*/
    public static final String GET_COURSE_BANNER = "/Course/getCourseBanner";

    /** 搜索分类 GET*/
    public static final String SEARCH_INDEX = "/Course/searchIndex";

    /** 课程猜你喜欢 GET*/
    public static final String GUESS_YOU_LIKE = "/Course/guessYouLike";

    /** 精选 GET*/
    public static final String GET_MORE_BOUTIQUE = "/Course/getMoreBoutique";

    /** 获取分类课程 GET*/
    public static final String GET_COURSES = "/Course/getCourses";

    /** 直播课 GET*/
    public static final String GET_CLASS_ROOMS = "/ClassRoom/getClassRooms";

    /** 获取专栏课 GET*/
    public static final String GET_COLUMNS = "/Course/getColumns";

    /** 获取所有专栏 GET*/
    public static final String GET_LATEST_COLUMN_LESSONS = "/Lesson/getLatestColumnLessons";

    /** 热门搜索词 GET*/
    public static final String GET_TOPIC = "/Course/getTopic";

    /** 免费课程 GET*/
    public static final String FEATURED_FREE = "/Course/featuredFree";

    /** 课程分类数组 GET*/
    public static final String GET_ONE_CATEGORIES = "/Course/getOneCategories";

    /** 获取课程 GET*/
    public static final String GET_COURSE = "/Course/getCourse";

    /** 获取课程章节（课节） GET*/
    public static final String GET_COURSE_LESSONS = "/Lesson/getCourseLessons";

    /** 获取课节 GET*/
    public static final String GET_LESSON = "/Lesson/getLesson";

    /** 判断是否已学过该课 GET*/
    public static final String CHECK_IS_LEARN = "/Lesson/checkIsLearn";

    /** 保存笔记 POST*/
    public static final String SAVE_LESSON_NOTE = "/Lesson/saveLessonNote";

    /** 获取课节笔记 POST*/
    public static final String GET_LESSON_NOTE = "/Lesson/getLessonNote";

    /** 获取专栏课 GET*/
    public static final String GET_COLUMN = "/Course/getColumn";

    /** 获取专栏课章节（课节） GET*/
    public static final String GET_COLUMN_LESSONS = "/Lesson/getColumnLessons";

    /** 观看时长 GET*/
    public static final String UPDATE_WATCH_TIME = "/Lesson/updateWatchTime";

    /** 会员学习权限任务 GET*/
    public static final String LESSON_LEARN_MEMBER = "/Lesson/lessonLearnMember";

    /** 我的课程 GET*/
    public static final String MY_LEAR_COURSE = "/Course/myLearCourse";

    /** 获取所有老师 POST*/
    public static final String GET_ALL_TEACHERS = "/User/getAllTeachers";

    /** 获取留言 POST*/
    public static final String GET_REVIEWS = "/User/getReviews";

    /** 获取老师主页留言 POST*/
    public static final String GET_MY_TEACHER_REVIEWS = "/User/getMyTeacherReviews";

    /** 老师隐藏留言 POST*/
    public static final String HIDDEN_REVIEW = "/User/hiddenReview";

    /** 老师推荐留言 POST*/
    public static final String RECOMMEND_REVIEW = "/User/recommendReview";

    /** 留言评论 POST*/
    public static final String REPLY_REVIEW = "/User/replyReview";

    /** 删除评论 POST*/
    public static final String DELETE_REPLY = "/User/deleteReply";

    /** 删除留言 POST*/
    public static final String DELETE_REVIEW = "/User/deleteReview";

    /** 获取首页新人专享红包 GET*/
    public static final String SHOW_NEWCOMER_RED_PACKET = "/RedPacket/showNewcomerRedPacket";

    /** 展示的分享红包 GET*/
    public static final String SHOW_RED_PACKET_LINK = "/RedPacket/showRedPacketLink";

    /** 打开分享的红包 GET*/
    public static final String OPEN_RED_PACKET_LINK = "/RedPacket/openRedPacketLink";

    /** 点击红包个数统计 GET*/
    public static final String COUNT_NEWCOMER_RED_PACKET = "/RedPacket/countNewcomerRedPacket";

    /** 修改手机号：获取旧手机验证码 POST*/
    public static final String SMS_SEND_TO_OLD_PHONE = "/User/smsSendToOldPhone";

    /** 修改手机号：校验旧手机验证码 POST*/
    public static final String CHECK_OLD_PHONE = "/User/checkOldPhone";

    /** 修改手机号：获取新手机验证码 POST*/
    public static final String SMS_SEND_TO_NEW_PHONE = "/User/smsSendToNewPhone";

    /** 修改手机号：更新手机号 POST*/
    public static final String UPDATE_PHONE = "/User/updatePhone";

    /** 修改密码 POST*/
    public static final String MODIFY_PASSWORD = "/User/modifyPassword";

    /** 获取广告 GET*/
    public static final String GET_AD_POPUP = "/AdPopup/getAdPopup";

    /** 广告统计 GET*/
    public static final String COUNT_AD_POPUP = "/AdPopup/countAdPopup";

    /** 分享统计 GET*/
    public static final String SHARE_COUNT = "/Course/shareCount";

    /** 会员中心我的统计icon GET*/
    public static final String USER_BEHAVIOR_COUNT = "/User/userBehaviorCount";

    /** 视频播放统计 GET*/
    public static final String COUNT_PLAY = "/Lesson/countPlay";

    /** 获取课程分享图 GET*/
    public static final String SHARE_COURSE = "/Course/shareCourse";

    /** 获取课程分享二维码 GET*/
    public static final String SHARE_COURSE_QRCODE = "/Course/shareCourseQrcode";

    /** 推荐任务领取 GET*/
    public static final String RECOMMEND_DONE = "/Course/recommendDone";

    /** 课程关联次数查询 GET*/
    public static final String COURSE_RELATION_COUNT = "/Course/courseRelationCount";

    /** 点击课节关联课程统计 GET*/
    public static final String COUNT_CLICK_COURSE_LESSON_RELATION = "/Course/countClickCourseLessonRelation";

    /** 点击广告内文章推荐点击统计 GET*/
    public static final String COUNT_ARTICLE_RECOMMEND = "/Course/countArticleRecommend";

    /** 获取公开班当前人数 POST*/
    public static final String GET_STUDENT_NUM_AND_TODAY_ADD = "/User/getStudentNumAndTodayAdd";

    /** 业务相关-我的课程 POST*/
    public static final String GET_MY_COURSES = "/Course/getMyCourses";

    /** 业务相关-我的专栏 POST*/
    public static final String GET_MY_COLUMNS = "/Course/getMyColumns";

    /** 点击量统计（课程列表页，首页热门讲座） POST*/
    public static final String GET_USER_LESSON_CLICK_INFO = "/Lesson/getUserLessonClickInfo";


    /** 课节试听反馈 **/
    public static final String TRIAL_FEEDBACK = "/Course/trialFeedback";

    /** 任务奖励列表 **/
    public static final String TASK_REWARD_LIST = "/TaskReward/taskRewardList";

    /** 领取任务奖励 **/
    public static final String RECEIVE_TASK_REWARD = "/TaskReward/receiveTaskReward";

    /** 任务奖励领取点击量统计 POST*/
    public static final String TASK_REWARD_CLICK_COUNT = "/TaskReward/taskRewardClickCount";

    /** 搜索热度 POST*/
    public static final String GET_HOT_SEARCH = "/User/getHotSearch";

    /** 记录用户搜索 POST*/
    public static final String GET_USER_SEARCH = "/User/getUserSearch";

    /** 记录用户点击网站搜索 POST*/
    public static final String USER_SEARCH_CLICK_LOG = "/User/UserSearchClickLog";

    /** 套课页面资讯 POST*/
    public static final String GET_COURSE_PACKAGE = "/CoursePackage/getCoursePackage";

    /** 地址库 POST*/
    public static final String GET_HISTORY_ADDRESS = "/CoursePackage/getHistoryAddress";

    /** 创建套课订单 POST*/
    public static final String CREATE_COURSE_PACKAGE_ORDER = "/Order/createCoursePackageOrder";

    /** 课程是否有套课 POST*/
    public static final String IS_COURSE_HAS_PACKAGE = "/CoursePackage/isCourseHasPackage";

    /** 猜你喜欢课程 GET*/
    public static final String GET_YOU_MAY_ALSO_LIKE_COURSES = "/Course/getYouMayAlsoLikeCourses";

    /** 点击猜你喜欢课程统计 GET*/
    public static final String COUNT_LIKE_COURSE_CLICK = "/Course/countLikeCourseClick";

    /** 是否需要用户录入收货信息 POST*/
    public static final String IS_NEED_ADDRESS = "/Order/isNeedAddress";

    /** 修改订单赠品信息 POST*/
    public static final String UPDATE_ORDER_GIFT = "/Order/updateOrderGift";


    /**
     * 获取检测游戏的课程列表 GET
     *
     */
    public static final String GET_GAME_LIST = "/House/getGameList";

    /**
     * 获取职业列表和场景列表 GET
     *
     */
    public static final String GET_DIRECTION_AND_SCENES = "/House/getDirectionAndScenes";

    /**
     * 获取系列课课程 GET
     *
     */
    public static final String GET_SERIES_COURSE = "/Series/getSeriesCourse";

    /**
     * 微信登陆相关
     *
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";

    /**
     * 获取老师（专属空间）GET
     *
     */
    public static final String GET_TEACHER = "/User/getTeacher";

    /**
     * 收藏关注 GET
     *
     */
    public static final String FOLLOW = "/User/follow";

    /**
     * 取消关注 GET
     *
     */
    public static final String UNFOLLOW = "/User/unfollow";

    /**
     * 发送留言 GET
     *
     */
    public static final String SEND_MESSAGE = "/User/sendMessage";

    /**
     * 留言评论 GET
     *
     */
    public static final String COMMIT_REVIEW = "/User/commitReview";

    /**
     * 获取留言 GET
     *
     */
    public static final String GET_USER_MESSAGES = "/User/getUserMessages";

    /**
     * 获取留言列表 GET
     *
     */
    public static final String GET_MESSAGE_LIST = "/User/getMessageList";

    /**
     * 老师最新动态内容 GET
     *
     */
    public static final String TEACHER_NEWS = "/User/teacherNews";

    /**
     * 小红点状态涉及（关注，粉丝，新留言，老师更新，系统消息）GET
     *
     */
    public static final String RED_POINT_STATUS = "/User/redPointStatus";

    /**
     * 热销榜 GET
     *
     */
    public static final String COURSE_RANKINGS = "/Course/courseRankings";

    /**
     * 创建订单 GET
     *
     */
    public static final String CREATE_ORDER = "/Order/createOrder";

    /**
     * 发放虚拟币点击 gET
     *
     */
    public static final String BUY_COIN = "/Order/buyCoin";

    /**
     * 我的虚拟币 gET
     *
     */
    public static final String MY_COIN = "/Order/myCoin";

    /**
     * 判断学习币是否足够 gET
     *
     */
    public static final String IS_ENOUGH_COIN = "/Order/isEnoughCoin";

    /**
     * 用户资金流水记录 gET
     *
     */
    public static final String CASH_FLOWS = "/Order/cashFlows";

    /**
     * 订单支付 gET
     *
     */
    public static final String ORDER_PAY = "/Order/orderPay";

    /**
     * 混合请求
     *
     */
    public static final String ADD_LEARN = "/Course/addLearn";
    /**
     * Undoes ADD_LEARN above; these paths sit under the 混合请求 heading, and that heading gives no
     * HTTP method for them.
     */
    public static final String UN_LEARN = "/Course/unLearn";
    /**
     * FAVORITE, UN_FAVORITE and IS_FAVORITE act on the same favorite state and come under User,
     * while the learn pair above comes under Course.
     */
    public static final String FAVORITE = "/User/favorite";
    /**
     * Undoes FAVORITE.
     */
    public static final String UN_FAVORITE = "/User/unFavorite";
    /**
     * Query form of the favorite pair: it asks for the current state and changes nothing.
     */
    public static final String IS_FAVORITE = "/User/isFavorite";
    /**
     * A single path segment with no controller part, unlike the "/Controller/action" shape of the
     * other paths.
     */
    public static final String USER_TERMS = "/userterms";

    /**
     * 课节列表下载档位接口
     *
     */
    public static final String GET_COURSE_DOWN_LESSONS = "/Lesson/getCourseDownLessons";
    /**
     * Unlike the other paths this is a "key=value" query pair with no leading "?" or "&", so
     * whoever adds it to an address must supply the right separator.
     */
    public static final String OPEN_TYPE_APP = "openType=app";


    /**
     * -------微信及邮箱登录绑定相关----------------------------------------------------
     */

    /** 发送短信（更换登录密码） POST*/
    public static final String SMS_SEND_TO_FIND_PWD = "/User/smsSendToFindPwd";

    /** 检测手机号是否可用 POST*/
    public static final String CHECK_PHONE = "/User/checkPhone";

    /** 更新密码，绑定手机 POST*/
    public static final String UPDATE_PASSWORD = "/User/updatePassword";

    /** 退出 POST*/
    public static final String LOGOUT = "/User/logout";

    /** 微信登 POST*/
    public static final String WEI_XIN_LOGIN = "/User/weiXinLogin";

    /** 微信第一次登陆发送验证码 POST*/
    public static final String SMS_SEND_TO_BD_PHONE = "/User/smsSendToBdPhone";

    /** 微信绑定手机号 POST*/
    public static final String WEI_XIN_REGISTER = "/User/weiXinRegister";

    /** 获取更改昵称信息  POST*/
    public static final String GET_USER_INFO = "/User/getUserInfo";

    /** 更改昵称 POST*/
    public static final String UPDATE_USER_PROFILE = "/User/updateUserProfile";

    /** 上传头像 POST*/
    public static final String UPLOAD_AVATAR = "/User/uploadAvatar";


    /**
     *  ----------------------------会员中心功能----------------------------------
     */

    /** 我的订单 POST*/
    public static final String GET_MY_ORDERS = "/Order/getMyOrders";

    /** 取消订单 POST*/
    public static final String CANCEL_ORDER = "/Order/cancelOrder";

    /** 我的收藏首页 POST*/
    public static final String GET_FAVORITE_INDEX = "/User/getFavoriteIndex";

    /**  我的收藏 POST*/
    public static final String GET_FAVORITES = "/User/getFavorites";

    /**  我的笔记 POST*/
    public static final String GET_NOTES = "/User/getNotes";

    /**  我的关注 POST*/
    public static final String GET_FOLLOWINGS = "/User/getFollowings";

    /**  意见反馈 POST*/
    public static final String ADD_OPINION = "/User/addOpinion";

    /**  用户钱包信息 POST*/
    public static final String USER_WALLET = "/User/userWallet";
    /**  用户钱包详情 POST*/
    public static final String USER_WALLET_DETAIL = "/User/userWalletDetail";

    /**  申请提现 POST*/
    public static final String WALLET_OUTPUT = "/User/walletOutput";

    /**  提现记录 POST*/
    public static final String WALLET_OUTPUT_RECORD = "/User/walletOutputRecord";

    /**  消息 GET*/
    public static final String GET_NEWS = "/User/getNews";

    /**  通知消息 POST*/
    public static final String GET_MY_NOTIFICATION = "/User/getMyNotification";

    /**  我的留言（只能看到自己关注的老师的留言） POST*/
    public static final String GET_MY_REVIEWS = "/User/getMyReviews";

    /**  仅仅看自己的留言 POST*/
    public static final String GET_ONLY_MY_REVIEWS = "/User/getOnlyMyReviews";

    /**  对原创赞 POST*/
    public static final String UPDATE_REVIEW_LIKE_BY_PROMULGATOR = "/User/updateReviewLikeByPromulgator";

    /**  对回复赞 POST*/
    public static final String UPDATE_REVIEW_LIKE_BY_REPLY = "/User/updateReviewLikeByReply";

    /**  投诉 POST*/
    public static final String REVIEW_COMPLAINT = "/User/reviewComplaint";


    /**
     * Not final, so it is read at run time instead of being copied in at build time, and any
     * assignment to it changes the page size for every later reader in the process.
     */
    public static int PAGE_SIZE = 10;
    /**
     * Also not final, and its value "user_privacy" differs from KEY_PRIVACY_AGREED's
     * "privacy_agreed", so the two name separate stored entries.
     */
    public static String USER_PRIVACY_KEY = "user_privacy";
    /**  是否已同意隐私政策（SplashActivity 读写） */
    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";
}
