// Stand-in for the MM billing SDK's listener, not the SDK itself: only the members this library calls.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onBillingFinish(String code, HashMap info);

    void onInitFinish(String code);

    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();

    void onQueryFinish(String code, HashMap info);

    void onUnsubscribeFinish(String code);
}
