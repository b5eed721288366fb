/*
 * Builds the parking service's API calls and hands each finished request to abstract transport
 * methods that a subclass implements. Most calls fill a RequestDTO in the same way. Gson turns the
 * request object into JSON text, which is stored as params beside an api_name. The whole DTO is
 * then serialized again and posted as a JSON string to the single interface endpoint. Register,
 * login and the two login-password calls send the same api_name and params values as form fields
 * through addParam instead. Image uploads send a multipart form to a separate upload endpoint.
 * Each call passes Result.class first and, where the reply carries data, a second type the
 * subclass can parse the response with.
 */
package com.lordeza.wdparkingBJ.http;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.lordeza.wdparkingBJ.dto.Request.AppealParmas;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Request.CheckParkingStatusParams;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Request.DeleteRequest;
import com.lordeza.wdparkingBJ.dto.Request.FeedBackRequest;
import com.lordeza.wdparkingBJ.dto.Request.InvoiceAddressParmas;
import com.lordeza.wdparkingBJ.dto.Request.LoginRequest;
import com.lordeza.wdparkingBJ.dto.Request.OrderDetailRequest;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Request.PayPasswordRequest;
import com.lordeza.wdparkingBJ.dto.Request.PayRequestParams;
import com.lordeza.wdparkingBJ.dto.Request.PayStatusParams;
import com.lordeza.wdparkingBJ.dto.Request.PayTicketRequest;
import com.lordeza.wdparkingBJ.dto.Request.PaymentOrderSearchRequest;
import com.lordeza.wdparkingBJ.dto.Request.PaymentRecordsRequest;
import com.lordeza.wdparkingBJ.dto.Request.QueryAliPayResultParams;
import com.lordeza.wdparkingBJ.dto.Request.RegisterRequest;
import com.lordeza.wdparkingBJ.dto.Request.RequestDTO;
import com.lordeza.wdparkingBJ.dto.Request.RequestParams;
import com.lordeza.wdparkingBJ.dto.Request.SearchParkingRequest;
import com.lordeza.wdparkingBJ.dto.Request.SideParikingDetailRequest;
import com.lordeza.wdparkingBJ.dto.Request.SmsCodeRequest;
import com.lordeza.wdparkingBJ.dto.Request.StopCarDetailParmas;
import com.lordeza.wdparkingBJ.dto.Request.UpdataUserInfoParmas;
import com.lordeza.wdparkingBJ.dto.Request.UploadPlate;
import com.lordeza.wdparkingBJ.dto.Response.AppUseExplainList;
import com.lordeza.wdparkingBJ.dto.Response.CartPort;
import com.lordeza.wdparkingBJ.dto.Response.CartPortList;
import com.lordeza.wdparkingBJ.dto.Response.CityList;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.ConsumeList;
import com.lordeza.wdparkingBJ.dto.Response.GetPayDTO;
import com.lordeza.wdparkingBJ.dto.Response.InvoiceAddressList;
import com.lordeza.wdparkingBJ.dto.Response.MyCartPortListRequest;
import com.lordeza.wdparkingBJ.dto.Response.OpenSpaceRequest;
import com.lordeza.wdparkingBJ.dto.Response.OrderList;
import com.lordeza.wdparkingBJ.dto.Response.OrderListRequest;
import com.lordeza.wdparkingBJ.dto.Response.ParkingConsultList;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetailSide;
import com.lordeza.wdparkingBJ.dto.Response.ParkingFares;
import com.lordeza.wdparkingBJ.dto.Response.ParkingHistoryList;
import com.lordeza.wdparkingBJ.dto.Response.ParkingList;
import com.lordeza.wdparkingBJ.dto.Response.ParkingListRequest;
import com.lordeza.wdparkingBJ.dto.Response.ParkingRule;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatusList;
import com.lordeza.wdparkingBJ.dto.Response.PaymentRecordList;
import com.lordeza.wdparkingBJ.dto.Response.PlateList;
import com.lordeza.wdparkingBJ.dto.Response.ResourceDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.StopCarDetail;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecordList;
import com.lordeza.wdparkingBJ.dto.Response.UpdatedVersionDTO;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.io.File;

/**
 * Keeps no instance state; the two endpoint strings are fixed when the class loads and are shared
 * by every call, so threading, headers and how replies reach the listener are all decided by the
 * subclass's transport methods.
 */
public abstract class AbstractHttpClient {

    /**
     * Both upload methods label their file part with this type, whatever format the file at the
     * given path really has.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    // 服务器地址：系统属性 parking.api（scheme://host:port）设置时用它
    private static final String PARKING_API_BASE = System.getProperty("parking.api", "https://parking-api.example");

    private static final String PARKING_PAY_API = PARKING_API_BASE + "/app/app_interface.html";

    /**
     * Only the two upload methods post here; every other call in this class goes to
     * PARKING_PAY_API.
     */
    private static final String PARKING_UPLOAD_API = PARKING_API_BASE + "/app/uploadFiles.html";

    //查询当前消费金额
    public void getPrice(OrderDetailRequest raw, RequestListener callback) {
        // The envelope pattern repeated through the class: api_name selects the server operation,
        // and params holds the request object as JSON text produced by a fresh Gson instance.
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_curr_consump");
        // By default Gson leaves out fields whose value is null, so any field left unset on the
        // request object is absent from params rather than sent as null.
        dto.setParams(new Gson().toJson(raw));
        // Only Result.class is given here, so no payload type is supplied for the data part of the
        // reply.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    //提交下单请求
    public void placeOrder(ParkingSubmitParams raw, RequestListener callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("place_order");
        dto.setParams(new Gson().toJson(raw));
        // Result.class comes first and the payload type second; the calls that expect data all
        // pass them in this order.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CommonOrder.class);
    }

    // 查询订单列表
    public void comOrder(ComOrderRequest raw, RequestListener<CommonOrder> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_orders");
        dto.setParams(new Gson().toJson(raw));
        // Uses the same query_orders operation as the OrderDetailRequest overload below; the
        // server receives whichever fields the given object serializes to.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CommonOrder.class);
    }

    // 查询订单列表
    public void comOrder(OrderDetailRequest raw, RequestListener<CommonOrder> callback) {
        // Java picks between the two comOrder overloads by the argument's declared type. The sent
        // fields differ, but the operation name and reply type match the overload above.
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_orders");
        dto.setParams(new Gson().toJson(raw));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CommonOrder.class);
    }



    /*************车牌**********/
    //删除车牌
    public void deletePlateNum(int userId, String token, int plateId, RequestListener<PlateList> callback) {
        DeleteRequest raw = new DeleteRequest();
        // The int id is turned into text by concatenation, e.g. 42 becomes "42", because
        // setUser_id takes a string here.
        raw.setUser_id("" + userId);
        raw.setSession_token(token);
        raw.setId(plateId);
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("delete_plate");
        dto.setParams(new Gson().toJson(raw));
        // The reply is parsed with PlateList, the same type getPlateNumList uses, alongside
        // Result.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, PlateList.class);
    }

    //获取车牌列表
    public void getPlateNumList(int userId, String token, RequestListener<PlateList> callback) {
        // BaseParams holds only the user id and the session token, so those two values are all
        // this list request sends.
        BaseParams raw = new BaseParams();
        raw.setUser_id("" + userId);
        raw.setSession_token(token);
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_plate_list");
        dto.setParams(new Gson().toJson(raw));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, PlateList.class);
    }
/**
     * 上传图片
     *
     * @param fstream
     * @param callback
     */
    //上传图片
    public void upload(String fstream, RequestListener<ResourceDTO> callback) {
        // The File only wraps the path and nothing here checks that it exists, so a bad path shows
        // up only when the subclass writes the request body.
        File file1 = new File(fstream);
        MultipartBuilder builder=new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);
        // file_name is sent as appPicture, the same name given to the file part below. The part's
        // filename is the last path segment, e.g. /sdcard/a/b.png is sent as b.png.
        builder.addFormDataPart("file_name","appPicture");
        builder.addFormDataPart("appPicture",file1.getName(),RequestBody.create(MEDIA_TYPE_PNG,new File(fstream)));
        // This is the multipart overload of post, the only transport method that takes a
        // MultipartBuilder.
        post(PARKING_UPLOAD_API, builder, callback, Result.class, ResourceDTO.class);
    }

    /**
     * 上传图片  修改
     *
     * @param fstream
     * @param callback
     */
    //上传图片
    public void upload(String fstream, String directory, RequestListener<ResourceDTO> callback) {
        // If StringUtil.isEmpty reports the directory as empty, the call falls back to the
        // single-argument upload, so the part is named appPicture. Otherwise file_name becomes
        // plaNumPhoto and the file part takes the directory's name, e.g. a directory of "front"
        // sends a part named front.
        if(StringUtil.isEmpty(directory)){
            upload(fstream,callback);
        } else {
            File file1 = new File(fstream);
            MultipartBuilder builder=new MultipartBuilder();
            builder.type(MultipartBuilder.FORM);
            builder.addFormDataPart("file_name","plaNumPhoto");
            builder.addFormDataPart(directory,file1.getName(),RequestBody.create(MEDIA_TYPE_PNG,new File(fstream)));
            post(PARKING_UPLOAD_API, builder, callback, Result.class, ResourceDTO.class);
        }

    }

    //上传行驶证地址
    public void uploadPlateNum(UploadPlate uploadPlate, RequestListener callback) {
        // No file bytes travel in this request. Only the UploadPlate object goes as JSON under
        // upload_driv_license, unlike the multipart upload methods above.
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("upload_driv_license");
        dto.setParams(new Gson().toJson(uploadPlate));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /*************车位**********/
    //我的车位列表
    public void getMyCartPortList(MyCartPortListRequest raw, RequestListener<CartPortList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_parking_space_list");
        dto.setParams(new Gson().toJson(raw));
        // The reply is parsed with CartPortList, while openSpace below parses a single CartPort.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CartPortList.class);
    }

    //升降地锁
    public void openSpace(OpenSpaceRequest raw, RequestListener<CartPort> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("change_space_lock");
        dto.setParams(new Gson().toJson(raw));
        // change_space_lock returns one CartPort for the space acted on, parsed alongside Result.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CartPort.class);
    }

    /*****************************验证码 注册/登陆*****************************/

    /**
     * 发送短信验证码
     *
     * @param mobile         接收验证码的手机号码
     * @param type           验证码类型
     * @param user_id        用户id
     * @param session_token  用户令牌
     * @param callback
     */
    public void getSmsCode(String mobile, String type ,String user_id, String session_token, RequestListener callback) {

        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_sms_code");
        // The four arguments are packed into one SmsCodeRequest in this order. A null user_id or
        // session_token is left out of the JSON by Gson's default null handling.
        dto.setParams(new Gson().toJson(new SmsCodeRequest(mobile, type, user_id, session_token)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 注册
     *
     * @param request   注册用户信息
     * @param callback
     */
    public void register(RegisterRequest request, RequestListener callback) {
        // Unlike the JSON envelope calls, this sends api_name, params and plateform as three
        // separate form fields through addParam.
        FormEncodingBuilder params = new FormEncodingBuilder();
        addParam(params, "api_name", "user_register");
        addParam(params, "params", new Gson().toJson(request));
        // addParam turns the int 1 into the text "1". The same field and value are added by
        // forgetPassword and updatePassword but not by login.
        addParam(params, "plateform",1);
        post(PARKING_PAY_API, params, callback, Result.class);
    }

    /**
     * 登陆
     *
     * @param user_name 用户名
     * @param login_pwd 用户密码
     * @param callback
     */
    public void login(String user_name, String login_pwd, RequestListener callback) {
        // Sent as form fields like register, but without the plateform field.
        FormEncodingBuilder params = new FormEncodingBuilder();
        addParam(params, "api_name", "user_login");
        // LoginRequest takes the user name and password. quickLogin reuses the same type with the
        // SMS code in the second slot.
        addParam(params, "params", new Gson().toJson(new LoginRequest(user_name, login_pwd)));
        post(PARKING_PAY_API, params, callback, Result.class);
    }

    /**
     * 快速登陆
     *
     * @param user_name 用户名
     * @param sms_code  短信验证码
     * @param callback
     */
    public void quickLogin(String user_name, String sms_code, RequestListener<UserInfo> callback) {
        // Unlike login, this uses the JSON envelope and asks for a UserInfo payload, so the
        // listener receives user data directly.
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("quick_login");
        dto.setParams(new Gson().toJson(new LoginRequest(user_name, sms_code)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UserInfo.class);
    }


    /**
     * 重置登陆密码
     */
    public void forgetPassword(RegisterRequest request, RequestListener callback) {
        // Builds the same form fields as register, including plateform 1. Only the api_name
        // differs, and the same RegisterRequest type fills params.
        FormEncodingBuilder params = new FormEncodingBuilder();
        addParam(params, "api_name", "reset_login_password");
        addParam(params, "params", new Gson().toJson(request));
        addParam(params, "plateform",1);
        post(PARKING_PAY_API, params, callback, Result.class);
    }


    /**
     * 更改登陆密码
     */
    public void updatePassword(RequestParams request, RequestListener callback) {
        // Same form layout as forgetPassword, but params is built from a RequestParams object.
        FormEncodingBuilder params = new FormEncodingBuilder();
        addParam(params, "api_name", "update_login_password");
        addParam(params, "params", new Gson().toJson(request));
        addParam(params, "plateform",1);
        post(PARKING_PAY_API, params, callback, Result.class);
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(PayPasswordRequest request, RequestListener callback) {
        // setPayPassword and updatePayPassword send the same PayPasswordRequest shape and differ
        // only in api_name.
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("set_pay_password");
        dto.setParams(new Gson().toJson(request));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 更改支付密码
     *
     * @param request
     * @param callback
     */
    public void updatePayPassword(PayPasswordRequest request, RequestListener callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("update_pay_password");
        dto.setParams(new Gson().toJson(request));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 附近停车场列表
     *
     * @param longitude 当前的经度
     * @param latitude  当前的纬度
     * @param radius    查询半径
     * @param page_limit 页数-最多
     * @param page_num   页数-第几个
     * @param user_id   用户id
     * @param session_token 用户令牌
     * @param callback
     */
    public void parkingList(String longitude, String latitude, Integer radius, Integer page_limit, Integer page_num, String user_id, String session_token, RequestListener<ParkingList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_around_parking_lots_list");
        // The seven arguments go to ParkingListRequest by position, so their order must match its
        // constructor.
        dto.setParams(new Gson().toJson(new ParkingListRequest(longitude, latitude, radius, page_limit, page_num, user_id, session_token)));
        // Nearby and keyword searches both parse their reply with ParkingList, so one listener
        // type serves both list screens.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingList.class);

    }

    /**
     * 车辆消费记录
     */
    public void orderList(String user_id, String session_token, Integer type, Integer page_limit, Integer page_num, RequestListener<OrderList> callback) {
        RequestDTO dto = new RequestDTO();
        // The operation name is sent exactly as written, case included; the server matches it as
        // given.
        dto.setApi_name("orderList");
        dto.setParams(new Gson().toJson(new OrderListRequest(user_id, session_token, type, page_limit, page_num)));

        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, OrderList.class);
    }

    /**
     * 意见反馈
     */
    public void feedback(Integer user_id, String session_token, String msg_content,RequestListener callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("feedback");
        // Unlike most calls here, user_id arrives as an Integer and is passed to FeedBackRequest
        // without being turned into a string.
        dto.setParams(new Gson().toJson(new FeedBackRequest(user_id,session_token,msg_content)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);

    }


    /**
     * 城市列表
     */
    public void cityList(String user_id,String session_token, RequestListener<CityList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_city_list");
        // Builds BaseParams from the two strings inline. curApp, getUseExplainList and
        // queryParkingAdvisory repeat this same step.
        BaseParams baseParams =  new BaseParams();
        baseParams.setUser_id(user_id);
        baseParams.setSession_token(session_token);
        dto.setParams(new Gson().toJson(baseParams));

        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, CityList.class);
    }


    /**
     * 停车场搜索
     */
    public void searchParkingLotsList( String keyword,Integer page_limit, Integer page_num, String user_id, String session_token, RequestListener<ParkingList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_search_parking_lots_list");
        // keyword comes before the paging values; unlike parkingList, no coordinates or radius are
        // sent.
        dto.setParams(new Gson().toJson(new SearchParkingRequest(keyword,page_limit, page_num, user_id,session_token)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingList.class);

    }


    /**
     * 停车历史
     */
    public void getParkingHistory(RequestParams requestParams, RequestListener<ParkingHistoryList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("parking_history");
        dto.setParams(new Gson().toJson(requestParams));
        // The caller fills RequestParams, including any paging, before this call; the method only
        // wraps and posts it.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingHistoryList.class);

    }

    /**
     * 停车详情
     *
     *
     */

    public void orderDetails(StopCarDetailParmas requestParams, RequestListener<StopCarDetail> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("orderDetails");
        dto.setParams(new Gson().toJson(requestParams));
        // The reply is parsed with StopCarDetail, even though the operation is named orderDetails.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, StopCarDetail.class);

    }

    /**
     * 消费记录
     *
     *
     */
    public void getConsume(RequestParams requestParams, RequestListener<ConsumeList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_pay_list");
        dto.setParams(new Gson().toJson(requestParams));
        // get_pay_list uses the same RequestParams input as getParkingHistory but parses a
        // ConsumeList.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ConsumeList.class);

    }

    /**
     * 停车场详情
     *
     */
    public void sideParkingInfo(int parking_lots_id, String user_id, String session_token, RequestListener<ParkingDetailSide> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("side_parking_info");
        // The int id comes first here, while the user id and token follow, matching
        // SideParikingDetailRequest's constructor order.
        dto.setParams(new Gson().toJson(new SideParikingDetailRequest(parking_lots_id ,user_id,session_token)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingDetailSide.class);
    }

    /**
     * 支付记录列表
     *
     */
    public void paymentRecords(String user_id, String city_name, String session_token, int limit, int page, RequestListener<PaymentRecordList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_user_ticket");
        // Argument order here is user_id, city_name, session_token, limit, page.
        // paymentOrderSearch below takes its values in a different order, so the two calls are not
        // interchangeable.
        dto.setParams(new Gson().toJson(new PaymentRecordsRequest(user_id,city_name,session_token,limit,page)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, PaymentRecordList.class);
    }

    /**
     * 待支付记录列表
     *
     */
    public void paymentOrderSearch(String plate_num, String city_name, int limit, int page, String user_id, String session_token, RequestListener<UnPaymentRecordList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_ticket");
        // plate_num and city_name lead the arguments, and the user id and token come last.
        dto.setParams(new Gson().toJson(new PaymentOrderSearchRequest(plate_num,city_name,limit,page,user_id,session_token)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UnPaymentRecordList.class);
    }



    /**
     * 违停支付接口
     *
     */
    public void   pay_ticket( String user_id,  String session_token,  String city_name,String ticket_id, String ticket_amount, String pay_pwd,  RequestListener callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("pay_ticket");
        // The amount and the payment password travel as strings inside params. Only Result.class
        // is given, so no payload type is supplied for the reply.
        dto.setParams(new Gson().toJson(new PayTicketRequest(user_id,session_token,city_name,ticket_id,ticket_amount,pay_pwd)));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 查询停车位状态
     */
    public  void  checkParkingStatus(CheckParkingStatusParams requestParams, RequestListener<ParkingRule> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("check_parking_space_status");
        dto.setParams(new Gson().toJson(requestParams));
        // check_parking_space_status returns a ParkingRule payload rather than a plain status.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingRule.class);
    }

    /**
     * 查询当前和车位收费金额；
     *
     */
    public  void  getAmount(ParkingSubmitParams requestParams, RequestListener<ParkingFares> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_today_parking_amount");
        dto.setParams(new Gson().toJson(requestParams));
        // getAmount and getRenewAmount take the same ParkingSubmitParams and parse ParkingFares;
        // only the api_name separates today's fee from the renewal fee.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class,ParkingFares.class);
    }

    /**
     * 查询当前和车位续租收费金额；
     *
     */

    public  void   getRenewAmount(ParkingSubmitParams requestParams, RequestListener<ParkingFares> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_renew_parking_amount");
        dto.setParams(new Gson().toJson(requestParams));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class,ParkingFares.class);
    }


    /**
     * 申请停车位
     *
     */

    public  void  applyParking(ParkingSubmitParams requestParams, RequestListener callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("submit_today");
        dto.setParams(new Gson().toJson(requestParams));
        // applyParking and renew send ParkingSubmitParams and pass only Result.class, so any data
        // in their replies is not given a payload type.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }


    /**
     * 续租车位
     *
     */

    public  void  renew(ParkingSubmitParams requestParams, RequestListener callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("renew_orders");
        dto.setParams(new Gson().toJson(requestParams));
        // Differs from applyParking only in api_name.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 获取车位状态
     *
     */

    public  void getParkingStatus(ParkingSubmitParams params, RequestListener<ParkingStatusList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_my_parking_status");
        dto.setParams(new Gson().toJson(params));
        // Again takes ParkingSubmitParams; the reply is parsed as a ParkingStatusList.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class,ParkingStatusList.class);

    }
    /**
     * 获取支付信息
     */
    public  void Pay(PayRequestParams requestParams,RequestListener<GetPayDTO> callback){
        RequestDTO dto = new RequestDTO();
        // The operation name is the same text as the GetPayDTO class used to parse the reply.
        dto.setApi_name("GetPayDTO");
        dto.setParams(new Gson().toJson(requestParams));
        post(PARKING_PAY_API,new Gson().toJson(dto),callback,Result.class,GetPayDTO.class);
    }

    /**
     * 查询支付宝结果
     *
     */

    public  void   QueryMoney(QueryAliPayResultParams queryAliPayResultParams, RequestListener callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("query_money");
        dto.setParams(new Gson().toJson(queryAliPayResultParams));
        // Only Result.class is given, so the caller reads the outcome from the result wrapper
        // alone.
        post(PARKING_PAY_API,new Gson().toJson(dto),callback,Result.class);

    }

    /**
     * 获取用户信息
     */
    public void get_user_info(BaseParams baseParams, RequestListener<UserInfo> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("get_user_info");
        dto.setParams(new Gson().toJson(baseParams));
        // get_user_info, update_user_info and update_pay_status all parse their reply as UserInfo,
        // so one listener type can serve all three.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UserInfo.class);

    }

    /**
     * 修改用户信息
     */
    public void updataHead(UpdataUserInfoParmas updataUserInfoParmas, RequestListener<UserInfo> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("update_user_info");
        dto.setParams(new Gson().toJson(updataUserInfoParmas));
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UserInfo.class);

    }

    /**
     * 更改支付状态
     *
     */
    public void   updatePayStatus(PayStatusParams requestParmas, RequestListener<UserInfo> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("update_pay_status");
        dto.setParams(new Gson().toJson(requestParmas));
        // Sends PayStatusParams, but the reply is still parsed as UserInfo like the two calls
        // above.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UserInfo.class);

    }

    /**
     * 获取当前app版本号
     *
     */
    public void   curApp(String user_id, String session_token, RequestListener callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("AppToUpdate");
        BaseParams baseParams =  new BaseParams();
        baseParams.setUser_id(user_id);
        baseParams.setSession_token(session_token);
        dto.setParams(new Gson().toJson(baseParams));
        // The listener is untyped, yet UpdatedVersionDTO is passed as the payload type, so nothing
        // at compile time ties the listener to it.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, UpdatedVersionDTO.class);

    }

    /**
     * 使用说明列表
     *
     */

    public void   getUseExplainList(String user_id,String session_token, RequestListener<AppUseExplainList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("queryInstructions");
        BaseParams baseParams =  new BaseParams();
        baseParams.setUser_id(user_id);
        baseParams.setSession_token(session_token);
        dto.setParams(new Gson().toJson(baseParams));
        // Sends only BaseParams and parses the reply with AppUseExplainList.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class,AppUseExplainList.class);

    }

    /**
     * 停车场咨询列表
     *
     */
    public void  queryParkingAdvisory(String user_id, String session_token,RequestListener<ParkingConsultList> callback){
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("queryParkingAdvisory");
        BaseParams baseParams =  new BaseParams();
        baseParams.setUser_id(user_id);
        baseParams.setSession_token(session_token);
        dto.setParams(new Gson().toJson(baseParams));
        // Same inline BaseParams step as cityList; the reply is parsed with ParkingConsultList.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, ParkingConsultList.class);

    }

    /**
     * 查询开发票地址
     *
     */
    public void invoice_address(InvoiceAddressParmas params, RequestListener<InvoiceAddressList> callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("invoice_address");
        dto.setParams(new Gson().toJson(params));
        // The reply is parsed with InvoiceAddressList.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class, InvoiceAddressList.class);
    }

    /**
     * 申诉信息状态
     */
    public void getUserRepresentations(AppealParmas params, RequestListener callback) {
        RequestDTO dto = new RequestDTO();
        dto.setApi_name("getUserRepresentations");
        dto.setParams(new Gson().toJson(params));
        // Only Result.class is given, so the appeal status data is not parsed into a payload type.
        post(PARKING_PAY_API, new Gson().toJson(dto), callback, Result.class);
    }

    /**
     * 发起get请求
     *
     * @param urlSequence
     * @param callback
     * @param classes     响应解析用的类型
     */
    public abstract void get(String urlSequence, FormEncodingBuilder params,
                             RequestListener<?> callback, Class<?>... classes);

    /**
     * 发起post请求
     *
     * @param urlSequence
     * @param params
     * @param callback
     * @param classes
     */
    public abstract void post(String urlSequence, FormEncodingBuilder params,
                              RequestListener<?> callback, Class<?>... classes);

    /**
     * 发起post请求 JSON json参数
     *
     * @param urlSequence
     * @param json
     * @param callback
     * @param classes
     */
    public abstract void post(String urlSequence, String json,
                              RequestListener<?> callback, Class<?>... classes);

    /**
     * 发起post2请求
     *
     * @param urlSequence
     * @param params
     * @param callback
     * @param classes
     */
    public abstract void post2(String urlSequence, FormEncodingBuilder params,
                               RequestListener<?> callback, Class<?>... classes);

    /**
     * 微信支付
     */
    public abstract void wxPost(String urlSequence, RequestListener<?> callback, Class<?>... classes);


    /**
     * Both upload methods send their multipart builder through this overload to
     * PARKING_UPLOAD_API.
     */
    public abstract void post(String urlSequence, MultipartBuilder builder, RequestListener<?> callback, Class<?>... clazz);

    /**
     * Used only by the form-encoded calls (register, login, forgetPassword and updatePassword) to
     * add one field to the builder.
     */
    private void addParam(final FormEncodingBuilder params,
                          final String key, final Object value) {
        // A null value adds nothing, so the field is missing from the form rather than sent empty.
        if (value != null) {
            // String.valueOf turns values that are not strings into text, e.g. the Integer 1
            // becomes "1".
            params.add(key, String.valueOf(value));

            // Only the api_name field is logged, at error level. Each form-encoded call therefore
            // logs one line naming its operation, while calls that build a RequestDTO never pass
            // through here.
            if (key.equals("api_name")) {
                LogUtils.e("请求的接口为:" + value);
            }
        }
    }
}
