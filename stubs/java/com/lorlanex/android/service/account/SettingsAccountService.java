// Stand-in for the sign-in service: the account (uid and token) comes from the app's settings, not from a login.
package com.lorlanex.android.service.account;

/**
 * The signed-in account as given by the settings the Application reads.
 */
public class SettingsAccountService implements IAccountService {

    private final long mUid;
    private final String mToken;

    public SettingsAccountService(long uid, String token) {
        mUid = uid;
        mToken = token;
    }

    @Override
    public String getHqToken() {
        return mToken;
    }

    @Override
    public long getUid() {
        return mUid;
    }
}
