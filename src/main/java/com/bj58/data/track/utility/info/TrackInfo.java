/*
 * Holds one parsed track record as 27 string fields, each starting as "", with a public getter and
 * setter for every field. TrackObjectFormat reads and writes these fields by reflection. It walks
 * getDeclaredFields, builds each accessor name as "get" or "set" plus the field name with its
 * first letter upper-cased, and pairs the i-th pipe-separated value with the i-th field returned.
 * The field list, its order and the accessor names therefore form the record layout. Renaming,
 * reordering, adding or removing a field changes which column lands in which field.
 */
package com.bj58.data.track.utility.info;

/**
 * No constructor is declared, so getObjectByString calls the implicit public no-argument one
 * before filling fields through the setters; fields it does not reach keep their "" defaults.
 */
public class TrackInfo {
	/**
	 * Every field starts as "" rather than null, so getStringByObject writes an empty column for
	 * an unset field and uses its strDefault only after a setter was given null.
	 */
	private String tkCookieID = "";// CookieID
	private String tkCatePath = "";// 一级目录
	private String tkAreaPath = "";// 二级目录
	private String tkUrl = "";// URL
	private String tkEpoch = "";// 时间戳
	private String tkUserIp = "";// IP
	private String tkSiteName = "";// SiteName
	private String tkPageVersion = "";// 页面版本
	private String tkLoginUid = "";// 登录UID
	/**
	 * Counts stay as strings; getObjectByString parses only int and long fields, so text here is
	 * copied as-is with no numeric check.
	 */
	private String tkPostCount = "";// 发布量
	private String tkOutKWord = "";// 站外搜索关键词
	private String tkPageType = ""; // 页面类型
	private String tkRefDomain = "";// Referrer域名
	private String tkWindowSize = "";// 分辨率
	private String tkReferrer = "";// Referrer
	private String tkInfoUid = "";// 信息发布者UID
	private String tkPm58 = "";// PM58渠道
	private String tkInKWord = "";// 站内搜索关键词
	private String tkLoadTime = "";// 页面停留时间
	private String tkStatus = "";// 状态码
	private String tkTrackURL = "";// Track变量
	private String tkSupplyCount = "";// 查看量
	private String tkBusine = "";// 业务名称
	private String tkGautma = "";
	private String tkUnitParams = "";// 单元特征值
	private String tkQueryParams = "";// 页面业务信息
	/**
	 * Kept as the last field because getTrackinfoByString maps every value only when the last
	 * pipe-separated value contains "v" (any case); otherwise it drops the last two values before
	 * mapping.
	 */
	private String tkTrackVersion = "";// 请求参数版本(置为最后)

	/**
	 * Accessor names must stay exactly "get"/"set" plus the capitalised field name, e.g.
	 * tkCookieID gives getTkCookieID; a mismatch makes the reflective lookup fail and the whole
	 * format or parse call return null.
	 */
	public String getTkCookieID() {
		return tkCookieID;
	}

	/**
	 * Stores the value unchanged, including null; TrackObjectFormat calls the setters reflectively
	 * with String arguments.
	 */
	public void setTkCookieID(String tkCookieID) {
		this.tkCookieID = tkCookieID;
	}

	public String getTkCatePath() {
		return tkCatePath;
	}

	public void setTkCatePath(String tkCatePath) {
		this.tkCatePath = tkCatePath;
	}

	public String getTkAreaPath() {
		return tkAreaPath;
	}

	public void setTkAreaPath(String tkAreaPath) {
		this.tkAreaPath = tkAreaPath;
	}

	public String getTkUrl() {
		return tkUrl;
	}

	public void setTkUrl(String tkUrl) {
		this.tkUrl = tkUrl;
	}

	public String getTkEpoch() {
		return tkEpoch;
	}

	public void setTkEpoch(String tkEpoch) {
		this.tkEpoch = tkEpoch;
	}

	public String getTkUserIp() {
		return tkUserIp;
	}

	public void setTkUserIp(String tkUserIp) {
		this.tkUserIp = tkUserIp;
	}

	public String getTkSiteName() {
		return tkSiteName;
	}

	public void setTkSiteName(String tkSiteName) {
		this.tkSiteName = tkSiteName;
	}

	public String getTkPageVersion() {
		return tkPageVersion;
	}

	public void setTkPageVersion(String tkPageVersion) {
		this.tkPageVersion = tkPageVersion;
	}

	public String getTkLoginUid() {
		return tkLoginUid;
	}

	public void setTkLoginUid(String tkLoginUid) {
		this.tkLoginUid = tkLoginUid;
	}

	public String getTkPostCount() {
		return tkPostCount;
	}

	public void setTkPostCount(String tkPostCount) {
		this.tkPostCount = tkPostCount;
	}

	public String getTkOutKWord() {
		return tkOutKWord;
	}

	public void setTkOutKWord(String tkOutKWord) {
		this.tkOutKWord = tkOutKWord;
	}

	public String getTkPageType() {
		return tkPageType;
	}

	public void setTkPageType(String tkPageType) {
		this.tkPageType = tkPageType;
	}

	public String getTkRefDomain() {
		return tkRefDomain;
	}

	public void setTkRefDomain(String tkRefDomain) {
		this.tkRefDomain = tkRefDomain;
	}

	public String getTkWindowSize() {
		return tkWindowSize;
	}

	public void setTkWindowSize(String tkWindowSize) {
		this.tkWindowSize = tkWindowSize;
	}

	public String getTkReferrer() {
		return tkReferrer;
	}

	public void setTkReferrer(String tkReferrer) {
		this.tkReferrer = tkReferrer;
	}

	public String getTkInfoUid() {
		return tkInfoUid;
	}

	public void setTkInfoUid(String tkInfoUid) {
		this.tkInfoUid = tkInfoUid;
	}

	public String getTkPm58() {
		return tkPm58;
	}

	public void setTkPm58(String tkPm58) {
		this.tkPm58 = tkPm58;
	}

	public String getTkInKWord() {
		return tkInKWord;
	}

	public void setTkInKWord(String tkInKWord) {
		this.tkInKWord = tkInKWord;
	}

	public String getTkLoadTime() {
		return tkLoadTime;
	}

	public void setTkLoadTime(String tkLoadTime) {
		this.tkLoadTime = tkLoadTime;
	}

	public String getTkStatus() {
		return tkStatus;
	}

	public void setTkStatus(String tkStatus) {
		this.tkStatus = tkStatus;
	}

	public String getTkTrackURL() {
		return tkTrackURL;
	}

	public void setTkTrackURL(String tkTrackURL) {
		this.tkTrackURL = tkTrackURL;
	}

	public String getTkSupplyCount() {
		return tkSupplyCount;
	}

	public void setTkSupplyCount(String tkSupplyCount) {
		this.tkSupplyCount = tkSupplyCount;
	}

	public String getTkBusine() {
		return tkBusine;
	}

	public void setTkBusine(String tkBusine) {
		this.tkBusine = tkBusine;
	}

	public String getTkGautma() {
		return tkGautma;
	}

	public void setTkGautma(String tkGautma) {
		this.tkGautma = tkGautma;
	}

	public String getTkUnitParams() {
		return tkUnitParams;
	}

	public void setTkUnitParams(String tkUnitParams) {
		this.tkUnitParams = tkUnitParams;
	}

	public String getTkQueryParams() {
		return tkQueryParams;
	}

	public void setTkQueryParams(String tkQueryParams) {
		this.tkQueryParams = tkQueryParams;
	}

	public String getTkTrackVersion() {
		return tkTrackVersion;
	}

	public void setTkTrackVersion(String tkTrackVersion) {
		this.tkTrackVersion = tkTrackVersion;
	}

}
