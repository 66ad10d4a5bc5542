/*
 * Checks TrackCodeUtils' decoding and keyword-extraction helpers against fixed referrer strings.
 * It covers percent and %u escapes with character replacement, the charset and query parameter
 * chosen per search engine, keyword reading from external search URLs and in-site listing URLs,
 * and the two lines printed by main. Each test stands alone, and only the last one swaps
 * System.out, restoring it before it asserts.
 */
package com.bj58.data.track.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TrackCodeUtilsTest {

	@Test
	public void getDecodeStringDecodesInstationAndOutside() {
		assertEquals("中文", TrackCodeUtils.getDecodeString("%E4%B8%AD%u6587", false));
		// With the two-argument form, a pipe becomes ^, while the single quote, double quote and
		// semicolon are dropped and the space is kept.
		assertEquals("a^b c", TrackCodeUtils.getDecodeString("a|'b\"; c", false));
		// A true flag decodes the same percent form of UTF-8 bytes as the false branch does on the
		// line above.
		assertEquals("四大", TrackCodeUtils.getDecodeString("%E5%9B%9B%E5%A4%A7", true));
	}

	@Test
	public void getDecodeStringEmptyAndNoReplacement() {
		// Empty input returns null rather than an empty string.
		assertNull(TrackCodeUtils.getDecodeString("", false));
		// A null in either replacement argument leaves the pipe as it is, so both arguments are
		// needed for a substitution.
		assertEquals("a|b", TrackCodeUtils.getDecodeString("a|b", false, null, "^"));
		assertEquals("a|b", TrackCodeUtils.getDecodeString("a|b", false, "|", null));
	}

	@Test
	public void getCodeAndParamBySearchRefererrSelectsEngine() {
		// Baidu defaults to GBK with wd= unless an ie= parameter names another charset, as the
		// next assertion shows.
		assertEquals("GBK,wd=", TrackCodeUtils.getCodeAndParamBySearchRefererr("http://www.baidu.com/s?wd=x"));
		assertEquals("utf-8,wd=", TrackCodeUtils.getCodeAndParamBySearchRefererr("http://www.baidu.com/s?wd=x&ie=utf-8"));
		assertEquals("GBK,query=", TrackCodeUtils.getCodeAndParamBySearchRefererr("http://www.sogou.com/web?query=x"));
		// An unrecognised host falls back to UTF-8 with q=.
		assertEquals("UTF-8,q=", TrackCodeUtils.getCodeAndParamBySearchRefererr("http://search.example.com/?q=x"));
		// A Baidu host name that appears only inside the query string still gets the fallback, so
		// the engine is not chosen by a bare substring match on the whole URL.
		assertEquals("UTF-8,q=", TrackCodeUtils.getCodeAndParamBySearchRefererr("http://search.example.com/?from=www.baidu.com&wd=x"));
	}

	@Test
	public void getOutsideKeywordsReadsGoogleQuery() {
		// Only q= is read for Google; the later oq= parameter is ignored.
		assertEquals("四大发明", TrackCodeUtils.getOutsideKeywords("https://www.google.com.hk/search?hl=zh-CN&q=%E5%9B%9B%E5%A4%A7%E5%8F%91%E6%98%8E&oq=x"));
		assertNull(TrackCodeUtils.getOutsideKeywords("https://www.google.com.hk/search?hl=zh-CN&oq=x"));
		// Baidu's wd= value is decoded with the GBK default shown by the engine-selection test.
		assertEquals("四大", TrackCodeUtils.getOutsideKeywords("http://www.baidu.com/s?tn=x&wd=%CB%C4%B4%F3"));
		assertEquals("四", TrackCodeUtils.getOutsideKeywords("https://www.google.com/search?q=%E5%9B%9B"));
	}

	@Test
	public void getInstationKeywordsReadsEachForm() {
		assertEquals("宝马", TrackCodeUtils.getInstationKeywords("http://bj.example/car/?key=%E5%AE%9D%E9%A9%AC&final=1"));
		// A jh_ path segment supplies the keyword when there is no key= parameter.
		assertEquals("bmw", TrackCodeUtils.getInstationKeywords("http://bj.example/car/jh_bmw/"));
		// With key_ the segment value is taken and the following pn2 page segment is not part of
		// it.
		assertEquals("audi", TrackCodeUtils.getInstationKeywords("http://bj.example/car/key_audi/pn2/"));
		// Empty input yields an empty string here, unlike getDecodeString, which yields null.
		assertEquals("", TrackCodeUtils.getInstationKeywords(""));
		// A lone % that starts no valid escape survives as a literal instead of failing the
		// decode.
		assertEquals("100%", TrackCodeUtils.getInstationKeywords("http://bj.example/car/?key=100%&final=1"));
		// A jh_ prefix with nothing after it yields null.
		assertNull(TrackCodeUtils.getInstationKeywords("http://bj.example/car/jh_/"));
	}

	@Test
	public void mainPrintsBothSampleKeywords() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so the Chinese lines can be compared exactly after
		// toString("UTF-8").
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			TrackCodeUtils.main(new String[0]);
		} finally {
			// Restoring in finally keeps later tests printing to the real console even if main
			// throws.
			System.setOut(out);
		}
		// The optional \r lets the split work with either line ending.
		String[] arrLines = buffer.toString("UTF-8").split("\\r?\\n");
		assertEquals("第四代发现", arrLines[0]);
		assertEquals("四大发明", arrLines[1]);
	}
}
