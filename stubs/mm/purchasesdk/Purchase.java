// Stand-in for the MM billing SDK, not the SDK itself: only the members this library calls. It
// bills nothing. Init succeeds once app info is set; every order answers unpaid (ORDER_FAIL), or
// NOT_INIT before init, unless a test sets orderAnswer.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
    public static final String INIT_OK = "100";
    public static final String ORDER_OK = "102";
    public static final String INIT_FAIL = "200";
    public static final String NOT_INIT = "201";
    public static final String ORDER_FAIL = "202";
    /** What a started SDK answers to an order. Only tests change it. */
    public static String orderAnswer = ORDER_FAIL;

    private static final Purchase instance = new Purchase();
    private String appId;
    private String appKey;
    private boolean started = false;

    public static Purchase getInstance() {
        return instance;
    }

    public void setAppInfo(String appId, String appKey, int mode) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void init(Context ctx, OnPurchaseListener listener) {
        started = appId != null && appKey != null;
        listener.onInitFinish(started ? INIT_OK : INIT_FAIL);
    }

    public void order(Context ctx, String paycode, OnPurchaseListener listener) {
        order(ctx, paycode, 1, null, false, listener);
    }

    public void order(Context ctx, String paycode, int count, String tradeId, boolean multi, OnPurchaseListener listener) {
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("Paycode", paycode);
        info.put("TradeID", tradeId);
        listener.onBillingFinish(started ? orderAnswer : NOT_INIT, info);
    }

    public static String getReason(String code) {
        if (INIT_OK.equals(code)) {
            return "初始化成功";
        }
        if (ORDER_OK.equals(code)) {
            return "订购成功";
        }
        if (INIT_FAIL.equals(code)) {
            return "初始化失败";
        }
        if (NOT_INIT.equals(code)) {
            return "未初始化";
        }
        return "订购失败";
    }
}
