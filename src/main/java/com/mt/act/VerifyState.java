/*
 * The outcomes of a code check; the tests get UNKOWN from empty answers, non-JSON answers and JSON
 * with no verifyExchangeCodeRes.
 */
package com.mt.act;

public enum VerifyState {
    CODE_VERIFY_SUCCESS,
    CODE_VERIFY_FAIL,
    CODE_VERIFY_UNKOWN
}
