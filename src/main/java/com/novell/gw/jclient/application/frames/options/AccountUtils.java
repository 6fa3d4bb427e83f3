package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.account.Account;
import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Texts about accounts shared by the account list and the account properties dialog.
 */
class AccountUtils {

	/**
	 * The post office account is the mailbox account; every other account is an internet one.
	 */
	static String getAccountTypeString(Account account) {
		return (account instanceof GroupWiseAccount) ? StringResources.ACCOUNT_TYPE_POST_OFFICE
				: StringResources.ACCOUNT_TYPE_INTERNET;
	}
}
