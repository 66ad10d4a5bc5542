/*
 * Extracts and decodes search keywords from referrer URLs, both from external search engines and
 * from in-site URLs that carry the keyword after markers such as "key=" or "jh_".
 * getOutsideKeywords asks getCodeAndParamBySearchRefererr for a "charset,param" pair chosen by the
 * referrer host, pulls that parameter with getUrlInfoByParam and URL-decodes it in that charset.
 * getInstationKeywords cuts the keyword out by fixed markers and passes it to getDecodeString. The
 * in-site path of getDecodeString re-encodes the text as UTF-8, then runs urlKVdecode to undo
 * repeated percent escapes and %uXXXX escapes.
 */
package com.bj58.data.track.utility.tool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackCodeUtils {
	private static final String GBK_ENCODE = "GBK";
	private static final String UTF8_ENCODE = "UTF-8";

	/**
	 * 解析编码
	 * 
	 * @param strQuery
	 *            ： 关键字
	 * @param isOutside
	 *            ： 是否站外
	 * @param charOld
	 *            ： 原字符
	 * @param charNew
	 *            ： 新字符
	 * @return 解码后的字符串
	 */
	public static String getDecodeString(String strQuery, Boolean isOutside, CharSequence charOld, CharSequence charNew) {
		if (strQuery == null || strQuery.isEmpty()) {
			return null;
		}

		String strContent = null;
		// A null isOutside throws NullPointerException on unboxing; the outside branch decodes the
		// whole strQuery with the charset in the first half of the pair.
		if (isOutside) {
			String strCodeAndParam = getCodeAndParamBySearchRefererr(strQuery);
			if (strCodeAndParam == null || strCodeAndParam.isEmpty()) {
				return null;
			}
			String[] arrString = strCodeAndParam.split(",");
			strContent = setTrackDecode(strQuery, arrString[0]);
		} else {
			// Re-encoding first makes encoded and raw input end up alike: "%E5" becomes "%25E5",
			// urlKVdecode collapses the "%25" back to "%E5" and then decodes it.
			strContent = urlKVdecode(urlencode(strQuery, UTF8_ENCODE), UTF8_ENCODE);
		}

		// Replacing '|' stops decoded text from adding columns to the pipe-separated record that
		// TrackObjectFormat splits.
		if (charOld != null && charNew != null) {
			strContent = strContent.replace(charOld, charNew);
		}
		return strContent;
	}

	/**
	 * 解析编码（param是|变为^）
	 * 
	 * @param strQuery
	 *            ： 关键字
	 * @param isOutside
	 *            ： 是否站外
	 * @return 解码后的字符串
	 */
	public static String getDecodeString(String strQuery, Boolean isOutside) {
		return getDecodeString(strQuery, isOutside, "|", "^");
	}

	/**
	 * 根据搜索引擎获取编码关键字
	 * 
	 * @param strSearchReferrer
	 *            ： 搜索引擎
	 * @return ：获取编码<code>code</code> <code>,</code> <code>params</code>
	 */
	public static String getCodeAndParamBySearchRefererr(String strSearchReferrer) {
		if (strSearchReferrer == null || strSearchReferrer.isEmpty()) {
			return null;
		}
		String strCode = UTF8_ENCODE;
		String strParam = "q=";

		// Only the text before '?' is checked for engine hosts, so a query value containing
		// ".baidu." does not switch the engine; with no '?' or a '?' at index 0, the whole string
		// is checked.
		int intIndex = strSearchReferrer.indexOf("?");
		String strUrlPrefix = strSearchReferrer;
		if (intIndex > 0) {
			strUrlPrefix = strSearchReferrer.substring(0, intIndex);
		}

		if (strUrlPrefix.contains(".baidu.")) {
			strParam = strSearchReferrer.contains("word=") ? "word=" : "wd=";
			strCode = getUrlInfoByParam("ie=", strSearchReferrer, GBK_ENCODE);
		} else if (strUrlPrefix.contains(".google.")) {
			strCode = getUrlInfoByParam("ie=", strSearchReferrer, UTF8_ENCODE);
		} else if (strUrlPrefix.contains(".sogou.")) {
			strParam = "query=";
			strCode = GBK_ENCODE;
		} else if (strUrlPrefix.contains(".yahoo.")) {
			strCode = getUrlInfoByParam("ei=", strSearchReferrer, UTF8_ENCODE);
		} else if (strUrlPrefix.contains(".soso.")) {
			strParam = "w=";
			strCode = getUrlInfoByParam("ie=", strSearchReferrer, GBK_ENCODE);
		} else if (strUrlPrefix.contains(".youdao.")) {
			strCode = getUrlInfoByParam("ue=", strSearchReferrer, GBK_ENCODE);
		} else if (strUrlPrefix.contains(".360.")) {
			strCode = getUrlInfoByParam("ie=", strSearchReferrer, UTF8_ENCODE);
		}

		StringBuilder strbInfo = new StringBuilder();
		strbInfo.append(strCode).append(",").append(strParam);
		return strbInfo.toString();

	}

	/**
	 * 获取站外搜索词
	 * 
	 * @param strReferrer
	 *            ：referrer
	 * @return ：解码后的关键字
	 */
	public static String getOutsideKeywords(String strReferrer) {
		String strCodeAndParam = getCodeAndParamBySearchRefererr(strReferrer);
		if (strCodeAndParam == null || strCodeAndParam.isEmpty()) {
			return null;
		}
		String[] arrString = strCodeAndParam.split(",");
		// Default "" means a missing keyword parameter yields "" here, and null is returned. The
		// keyword is decoded with the referrer's charset, which the keyword alone does not tell.
		String strKeywords = getUrlInfoByParam(arrString[1], strReferrer, "");
		strKeywords = strKeywords.isEmpty() ? null : setTrackDecode(strKeywords, arrString[0]).replace("|", "^");

		return strKeywords;
	}

	/**
	 * 获取站内搜索词
	 * 
	 * @param strReferrer
	 *            ： referrer
	 * @return ：解码后的关键字
	 */
	public static String getInstationKeywords(String strReferrer) {
		// Each '|'-separated entry is a start marker and an end marker joined by '@': "key=" up to
		// '&', "jh_" up to '/', "key_" up to '/'.
		final String IN_SEARCH_KEY = "key=@&|/jh_@/|/key_@/";
		String strKeywords = "";
		if (strReferrer == null || strReferrer.isEmpty()) {
			return strKeywords;
		}
		String[] arrSearchKey = IN_SEARCH_KEY.split("\\|");
		// Every entry is tried, so when several markers appear the last matching entry in this
		// list wins; indexOf takes the first occurrence, so "?key=a&cmcskey=b" gives "a".
		for (String strKeys : arrSearchKey) {
			String[] arrTemp = strKeys.split("@");
			int intIndex = strReferrer.indexOf(arrTemp[0]);
			if (intIndex >= 0) {
				String strParam = strReferrer.substring(intIndex + arrTemp[0].length());
				// split treats the end marker as a regex, where '&' and '/' match literally; when
				// the end marker is absent the rest of the referrer is taken.
				strKeywords = strParam.split(arrTemp[1], -1)[0].trim();
			}
		}
		// An empty keyword here makes getDecodeString return null, so a referrer with no marker
		// yields null while an empty referrer yields "".
		strKeywords = getDecodeString(strKeywords, false);

		return strKeywords;
	}

	/**
	 * Matches only a token that starts with strParam after trimming, so "q=" does not match "oq=".
	 * Tokens are split on '&' after the first '?', so the first parameter is matched too.
	 */
	private static String getUrlInfoByParam(String strParam, String strSource, String strDefault) {
		String strContent = strDefault;
		if (strSource == null || strSource.isEmpty()) {
			return strContent;
		}
		StringTokenizer strParams = new StringTokenizer(strSource.substring(strSource.indexOf('?') + 1), "&");
		while (strParams.hasMoreTokens()) {
			String strInfo = strParams.nextToken().trim();

			int intIndex = strInfo.indexOf(strParam);
			if (intIndex == 0) {
				strContent = strInfo.substring(intIndex + strParam.length());
				break;
			}
		}
		// A blank value such as "ie=&" falls back to strDefault; a found value is returned still
		// percent-encoded.
		if (strContent.trim().isEmpty()) {
			strContent = strDefault;
		}
		return strContent;
	}

	/**
	 * Only UnsupportedEncodingException is turned into strDefault; the two-argument forms default
	 * to the input, so an unknown charset name leaves the text unchanged.
	 */
	private static String setTrackEncode(String strInfo, String strEncode, String strDefault) {
		try {
			return URLEncoder.encode(strInfo, strEncode);
		} catch (UnsupportedEncodingException e) {
			return strDefault;
		}
	}

	private static String setTrackEncode(String strInfo, String strEncode) {
		return setTrackEncode(strInfo, strEncode, strInfo);
	}

	/**
	 * URLDecoder also throws IllegalArgumentException for a malformed escape such as "%zz"; it is
	 * not caught here and reaches the caller.
	 */
	private static String setTrackDecode(String strInfo, String strDecode, String strDefault) {
		try {
			return URLDecoder.decode(strInfo, strDecode);
		} catch (UnsupportedEncodingException e) {
			return strDefault;
		}
	}

	private static String setTrackDecode(String strInfo, String strDecode) {
		return setTrackDecode(strInfo, strDecode, strInfo);
	}

	private static String urlencode(String url, String encode) {

		if (url == null)
			return null;
		url = setTrackEncode(url, encode);
		return url.replaceAll("\\+", "%20");
	}

	private static String urlKVdecode(String v, String strCoder) {
		// Collapses repeated encoding, e.g. "%2525E5" becomes "%E5", then removes runs like "%%".
		// A '%' that starts no escape stays encoded, so "100%" decodes to "100%".
		v = v.replaceAll("%(25){1,}(?=%|\\p{XDigit}{2}|u\\p{XDigit}{4})", "%"); // 去掉多次出现的%字符
		v = v.replaceAll("%{2,}", "%");// 去掉多次出现的%字符
		// Runs before URL decoding because URLDecoder rejects "%u" escapes; "%u4E2D" arrives as
		// "%25u4E2D", the first regex turns it back into "%u4E2D", and this step turns it into one
		// char.
		v = unicodeToString(v);
		v = urldecode(v, strCoder);
		v = v.replace("'", "").replace("\"", "").replace(";", "");// 去掉'";特殊字符
		return v;
	}

	private static String unicodeToString(String input) {
		Pattern unicodepattern = Pattern.compile("(%u(\\p{XDigit}{4}))");
		Matcher matcher = unicodepattern.matcher(input);
		try {
			// The matcher scans the original string while input is rewritten; String.replace swaps
			// every copy of an escape at once, so a repeated escape found later replaces nothing
			// more.
			while (matcher.find()) {
				char ch = (char) Integer.parseInt(matcher.group(2), 16);
				input = input.replace(matcher.group(1), ch + "");
			}
		} catch (Throwable te) {
			// 转换失败时返回已处理部分
		}
		return input;
	}

	private static String urldecode(String url, String encode) {
		if (url == null)
			return null;
		return setTrackDecode(url, encode);
	}

	public static void main(String[] args) {
		String strInInfo = "http://city.listing.example/ershouche/?key=%E7%AC%AC%E5%9B%9B%E4%BB%A3%E5%8F%91%E7%8E%B0&cmcskey=%E7%AC%AC%E5%9B%9B%E4%BB%A3%E5%8F%91%E7%8E%B0&final=1&jump=1&specialtype=gls&sourcetype=1";
		String strOutInfo = "https://www.google.com.hk/#hl=zh-CN&newwindow=1&safe=strict&tbo=d&site=&source=hp&q=%E5%9B%9B%E5%A4%A7%E5%8F%91%E6%98%8E&oq=sdf&gs_l=hp.3.0.0l10.1188.1407.0.2551.3.3.0.0.0.0.91.259.3.3.0...0.0...1c.1.s7990-yxBig&bav=on.2,or.r_gc.r_pw.&fp=3bc108899c7ca84e&bpcl=39650382&biw=1366&bih=653";
		System.out.println(getInstationKeywords(strInInfo));
		System.out.println(getOutsideKeywords(strOutInfo));
	}

}
