package com.brarofen.oakenshield.paymethod.ali;

/**
 * Alipay's answer "resultStatus={..};memo={..};result={..}", split into its parts.
 */
public class PayResult {

  private String resultStatus;
  private String memo;
  private String result;

  public PayResult(String rawResult) {
    if (rawResult == null) {
      return;
    }
    for (String part : rawResult.split(";")) {
      if (part.startsWith("resultStatus")) {
        resultStatus = value(part, "resultStatus");
      } else if (part.startsWith("memo")) {
        memo = value(part, "memo");
      } else if (part.startsWith("result")) {
        result = value(part, "result");
      }
    }
  }

  private static String value(String part, String key) {
    String prefix = key + "={";
    return part.substring(prefix.length(), part.lastIndexOf('}'));
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public String getMemo() {
    return memo;
  }

  public String getResult() {
    return result;
  }
}
