/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one relative path under
 * v1 or v2, and its annotations decide where each argument goes: the URL query string for @Query,
 * a form-encoded body for @Field, or a multipart body for @Part. Callers get an RxJava Observable
 * that carries the decoded body, usually wrapped in the app's Response type. The interface holds
 * no state and enforces no call order. Flows that span several calls, such as locking seats,
 * creating an order and paying by WeChat or Alipay, are put together by the callers.
 */
package calrario.android.network.apiservice;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import calrario.android.base.Response;
import calrario.android.ui.film.bean.AllPriceBean;
import calrario.android.ui.film.bean.BuyCouponListBean;
import calrario.android.ui.film.bean.CinemaBean;
import calrario.android.ui.film.bean.CinemaRowBean;
import calrario.android.ui.film.bean.CityBean;
import calrario.android.ui.film.bean.CreateOrderBean;
import calrario.android.ui.film.bean.FilmDetailBean;
import calrario.android.ui.film.bean.FilmOrderBean;
import calrario.android.ui.film.bean.FilmRowBean;
import calrario.android.ui.film.bean.GoodInfoBean;
import calrario.android.ui.film.bean.GoodlistBean;
import calrario.android.ui.film.bean.GroupWorkBean;
import calrario.android.ui.film.bean.InviteSingleBean;
import calrario.android.ui.film.bean.NowFilmBean;
import calrario.android.ui.film.bean.PreShowFilmBean;
import calrario.android.ui.film.bean.SeatListBean;
import calrario.android.ui.login.bean.LoginUserbean;
import calrario.android.ui.main.bean.ActivityMaskBean;
import calrario.android.ui.main.bean.CallVideoBean;
import calrario.android.ui.main.bean.CallVideoEndBean;
import calrario.android.ui.main.bean.ChengeCityBean;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.ui.main.bean.LikeUserBean;
import calrario.android.ui.main.bean.MyActivityBeanerBean;
import calrario.android.ui.main.bean.UserSearchBean;
import calrario.android.ui.main.bean.UserSignBean;
import calrario.android.ui.me.bean.BalanceBean;
import calrario.android.ui.me.bean.CouponInfoBean;
import calrario.android.ui.me.bean.ExchangeBean;
import calrario.android.ui.me.bean.LikeFilmBean;
import calrario.android.ui.me.bean.OpenCardBean;
import calrario.android.ui.me.bean.OrderBean;
import calrario.android.ui.me.bean.OrderInfoBean;
import calrario.android.ui.me.bean.OrderShareBean;
import calrario.android.ui.me.bean.RandomBean;
import calrario.android.ui.me.bean.RechargeBean;
import calrario.android.ui.me.bean.RechargeChongzhiBean;
import calrario.android.ui.me.bean.RechargeInfoBean;
import calrario.android.ui.me.bean.RechargeListBean;
import calrario.android.ui.me.bean.SignInfoBean;
import calrario.android.ui.me.bean.UpDataAppBean;
import calrario.android.ui.me.bean.UserCouponBean;
import calrario.android.ui.me.bean.UserDetailBean;
import calrario.android.ui.me.bean.UserFilmBean;
import calrario.android.ui.me.bean.UserPopcornBean;
import calrario.android.ui.me.bean.UserTaskBean;
import calrario.android.ui.me.bean.UserVideoInfo;
import calrario.android.ui.me.bean.VipCardBean;
import calrario.android.ui.me.bean.VipCardInfoBean;
import calrario.android.ui.me.bean.VocationBean;
import calrario.android.ui.me.bean.WeixinPayBean;
import calrario.android.ui.message.bean.CardIdBean;
import calrario.android.ui.message.bean.CardInfoBean;
import calrario.android.ui.message.bean.HeartBeatBean;
import calrario.android.ui.message.bean.IMUserBean;
import calrario.android.ui.message.bean.MatchDegreeBean;
import calrario.android.ui.message.bean.MsgCouponInfo;
import calrario.android.ui.message.bean.MsgGiftBean;
import calrario.android.ui.message.bean.SearchSetBean;
import calrario.android.ui.message.bean.TouchedBean;
import calrario.android.ui.message.bean.UserStatusBean;
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.ui.yuane.bean.YuaneBean;

public interface StatisticsService {
    /**
     * 获取城市列表
     *
     * @return
     */
    @POST("v1/movie/city")
    Observable<Response<List<CityBean>>> getCity();

    /**
     * 获取banner
     *
     * @return
     */
    @GET("v1/movie/film")
    Observable<Response<List<FilmBean>>> getFilm();

    /**
     * 获取影院
     *
     * @param cityName
     * @param cinameName
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/cinema")
    Observable<Response<List<CinemaBean>>> getMovieCinema(@Field("cityName") String cityName,
                                                          @Field("filmName") String cinameName, @Field("time") String time);

    /**
     * 获取影院影片
     *
     * @param cinemaId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/showing-movie")
    Observable<Response<List<FilmBean>>> getCinameFilm(@Field("cinemaId") String cinemaId,
                                                       @Field("type") String type);

    /**
     * 获取影院信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/single-cinema")
    Observable<Response<CinemaBean>> getCinameInfo(@Field("cinemaId") String cinemaId);

    /**
     * 获取影片
     *
     * @param cinemaId id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/film-row")
    Observable<Response<FilmRowBean>> getFilmRow(@Field("id") String cinemaId,
                                                 @Field("type") String type);

    /**
     * 获取电影院时间表
     *
     * @param cinemaId
     * @param filmId
     * @param type
     * @param id
     * @return
     */
    @GET("v1/movie/new-timer")
    Observable<Response<List<String>>> getMovieTimer(@Query("cinemaId") String cinemaId,
                                                     @Query("filmId") String filmId, @Query("type") String type, @Query("id") String id);

    /**
     * 根据影院id获取影院出行列表
     *
     * @param cinemaId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/cinema-row-two")
    Observable<Response<CinemaRowBean>> getCinemaRow(@Field("show_id") String showId,
                                                     @Field("cinemaId") String cinemaId, @Field("type") String type);

    /**
     * 获取座位
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/seat")
    Observable<Response<SeatListBean>> getSeat(@Field("showId") String showId,
                                               @Field("cinemaId") String cinemaId, @Field("type") String type,
                                               @Field("FeatureAppNo") String featureAppNo, @Field("id") String id);

    //-----------------------------------------------我的---------------------------------------------------

    /**
     * 获取我的订单列表
     *
     * @return
     */
    @POST("v1/order/order-list")
    Observable<Response<List<OrderBean>>> getUserOrder();

    /**
     * Posts the order id as a String field, while getPayOrderInfo and getCancelOrderId take a
     * Long. Retrofit turns either into text with toString, so the same id produces the same body.
     * For example, 42 gives order_id=42.
     */
    @FormUrlEncoded
    @POST("v1/order/order-info")
    Observable<Response<OrderInfoBean>> getOrderInfo(@Field("order_id") String orderId);

    /**
     * This is a v2 share path, though it sits among the v1 order calls. It sends the same single
     * order_id form field as getOrderInfo and decodes the reply into an OrderShareBean.
     */
    @FormUrlEncoded
    @POST("v2/share/share-group-work")
    Observable<Response<OrderShareBean>> getOrderShare(@Field("order_id") String orderId);

    /**
     * 获取卡详情
     *
     * @return
     */
    @GET("v1/card/open-info")
    Observable<Response<VipCardInfoBean>> getVipCardInfo(@Query("cinema_id") String cinemaId, @Query("member_type_no") String memberTypeNo);

    /**
     * 获取我的卡列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/card/my-list-two")
    Observable<Response<VipCardBean>> getVipCard(@Field("p") int page, @Field("psize") int size, @Field("order_id") String orderID);

    /**
     * 获取开卡列表
     *
     * @return
     */
    @GET("v1/card/open-lists")
    Observable<Response<OpenCardBean>> getOpenVipCard();

    /**
     * 创建开卡微信订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/card/create")
    Observable<Response<WeixinPayBean>> getCreateCardWeichat(@Field("cinema_id") String cinemaId, @Field("member_card_no") String member_card_no,
                                                             @Field("phone") String phone);

    //创建支付宝开卡订单
    @FormUrlEncoded
    @POST("v1/card/alipay-create")
    Observable<Response<String>> getCreateCardAlipay(@Field("cinema_id") String cinemaId, @Field("member_card_no") String member_card_no,
                                                     @Field("phone") String phone);


    /**
     * 获取卡余额
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/card/balance")
    Observable<Response<BalanceBean>> getBalance(@Field("card_id") long cardId);


    /**
     * 获取购买卡列表
     *
     * @return
     */
    @POST("v1/recharge/available-list")
    Observable<Response<RechargeChongzhiBean>> getCHongzhiList();

    /**
     * 充值支付宝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/recharge/alipay-create")
    Observable<Response<String>> getCardalipay(@Field("recharge_id") String cardId, @Field("card_id") long card_id);

    /**
     * 充值微信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/recharge/create")
    Observable<Response<WeixinPayBean>> getCardWeichat(@Field("recharge_id") String cardId, @Field("card_id") long card_id);

    /**
     * 更换订单CardId
     *
     * @return
     */
    @POST("v1/order/pre")
    Observable<Response<CreateOrderBean>> getCardOrder(@Query("order_id") long order_id, @Query("card_id") long card_id);

    /**
     * 重置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/card/change-password")
    Observable<Response<Object>> getChangePass(@Field("password") String pass, @Field("card_id") String cardId);

    /**
     * The form key is card_no, the same key getBindCard uses. getChangePass, getBalance and the
     * recharge calls send card_id instead, so the parameter name cardId here does not match the
     * key on the wire.
     */
    @FormUrlEncoded
    @POST("v1/card/unbundling")
    Observable<Response<Object>> getUnbund(@Field("card_no") String cardId);

    /**
     * 绑定卡
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/card/bind")
    Observable<Response<Object>> getBindCard(@Field("cinema_id") String cinemaId, @Field("card_no") String cardId, @Field("password") String password);

    /**
     * 获取订单id
     *
     * @return
     */
    @POST("v1/order/get-order-id")
    Observable<Response<CreateOrderBean>> getOrderId();

    @FormUrlEncoded
    @POST("v1/order/pay-order-info")
    Observable<Response<FilmOrderBean>> getPayOrderInfo(@Field("order_id") Long order_id);

    /**
     * Sends two form fields, order_id and phone. Either one is left out of the body if its
     * argument is null, because the id is a boxed Long and the phone is a String.
     */
    @FormUrlEncoded
    @POST("v1/order/save-phone")
    Observable<Response<Object>> getSavePhone(@Field("order_id") Long order_id, @Field("phone") String phone);

    /**
     * 计算连接扣款
     *
     * @return
     */
    @GET("v1/order/all-price")
    Observable<Response<List<AllPriceBean>>> getAllPrice(@Query("order_id") Long order_id);

    /**
     * 获取正在上映
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/now-film")
    Observable<Response<List<NowFilmBean>>> getNowFilm(@Field("cinemaId") String cinemaId,
                                                       @Field("type") String type, @Field("filmName") String name, @Field("time") String time);

    /**
     * 获取电影列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/three-movie/hot-film-list")
    Observable<Response<List<FilmBean>>> getFilm(@Field("cinemaId") String cinemaId,
                                                 @Field("type") String type, @Field("page") int page, @Field("page_size") int size);

    /**
     * 获取即将上映电影列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/three-movie/pre-film-list")
    Observable<Response<List<FilmBean>>> getPreFilm(@Field("page") int page, @Field("page_size") int size);

    /**
     * 获取即将上映
     *
     * @return
     */
    @GET("v1/movie/pre-showing-movie")
    Observable<Response<PreShowFilmBean>> getPreShowMovice(@Query("page") int page, @Query("page_size") int size);

    /**
     * 充值记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/recharge/recharge-list")
    Observable<Response<RechargeBean>> getRecharge(@Field("p") int page, @Field("psize") int size);

    /**
     * 充值信息
     *
     * @return
     */
    @GET("v1/recharge/info")
    Observable<Response<List<RechargeInfoBean>>> getRechargeInfo(@Query("recharge_id") int id);

    /**
     * 获取影片详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/three-movie/film-detail")
    Observable<Response<FilmDetailBean>> getFilmInfo(@Field("filmId") String filmId);

    /**
     * 获取电影券列表
     *
     * @param type    券类型
     * @param orderId 有请求订单使用
     * @return List<BuyCouponListBean>
     */
    @FormUrlEncoded
    @POST("v1/coupon/list")
    Observable<Response<List<BuyCouponListBean>>> getCouponList(@Field("type") int type, @Field("order_id") String orderId);

    /**
     * Sends eight form fields with snake_case keys (show_id, cinema_id, feature_app_no). getSeat
     * sends the matching values as showId, cinemaId and FeatureAppNo, so only the argument order
     * links the two calls. is_group_work is a primitive int and is always sent. group_code is left
     * out when null. The reply is decoded into the same CreateOrderBean type that getOrderId,
     * getCardOrder and getCreateOrder return.
     */
    @FormUrlEncoded
    @POST("v1/order/lock-seat")
    Observable<Response<CreateOrderBean>> getLockSeat(@Field("show_id") String showId, @Field("cinema_id") String cinemaId,
                                                      @Field("type") String type, @Field("seat_id") String seatId,
                                                      @Field("seat_name") String seatName, @Field("feature_app_no") String appNo,
                                                      @Field("is_group_work") int is_group_work, @Field("group_code") String group_code);

    @POST("v1/order/cancel-order")
    @FormUrlEncoded
    Observable<Response<Object>> getCancelOrderId(@Field("order_id") Long orderId);


    /**
     * 创建微信订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/pay/wechat-pay")
    Observable<Response<WeixinPayBean>> getWechatPay(@Field("order_id") String orderId, @Field("card_id") String card);

    /**
     * 创建支付宝订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/pay/ali-pay")
    Observable<Response<String>> getAlipayPay(@Field("order_id") String orderId, @Field("card_id") String card);

    /**
     * 提交帮助反馈
     *
     * @return
     */
    @POST("v1/help/create")
    @FormUrlEncoded
    Observable<Response<Object>> getHelp(@Field("images") String imgs, @Field("content") String content);

    /**
     * 支付宝购买电影票
     *
     * @return
     */
    @POST("v2/invite-movie/alipay-coupon-order")
    @FormUrlEncoded
    Observable<Response<String>> getAlipayCoupon(@Field("fid") String fid);

    //微信购买电影票
    @POST("v2/invite-movie/pay-coupon-order")
    @FormUrlEncoded
    Observable<Response<WeixinPayBean>> getPayCoupon(@Field("fid") String fid);

    /**
     * 获取最近的影院
     */
    @GET("/v1/movie/lately-single-cinema")
    Observable<Response<ChengeCityBean>> getChengeCity(@Query("lat") String lat, @Query("lng") String lng, @Query("cinemaId") String cinemaId);

    /**
     * Takes no arguments, so the request is a plain GET of v2/activity/index. The reply is decoded
     * into a list of MyActivityBeanerBean.
     */
    @GET("v2/activity/index")
    Observable<Response<List<MyActivityBeanerBean>>> getActivityIndex();

    /**
     * Requests v2/activity/activity-index-mask with no parameters and decodes the reply into an
     * ActivityMaskBean. Go by the path, not the method name, when deciding what this call fetches.
     */
    @GET("v2/activity/activity-index-mask")
    Observable<Response<ActivityMaskBean>> getMainUserCoupon();

    /**
     * Posts one form field, code. The payload is typed as Object, so callers can rely only on the
     * outer Response wrapper, not on any field inside the result.
     */
    @POST("v2/coupon/exchange-ticket")
    @FormUrlEncoded
    Observable<Response<Object>> getticket(@Field("code") String code);

    /**
     * GETs v2/sms/send with the mobile number in the query string. getLogin and getWXPhone send a
     * captcha under the same mobile key, so a caller should pass the same number to both calls.
     */
    @GET("v2/sms/send")
    Observable<Response<Object>> getYanzhengma(@Query("mobile") String mobile);

    /**
     * mobile and captcha travel in the URL query string of a GET, not in a form body. The login
     * result comes wrapped in Response, whereas getWxRegister returns a bare LoginUserbean.
     */
    @GET("v2/sms/login")
    Observable<Response<LoginUserbean>> getLogin(@Query("mobile") String mobile, @Query("captcha") String captcha);

    /**
     * Same query keys and result type as getLogin, plus a primitive uid, sent to v2/sms/bind.
     * Because uid is an int it is always sent; 0 goes out as uid=0.
     */
    @GET("v2/sms/bind")
    Observable<Response<LoginUserbean>> getWXPhone(@Query("uid") int uid, @Query("mobile") String mobile, @Query("captcha") String captcha);

    /**
     * Overloads getCouponInfo(String) on the parameter type alone. Java picks the overload from
     * the static type of the argument: an int reaches v2/user/coupon-info under key id, and a
     * String reaches v2/invite-movie/get-coupon-info under key fid.
     */
    @GET("v2/user/coupon-info")
    Observable<Response<CouponInfoBean>> getCouponInfo(@Query("id") int id);


    /**
     * 获取代金卷信息
     *
     * @param fid
     * @return
     */
    @GET("v2/invite-movie/get-coupon-info")
    Observable<Response<MsgCouponInfo>> getCouponInfo(@Query("fid") String fid);

    /**
     * Mixes placement: uid and activityid go in the POST URL's query string, while images and
     * phone go in the form body. A null images or phone is left out of the body, and the two ints
     * are always sent.
     */
    @POST("v2/activity/join")
    @FormUrlEncoded
    Observable<Response<Object>> getJoin(@Query("uid") int uid, @Query("activityid") int activityid, @Field("images") String images, @Field("phone") String phone);


    /**
     * Both ids go in the query string. The reply is decoded into the same YuaneBean package type
     * that getUploadImg's UploadImgBean comes from.
     */
    @GET("v2/activity/detail")
    Observable<Response<YuaneBean>> getDetail(@Query("id") int id, @Query("uid") int uid);

    //微信注册
    @POST("v2/user/login")
    @FormUrlEncoded
    Observable<LoginUserbean> getWxRegister(@Field("unionid") String unionid, @Field("openid") String openid, @Field("inviteId") int id, @Field("avatar") String imgUrl,
                                            @Field("nickname") String nickname, @Field("hometown") String hometown, @Field("sex") int sex);

    /**
     * Sends five query keys. per-page contains a hyphen and Retrofit sends it exactly as written.
     * A null type is left out of the query, and state, page and per-page are always sent because
     * they are ints.
     */
    @GET("v2/user/coupon")
    Observable<Response<List<UserCouponBean>>> getUserCoupon(@Query("uid") int id, @Query("type") String type, @Query("state") int state, @Query("page") int page, @Query("per-page") int perpage);

    //上传文件
    @Multipart
    @POST("v2/file/upload")
    Observable<Response<UploadImgBean>> getUploadImg(@Query("uid") int id, @Part MultipartBody.Part filePart);

    /**
     * GETs v2/user/get-random-number for the given uid and decodes a RandomBean.
     */
    @GET("v2/user/get-random-number")
    Observable<Response<RandomBean>> getRandom(@Query("uid") int uid);

    /**
     * Paged by page and per-page, the same paging keys as getUserCoupon and getExchange.
     * getFriend(String, int, int) uses pagesize instead.
     */
    @GET("v2/gift/index")
    Observable<Response<MsgGiftBean>> getGiftData(@Query("uid") int uid, @Query("page") int page, @Query("per-page") int perpage);

    /**
     * 赠送礼物
     */

    @GET("v2/gift/buy-gift")
    Observable<Response<Object>> getBuyGift(@Query("uid") int uid, @Query("gift_id") int gift_id, @Query("fid") String fid);


    /**
     * 支付买卡 两张卡
     *
     * @param orderId
     * @return
     */
    @POST("v1/coupon/alipay-pay")
    @FormUrlEncoded
    Observable<Response<String>> getCouponAlipay(@Field("order_id") String orderId, @Field("coupon_id") String couponId);

    /**
     * 微信买卡
     *
     * @param orderId
     * @return
     */
    @POST("v1/coupon/two-pay")
    @FormUrlEncoded
    Observable<Response<WeixinPayBean>> getCouponPay(@Field("order_id") String orderId, @Field("coupon_id") String couponId);

    /**
     * 获取卖品列表
     *
     * @param cinemaId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sell-goods/list")
    Observable<Response<List<GoodlistBean>>> getGoodsFilm(@Field("cinema_id") String cinemaId);

    /**
     * 获取卖品详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sell-goods/info")
    Observable<Response<GoodInfoBean>> getGoodInfo(@Field("id") String id);

    /**
     * 创建卖品订单
     *
     * @param id
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sell-goods/create-order")
    Observable<Response<CreateOrderBean>> getCreateOrder(@Field("id") String id, @Field("num") int num);

    /**
     * 微信购买卖品
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sell-goods/pay")
    Observable<Response<WeixinPayBean>> getGoodBuy(@Field("order_id") String orderId);

    /**
     * 支付宝购买卖品
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sell-goods/alipay-pay")
    Observable<Response<String>> getGoodBuyAlipay(@Field("order_id") String orderId);

    /**
     * 获取拼团列表
     *
     * @param showId
     * @return
     */
    @FormUrlEncoded
    @POST("v2/group-work/list")
    Observable<Response<GroupWorkBean>> getGroupWork(@Field("show_id") String showId);


    /**
     * 购买爆米花
     *
     * @param id
     * @return
     */
    @GET("v2/recharge/recharge-popcorn")
    Observable<Response<WeixinPayBean>> getRechargePopcorn(@Query("uid") int uid, @Query("id") String id);

    /**
     * Sends the same uid and id query keys as getRefuseMovie, but to v2/user/agree-movie. Which
     * endpoint is called is the only difference between accepting and refusing.
     */
    @GET("v2/user/agree-movie")
    Observable<Response<Object>> getAgreeMovie(@Query("uid") int uid, @Query("id") int id);

    /**
     * Takes the same arguments as getRechargePopcorn but returns Response<String> instead of
     * WeixinPayBean. Throughout this interface the Alipay calls return a String payload and the
     * WeChat calls return a WeixinPayBean.
     */
    @GET("v2/recharge/alipay-recharge-popcorn")
    Observable<Response<String>> getAlipayPopcorn(@Query("uid") int uid, @Query("id") String id);

    /**
     * 获取个人信息
     *
     * @param id
     * @return
     */
    @GET("v2/user/detail")
    Observable<Response<UserDetailBean>> getUserDetail(@Query("uid") int id, @Query("fid") String fid, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * This is the v2 recharge info call, keyed by uid and returning a single RechargeListBean. The
     * v1 getRechargeInfo is keyed by recharge_id and returns a list of RechargeInfoBean.
     */
    @GET("v2/recharge/info")
    Observable<Response<RechargeListBean>> getRechargeInfoV2(@Query("uid") int uid);


    /**
     * This calls v2/user/buy-gift, not v2/gift/buy-gift like getBuyGift. The gift is sent as
     * gift_id, and no fid field is sent.
     */
    @GET("v2/user/buy-gift")
    Observable<Response<Object>> getUserBuyGift(@Query("uid") int uid, @Query("gift_id") int gift_id);

    /**
     * 拒绝邀请
     */
    @GET("v2/user/refuse-movie")
    Observable<Response<Object>> getRefuseMovie(@Query("uid") int uid, @Query("id") int id);

    /**
     * 版本更新
     *
     * @return
     */
    @GET("v2/version/index")
    Observable<Response<UpDataAppBean>> getUpDataApp();

    /**
     * 更新用户信息
     *
     * @return
     */

    @POST("v2/user/update")
    @FormUrlEncoded
    Observable<Response<Object>> getUpdataUser(@Query("uid") int id,
                                               @Field("nickname") String name, @Field("hometown") String hometown, @Field("vocation") String vocation,
                                               @Field("birthday") String birthday, @Field("lat") String lat, @Field("lng") String lng,
                                               @Field("avatar") String avatar, @Field("userAlbum") String userAlbum,
                                               @Field("sign") String sign, @Field("sex") int sex);

    /**
     * 上传头像
     */
    @POST("v2/user/update")
    @FormUrlEncoded
    Observable<Response<Object>> getUserAvatar(@Query("uid") int id, @Field("avatar") String url);

    /**
     * 上传真人视频
     */
    @POST("v2/user/authentication")
    @Multipart
    Observable<Response<Object>> getUploadVideo(@Query("uid") int uid, @Part MultipartBody.Part video, @Part MultipartBody.Part img,
                                                @Part MultipartBody.Part cardFront, @Part MultipartBody.Part cardTear);


    /**
     * GETs v2/user/sign with the uid and returns an untyped payload. getSignInfo reads sign-in
     * data from a separate path.
     */
    @GET("v2/user/sign")
    Observable<Response<Object>> getUserSign(@Query("uid") int uid);

    /**
     * GETs v2/user/status for the uid and decodes the reply into a UserStatusBean.
     */
    @GET("v2/user/status")
    Observable<Response<UserStatusBean>> getUserstatus(@Query("uid") int uid);


    /**
     * Sends only an id query key and no uid. getAddLikeFilm sends uid and filmid, so the add and
     * remove calls are not built from the same set of arguments.
     */
    @GET("v2/user/remove-like-film")
    Observable<Response<Object>> getRemoveLikeFilm(@Query("id") int id);

    /**
     * The film's id is sent under the key filmid. The server receives whatever
     * identifier the caller passes in that position.
     */
    @GET("v2/user/add-like-film")
    Observable<Response<Object>> getAddLikeFilm(@Query("uid") int id, @Query("filmid") String filmId);

    /**
     * 获取所有爱看电影
     */
    @GET("v2/user/film")
    Observable<Response<List<List<LikeFilmBean>>>> getLikeFilm(@Query("uid") int uid);

    /**
     * 获取当前用户爱电影
     */
    @GET("v2/film/get-like-user")
    Observable<Response<List<LikeUserBean>>> getLikeUser();

    /**
     * 包场
     */
    @GET("v2/invite-movie/single")
    Observable<Response<InviteSingleBean>> getSingle(@Query("uid") int uid, @Query("fid") String fid);


    /**
     * 获取IM信息
     *
     * @return
     */
    @GET("v2/im/user")
    Observable<Response<IMUserBean>> getIMUser(@Query("uid") int uid);

    /**
     * 添加好友
     *
     * @return
     */
    @GET("v2/im/friend-add")
    Observable<Response<Object>> getAddFriend(@Query("uid") int uid, @Query("fid") String fid);

    /**
     * Paged exchange records for a uid, using the hyphenated per-page key.
     */
    @GET("v2/user/exchange")
    Observable<Response<List<ExchangeBean>>> getExchange(@Query("uid") int uid, @Query("page") int page, @Query("per-page") int pagesize);

    /**
     * Sends the same uid and fid keys as getAddFriend and getSingle, each to a different path. The
     * result is untyped.
     */
    @GET("v2/user/invite-movie")
    Observable<Response<Object>> getInviteMovie(@Query("uid") int uid, @Query("fid") String fid);

    /**
     * GETs v2/user/get-card-id for the uid and decodes a CardIdBean.
     */
    @GET("v2/user/get-card-id")
    Observable<Response<CardIdBean>> getCardId(@Query("uid") int uid);

    /**
     * Takes no parameters and returns a list of CardInfoBean, unlike getCardId, which is keyed by
     * uid.
     */
    @GET("v2/user/get-card-info")
    Observable<Response<List<CardInfoBean>>> getCardInfo();

    /**
     * 获取sig
     */
    @GET("v2/video/get-user-sig")
    Observable<Response<UserSignBean>> getUserSig(@Query("uid") int uid);

    /**
     * Returns a bare CallVideoBean with no Response wrapper, so the whole response body is
     * converted into that type. uid, fid and roomid all go in the query string, and a null fid or
     * roomid is left out.
     */
    @GET("v2/video/call")
    Observable<CallVideoBean> getVideoCall(@Query("uid") int uid, @Query("fid") String fid, @Query("roomid") String roomid);

    /**
     * 视频通话开始
     */
    @GET("v2/video/start")
    Observable<Response<Object>> getVideostart(@Query("id") int uid);

    /**
     * 视频通话结束, duration 为通话时长
     */
    @GET("v2/video/end")
    Observable<Response<CallVideoEndBean>> getVideoEnd(@Query("id") int uid, @Query("duration") long duration);


    /**
     * Paged popcorn records for a uid, with the page keys page and per-page.
     */
    @GET("v2/user/popcorn")
    Observable<Response<List<UserPopcornBean>>> getUserPopcorn(@Query("uid") int uid, @Query("page") int page, @Query("per-page") int pagesize);

    //举报用户
    @POST("v2/user/report")
    @FormUrlEncoded
    Observable<Response<Object>> getReport(@Query("uid") int uid, @Query("fid") String fid, @Field("typeid") String typeid, @Field("images") String images, @Field("content") String content);

    /**
     * The task list comes back as a bare UserTaskBean, not wrapped in Response. This is one of the
     * three methods that decode the full body directly.
     */
    @GET("v2/user/task")
    Observable<UserTaskBean> getUserTask(@Query("uid") int uid);

    /**
     * 获取职业列表
     */
    @GET("v2/user/vocation")
    Observable<Response<List<VocationBean>>> getVocation(@Query("id") int uid);

    /**
     * 邀请码
     */
    @GET("v2/invite-movie/multi")
    Observable<Response<Object>> getMulti(@Query("uid") int uid, @Query("ticket_num") int ticket,
                                          @Query("lat") String lat, @Query("lng") String lng);

    /**
     * Overloads getMulti by parameter types. Three ints reach the v2/invite-movie/multi-log
     * history, while (int, int, String, String) reaches v2/invite-movie/multi with ticket_num, lat
     * and lng.
     */
    @GET("v2/invite-movie/multi-log")
    Observable<Response<List<HeartBeatBean>>> getMulti(@Query("uid") int uid, @Query("page") int page, @Query("per-page") int pagesize);

    /**
     * Sends only uid to v2/invite-movie/multi-del. The reply is untyped.
     */
    @GET("v2/invite-movie/multi-del")
    Observable<Response<Object>> getMultiDel(@Query("uid") int uid);

    /**
     * This GET of the friend list by uid shares its name with the POST search overload further
     * down. Java tells the two apart by argument types: an int selects this call.
     */
    @GET("v2/im/friend")
    Observable<Response<List<HeartBeatBean>>> getFriend(@Query("uid") int uid);


    /**
     * 搜索用户
     */
    @GET("v2/user/search")
    Observable<Response<List<UserSearchBean>>> getUserSearch(@Query("uid") int uid, @Query("lat") String lat, @Query("lng") String lng,
                                                             @Query("page") int page, @Query("per-page") int perpage, @Query("fid") String fid);

    /**
     * 搜索喜欢的电影名称
     *
     * @param name
     * @return
     */
    @GET("v2/film/search")
    Observable<Response<List<UserFilmBean>>> getUserFilm(@Query("page") int page, @Query("per-page") int perpage, @Query("name") String name);


    /**
     * 获取搜索设置的信息
     */
    @GET("v2/user/get-search-setting")
    Observable<Response<SearchSetBean>> getSearchSet(@Query("uid") int uid);

    /**
     * 获取签到信息
     */
    @GET("v2/user/get-sign-info")
    Observable<Response<SignInfoBean>> getSignInfo(@Query("uid") int uid);

    /**
     * 设置搜索设置
     *
     * @param uid
     * @return
     */
    @GET("v2/user/search-setting")
    Observable<Response<Object>> setSearchSet(@Query("uid") int uid, @Query("radius") int radius,
                                              @Query("auto_radius") int auto_radius,
                                              @Query("min_age") int min_age,
                                              @Query("max_age") int max_age,
                                              @Query("sex") int sex);

    /**
     * This overloads getFriend(int) by arity and types, and it is a POST to a different endpoint.
     * The form keys are nickname, page and pagesize, filled in that order from the parameters
     * of the same names.
     */
    @POST("v2/im/search-friend")
    @FormUrlEncoded
    Observable<Response<List<HeartBeatBean>>> getFriend(@Field("nickname") String nickname,
                                                        @Field("page") int page,
                                                        @Field("pagesize") int pagesize);

    /**
     * fid is an int here, unlike most calls in this interface, where fid is a String. It is paired
     * with touch_type and the hyphenated per-page paging key.
     */
    @GET("v2/user/touched")
    Observable<Response<List<TouchedBean>>> getUserTouched(@Query("fid") int fid, @Query("touch_type") int type, @Query("page") int page, @Query("per-page") int perpage);

    /**
     * The user's id is sent as the uid query key.
     */
    @GET("v2/video/index")
    Observable<Response<List<UserVideoInfo>>> getUserVideo(@Query("uid") int uid, @Query("page") int page, @Query("per-page") int perpage);

    /**
     * The query keys come from the annotations and are filled by position: uid, fid and
     * touch_type.
     */
    @GET("v2/user/touch")
    Observable<Response<Object>> getTouch(@Query("uid") int uid, @Query("fid") int fid, @Query("touch_type") int touchType);

    /**
     * Sends uid and fid as query keys to v2/user/get-match-degree and decodes a MatchDegreeBean. A
     * null fid is left out of the query.
     */
    @GET("v2/user/get-match-degree")
    Observable<Response<MatchDegreeBean>> getMatchDegree(@Query("uid") int uid, @Query("fid") String fid);

    /**
     * 搜索搜索电影院
     *
     * @param cinemaName
     * @return
     */
    @FormUrlEncoded
    @POST("v1/movie/search-cinema")
    Observable<Response<List<CinemaBean>>> getMovieSearchCinema(@Field("cinemaName") String cinemaName, @Field("filmName") String filmName,
                                                                @Field("time") String time, @Field("lat") String lat, @Field("lng") String lng);

}
