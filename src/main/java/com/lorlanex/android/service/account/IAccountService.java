package com.lorlanex.android.service.account;

/**
 * The signed-in account.
 */
public interface IAccountService {

    /**
     * @return the auth token sent with every API call
     */
    String getHqToken();

    /**
     * @return the user id
     */
    long getUid();
}
