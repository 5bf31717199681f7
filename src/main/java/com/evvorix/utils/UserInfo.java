package com.evvorix.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The saved accounts' file on external storage.
 */
public class UserInfo {
	public static final String FILE = "evvorix/user.txt";

	/**
	 * Writes users, the list "account:password:uid#...", to FILE on external storage in place of
	 * what it held. The first three name one account; EVVORIX passes them empty.
	 */
	public void saveUserInfo(String account, String password, String uid, String users) {
		File file = new File(Environment.getExternalStorageDirectory(), FILE);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(users.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
