/*
 * Pays through the Alipay SDK. pay builds a quoted key=value order string and signs it with the
 * RSA key chosen by the debit-card flag. It runs PayTask on a pool thread, parses the returned
 * status string and reports the outcome on the main thread. The isDebitCard flag is fixed at
 * construction and picks the partner ID, signing key and notify URL charge type, and whether
 * paymethod is added, so one instance serves one mode.
 */
package com.brarofen.mariosdk.plugin.apk.pay.paymethod;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.ChargeType;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.oakenshield.paymethod.ali.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AlipayMethod extends PayMethod {

    public AlipayMethod(boolean debitCard) {
        isDebitCard = debitCard;
    }

    private static final String VALUE_SERVICE = "mobile.securitypay.pay";
    private static final String VALUE_PAYMENT_TYPE = "1";
    private static final String VALUE_INPUT_CHARSET = "utf-8";
    private static final String VALUE_IT_B_PAY = "30m";
    private static final String VALUE_RETURN_URL = "m.alipay.com";
    private static final String ALIPAY_CARD_CHARGE_TYPE = "ALIPAYDEBITCARD";
    private static final String VALUE_PAY_METHOD = "expressGateway"; // 快捷支付默认参数
    private static final String ALIPAY_RSA_PRIVATE_CARD = "YOUR_ALIPAY_RSA_PRIVATE_KEY_CARD";

    private static final String ALIPAY_RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    /**
     * Status codes compared against the parsed resultStatus. Any other value, including a missing
     * status, is reported as a failure.
     */
    private static final String RESULT_PENDING = "8000";
    private static final String RESULT_SUCCESS = "9000";

    private static final String KEY_RESULT_STATUS = "resultStatus";
    private static final String KEY_MEMO = "memo";

    private static final String KEY_PARTNER = "partner";
    private static final String KEY_SELLER_ID = "seller_id";
    private static final String KEY_INPUT_CHARSET = "_input_charset";
    private static final String KEY_SERVICE = "service";
    private static final String KEY_NOTIFY_URL = "notify_url";
    private static final String KEY_PAYMENT_TYPE = "payment_type";
    private static final String KEY_OUT_TRADE_NO = "out_trade_no";
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_BODY = "body";
    private static final String KEY_TOTAL_FEE = "total_fee";
    private static final String KEY_IT_B_PAY = "it_b_pay";
    private static final String KEY_RETURN_URL = "return_url";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_SIGN_TYPE = "sign_type";
    private static final String KEY_PAY_METHOD = "paymethod";

    private static final String WDJ_ALIPAY_ID = "YOUR_ALIPAY_PARTNER_ID";
    private static final String WDJ_ALIPAY_ID_CARD = "YOUR_ALIPAY_PARTNER_ID_CARD";

    /**
     * Set only by the constructor. false keeps the standard account, the standard key and the
     * ChargeType.ALIPAY notify URL. true switches to the card account and key and adds the
     * paymethod parameter.
     */
    private boolean isDebitCard = false;

    @Override
    public void pay(final Activity activity, String orderName, String orderDesc, long money, long chargeOrderId, CardInfo cardInfo, final PayMethodCallback callBack) {
        // The amount is divided by 100 as a float before formatting, so money 1999 becomes "19.99"
        // and 500 becomes "5.0". The charge order ID is passed as its decimal string.
        final String alipayInfo = createAlipayOrder(orderName, orderDesc, String.valueOf(((float)money) / 100f), chargeOrderId + "");
        // PayTask.pay is a blocking SDK call, so it runs off the calling thread. The callback is
        // then posted through uiHandler so that listeners run on the main looper.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> resultMap = parseAlipayResult(payTask.pay(alipayInfo, true));
                // With no callback, the result is parsed and then dropped.
                if (callBack != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty reply gives an empty map, so get returns null for both keys
                            // and this falls through to onFailed with a null memo.
                            if (RESULT_SUCCESS.equals(resultMap.get(KEY_RESULT_STATUS))) {
                                callBack.onSuccess();
                            } else if (RESULT_PENDING.equals(resultMap.get(KEY_RESULT_STATUS))) {
                                callBack.onPending(resultMap.get(KEY_MEMO));
                            } else {
                                callBack.onFailed(resultMap.get(KEY_MEMO));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * create the order info. 创建订单信息
     */
    private String createAlipayOrder(String subject, String content, String price, String orderId) {
        // Each field goes through appendAlipayParam, which produces partner="..."&seller_id="..."
        // with every value wrapped in double quotes.
        StringBuilder orderInfoBuilder = new StringBuilder();
        // 签约合作者身份ID
        appendAlipayParam(orderInfoBuilder, KEY_PARTNER, isDebitCard ? WDJ_ALIPAY_ID_CARD : WDJ_ALIPAY_ID);
        // 卖家支付宝账号
        appendAlipayParam(orderInfoBuilder, KEY_SELLER_ID, isDebitCard ? WDJ_ALIPAY_ID_CARD : WDJ_ALIPAY_ID);
        // 商户网站唯一订单号
        appendAlipayParam(orderInfoBuilder, KEY_OUT_TRADE_NO, PayImpl.getInstance().getAlipayOrderPrefix() + orderId);
        // 商品名称
        appendAlipayParam(orderInfoBuilder, KEY_SUBJECT, subject);
        // 商品详情
        appendAlipayParam(orderInfoBuilder, KEY_BODY, content);
        // 商品金额
        appendAlipayParam(orderInfoBuilder, KEY_TOTAL_FEE, price);
        // 服务器异步通知页面路径
        appendAlipayParam(orderInfoBuilder, KEY_NOTIFY_URL, isDebitCard ? PayImpl.getInstance().getPayNotifyUrl(ALIPAY_CARD_CHARGE_TYPE) : PayImpl.getInstance().getPayNotifyUrl(ChargeType.ALIPAY));
        // 服务接口名称， 固定值
        appendAlipayParam(orderInfoBuilder, KEY_SERVICE, VALUE_SERVICE);
        // 支付类型， 固定值
        appendAlipayParam(orderInfoBuilder, KEY_PAYMENT_TYPE, VALUE_PAYMENT_TYPE);
        // 参数编码， 固定值
        appendAlipayParam(orderInfoBuilder, KEY_INPUT_CHARSET, VALUE_INPUT_CHARSET);
        // 设置未付款交易的超时时间：30分钟
        appendAlipayParam(orderInfoBuilder, KEY_IT_B_PAY, VALUE_IT_B_PAY);
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        appendAlipayParam(orderInfoBuilder, KEY_RETURN_URL, VALUE_RETURN_URL);
        // paymethod is appended only in debit-card mode, and it is added before signing, so the
        // signature covers it.
        if (isDebitCard) {
            // 快捷支付传入付款的方式：expressGateway
            appendAlipayParam(orderInfoBuilder, KEY_PAY_METHOD, VALUE_PAY_METHOD);
        }

        // The signature is computed over every parameter appended up to this point. sign and
        // sign_type are appended afterwards, so they lie outside the signed string, and adding or
        // reordering fields above changes what gets signed.
        String orderInfo = orderInfoBuilder.toString();
        String sign = SignUtils.sign(orderInfo, isDebitCard ? ALIPAY_RSA_PRIVATE_CARD : ALIPAY_RSA_PRIVATE);
        // An empty signature skips URL encoding. If UTF-8 encoding throws, the unencoded signature
        // is appended.
        if (!TextUtils.isEmpty(sign)) {
            try {
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {}
        }
        appendAlipayParam(orderInfoBuilder, KEY_SIGN, sign);
        // 仅支持RSA
        appendAlipayParam(orderInfoBuilder, KEY_SIGN_TYPE, "RSA");

        return orderInfoBuilder.toString();
    }

    private void appendAlipayParam(StringBuilder builder, String key, String value) {
        // The ampersand goes before every parameter except the first, judged by whether the
        // builder already holds text.
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.append("&");
        }
        builder.append(key).append("=").append("\"").append(value).append("\"");
    }

    private Map<String, String> parseAlipayResult(String str) {
        // A null or empty reply returns an empty map.
        Map<String, String> resultMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(str)) {
            // 形如 resultStatus={9000};memo={};result={...}
            String[] values = str.split(";");
            for (String value : values) {
                String[] paramValues = value.split("=");
                if (paramValues.length > 1) {
                    String key = paramValues[0];
                    // Each segment splits on "=", and only the first two pieces are used. Braces
                    // are stripped, so "resultStatus={9000}" maps resultStatus to "9000" and
                    // "memo={}" maps memo to an empty string. Segments without "=" are skipped.
                    String json = paramValues[1].replace("{", "").replace("}", "");
                    resultMap.put(key, json);
                }
            }
        }
        return resultMap;
    }

}
