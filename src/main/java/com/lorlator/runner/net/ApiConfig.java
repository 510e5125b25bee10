/*
 * Holds, as compile-time string constants, every backend endpoint and web page address the app
 * uses. Interface fields are implicitly public, static and final, so callers read them directly
 * without an instance. Most endpoints are built by joining one of a few base hosts to a path,
 * which groups them by service: account calls, task and order calls, and runner order and payment
 * calls. Entries ending in a slash are prefixes to which a further path segment is joined.
 */
package com.lorlator.runner.net;

/**
 * 接口配置
 */
public interface ApiConfig {

    /**
     * Base for the account endpoints below: login, registration, passwords, profile, runner
     * applications, payout accounts, feedback and messages.
     */
    String MEMBER_ADDR = "http://member.courier.example";


    /**
     * Base for the order, statistics and payment endpoints below.
     */
    String RUNNER_ADDR = "http://runner.courier.example";

    /**
     * Base for the task, team, skill, scanning and order-receiving endpoints below.
     */
    String ApiHost = "http://renwu.courier.example";

    String H5_HOST = "http://client.courier.example";

    String IMAGE_ADDR = "http://static.courier.example";

    /**
     * The prefix ends in a hash-fragment route. A page name appended after "#/" is handled by the
     * page's client-side router, because browsers do not send the fragment to the server.
     */
    String RENWU_H5_PREFIX = "http://runner.client.courier.example/#/";

    String RUNNER_RENWU_RELATE_H5_PREFIX = "http://client.courier.example/client/runner/";

    //js桥只回应这些域名下的页面
    String[] JS_BRIDGE_DOMAINS = {"courier.example", "runner.example"};

    /**
     * Points at a script bundle rather than an HTML page, like the other entries on the same host.
     */
    String H5_COURIER_COMPANY = "http://native.courier.example/runner/teamInfo.weex.js";
    //跑手服务协议
    String RUNNER_PROTOCAL = "http://www.courier.example/site/service_protocol.html";

    //提现规则
    String WITHDRAWING_MONEY = "http://www.courier.example/site/cash_rule.html";

    //平台规则
    String LORLATOR_PLATFORM_PROTOCAL = "http://www.courier.example/site/platform_protocol.html";

    //配送协议
    String DELIVERY_PROTOCAL = "http://www.courier.example/site/delivery_protocol.html";

    //h5页面url
    String WEEX_SERVICE_PROTOCOL = "http://native.courier.example/runner/serviceProtocol.weex.js";

    String WASHING_INTRODUCTION_H5 = "http://www.courier.example/site/laundry.html";
    String WEEX_ABOUT = "http://native.courier.example/runner/about.weex.js";


    String WEEX_PLATFORM_PROTOCOL = "http://native.courier.example/runner/platformProtocol.weex.js";
    String WEEX_FEED_BACK = "http://native.courier.example/runner/feedback.weex.js";
    String WEEX_INSURANCE = "http://native.courier.example/runner/claimManagement.weex.js";

    String WEEX_ORDER_DETAIL = "http://native.courier.example/runner/orderDetails.weex.js";

    /**
     * This value is not built from a base host, so it does not follow changes to those constants.
     */
    String WALLET_H5 = "http://native.courier.example/runner/wallet.weex.js ";

    //任务详情H5
    String FILE_H5_TASK_DETAIL = "http://client.courier.example/client/runner/projectDetails.html";

    //添加技能H5页面
    String FILE_H5_ADD_SKILL = "http://client.courier.example/client/runner/addSkills.html";

    //订单详情h5
    String ORDER_DETAIL_H5 = "http://runner.client.courier.example/#/details";

    /**
     * Written out in full rather than built from ApiHost, so editing ApiHost does not move this
     * endpoint.
     */
    String ADDR_PREFIX_DATA = "http://renwu.courier.example/api/CityDictDesc/getCity";

    /**
     * Joining two constants is itself a constant expression, so the value is fixed at compile
     * time. Classes compiled against an older value keep that old string until they are
     * recompiled.
     */
    String EXP_COMP_STORE_LIST = ApiHost + "/api/stoPda/list/express";

    /**
     * Resolves to exactly the same path as MY_ORDER.
     */
    String HISTORY_ORDER = ApiHost + "/api/runner/order/query";
    String USER_INFO = MEMBER_ADDR + "/memberInfo";

    String MEMBRERS_IN_REGION = ApiHost + "/api/team/allAreaMember";
    String MEMBRERS_REGION_TEAM = ApiHost + "/api/team/areaMember";

    /**
     * Ends in a slash, so it is only a prefix and needs a further segment to form a full path.
     */
    String COURIER_ONLINE_CHANGE = ApiHost + "/api/member/runner/";

    /**
     * Uses the runner host, not ApiHost, so it follows RUNNER_ADDR.
     */
    String REQUEST_RC_CODE_AND_PRICE = RUNNER_ADDR + "/order/cainiaoTakeCode";

    String CONFIRM_AND_CALCULATE_PAY = RUNNER_ADDR + "/order/goodsType/save";

    /**
     * Login, registration and the registration code share the member host. The code endpoint adds
     * the "/sms/code" segment under "/register".
     */
    String LOGIN = MEMBER_ADDR + "/login";
    String REGISTER = MEMBER_ADDR + "/register";
    String REGISTER_CODE = MEMBER_ADDR + "/register/sms/code";
    /**
     * 忘记密码، 获取验证码
     */
    String FORGET_CODE = MEMBER_ADDR + "/forgetPsw/sms/code";
    /**
     * 忘记密码
     */
    String FORGET_PASSWD = MEMBER_ADDR + "/forgetPsw";
    /**
     * 上传头像
     */
    String UPLOAD_HEADER = MEMBER_ADDR + "/avatar";
    /**
     * 修改密码
     */
    String MODIFY_PASSWD = MEMBER_ADDR + "/modifyPsw";
    /**
     * Same path as HISTORY_ORDER, so changing one does not change the other.
     */
    String MY_ORDER = ApiHost + "/api/runner/order/query";
    String CAN_RECEIVER_ORDER_LIST = ApiHost + "/api/runner/order/findCircleNear";
    String RECEIVER_ORDER = ApiHost + "/api/order/receive";
    String POST_ORDER_ERROR = ApiHost + "/api/runner/order/updateByOrderNo";
    String SCAN_RECEIVE = ApiHost + "/api/stoPda/express";
    String SCAN_DELIVERY = ApiHost + "/api/stoPda/takeOrSign";
    String SCAN_RECEIVE_RECORDS = ApiHost + "/api/stoPda/list";
    String SCAN_STO_LOGIN = ApiHost + "/api/stoPda/login";
    String MODIFY_NAME = MEMBER_ADDR + "/modifyName";

    /**
     * 技能标签数据
     */
    String SKILL_PICK_AVALIABLE = ApiHost + "/api/skill/list";
    String SKILL_HISTORY = ApiHost + "/api/skill/memberSkill/list";
    String SKILL_DESC_POST = ApiHost + "/api/skill/memberSkill/save";
    /**
     * Trailing slash: a skill identifier is joined after it to form the detail path.
     */
    String SKILL_DESC_GET = ApiHost + "/api/skill/memberSkill/details/";
    String SKILL_DELETE = ApiHost + "/api/skill/memberSkill/delete";
    /**
     * 地址
     */
    String IPLOAD_ADDRESS_PERSONAL = MEMBER_ADDR + "/modifyAddress";

    /**
     * 协议
     */
    String MEMBER_PROTOCAL = "http://www.courier.example/site/protocol.html";
    /**
     * faq
     */
    String FAQ_URL = "http://www.courier.example/site/runner_question.html";
    String ABOUT_US = "http://www.courier.example/site/about.html";
    /**
     * 获得订单详情
     */
    String ORDER_DETAIL = ApiHost + "/api/courierorder/details/";
    //获取支付二维码
    String GET_ALIPAY_QRCODE = RUNNER_ADDR+"/pay/alipay-qrcode/";
    /**
     * Runner-host prefix ending in a slash, so a further segment completes it.
     */
    String ORDER_DETAIL_1 = RUNNER_ADDR + "/order/anonymous/";
    String POST_ORDER_COMMENT = ApiHost + "/api/orderCommon/insert";


    /**
     * Monthly order counts come from the runner host, while task counts come from ApiHost.
     */
    String COUNT_ORDER_BY_MONTH = RUNNER_ADDR + "/order/countMonth";
    /**
     * 累计收益
     */
    String USER_TOTAL_STATISTICS = RUNNER_ADDR + "/order/rewardHistory";
    /**
     * 订单统计
     */
    String USER_STATISTICS = RUNNER_ADDR + "/order/getStatistics";
    /**
     * Runner-host order action, sharing the "/order" path root with the statistics endpoints.
     */
    String ORDER_CANCEL = RUNNER_ADDR + "/order/unReceive";
    /**
     * 移动端获取订单评论
     */
    String GET_ORDER_COMMENT = ApiHost + "/api/orderCommon/details/";
    /**
     * 跑手入驻接口
     */
    String APPLY_RUNNER = MEMBER_ADDR + "/apply/add";
    /**
     * Edit and info share the "/apply" root with APPLY_RUNNER on the member host.
     */
    String APPLY_EDIT = MEMBER_ADDR + "/apply/edit";
    String RUNNER_INFO = MEMBER_ADDR + "/apply/info";
    /**
     * 用户账户
     */
    String APPLY_ACCOUNT_ADD = MEMBER_ADDR + "/account/save";
    /**
     * 修改账户
     */
    String APPLY_ACCOUNT_EDIT = MEMBER_ADDR + "/account/edit";
    /**
     * Delete, list, history, withdraw and balance all sit under "/account" on the member host.
     */
    String APPLY_ACCOUNT_DELETE = MEMBER_ADDR + "/account/delete";
    String APPLY_ACCOUNT_LIST = MEMBER_ADDR + "/account/findByMemberId";
    String APPLY_BALANCE_HISTORY = MEMBER_ADDR + "/account/tradeHistory";
    String APPLY_BALANCE = MEMBER_ADDR + "/account/withdraw";
    String BALANCE = MEMBER_ADDR + "/account/balance";
    /**
     * 上传健康证
     */
    String HEALTH_UPLOAD = MEMBER_ADDR + "/apply/addHc";
    /**
     * 获得健康证
     */
    String HEALTH_INFO = MEMBER_ADDR + "/apply/hcInfo";


    /**
     * Task listing on ApiHost. The detail and apply calls below share the "/api/project" root.
     */
    String TASK_LIST_ALL = ApiHost + "/api/project/list";

    /**
     * 获得服务器返回的城市
     */
    String VALID_CITY_LIST = ApiHost + "/api/baseData/city/list";

    /**
     * 我的任务集合
     */
    String MY_TASK_LIST = ApiHost + "/api/task/myTaskes/";

    /**
     * 查询任务详情
     */
    String TASK_DETAIL = ApiHost + "/api/project/view";

    /**
     * 申请任务
     */

    String APPLY_TASK = ApiHost + "/api/project/apply";

    /**
     * 报价
     */
    String QUOTE_TASK = ApiHost + "/api/project/bid";

    /**
     * 分单
     */
    String ORDER_DISTRIBUTION = ApiHost + "/api/order/takeOrder";

    /**
     * 查询任务数量
     */
    String ORDER_STATIC_TASK = ApiHost + "/api/task/totalCount";

    /**
     * Same page as SERVICE_FEE_H5. Only the query parameter differs (1 here, 4 there), and it
     * selects which tip is shown.
     */
    String RECEVIER_TIME_H5 = "http://www.courier.example/site/tips.html?param=1";

    String SERVICE_FEE_H5 = "http://www.courier.example/site/tips.html?param=4";

    /**
     * 任务详情web
     */
    String TASK_DETAIL_WEB = ApiHost + "/api/project/details/";

    /**
     * Order timeline listing on ApiHost, under the "/api/order" root shared with receive and sign.
     */
    String ORDER_STATUS = ApiHost + "/api/order/runnerTimeLine/list";
    /**
     * 签单
     */
    String ORDER_SIGN = ApiHost + "/api/order/signOrder";

    String BANNER_LIST = ApiHost + "/api/banner/list";

    /**
     * Prefix ending in a slash, completed by a further path segment.
     */
    String IF_COURIER_IS_BEHALF = ApiHost + "/api/project/isPrincipal/";


    //意见反馈
    String FEED_BACK = MEMBER_ADDR + "/feedback/reply";
    //消息
    String MESSAGE_LIST = MEMBER_ADDR + "/msg/query";

    /**
     * Written in full on the same host as RUNNER_ADDR rather than built from it, so editing
     * RUNNER_ADDR leaves this address unchanged.
     */
    String PAY_URL = "http://runner.courier.example/pay/create";
    /**
     * Trailing slash: a further segment is joined to form the status query path.
     */
    String QUERY_PAY_STATUS = RUNNER_ADDR + "/order/payStatus/";

    /**
     * 查询配送物品属性
     */
    String QUERY_DELIVERY_PROPERTY = RUNNER_ADDR + "/order/goodsType/config";

    /**
     * 查询配送物品价格
     */
    String QUERY_DELIVERY_PRICE = RUNNER_ADDR + "/order/goodsType/price";


    /**
     * Batch skill save, under the same "/api/skill/memberSkill" root as the single save and
     * delete.
     */
    String POST_SKILL_STACK__LIST = ApiHost + "/api/skill/memberSkill/batchAdd";


    /**
     * 秘钥
     */
    String SERVER_KEY = "YOUR_SERVER_KEY";
}
