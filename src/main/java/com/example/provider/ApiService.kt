/*
 * Declares the backend's HTTP endpoints for Retrofit. Each suspend function names a path relative
 * to the base URL. @Query values go in the URL, and @Field values go in a form body, which needs
 * @FormUrlEncoded. Every reply is wrapped in BaseResponse with the payload type given.
 */
package com.example.provider

import com.example.data.BannerData
import com.example.data.BuyVipBean
import com.example.data.CateDataBean
import com.example.data.FindOrderBean
import com.example.data.HistoryBean
import com.example.data.LoginRequest
import com.example.data.OnlineConfigBean
import com.example.data.UserInfoBean
import com.example.data.VipInfoBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("api/config/online")
    suspend fun getOnlineConfig(): BaseResponse<OnlineConfigBean>

    @GET("api/config/statement")
    suspend fun serviceStatement(): BaseResponse<String>

    @GET("api/resource/share")
    suspend fun getShareInfo(@Query("link") link: String): BaseResponse<HistoryBean>

    @GET("api/resource/business")
    suspend fun getBusinessCate(): BaseResponse<List<HistoryBean?>>

    /**
     * One endpoint takes either a pasted link's details or a known resource id. HomeFragment fills
     * only resource_id and leaves every other field empty.
     */
    @FormUrlEncoded
    @POST("api/resource/downlink")
    suspend fun getDownlink(
        @Field("type") type: String, @Field("address") address: String, @Field("name") name: String,
        @Field("logo") logo: String, @Field("date") date: String,
        @Field("resource_id") resourceID: String, @Field("source_id") sourceId: String,
    ): BaseResponse<HistoryBean>

    @GET("api/resource/mod")
    suspend fun getMod(): BaseResponse<HistoryBean>

    /**
     * loadPageRequest asks for type 2 with an empty name and 20 items per page.
     */
    @GET("api/resource/new")
    suspend fun getNewGames(
        @Query("type") type: Int, @Query("name") name: String,
        @Query("page") page: Int, @Query("page_size") pageSize: Int,
    ): BaseResponse<List<HistoryBean>>

    /**
     * GameFragment sends its category id as the type.
     */
    @GET("api/resource/hot")
    suspend fun getCateHot(@Query("type") type: Int): BaseResponse<List<HistoryBean>>

    @GET("api/resource/recommend")
    suspend fun getRecommend(
        @Query("type") type: Int, @Query("name") name: String, @Query("count") count: String,
    ): BaseResponse<List<HistoryBean?>>

    @GET("api/cate/list")
    suspend fun getCateList(@Query("type") type: Int, @Query("is_safe_device") isSafeDevice: Int): BaseResponse<List<CateDataBean?>>

    @GET("api/banner/list")
    suspend fun slideShow(): BaseResponse<List<BannerData?>>

    @GET("api/history/list")
    suspend fun getHistoryList(
        @Query("user_id") userId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
    ): BaseResponse<List<HistoryBean?>>

    @FormUrlEncoded
    @POST("api/history/save")
    suspend fun saveDownInfo(@Field("user_id") userId: String, @Field("record_id") recordId: Int, @Field("type") type: Int): BaseResponse<Any?>

    /**
     * This call and delHistoryRecord post to the same path. This one sends only the record id,
     * while delHistoryRecord also sends user_id.
     */
    @FormUrlEncoded
    @POST("api/history/delete")
    suspend fun deleteHistory(@Field("id") id: Int): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/history/delete")
    suspend fun delHistoryRecord(@Field("user_id") userId: String, @Field("id") id: Int): BaseResponse<Any>

    @GET("api/history/transfer")
    suspend fun transferSave(@Query("user_id") userId: String?, @Query("type") type: String): BaseResponse<List<HistoryBean?>>

    /**
     * LoginViewModel always sends subject_type 1 and action 1 here. As with queries, Retrofit
     * skips a null user_id field.
     */
    @FormUrlEncoded
    @POST("api/statistics")
    suspend fun statistics(
        @Field("user_id") userId: String?, @Field("subject_type") subjectType: Int,
        @Field("from_action") fromAction: String, @Field("content") content: String,
        @Field("service") service: String, @Field("subject") subject: String, @Field("action") action: Int,
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/traffic")
    suspend fun saveTraffic(@Field("user_id") userId: String, @Field("bytes") bytes: Long): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/user/temporary_login")
    suspend fun temporaryLogin(@Field("device_id") deviceId: String): BaseResponse<UserInfoBean>

    @FormUrlEncoded
    @POST("api/user/send_code")
    suspend fun sendCode(@Field("phone") phone: String): BaseResponse<Any?>

    /**
     * No form encoding here: the LoginRequest is written as the body by Retrofit's converter.
     */
    @POST("api/user/sms_login")
    suspend fun smsLogin(@Body request: LoginRequest): BaseResponse<UserInfoBean>

    @GET("api/user/info")
    suspend fun userInfo(@Query("token") token: String): BaseResponse<UserInfoBean>

    @GET("api/vip/list")
    suspend fun vipList(): BaseResponse<List<VipInfoBean>>

    @FormUrlEncoded
    @POST("api/vip/buy")
    suspend fun buyVip(@Field("token") token: String, @Field("level") level: Int, @Field("pay_type") payType: Int): BaseResponse<BuyVipBean>

    /**
     * This overload and the next one hit the same endpoint. Retrofit turns the Long into text, so
     * both send the same query.
     */
    @GET("api/order/find")
    suspend fun findOrder(@Query("order_no") orderNo: String): BaseResponse<FindOrderBean?>

    @GET("api/order/find")
    suspend fun findOrder(@Query("order_no") orderNo: Long): BaseResponse<FindOrderBean?>
}
