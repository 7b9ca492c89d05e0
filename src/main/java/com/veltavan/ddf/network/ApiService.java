package com.veltavan.ddf.network;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.bean.LoginResult;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PageBean;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.ShareAppMsg;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.bean.WXPayBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 路劲前面都要加api
 */
public interface ApiService {

    //获取短信验证码
    @GET("api/user/sendPhone")
    Observable<BaseResponse<Boolean>> sendPhoneCode(@Query("phone") String phone);

    //获取邮箱验证码
    @GET("api/user/sendEmail")
    Observable<BaseResponse<Boolean>> sendEmailCode(@Query("email") String email);

    //登陆
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseResponse<LoginResult>> login(@Field("username") String username,
                                       @Field("password") String password,
                                       @Field("loginDevice") String loginDevice);

    //修改密码
    @FormUrlEncoded
    @POST("api/reset/password")
    Observable<BaseResponse<Boolean>> resetPassword(@Field("username") String account,
                                           @Field("code") String code,
                                           @Field("password") String password,
                                           @Field("againpassword") String againPassword);

    //手机号注册
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseResponse<String>> registerByPhone(@Field("phone") String phone,
                                            @Field("phoneCode") String phoneCode,
                                            @Field("password") String password,
                                            @Field("country") String country);

    //邮箱注册
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseResponse<String>> registerByEmail(@Field("email") String email,
                                            @Field("emailCode") String emailCode,
                                            @Field("password") String password,
                                            @Field("country") String country);


    //获取用户信息
    @GET("api/user/{token}")
    Observable<BaseResponse<User>> getUserByToken(@Path("token") String token);

    //更新账号(手机号/邮箱)
    @FormUrlEncoded
    @POST("api/user/account/update")
    Observable<BaseResponse<User>> updateAccount(@Field("oldUsername") String oldAccount,
                                        @Field("newUsername") String newAccount,
                                        @Field("oldCode") String oldCode,
                                        @Field("newCode") String newCode);

    //修改头像
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<BaseResponse<User>> updatePhoto(@Field("photo") String photo);

    //修改用户名
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<BaseResponse<User>> updateAlias(@Field("alias") String newAlias);

    //修改个人信息
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<BaseResponse<User>> updatePhoneEmail(@Field("phone") String phone,
                                           @Field("email") String email);


    //修改接单地址
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<BaseResponse<User>> updateAcceptAddress(@Field("acceptAddressLonglat") String acceptAddressLonglat,
                                              @Field("acceptAddress") String acceptAddress);

    //获取地址(分页)
    @GET("api/user/address/list")
    Observable<BaseResponse<PageBean<Address>>> getAddressList(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("clientType") int clientType);

    //添加地址
    @FormUrlEncoded
    @POST("api/user/address/add")
    Observable<BaseResponse<Boolean>> addAddress(@Field("address") String address,
                                        @Field("clientType") int clientType);

    //修改地址
    @FormUrlEncoded
    @POST("api/user/address/edit")
    Observable<BaseResponse<Boolean>> editAddress(@Field("id") int id,
                                         @Field("address") String address,
                                         @Field("clientType") int clientType);

    //删除地址
    @POST("api/user/address/del/{id}")
    Observable<BaseResponse<Boolean>> deleteAddress(@Path("id") int id);

    //添加个人认证
    @FormUrlEncoded
    @POST("api/authentication/addUserIdentify")
    Observable<BaseResponse<Boolean>> addUserIdentity(@Field("name") String name,
                                             @Field("idCard") String idCard,
                                             @Field("idPicFront") String idPicFront,
                                             @Field("idPicBehind") String idPicBehind,
                                             @Field("idPicHand") String idPicHand);

    //添加公司资质认证
    @FormUrlEncoded
    @POST("api/authentication/addUserAptitude")
    Observable<BaseResponse<Boolean>> addUserAptitude(@Field("isEmployee") int isEmployee,
                                             @Field("companyName") String companyName,
                                             @Field("education") String education,
                                             @Field("goodAtService") String goodAtService,
                                             @Field("employYear") String employYear,
                                             @Field("workExperience") String workExperience,
                                             @Field("goodAtIndustry") int goodAtIndustry);

    //获取服务器最新版本
    @GET("api/common/getLastVersion/{type}")
    Observable<BaseResponse<ShareAppMsg>> getLastVersion(@Path("type") int type);


    //**********************************************************************************************


    //添加客户(订单模块)
    @FormUrlEncoded
    @POST("api/order/addClient")
    Observable<BaseResponse<Boolean>> addCustomer(@Field("companyName") String companyName,
                                         @Field("address") String address,
                                         @Field("contactName") String contactName,
                                         @Field("contactPhone") String contactPhone,
                                         @Field("contactEmail") String contactEmail,
                                         @Field("type") int type,
                                         @Field("addressLonglat") String addressLonglat);

    //编辑客户(客户管理模块)
    @FormUrlEncoded
    @POST("api/order/editClient")
    Observable<BaseResponse<Boolean>> editClient(@Field("id") int id,
                                        @Field("companyName") String companyName,
                                        @Field("address") String address,
                                        @Field("contactName") String contactName,
                                        @Field("contactPhone") String contactPhone,
                                        @Field("contactEmail") String contactEmail);

    //删除客户(客户管理模块)
    @POST("api/order/del/{id}")
    Observable<BaseResponse<Boolean>> deleteCustomer(@Path("id") int id);


    //获取客户列表(分页) (客户管理模块)(订单模块)
    @GET("api/order/list")
    Observable<BaseResponse<PageBean<Customer>>> getCustomerList(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("type") int type);


    //获取报价 参数 内容类型 服务耗时 子内容类型（可空） 报告语言
    @GET("api/order/get/price")
    Observable<BaseResponse<String>> getPrice(@Query("contentType") int contentType,
                                     @Query("serviceConsumingTime") int serviceConsumingTime,
                                     @Query("subContentType") Integer subContentType,
                                     @Query("reportLanguage") int reportLanguage);

    //****************************************************************************************************

    //生成监厂订单
    @FormUrlEncoded
    @POST("api/order/add/monitor")
    Observable<BaseResponse<Boolean>> addMonitorOrder(@Field("client1_id") int client1_id,
                                             @Field("client2_id") int client2_id,
                                             @Field("tradeType") int tradeType,
                                             @Field("product") String product,
                                             @Field("model") String model,
                                             @Field("number") int number,
                                             @Field("container") int container,
                                             @Field("serviceTime") String serviceTime,
                                             @Field("consuming") int consuming,
                                             @Field("other") String other,
                                             @Field("reportLanguage") int reportLanguage,
                                             @Field("cost") String cost);


    //生成工厂订单
    @FormUrlEncoded
    @POST("api/order/add/factory")
    Observable<BaseResponse<Boolean>> addFactoryOrder(@Field("client1_id") int client1_id,
                                             @Field("client2_id") int client2_id,
                                             @Field("tradeType") int tradeType,
                                             @Field("product") String product,
                                             @Field("serviceTime") String serviceTime,
                                             @Field("consuming") int consuming,
                                             @Field("other") String other,
                                             @Field("reportLanguage") int reportLanguage,
                                             @Field("cost") String cost);

    //生成商检订单
    @FormUrlEncoded
    @POST("api/order/add/competition")
    Observable<BaseResponse<Boolean>> addCompetitionOrder(@Field("client1_id") int client1_id,
                                                 @Field("client2_id") int client2_id,
                                                 @Field("other") String other,
                                                 @Field("competitionType") int competitionType,
                                                 @Field("reportLanguage") int reportLanguage,
                                                 @Field("cost") String cost);


    //获取监工订单信息
    @GET("api/order/monitor/{orderId}")
    Observable<BaseResponse<OrderResult>> getMonitorOrder(@Path("orderId") int orderId);

    //获取工厂订单信息
    @GET("api/order/factory/{orderId}")
    Observable<BaseResponse<OrderResult>> getFactoryOrder(@Path("orderId") int orderId);

    //获取商检订单信息
    @GET("api/order/competition/{orderId}")
    Observable<BaseResponse<OrderResult>> getCompetitionOrder(@Path("orderId") int orderId);

    //获取不同订单状态的订单
    @GET("api/order/info/list")
    Observable<BaseResponse<PageBean<OrderCommon>>> getOrderInfoList(@Query("orderProgress") int orderProgress,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("userType") int userType);

    //****************************************************************************************************************
    //获取支付宝支付信息
    @GET("api/pay/createAlipay/{orderId}")
    Observable<BaseResponse<String>> createAlipayPay(@Path("orderId") int orderId);

    //获取微信支付信息
    @GET("api/pay/createWechatPay/{orderId}")
    Observable<BaseResponse<WXPayBean>> createWechatPay(@Path("orderId") int orderId);

    //获取PayPal支付信息
    @GET("api/pay/createPaypalPay/{orderId}")
    Observable<BaseResponse<PayPalBean>> createPaypalPay(@Path("orderId") int orderId);

    //验证PayPal支付信息
    @FormUrlEncoded
    @POST("api/pay/verifyPaypalPay")
    Observable<BaseResponse<String>> verifyPaypalPay(@Field("payment_id") String payment_id,
                                            @Field("order_id") int order_id,
                                            @Field("trad_no") String trad_no);


}
