/*
 * Tests tencentUserInfo against a local HTTP stub started once, before all tests, from
 * stubs/users.json, whose users are keyed by access token. Cases cover the merged seven fields,
 * their printed form, tag joining, an unknown token and a token lacking a QZone profile.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qq.connect.javabeans.weibo.Tag;
import com.qq.connect.utils.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import so.xunta.user.info.tencentUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

public class tencentUserInfoTest {
	/**
	 * Paired by index, and the VALUES order is also the expected order of the printed lines.
	 */
	private static final String[] KEYS = {"nickname", "gender", "location", "description", "verified_reason", "tags", "content"};
	private static final String[] VALUES = {"Ann", "female", "Beijing", "Hi there", "Writer", "bookstea", "First post"};

	@BeforeClass
	public static void startStub() throws Exception {
		GraphStub.main(new String[] {"stubs/users.json"});
	}

	@Test
	public void getMergesBothProfiles() throws Exception {
		JSONObject user = tencentUserInfo.get("YOUR_ACCESS_TOKEN");
		assertEquals(7, user.length());
		for (int i = 0; i < KEYS.length; i++) {
			assertEquals(VALUES[i], user.get(KEYS[i]));
		}
	}

	@Test
	public void mainPrintsTheSevenFields() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush pushes each printed line into the buffer, and the finally block restores the
		// real stream.
		System.setOut(new PrintStream(printed, true));
		try {
			tencentUserInfo.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Every value, including the last, must end with one line separator.
		assertEquals(String.join(System.lineSeparator(), VALUES) + System.lineSeparator(), printed.toString());
	}

	@Test
	public void getTagJoinsNames() {
		// Names are joined with no separator, and an empty list gives "".
		assertEquals("ab", tencentUserInfo.getTag(new ArrayList<>(Arrays.asList(new Tag("1", "a"), new Tag("2", "b")))));
		assertEquals("", tencentUserInfo.getTag(new ArrayList<>()));
	}

	@Test
	public void unknownTokenGivesEmptyObject() {
		assertEquals(0, tencentUserInfo.get("UNKNOWN_TOKEN").length());
	}

	@Test
	public void failedQzoneKeepsWeiboKeys() throws Exception {
		JSONObject user = tencentUserInfo.get("NO_QZONE_TOKEN");
		assertFalse(user.has("nickname"));
		// Without the QZone part only five keys remain, location among them.
		assertEquals(5, user.length());
		assertEquals("Shanghai", user.get("location"));
	}
}
