/*
 * Checks that MyApplication's user-data and string-preference accessors read and write one store
 * in both directions, that LANGUAGE starts as en_IN, and that a key never written reads as "".
 */
package cancer.net.application;

import org.junit.Test;

import cancer.net.AppTest;

import static org.junit.Assert.assertEquals;

public class MyApplicationTest extends AppTest {

	@Test
	public void bothPreferenceFamiliesShareOneStoreAndNeverGiveNull() {
		assertEquals("en_IN", MyApplication.getStringPrefs("LANGUAGE"));
		MyApplication.saveUserData("EMAIL", "ay@users.example");
		assertEquals("ay@users.example", MyApplication.getStringPrefs("EMAIL"));
		MyApplication.saveStringPrefs("USER_NAME", "Ay");
		assertEquals("Ay", MyApplication.getUserData("USER_NAME"));
		// USER_ID is never written here, so both getters show what a missing key returns.
		assertEquals("", MyApplication.getUserData("USER_ID"));
		assertEquals("", MyApplication.getStringPrefs("USER_ID"));
	}
}
