package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Terms and conditions file response; the content may come as raw bytes, as a base64 string, or as
 * both.
 */
public class GetTermsAndConditionsFileInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = -7441648353675505602L;

	public Long code;
	public String tcVersion;
	public Integer revision;
	public byte[] file;
	public String base64file;

	public GetTermsAndConditionsFileInfo() {
		super(0);
	}

	/**
	 * @return the code
	 */
	public Long getCode() {
		return code;
	}

	public String getTcVersion() {
		return tcVersion;
	}

	/**
	 * @return the file
	 */
	public byte[] getFile() {
		return file;
	}

	/**
	 * @return the base64file
	 */
	public String getBase64file() {
		return base64file;
	}

	/**
	 * @return the revision
	 */
	public Integer getRevision() {
		return revision;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(Long code) {
		this.code = code;
	}

	public void setTcVersion(String tcVersion) {
		this.tcVersion = tcVersion;
	}

	/**
	 * @param file
	 *            the file to set
	 */
	public void setFile(byte[] file) {
		// Keeps the array reference, so a caller who mutates the array afterwards changes this
		// payload.
		this.file = file;
	}

	/**
	 * @param base64file
	 *            the base64file to set
	 */
	public void setBase64file(String base64file) {
		this.base64file = base64file;
	}

	/**
	 * @param revision
	 *            the revision to set
	 */
	public void setRevision(Integer revision) {
		this.revision = revision;
	}

	/**
	 * Prints only the lengths of file and base64file, so large contents are never written into the
	 * string; each length is null when its field is null. For example, a 2048-byte file prints as
	 * file=2048.
	 */
	@Override
	public String toString() {
		// file contents are summarised by their length only
		return "GetTermsAndConditionsFileInfo [code=" + code + ", tcVersion=" + tcVersion + ", revision=" + revision
				+ ", file=" + (file == null ? null : file.length) + ", base64file=" + (base64file == null ? null : base64file.length()) + ", [" + super.toString()
				+ "]" + "]";
	}
}
