/*
 * Checks EVVORIX.saveUserToSd: the accounts stored in preferences are written to UserInfo.FILE on
 * Robolectric's external storage, and no file is written when there are none.
 */
package com.evvorix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import com.evvorix.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveUserTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final File file = new File(Environment.getExternalStorageDirectory(), UserInfo.FILE);

	@Test
	public void savedAccountsGoToExternalStorage() throws Exception {
		// The same JSON array of account, password and uid that Seference reads.
		context.getSharedPreferences("evvorix_user", Context.MODE_PRIVATE).edit().putString("users",
				"[{\"account\":\"alice\",\"password\":\"pw1\",\"uid\":\"11\"},"
						+ "{\"account\":\"bob\",\"password\":\"pw2\",\"uid\":\"22\"}]").commit();
		EVVORIX.saveUserToSd(context);
		// Each account becomes account:password:uid followed by '#', including the last one.
		assertEquals("alice:pw1:11#bob:pw2:22#", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void noSavedAccountsWriteNoFile() {
		// Removes any file left by another test, so the file's absence afterwards comes from this
		// call.
		file.delete();
		EVVORIX.saveUserToSd(context);
		assertFalse(file.exists());
	}
}
