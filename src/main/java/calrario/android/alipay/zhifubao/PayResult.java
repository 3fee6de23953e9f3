/*
 * Reads resultStatus and result from the map that Alipay's payV2 returns; a null map leaves both
 * fields null, and so does a missing key.
 */
package calrario.android.alipay.zhifubao;

import java.util.Map;

/**
 * Alipay's answer to payV2: resultStatus, result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
