/*
 * Checks that FontHelper.reshape turns each Persian letter into the form its neighbours call for,
 * and keeps the spaces, Latin letters and digits as they are.
 */
package wellevex.onemilionsms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontHelperTest {

	@Test
	public void reshapeJoinsPersianLettersByTheirNeighbours() {
		// mid-word, word end, after a non-joining letter, a non-joiner, lam-alef, Latin kept
		assertEquals("\uFB58\uFBFF\uFE8E\uFEE3\uFB8F", FontHelper.reshape("پیامک"));
		assertEquals("\uFB8A\uFE8D\uFEDF\uFEEA", FontHelper.reshape("ژاله"));
		assertEquals("\uFB7C\uFE8E\uFBFC", FontHelper.reshape("چای"));
		assertEquals("\uFEA9\uFEE9\u200C\uFEEB\uFE8E", FontHelper.reshape("ده\u200Cها"));
		assertEquals("\uFEB3\uFEFC\uFEE1 Ab 12", FontHelper.reshape("سلام Ab 12"));
	}
}
