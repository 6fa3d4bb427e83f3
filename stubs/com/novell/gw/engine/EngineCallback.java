// Stand-in for the outside mail engine: what the engine asks of the client.
package com.novell.gw.engine;

public interface EngineCallback {
	int promptJunkMailAdd(JunkMailAddParams params);

	DeleteRetractInfo promptRetract(int retractMode);

	DeleteRetractInfo promptRetractFromCalendar(String itemType, String itemSubject, boolean deleteRecipients);

	String getPassword(String account);

	ChangePasswordInfo promptToChangePassword(String login, boolean usePassSync);

	int getLoginInfo(LoginParameters loginParams, int defaultActionView, boolean forceRemoteOnly, String infoText);

	String getPath(String message, String defaultPath);

	void loginStarted();

	void loginFinished();

	void syncStarted();

	void syncFinished(int errorCode, String message);

	void restartApp(int switchMode);

	void shutdownApp();

	int prompt(String message, String caption, int type);

	int promptError(int errorcode, String message, String caption, int type);

	int promptAutodate(String message, String caption);

	void syncStatus(String message, int queueId, int phase, int currentNumberOfItems, int totalNumberOfItems);

	RestoreFromInfo getRestoreFromPath(String defaultPath);

	BackupToInfo getBackupToPath(String defaultPath);

	int reportBackupError(String headLine, String error2, String error3);

	int updateBackupProgress(String progressString, int percentDone, boolean dismissDialog);

	String renameFolderDialog(String currentName);
}
